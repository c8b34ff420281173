/*
 * Builds one DAO per entity for a single session. Each registered configuration is cloned, given
 * an identity scope of the requested type and handed to a new DAO that holds this session. The DAO
 * is then registered under its entity class so the base class's generic entity methods can find
 * it. clear() empties all five identity scopes at once, and the map must come from DaoMaster,
 * whose registered classes are exactly the ones read here.
 */
package com.su.per.bean.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity over one database. With IdentityScopeType.Session an entity loaded
 * twice in this session is the same object, so to-many lists reset through it are seen by every
 * holder.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned clones, kept as fields so clear() can reach each identity scope.
     */
    private final DaoConfig musicEntityDaoConfig;
    private final DaoConfig songListEntityDaoConfig;
    private final DaoConfig joinMusicListDaoConfig;
    private final DaoConfig singerEntityDaoConfig;
    private final DaoConfig historyEntityDaoConfig;

    private final MusicEntityDao musicEntityDao;
    private final SongListEntityDao songListEntityDao;
    private final JoinMusicListDao joinMusicListDao;
    private final SingerEntityDao singerEntityDao;
    private final HistoryEntityDao historyEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's template and from
        // any other session built from the same map.
        musicEntityDaoConfig = daoConfigMap.get(MusicEntityDao.class).clone();
        musicEntityDaoConfig.initIdentityScope(type);

        songListEntityDaoConfig = daoConfigMap.get(SongListEntityDao.class).clone();
        songListEntityDaoConfig.initIdentityScope(type);

        joinMusicListDaoConfig = daoConfigMap.get(JoinMusicListDao.class).clone();
        joinMusicListDaoConfig.initIdentityScope(type);

        singerEntityDaoConfig = daoConfigMap.get(SingerEntityDao.class).clone();
        singerEntityDaoConfig.initIdentityScope(type);

        historyEntityDaoConfig = daoConfigMap.get(HistoryEntityDao.class).clone();
        historyEntityDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has a scope, and receives this session as its
        // owner.
        musicEntityDao = new MusicEntityDao(musicEntityDaoConfig, this);
        songListEntityDao = new SongListEntityDao(songListEntityDaoConfig, this);
        joinMusicListDao = new JoinMusicListDao(joinMusicListDaoConfig, this);
        singerEntityDao = new SingerEntityDao(singerEntityDaoConfig, this);
        historyEntityDao = new HistoryEntityDao(historyEntityDaoConfig, this);

        // Keyed by entity class, so session calls such as insert(entity) reach the matching DAO.
        registerDao(MusicEntity.class, musicEntityDao);
        registerDao(SongListEntity.class, songListEntityDao);
        registerDao(JoinMusicList.class, joinMusicListDao);
        registerDao(SingerEntity.class, singerEntityDao);
        registerDao(HistoryEntity.class, historyEntityDao);
    }

    /**
     * Drops the cached objects so later loads build new instances; objects callers still hold keep
     * their state but are no longer the ones a reload returns.
     */
    public void clear() {
        musicEntityDaoConfig.clearIdentityScope();
        songListEntityDaoConfig.clearIdentityScope();
        joinMusicListDaoConfig.clearIdentityScope();
        singerEntityDaoConfig.clearIdentityScope();
        historyEntityDaoConfig.clearIdentityScope();
    }

    public MusicEntityDao getMusicEntityDao() {
        return musicEntityDao;
    }

    public SongListEntityDao getSongListEntityDao() {
        return songListEntityDao;
    }

    public JoinMusicListDao getJoinMusicListDao() {
        return joinMusicListDao;
    }

    public SingerEntityDao getSingerEntityDao() {
        return singerEntityDao;
    }

    public HistoryEntityDao getHistoryEntityDao() {
        return historyEntityDao;
    }
}
