/*
 * Keeps the player's library in greenDAO tables (songs, song lists, the join rows linking them,
 * singers and search history) and wraps ApiService calls, built by ApiRequestBuilder, as RxJava
 * Observables. A song belongs to a list only through a JoinMusicList row whose LId is the list's
 * _id and whose MId is the song's _id, and the Sort field orders those rows. Songs from the
 * network are matched by their remote Id but linked by local _id, so most mutators first look the
 * song up by Id or insert it to get an _id. Mutators write through the application-wide DaoSession
 * and most then post an event on the default EventBus. syncFromProvider imports another app's
 * database and downloaded files through that app's content provider.
 */
package com.music.per;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.Context;
import android.content.IntentSender;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.safedk.android.internal.partials.ButterKnifeFilesBridge;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.DaoMaster;
import com.su.per.bean.greendao.DaoSession;
import com.su.per.bean.greendao.HistoryEntity;
import com.su.per.bean.greendao.HistoryEntityDao;
import com.su.per.bean.greendao.JoinMusicList;
import com.su.per.bean.greendao.JoinMusicListDao;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.MusicEntityDao;
import com.su.per.bean.greendao.SingerEntity;
import com.su.per.bean.greendao.SingerEntityDao;
import com.su.per.bean.greendao.SongListEntity;
import com.su.per.bean.greendao.SongListEntityDao;

import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

public class MusicLibrary {

    /**
     * Network service; every fetch and send method below returns its Observable unchanged, so
     * threading and error handling are left to the subscriber.
     */
    public ApiService api;
    /**
     * Builds the request object for each api call; the search methods pass true for song searches
     * and false for the song-list search.
     */
    public ApiRequestBuilder params;

    /**
     * Only the two collaborators are stored; all database work goes through the session from
     * BaseApp, so instances share the same tables.
     */
    public MusicLibrary(Context context, ApiService apiService, ApiRequestBuilder apiParams) {
        api = apiService;
        params = apiParams;
    }

    /**
     * Saved online lists are the rows typed INTERNET, ordered by Sort ascending;
     * toggleInternetSongList and sortSongLists are what keep that field meaningful.
     */
    public List<SongListEntity> getInternetSongLists() {
        return BaseApp.getInstance().getDaoSession().getSongListEntityDao().queryBuilder()
                .where(SongListEntityDao.Properties.Type.eq("INTERNET"))
                .orderAsc(SongListEntityDao.Properties.Sort)
                .list();
    }

    /**
     * User-created lists are the rows typed LOCAL; createLocalSongList renumbers them to 1..n
     * before inserting a new one without a Sort.
     */
    public List<SongListEntity> getLocalSongLists() {
        return BaseApp.getInstance().getDaoSession().getSongListEntityDao().queryBuilder()
                .where(SongListEntityDao.Properties.Type.eq("LOCAL"))
                .orderAsc(SongListEntityDao.Properties.Sort)
                .list();
    }

    /**
     * The local music: the song rows a device scan stored (MainPresenter), marked isLocalMusic, by
     * title as the scan sorts them.
     */
    public List<MusicEntity> getLocalMusic() {
        return BaseApp.getInstance().getDaoSession().getMusicEntityDao().queryBuilder()
                .where(MusicEntityDao.Properties.IsLocalMusic.eq(true))
                .orderAsc(MusicEntityDao.Properties.Title)
                .list();
    }


    /**
     * Returns the songs of one list through its join rows, in ascending Sort order; the argument
     * is the list's local _id, not a remote Id.
     */
    public List<MusicEntity> getMusicInSongList(Long songListId) {
        // Rows come back by Sort descending and are prepended one by one below, which reverses
        // them into ascending order.
        List<JoinMusicList> joinMusicListArrays = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songListId)).orderDesc(JoinMusicListDao.Properties.Sort).list();
        List<MusicEntity> musicEntityArrays = new ArrayList<>();

        AbstractDao musicEntityDao = BaseApp.getInstance().getDaoSession().getMusicEntityDao();

        for (JoinMusicList joinMusicList : joinMusicListArrays) {
            // Example: join rows with Sort 3, 2, 1 build [s3], then [s2, s3], then [s1, s2, s3].
            // load returns null when no song row has that MId, and such a null is kept in the
            // result.
            musicEntityArrays.add(0, (MusicEntity) musicEntityDao.load(joinMusicList.getMId()));
        }

        return musicEntityArrays;

    }

    /**
     * Looks the song up by remote Id to get its stored _id, then checks for a link to the default
     * list; the _id carried by the argument itself is not used.
     */
    public boolean isInDefaultList(MusicEntity musicEntity) {
        List<MusicEntity> mus = BaseApp.getInstance().getDaoSession().getMusicEntityDao().queryBuilder().where(MusicEntityDao.Properties.Id.eq(musicEntity.getId())).list();
        // A song that was never stored cannot be linked, so it is reported as not in the list
        // without querying the join table.
        if (mus == null || mus.size() == 0) {
            return false;
        }
        Long mid = mus.get(0).get_id();
        // Only the first matching song row is considered if several rows share the same remote Id.
        List<JoinMusicList> joins = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(DefaultSongListIds.defaultListId), JoinMusicListDao.Properties.MId.eq(mid)).list();
        if (joins == null || joins.size() == 0) {
            return false;
        }

        return true;

    }

    /**
     * Combined search result; built with the same flag (true) as searchMusic.
     */
    public Observable<ResultHolder<SearchResultBean>> searchResult(String key) {
        return api.search(params.buildSearchRequest(key, true));
    }

    public Observable<ResultHolder<List<MusicEntity>>> searchMusic(String key) {
        return api.searchMusic(params.buildSearchRequest(key, true));
    }

    /**
     * The song-list search is the one search built with the flag false.
     */
    public Observable<ResultHolder<List<SongListEntity>>> searchSongLists(String key) {
        return api.searchSongLists(params.buildSearchRequest(key, false));
    }

    /**
     * The category string is passed to buildIdRequest in the id position, together with the page
     * number.
     */
    public Observable<ResultHolder<List<MusicEntity>>> fetchCategoryMusic(int page, String category) {
        return api.categoryMusic(params.buildIdRequest(page, category));
    }


    /**
     * A singer counts as collected when any stored row has the same AuthorId; the argument's _id
     * and other fields play no part.
     */
    public boolean isSingerCollected(SingerEntity singerEntity) {
        List<SingerEntity> entities = BaseApp.getInstance().getDaoSession().getSingerEntityDao().queryBuilder()
                .where(SingerEntityDao.Properties.AuthorId.eq(singerEntity.getAuthorId())).list();
        if (entities != null && entities.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Matches the remote Id only among INTERNET rows, so a LOCAL list that happens to carry the
     * same Id does not count as saved.
     */
    public boolean isInternetSongListSaved(SongListEntity songListEntity) {
        List<SongListEntity> songListEntities = BaseApp.getInstance().getDaoSession().getSongListEntityDao().queryBuilder().where(SongListEntityDao.Properties.Type.eq("INTERNET"), SongListEntityDao.Properties.Id.eq(songListEntity.getId())).list();

        if (songListEntities != null && songListEntities.size() > 0) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Tag browsing reuses buildSingerRequest, with the tag passed where a singer key would go.
     */
    public Observable<ResultHolder<List<MusicEntity>>> fetchSongsByTag(int page, String category) {
        return api.tagMusic(params.buildSingerRequest(page, category));
    }


    /**
     * All arguments go into buildNetworkInfoRequest; language, country, the three network codes,
     * version and logic are also passed as separate arguments to api.config, while isFirst,
     * address and applist travel only inside the built request.
     */
    public Observable<ResultHolder<ServerConfig>> fetchConfig(String language, String country, String mcc,
                                                                    String netmcc, String netiso,int version, int isFirst, String address, int logic, String applist) {
        return api.config(language, country, mcc, netmcc, netiso, version, logic,
                params.buildNetworkInfoRequest(language, country, mcc, netmcc, netiso, version, isFirst,
                address, logic, applist));
    }

    /**
     * Paged fetch; the page number is the only input to the request.
     */
    public Observable<ResultHolder<List<LeaderItem>>> fetchRecommendations(int page) {
        return api.recommendations(params.buildPageRequest(page));
    }

    /**
     * Persists a user reordering: each song's index in musics becomes the Sort of its join row in
     * this list, then the list cover is taken from the first song. The method always returns true.
     */
    public boolean saveSongListOrder(@Nullable SongListEntity songListEntity, List<MusicEntity> musics) {
        // 更新 Join Music List 的 Sort 字段
        AbstractDao joinMusicListDao = BaseApp.getInstance().getDaoSession().getJoinMusicListDao();
        AbstractDao songListEntityDao = BaseApp.getInstance().getDaoSession().getSongListEntityDao();

        // Songs that have no join row in this list are skipped but still use up an index; example:
        // musics [a, b, c] with b unlinked gives a Sort 0 and c Sort 2.
        int size = musics.size();

        for (int i = 0; i < size; i++) {
            MusicEntity musicEntity = musics.get(i);
            // The match uses the song's local _id, so the entries must be stored rows, not fresh
            // search results whose _id is unset.
            List<JoinMusicList> joinMusicLists = joinMusicListDao.queryBuilder().where(JoinMusicListDao.Properties.MId.eq(musicEntity.get_id()), JoinMusicListDao.Properties.LId.eq(songListEntity.get_id())).list();

            if (joinMusicLists != null && joinMusicLists.size() > 0) {
                joinMusicLists.get(0).setSort(i);
                joinMusicListDao.insertOrReplace(joinMusicLists.get(0));
            }

        }

        // The list row is reloaded by _id so the cover change is written onto the stored row
        // rather than onto the argument.
        List<SongListEntity> songLists = songListEntityDao.queryBuilder().where(SongListEntityDao.Properties._id.eq(songListEntity.get_id())).list();

        // Cover rule shared across this class: a local song supplies its url as pic_uri and clears
        // pic, an online song supplies pic and clears pic_uri, so after this step only one of the
        // two is non-empty. Skipped when musics is empty or the list row no longer exists.
        if (songLists != null && songLists.size() > 0 && musics.size() > 0) {

            if (musics.get(0).getIsLocalMusic()) {
                songLists.get(0).setPic_uri(musics.get(0).getUrl());
                songLists.get(0).setPic("");
            } else {
                songLists.get(0).setPic(musics.get(0).getPic());
                songLists.get(0).setPic_uri("");
            }
            BaseApp.getInstance().getDaoSession().getSongListEntityDao().save(songLists.get(0));
        }
        // Posted even when no join row was changed.
        EventBus.getDefault().post(new BooleanHolder(true));
        return true;
    }


    /**
     * Writes each list's 0-based index as its Sort and saves them all in one transaction. islocal
     * becomes the BooleanHolder payload, the same flag deleteSongList posts as true for LOCAL
     * lists and false for others.
     */
    public boolean sortSongLists(List<SongListEntity> songListEntities, boolean islocal) {

        int size = songListEntities.size();
        for (int i = 0; i < size; i++) {
            songListEntities.get(i).setSort(i);
        }

        SongListEntityDao songListEntityDao = BaseApp.getInstance().getDaoSession().getSongListEntityDao();

        songListEntityDao.saveInTx(songListEntities);

        EventBus.getDefault().post(new BooleanHolder(islocal));

        return true;
    }


    /**
     * Creates a user list placed first: existing LOCAL lists are shifted to Sort 1..n, and the new
     * row is inserted without a Sort, which places it ahead of them in ascending order. Example:
     * A(0), B(1) become A(1), B(2), and the new list comes before A.
     */
    public SongListEntity createLocalSongList(String name) {
        List<SongListEntity> songLists = getLocalSongLists();

        for (int i = 0; i < songLists.size(); i++) {
            songLists.get(i).setSort(i + 1);
        }

        // The shift is saved in one transaction before the insert, so the renumbered rows are
        // stored whether or not the insert that follows succeeds.
        BaseApp.getInstance().getDaoSession().getSongListEntityDao().saveInTx(songLists);

        // 创建本地歌单
        SongListEntity entity = new SongListEntity();
        entity.setName(name);
        entity.setType("LOCAL");
        // insert returns the new row id; it is copied onto the entity so the caller holds a keyed
        // list that later save and link calls can use.
        Long id = BaseApp.getInstance().getDaoSession().getSongListEntityDao().insert(entity);
        entity.set_id(id);
        EventBus.getDefault().post(new BooleanHolder(true));
        return entity;
    }

    /**
     * Paged fetch of song-list tracks; only the page number reaches the request builder.
     */
    public Observable<ResultHolder<List<MusicEntity>>> fetchSongListMusic(int page) {
        return api.songListMusic(params.buildPageRequest(page));
    }

    // 记录歌曲播放次数等信息
    public boolean recordPlay(MusicEntity musicEntity) {
        /****************
         * 更新该首歌的播放次数
         */
        AbstractDao musicEntityDao = BaseApp.getInstance().getDaoSession().getMusicEntityDao();
        // Resolves the song by remote Id; when it exists, the stored row replaces the argument so
        // play counts accumulate on the persisted object rather than on the caller's copy.
        List<MusicEntity> entities = musicEntityDao.queryBuilder()
                .where(MusicEntityDao.Properties.Id.eq(musicEntity.getId())).list();

        Long mid;
        if (entities != null && entities.size() != 0) {
            musicEntity = entities.get(0);
            mid = entities.get(0).get_id();
        } else {
            // A song seen for the first time is flagged isLocalSonglist and inserted;
            // insertOrReplace returns its row id, used as mid for the join below.
            musicEntity.setIsLocalSonglist(true);
            mid = musicEntityDao.insertOrReplace(musicEntity);
        }

        // Per-day play counters in an insertion-ordered map; a row that never had counters starts
        // with an empty map.
        LinkedHashMap<String, Integer> days = musicEntity.getDaysPlayCount();

        if (days == null) {
            days = new LinkedHashMap<>();
        }
        // Key is YEAR_DAYOFYEAR; example: the 45th day of year Y gives "Y_45", and a second play
        // that day turns 1 into 2.
        String key = Calendar.getInstance().get(Calendar.YEAR) + "_" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (days.containsKey(key)) {
            days.put(key, days.get(key) + 1);
        } else {
            days.put(key, 1);
        }
        musicEntity.setDaysPlayCount(days);
        musicEntity.setLastPlayTime(System.currentTimeMillis());
        // Counters and lastPlayTime are written before the recent-list update, so they are stored
        // even if the later steps throw.
        musicEntityDao.save(musicEntity);
        /*********************
         * 更新最近播放
         */
        AbstractDao joinMusicListDao = BaseApp.getInstance().getDaoSession().getJoinMusicListDao();
        // Moves the song to the end of the recent list: an existing join row is deleted and
        // reinserted with a null id so the database assigns it a new row id, while a song not yet
        // in the list gets a fresh row. Sort is not set on either path.
        List<JoinMusicList> joinMusicLists = joinMusicListDao.queryBuilder()
                .where(JoinMusicListDao.Properties.LId.eq(DefaultSongListIds.recentListId), JoinMusicListDao.Properties.MId.eq(mid))
                .list();
        if (joinMusicLists == null || joinMusicLists.size() == 0) {
            JoinMusicList joinMusicList = new JoinMusicList();
            joinMusicList.setLId(DefaultSongListIds.recentListId);
            joinMusicList.setMId(mid);
            joinMusicListDao.insert(joinMusicList);
        } else {
            joinMusicListDao.delete(joinMusicLists.get(0));
            joinMusicLists.get(0).setId(null);
            joinMusicListDao.insert(joinMusicLists.get(0));
        }
        /****************************
         * 最近播放超过 300 首时移除第一条记录
         */
        List<JoinMusicList> list = joinMusicListDao.queryBuilder().where(JoinMusicListDao.Properties.LId.eq(DefaultSongListIds.recentListId)).list();

        // Caps the recent list: when the count reaches 301, one join row is removed, so each later
        // play keeps it at 300. The song row itself stays; only its cached list relation is reset.
        if (list.size() > 300) {
            List<MusicEntity> musicEntities = musicEntityDao.queryBuilder()
                    .where(MusicEntityDao.Properties._id.eq(list.get(0).getMId()))
                    .list();
            // 删除记录
            joinMusicListDao.deleteByKey(list.get(0).getId());
            // get(0) here requires the removed link's song row to still exist.
            musicEntities.get(0).resetSongListEntities();
        }

        // Requires the recent-list row to exist, since get(0) on an empty result throws. Its
        // cached song relation is reset so the next read reflects the new order, then an
        // EmptyMarker is posted.
        List<SongListEntity> songLists = BaseApp.getInstance().getDaoSession().getSongListEntityDao().queryBuilder()
                .where(SongListEntityDao.Properties._id.eq(DefaultSongListIds.recentListId)).list();
        songLists.get(0).resetMusicEntities();
        EventBus.getDefault().post(new EmptyMarker());
        return true;
    }

    /**
     * Sends an id with a numeric type through buildTypeRequest, the same builder fetchMusicUrl
     * uses.
     */
    public Observable<ResultHolder<String>> sendRecord(String id, int type) {
        return api.record(params.buildTypeRequest(id, type));
    }

    /**
     * Asks the app server for a playable (type 1) or downloadable (type 2) address of a
     * video-site track from one source.
     */
    public Observable<ResultHolder<String>> fetchMusicUrl(String id, int source, int type) {
        return api.musicUrl(source, params.buildTypeRequest(id, type));
    }

    /**
     * Deletes by the entity's key; unlike addHistory, no HistoryChangedEvent is posted.
     */
    public void deleteHistory(HistoryEntity historyEntity) {
        BaseApp.getInstance().getDaoSession().getHistoryEntityDao().delete(historyEntity);
    }

    /**
     * Renames the stored list found by local _id; returns false, with no event, when no row
     * matches.
     */
    public boolean renameSongList(Long songListId, String newName) {
        List<SongListEntity> songLists = BaseApp.getInstance().getDaoSession().getSongListEntityDao().queryBuilder()
                .where(SongListEntityDao.Properties._id.eq(songListId)).list();
        if (songLists != null && songLists.size() > 0) {
            songLists.get(0).setName(newName);
            // The change is saved on the reloaded row, so the caller's own instance keeps the old
            // name unless it is the same object.
            BaseApp.getInstance().getDaoSession().getSongListEntityDao().save(songLists.get(0));
            EventBus.getDefault().post(new BooleanHolder(true));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ad click report; the click count and ad type are passed through to the request builder as
     * given.
     */
    public Observable<ResultHolder<Integer>> sendAdClick(String adId, String userId, int clickCount, int adType) {
        return api.adClick(params.buildAdClickRequest(adId, userId, clickCount, adType));
    }


    public Observable<ResultHolder<List<SingerEntity>>> fetchSingers(int page) {
        return api.singers(params.buildPageRequest(page));
    }

    public Observable<ResultHolder<List<SongListEntity>>> fetchSongLists(int page) {
        return api.songLists(params.buildPageRequest(page));
    }

    /**
     * Imports another installed app's library. album is the provider authority prefix, and for
     * each file the provider's getType answer is parsed as the Uri actually opened. The main
     * database and its -shm, -wal and -journal companions are copied to the external Downloads
     * folder, migrated, and their lists, songs and join rows are merged into the live session with
     * url prefixes rewritten; downloaded audio files are then copied. Returns false on any failure
     * outside the per-file guards and blocks for at least 500 ms.
     */
    public boolean syncFromProvider(String album, String oldUrl, String newUrl) {

        long beginTime = System.currentTimeMillis();
        int len = 0;
        // One 1 KB buffer and one length variable are reused for every copy in this method.
        byte[] bringebts = new byte[1024];
        boolean synced = true;
        try {
            // 主数据库文件复制失败时不再继续同步；对方 provider 的 getType 返回的是文件的 Uri
            {
                Uri contentUri = Uri.parse("content://" + album + ".fileProvider2/db_1/" + BaseApp.getInstance().getPackageName());
                InputStream in = BaseApp.getInstance().getContentResolver().openInputStream(Uri.parse(BaseApp.getInstance().getContentResolver().getType(contentUri)));
                // Opening the stream truncates any music.db left by an earlier run, so the copy
                // never mixes old and new bytes.
                FileOutputStream fos = ButterKnifeFilesBridge.fileOutputStreamCtor(BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/music.db");
                while ((len = in.read(bringebts)) != -1) {
                    fos.write(bringebts, 0, len);
                }
                in.close();
                fos.flush();
                fos.close();
            }

            // Companion files are optional: each has its own empty catch, so a missing -shm, -wal
            // or -journal does not stop the import.
            try {
                Uri contentUri = Uri.parse("content://" + album + ".fileProvider2/db_2/" + BaseApp.getInstance().getPackageName());
                String path = BaseApp.getInstance().getContentResolver().getType(contentUri);
                AppLog.log("===tongbu=2=" + path);
                InputStream in = BaseApp.getInstance().getContentResolver().openInputStream(Uri.parse(path));
                AppLog.log("===tongbu=2=1=" + path);
                FileOutputStream fos = ButterKnifeFilesBridge.fileOutputStreamCtor(BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/music.db" + "-shm");
                while ((len = in.read(bringebts)) != -1) {
                    fos.write(bringebts, 0, len);
                }
                in.close();
                fos.flush();
                fos.close();
            } catch (Exception e) {

            }
            // The -wal file holds committed pages not yet checkpointed into the main file; SQLite
            // reads it when the copy is opened only if it sits beside music.db under the matching
            // name, which is why it is copied before opening.
            try {
                Uri contentUri = Uri.parse("content://" + album + ".fileProvider2/db_3/" + BaseApp.getInstance().getPackageName());
                InputStream in = BaseApp.getInstance().getContentResolver().openInputStream(Uri.parse(BaseApp.getInstance().getContentResolver().getType(contentUri)));
                FileOutputStream fos = ButterKnifeFilesBridge.fileOutputStreamCtor(BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/music.db" + "-wal");
                while ((len = in.read(bringebts)) != -1) {
                    fos.write(bringebts, 0, len);
                }
                in.close();
                fos.flush();
                fos.close();
            } catch (Exception e) {
            }
            try {
                Uri contentUri = Uri.parse("content://" + album + ".fileProvider2/db_4/" + BaseApp.getInstance().getPackageName());
                InputStream in = BaseApp.getInstance().getContentResolver().openInputStream(Uri.parse(BaseApp.getInstance().getContentResolver().getType(contentUri)));
                FileOutputStream fos = ButterKnifeFilesBridge.fileOutputStreamCtor(BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/music.db" + "-journal");
                while ((len = in.read(bringebts)) != -1) {
                    fos.write(bringebts, 0, len);
                }
                in.close();
                fos.flush();
                fos.close();
            } catch (Exception e) {
            }

            // Opened directly with SQLiteDatabase, separate from the app's own session, so reads
            // from the copy cannot touch the live tables.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/music.db", null);

            // Brings the song, join and list tables of the copy up to this build's schema; the
            // listener creates and drops all tables through DaoMaster with the if-(not)-exists
            // flag always passed as true.
            MigrationHelper.migrate(db, new MigrationHelper.MigrationListener() {
                @Override
                public void onCreateAllTables(DatabaseWrapper db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, true);
                }

                @Override
                public void onDropAllTables(DatabaseWrapper db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, true);
                }

            }, MusicEntityDao.class, JoinMusicListDao.class, SongListEntityDao.class);

            // A separate DaoMaster and session over the imported file, used here only for reading.
            DaoMaster master = new DaoMaster(db);
            DaoSession daoSession = master.newSession();

            List<SongListEntity> songListEntities = daoSession.getSongListEntityDao().queryBuilder().list();
            // Rewrites prefixes only when both are non-empty: each occurrence of oldUrl in
            // long_pic and pic becomes newUrl, e.g. "X/1.jpg" becomes "Y/1.jpg" for oldUrl "X" and
            // newUrl "Y". Empty fields are written back as they were.
            if (!TextUtils.isEmpty(oldUrl) && !TextUtils.isEmpty(newUrl)) {
                for (SongListEntity song : songListEntities) {
                    String url = song.getLong_pic();
                    if (!TextUtils.isEmpty(url)) {
                        url = url.replace(oldUrl, newUrl);
                    }
                    song.setLong_pic(url);
                    url = song.getPic();
                    if (!TextUtils.isEmpty(url)) {
                        url = url.replace(oldUrl, newUrl);
                    }
                    song.setPic(url);
                }

            }
            // insertOrReplaceInTx keeps the imported _id values, so live rows with the same key
            // are overwritten and the join rows copied below still point at the right list and
            // song.
            BaseApp.getInstance().getDaoSession().getSongListEntityDao().insertOrReplaceInTx(songListEntities);

            List<MusicEntity> musicEntities = daoSession.getMusicEntityDao().queryBuilder().list();
            // Songs get the same rewrite as lists, applied to url and pic instead of long_pic and
            // pic.
            if (!TextUtils.isEmpty(oldUrl) && !TextUtils.isEmpty(newUrl)) {
                for (MusicEntity song : musicEntities) {
                    String url = song.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        url = url.replace(oldUrl, newUrl);
                    }
                    song.setUrl(url);
                    url = song.getPic();
                    if (!TextUtils.isEmpty(url)) {
                        url = url.replace(oldUrl, newUrl);
                    }
                    song.setPic(url);
                }

            }
            BaseApp.getInstance().getDaoSession().getMusicEntityDao().insertOrReplaceInTx(musicEntities);

            // Join rows are loaded into a list before db.close(), so they stay usable after the
            // imported database is closed.
            List<JoinMusicList> joinMusicLists = daoSession.getJoinMusicListDao().queryBuilder().list();
            db.close();
            BaseApp.getInstance().getDaoSession().getJoinMusicListDao().insertOrReplaceInTx(joinMusicLists);

            // getDownloadedMusic reads the live session, which now holds the imported join and
            // song rows, so this pass covers the imported downloads as well as any already
            // present.
            List<MusicEntity> musicEntities2 = getDownloadedMusic(true);
            // downloadDir is concatenated directly with the track Id, so the directory must exist
            // and the prefix must end with a separator before any file is opened.
            new File(DefaultSongListIds.downloadDir).mkdirs();
            for (MusicEntity musicEntity : musicEntities2) {
                // Ids failing isPlainFileName are skipped, so the Id can only name a file directly
                // inside downloadDir and a single provider path segment.
                if (!isPlainFileName(musicEntity.getId())) {
                    continue;
                }

                try {
                    // Each track is copied in its own try, so one unreadable track is logged and
                    // the loop moves on to the next.
                    Uri contentUri = Uri.parse("content://" + album + ".fileProvider2/" + musicEntity.getId() + "/" + BaseApp.getInstance().getPackageName());
                    Uri uri1 = Uri.parse(BaseApp.getInstance().getContentResolver().getType(contentUri));
                    InputStream in = BaseApp.getInstance().getContentResolver().openInputStream(uri1);
                    FileOutputStream fos = ButterKnifeFilesBridge.fileOutputStreamCtor(DefaultSongListIds.downloadDir + musicEntity.getId());
                    while ((len = in.read(bringebts)) != -1) {
                        fos.write(bringebts, 0, len);
                    }
                    in.close();
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    AppLog.log("===copy_download=error=" + e.getMessage());
                }
            }


            // Second pass for download-list songs not marked successful, copying whatever file the
            // provider serves to the same target name.
            List<MusicEntity> musicEntitiesDownloading = getDownloadedMusic(false);
            for (MusicEntity musicEntity : musicEntitiesDownloading) {
                if (!isPlainFileName(musicEntity.getId())) {
                    continue;
                }

                try {
                    Uri contentUri = Uri.parse("content://" + album + ".fileProvider2/" + musicEntity.getId() + "/" + BaseApp.getInstance().getPackageName());
                    Uri uri1 = Uri.parse(BaseApp.getInstance().getContentResolver().getType(contentUri));
                    InputStream in = BaseApp.getInstance().getContentResolver().openInputStream(uri1);
                    FileOutputStream fos = ButterKnifeFilesBridge.fileOutputStreamCtor(DefaultSongListIds.downloadDir + musicEntity.getId());
                    while ((len = in.read(bringebts)) != -1) {
                        fos.write(bringebts, 0, len);
                    }
                    in.close();
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    AppLog.log("===copy_download=error=" + e.getMessage());
                }
            }

        } catch (Exception e) {
            AppLog.log("===tongbu=error=" + e.getMessage());
            e.printStackTrace();
            synced = false;
        }

        long endtime = System.currentTimeMillis();

        // Enforces a minimum duration: a run under 500 ms then sleeps a full 500 ms. Example:
        // finishing in 120 ms gives about 620 ms in total; a run of 800 ms returns at once.
        if (endtime - beginTime < 500) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return synced;
    }

    /**
     * Accepts a download Id as a file name only when it is a single plain path element.
     * String.valueOf turns a null Id into the text "null", which passes. Examples: "123" passes,
     * while "", "a/b", "a\b", "." and ".." are rejected.
     */
    private static boolean isPlainFileName(Object id) {
        String name = String.valueOf(id);
        return !name.isEmpty()
                && name.indexOf('/') < 0
                && name.indexOf('\\') < 0
                && name.indexOf('\0') < 0
                && !name.equals(".")
                && !name.equals("..");
    }

    /**
     * Adds each song to the default list unless already linked, placing each new link ahead of the
     * current ones. addSize counts only new links and is added to the stored len, which is a kept
     * count rather than recomputed; example: len 5 and three songs of which one is linked gives
     * len 7.
     */
    public boolean addMusicToDefaultList(List<MusicEntity> musics) {
        int addSize = 0;
        for (MusicEntity musicEntity : musics) {

            /**************
             * 检测是否已存在
             */
            AbstractDao musicEntityDao = BaseApp.getInstance().getDaoSession().getMusicEntityDao();
            // A song not yet stored is inserted as given, so the caller's fields and flags become
            // the stored row.
            List<MusicEntity> entities = musicEntityDao.queryBuilder()
                    .where(MusicEntityDao.Properties.Id.eq(musicEntity.getId())).list();
            Long mid;
            if (entities != null && entities.size() != 0) {
                mid = entities.get(0).get_id();
            } else {
                mid = musicEntityDao.insertOrReplace(musicEntity);
            }

            AbstractDao joinMusicListDao = BaseApp.getInstance().getDaoSession().getJoinMusicListDao();
            List<JoinMusicList> joinMusicLists = joinMusicListDao.queryBuilder()
                    .where(JoinMusicListDao.Properties.LId.eq(DefaultSongListIds.defaultListId), JoinMusicListDao.Properties.MId.eq(mid))
                    .list();

            // Already linked: nothing is inserted and addSize is unchanged.
            if (joinMusicLists != null && joinMusicLists.size() != 0) {

            } else {
                // Existing rows are renumbered to 1..n so the new row, inserted without a Sort,
                // comes first; adding k songs rewrites the whole list k times.
                List<JoinMusicList> joinMusicLists1 = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(DefaultSongListIds.defaultListId)).orderAsc(JoinMusicListDao.Properties.Sort).list();

                if (joinMusicLists1 != null && joinMusicLists1.size() > 0) {
                    for (int i = 0; i < joinMusicLists1.size(); i++) {
                        JoinMusicList joinMusicList = joinMusicLists1.get(i);

                        joinMusicList.setSort(i + 1);
                    }
                    BaseApp.getInstance().getDaoSession().getJoinMusicListDao().saveInTx(joinMusicLists1);
                }


                JoinMusicList joinMusicList = new JoinMusicList();
                joinMusicList.setLId(DefaultSongListIds.defaultListId);
                joinMusicList.setMId(mid);
                joinMusicListDao.insert(joinMusicList);

                addSize++;
            }
        }
        // Requires the default list row to exist, since get(0) on an empty result throws.
        List<SongListEntity> songLists = BaseApp.getInstance().getDaoSession().getSongListEntityDao().queryBuilder().where(SongListEntityDao.Properties._id.eq(DefaultSongListIds.defaultListId)).list();


        // The cover comes from the lowest-Sort song, which after the inserts above is the last
        // newly added song.
        List<JoinMusicList> joinNovels = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songLists.get(0).get_id())).orderAsc(JoinMusicListDao.Properties.Sort).list();

        if (joinNovels != null && joinNovels.size() > 0) {
            MusicEntity musicEntity = BaseApp.getInstance().getDaoSession().getMusicEntityDao().load(joinNovels.get(0).getMId());
            if (musicEntity.getIsLocalMusic()) {
                songLists.get(0).setPic_uri(musicEntity.getUrl());
                songLists.get(0).setPic("");
            } else {
                songLists.get(0).setPic(musicEntity.getPic());
                songLists.get(0).setPic_uri("");
            }
        }

        songLists.get(0).setLen(songLists.get(0).getLen() + addSize);
        // Resetting the cached relation makes the next read of this list's songs go back to the
        // join table.
        songLists.get(0).resetMusicEntities();

        BaseApp.getInstance().getDaoSession().getSongListEntityDao().save(songLists.get(0));
        EventBus.getDefault().post(new SongListChangedEvent());
        return true;
    }

    /**
     * Records a search term: an exact equal term only has its time refreshed, otherwise a new row
     * is inserted. All rows are then read newest first, and the full list is returned.
     */
    public List<HistoryEntity> addHistory(String key) {
        List<HistoryEntity> entities = BaseApp.getInstance().getDaoSession().getHistoryEntityDao()
                .queryBuilder()
                .where(HistoryEntityDao.Properties.Data.eq(key))
                .list();
        if (entities != null && entities.size() != 0) {
            entities.get(0).setTime(System.currentTimeMillis());
            BaseApp.getInstance().getDaoSession().getHistoryEntityDao().save(entities.get(0));
        } else {
            HistoryEntity historyEntity = new HistoryEntity(key, System.currentTimeMillis());
            BaseApp.getInstance().getDaoSession().getHistoryEntityDao().insert(historyEntity);
        }

        List<HistoryEntity> historyEntities = BaseApp.getInstance().getDaoSession().getHistoryEntityDao().queryBuilder().orderDesc(HistoryEntityDao.Properties.Time).list();

        // Keeps at most 7 terms: with 8 rows the oldest is deleted and removed from the returned
        // list. Only one row is removed per call, so a history holding 9 would end at 8.
        if (historyEntities.size() > 7) {
            BaseApp.getInstance().getDaoSession().getHistoryEntityDao().delete(historyEntities.get(historyEntities.size() - 1));
            historyEntities.remove(historyEntities.size() - 1);
        }
        EventBus.getDefault().post(new HistoryChangedEvent());

        return historyEntities;
    }

    /**
     * Adds one song to any list ahead of its current songs, takes the list cover from that song
     * and raises len by 1. When the song is already linked, only the cached relation is reset, the
     * list saved and the event posted. The list must be a stored row, since it is linked and saved
     * by its _id.
     */
    public boolean addMusicToSongList(SongListEntity songListEntity, MusicEntity musicEntity) {

        /**************
         * 检测是否已存在
         */
        AbstractDao musicEntityDao = BaseApp.getInstance().getDaoSession().getMusicEntityDao();
        List<MusicEntity> entities = musicEntityDao.queryBuilder()
                .where(MusicEntityDao.Properties.Id.eq(musicEntity.getId())).list();
        Long mid;
        if (entities != null && entities.size() != 0) {
            mid = entities.get(0).get_id();
        } else {
            // Unknown songs are stored first so the join row can reference their new row id.
            mid = musicEntityDao.insertOrReplace(musicEntity);
        }

        AbstractDao joinMusicListDao = BaseApp.getInstance().getDaoSession().getJoinMusicListDao();

        List<JoinMusicList> list = joinMusicListDao.queryBuilder()
                .where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()), JoinMusicListDao.Properties.MId.eq(mid)).list();
        if (list == null || list.size() == 0) {

            // Renumbering to 1..n leaves room for the new row, inserted without a Sort, to come
            // first.
            List<JoinMusicList> joinMusicLists1 = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id())).orderAsc(JoinMusicListDao.Properties.Sort).list();

            if (joinMusicLists1 != null && joinMusicLists1.size() > 0) {
                for (int i = 0; i < joinMusicLists1.size(); i++) {
                    JoinMusicList joinMusicList = joinMusicLists1.get(i);

                    joinMusicList.setSort(i + 1);
                }
                BaseApp.getInstance().getDaoSession().getJoinMusicListDao().saveInTx(joinMusicLists1);
            }

            JoinMusicList joinMusicList = new JoinMusicList();
            joinMusicList.setLId(songListEntity.get_id());
            joinMusicList.setMId(mid);
            joinMusicListDao.insert(joinMusicList);

            // audioCover is cleared before pic or pic_uri is set from the new song.
            songListEntity.setAudioCover(null);
            if (musicEntity.getIsLocalMusic()) {
                songListEntity.setPic_uri(musicEntity.getUrl());
                songListEntity.setPic("");
            } else {
                songListEntity.setPic(musicEntity.getPic());
                songListEntity.setPic_uri("");
            }

            songListEntity.setLen(songListEntity.getLen() + 1);
        }

        songListEntity.resetMusicEntities();

        BaseApp.getInstance().getDaoSession().getSongListEntityDao().save(songListEntity);
        EventBus.getDefault().post(new BooleanHolder(true));
        return true;
    }


    /**
     * Adds many songs, iterating from the last to the first; since each new link goes ahead of all
     * existing ones, the result keeps input order on top. Example: [a, b, c] into a list holding x
     * gives a, b, c, x, and the cover ends up from the first newly added song in input order.
     */
    public boolean addMusicsToSongList(SongListEntity songListEntity, List<MusicEntity> musics) {


        AbstractDao musicEntityDao = BaseApp.getInstance().getDaoSession().getMusicEntityDao();
        AbstractDao joinMusicListDao = BaseApp.getInstance().getDaoSession().getJoinMusicListDao();

        // Starts from the current len and counts up once per new link, so it ends as the new len;
        // example: len 4 plus 3 songs, one already linked, gives 6.
        int addSize = songListEntity.getLen();

        for (int i = musics.size() - 1; i >= 0; i--) {

            MusicEntity musicEntity = musics.get(i);
            /**************
             * 检测是否已存在
             */

            List<MusicEntity> entities = musicEntityDao.queryBuilder()
                    .where(MusicEntityDao.Properties.Id.eq(musicEntity.getId())).list();
            Long mid;
            if (entities != null && entities.size() != 0) {
                mid = entities.get(0).get_id();
            } else {
                mid = musicEntityDao.insertOrReplace(musicEntity);
            }

            // The duplicate check runs per song, so a song repeated in the input is linked only
            // once.
            List<JoinMusicList> list = joinMusicListDao.queryBuilder()
                    .where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()), JoinMusicListDao.Properties.MId.eq(mid)).list();
            if (list == null || list.size() == 0) {

                List<JoinMusicList> joinMusicLists1 = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id())).orderAsc(JoinMusicListDao.Properties.Sort).list();

                if (joinMusicLists1 != null && joinMusicLists1.size() > 0) {
                    for (int j = 0; j < joinMusicLists1.size(); j++) {
                        JoinMusicList joinMusicList = joinMusicLists1.get(j);

                        joinMusicList.setSort(j + 1);
                    }
                    BaseApp.getInstance().getDaoSession().getJoinMusicListDao().saveInTx(joinMusicLists1);
                }

                JoinMusicList joinMusicList = new JoinMusicList();
                joinMusicList.setLId(songListEntity.get_id());
                joinMusicList.setMId(mid);
                joinMusicListDao.insert(joinMusicList);

                if (musicEntity.getIsLocalMusic()) {
                    songListEntity.setPic_uri(musicEntity.getUrl());
                    songListEntity.setPic("");
                } else {
                    songListEntity.setPic(musicEntity.getPic());
                    songListEntity.setPic_uri("");
                }

                addSize++;
            }
        }

        // len is written on the argument, which is the object saved below.
        songListEntity.setLen(addSize);
        songListEntity.resetMusicEntities();

        BaseApp.getInstance().getDaoSession().getSongListEntityDao().save(songListEntity);
        EventBus.getDefault().post(new BooleanHolder(true));
        return true;
    }

    /**
     * Marks a song as downloading (isCompleted false sets startDownload) or downloaded (true sets
     * isDownloadSuccess), always with isDownload true, storing it first if unknown, and makes sure
     * it is linked to the download list. Flags are only ever set here, so startDownload stays true
     * after completion.
     */
    public boolean setDownloadState(MusicEntity musicEntity, boolean isCompleted) {
        AbstractDao musicEntityDao = BaseApp.getInstance().getDaoSession().getMusicEntityDao();

        List<MusicEntity> musicEntities = musicEntityDao.queryBuilder()
                .where(MusicEntityDao.Properties.Id.eq(musicEntity.getId())).list();

        Long id;
        if (musicEntities != null && musicEntities.size() != 0) {

            musicEntities.get(0).setIsDownload(true);
            if (isCompleted) {
                musicEntities.get(0).setIsDownloadSuccess(true);
            } else {
                musicEntities.get(0).setStartDownload(true);
            }
            musicEntityDao.save(musicEntities.get(0));
            id = musicEntities.get(0).get_id();
        } else {
            // A song seen for the first time also gets isLocalSonglist, as in recordPlay, before
            // it is inserted.
            musicEntity.setIsDownload(true);
            if (isCompleted) {
                musicEntity.setIsDownloadSuccess(true);
            } else {
                musicEntity.setStartDownload(true);
            }

            musicEntity.setIsLocalSonglist(true);
            id = musicEntityDao.insertOrReplace(musicEntity);
        }

        AbstractDao joinMusicListDao = BaseApp.getInstance().getDaoSession().getJoinMusicListDao();
        List<JoinMusicList> joinMusicLists = joinMusicListDao.queryBuilder()
                .where(JoinMusicListDao.Properties.LId.eq(DefaultSongListIds.downloadListId), JoinMusicListDao.Properties.MId.eq(id))
                .list();

        // An existing link is rewritten unchanged with insertOrReplace, keeping its id and
        // position in the list.
        if (joinMusicLists != null && joinMusicLists.size() != 0) {
            joinMusicListDao.insertOrReplace(joinMusicLists.get(0));
        } else {
            JoinMusicList joinMusicList = new JoinMusicList();
            joinMusicList.setLId(DefaultSongListIds.downloadListId);
            joinMusicList.setMId(id);
            joinMusicListDao.insert(joinMusicList);
        }

        // Requires the download list row to exist; the event is posted only on completion, so
        // progress updates stay silent.
        List<SongListEntity> songLists = BaseApp.getInstance().getDaoSession().getSongListEntityDao().queryBuilder().where(SongListEntityDao.Properties._id.eq(DefaultSongListIds.downloadListId)).list();
        songLists.get(0).resetMusicEntities();

        if (isCompleted) {
            EventBus.getDefault().post(new MusicDownloadEvent());
        }

        return true;
    }

    /**
     * Unlinks each song from the default list; addSize counts actual removals and is subtracted
     * from len. Example: len 7 and three songs of which two are linked gives len 5.
     */
    public boolean removeMusicFromDefaultList(List<MusicEntity> musics) {
        int addSize = 0;
        for (MusicEntity musicEntity : musics) {

            /**************
             * 检测是否已存在
             */

            AbstractDao musicEntityDao = BaseApp.getInstance().getDaoSession().getMusicEntityDao();
            List<MusicEntity> mus = musicEntityDao.queryBuilder()
                    .where(MusicEntityDao.Properties.Id.eq(musicEntity.getId())).list();

            Long mid;
            if (mus != null && mus.size() != 0) {
                mid = mus.get(0).get_id();
            } else {
                // A song not yet stored is inserted only to obtain an _id; it has no default-list
                // link, so nothing is removed for it.
                mid = musicEntityDao.insertOrReplace(musicEntity);
            }


            AbstractDao joinMusicListDao = BaseApp.getInstance().getDaoSession().getJoinMusicListDao();
            List<JoinMusicList> list = joinMusicListDao.queryBuilder()
                    .where(JoinMusicListDao.Properties.LId.eq(DefaultSongListIds.defaultListId), JoinMusicListDao.Properties.MId.eq(mid)).list();
            if (list != null && list.size() > 0) {
                joinMusicListDao.delete(list.get(0));
                addSize++;
            }
        }
        List<SongListEntity> songLists = BaseApp.getInstance().getDaoSession().getSongListEntityDao().queryBuilder().where(SongListEntityDao.Properties._id.eq(DefaultSongListIds.defaultListId)).list();


        // The cover is recomputed from the remaining lowest-Sort song; when the list is now empty,
        // both pic fields are cleared.
        List<JoinMusicList> joinNovels = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songLists.get(0).get_id())).orderAsc(JoinMusicListDao.Properties.Sort).list();

        if (joinNovels != null && joinNovels.size() > 0) {
            MusicEntity musicEntity = BaseApp.getInstance().getDaoSession().getMusicEntityDao().load(joinNovels.get(0).getMId());
            if (musicEntity.getIsLocalMusic()) {
                songLists.get(0).setPic_uri(musicEntity.getUrl());
                songLists.get(0).setPic("");
            } else {
                songLists.get(0).setPic(musicEntity.getPic());
                songLists.get(0).setPic_uri("");
            }
        } else {
            songLists.get(0).setPic_uri("");
            songLists.get(0).setPic("");
        }
        songLists.get(0).setLen(songLists.get(0).getLen() - addSize);
        songLists.get(0).resetMusicEntities();
        BaseApp.getInstance().getDaoSession().getSongListEntityDao().save(songLists.get(0));
        EventBus.getDefault().post(new SongListChangedEvent());
        return true;
    }

    /**
     * Flips default-list membership and returns the new state: true when the song was added, false
     * when it was removed. len moves by 1 either way, and the cover follows the cover rule used in
     * saveSongListOrder.
     */
    public boolean toggleFavorite(MusicEntity musicEntity) {

        /**************
         * 检测是否已存在
         */
        AbstractDao musicEntityDao = BaseApp.getInstance().getDaoSession().getMusicEntityDao();
        List<MusicEntity> mus = musicEntityDao.queryBuilder()
                .where(MusicEntityDao.Properties.Id.eq(musicEntity.getId())).list();
        Long mid;
        if (mus != null && mus.size() != 0) {
            mid = mus.get(0).get_id();
        } else {
            mid = musicEntityDao.insertOrReplace(musicEntity);
        }

        // Requires the default list row to exist; it is loaded before the branch because both
        // paths update its cover and len.
        List<SongListEntity> songLists = BaseApp.getInstance().getDaoSession().getSongListEntityDao().queryBuilder().where(SongListEntityDao.Properties._id.eq(DefaultSongListIds.defaultListId)).list();


        AbstractDao joinMusicListDao = BaseApp.getInstance().getDaoSession().getJoinMusicListDao();
        List<JoinMusicList> list = joinMusicListDao.queryBuilder()
                .where(JoinMusicListDao.Properties.LId.eq(DefaultSongListIds.defaultListId), JoinMusicListDao.Properties.MId.eq(mid)).list();

        boolean isAdd = true;
        if (list != null && list.size() != 0) {
            // Removal path: the cover then comes from the remaining first song, or is cleared when
            // none is left.
            joinMusicListDao.delete(list.get(0));

            List<JoinMusicList> joinNovels = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songLists.get(0).get_id())).orderAsc(JoinMusicListDao.Properties.Sort).list();

            if (joinNovels != null && joinNovels.size() > 0) {
                MusicEntity musicEntity1 = BaseApp.getInstance().getDaoSession().getMusicEntityDao().load(joinNovels.get(0).getMId());
                if (musicEntity1.getIsLocalMusic()) {
                    songLists.get(0).setPic_uri(musicEntity1.getUrl());
                    songLists.get(0).setPic("");
                } else {
                    songLists.get(0).setPic(musicEntity1.getPic());
                    songLists.get(0).setPic_uri("");
                }
            } else {
                songLists.get(0).setPic_uri("");
                songLists.get(0).setPic("");
            }
            songLists.get(0).setLen(songLists.get(0).getLen() - 1);

            isAdd = false;

        } else {
            // Add path: existing rows are renumbered to 1..n so the new link comes first, and this
            // song becomes the cover.
            List<JoinMusicList> joinMusicLists1 = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songLists.get(0).get_id())).orderAsc(JoinMusicListDao.Properties.Sort).list();

            if (joinMusicLists1 != null && joinMusicLists1.size() > 0) {
                for (int i = 0; i < joinMusicLists1.size(); i++) {
                    JoinMusicList joinMusicList = joinMusicLists1.get(i);

                    joinMusicList.setSort(i + 1);
                }
                BaseApp.getInstance().getDaoSession().getJoinMusicListDao().saveInTx(joinMusicLists1);
            }

            JoinMusicList joinMusicList = new JoinMusicList();
            joinMusicList.setLId(DefaultSongListIds.defaultListId);
            joinMusicList.setMId(mid);
            joinMusicListDao.insert(joinMusicList);

            if (musicEntity.getIsLocalMusic()) {
                songLists.get(0).setPic_uri(musicEntity.getUrl());
                songLists.get(0).setPic("");
            } else {
                songLists.get(0).setPic(musicEntity.getPic());
                songLists.get(0).setPic_uri("");
            }

            songLists.get(0).setLen(songLists.get(0).getLen() + 1);
        }

        songLists.get(0).resetMusicEntities();
        BaseApp.getInstance().getDaoSession().getSongListEntityDao().save(songLists.get(0));
        EventBus.getDefault().post(new SongListChangedEvent());
        return isAdd;
    }

    /**
     * Toggles a collected singer by AuthorId and returns the new state. Removal deletes the stored
     * row; collecting shifts existing singers to Sort 1..n and stores the argument. Only the
     * argument's coll flag changes in memory.
     */
    public boolean toggleSingerCollect(SingerEntity singerEntity) {

        AbstractDao singerEntityDao = BaseApp.getInstance().getDaoSession().getSingerEntityDao();

        // 移除已收藏的歌手
        List<SingerEntity> entities = BaseApp.getInstance().getDaoSession().getSingerEntityDao().queryBuilder()
                .where(SingerEntityDao.Properties.AuthorId.eq(singerEntity.getAuthorId())).list();

        if (entities != null && entities.size() > 0) {
            singerEntityDao.deleteByKey(entities.get(0).get_id());
            singerEntity.setColl(false);
            EventBus.getDefault().post(new SingerChangedEvent());
            return false;
        } else {
            singerEntity.setColl(true);
            // 收藏歌手
            List<SingerEntity> singers = getSingerEntities();
            for (int i = 0; i < singers.size(); i++) {
                singers.get(i).setSort(i + 1);
            }
            singerEntityDao.saveInTx(singers);
            singerEntityDao.insertOrReplace(singerEntity);
            EventBus.getDefault().post(new SingerChangedEvent());
            return true;
        }
    }

    /**
     * Same toggle for saved online lists, matched by remote Id among INTERNET rows. Adding sets
     * type INTERNET and checked true on the argument before storing it; both branches post
     * BooleanHolder(false), the flag used for non-LOCAL lists.
     */
    public boolean toggleInternetSongList(SongListEntity songListEntity) {
        AbstractDao songListEntityDao = BaseApp.getInstance().getDaoSession().getSongListEntityDao();
        // 移除已保存的榜单
        List<SongListEntity> musicEntities = songListEntityDao.queryBuilder().where(SongListEntityDao.Properties.Type.eq("INTERNET"), SongListEntityDao.Properties.Id.eq(songListEntity.getId())).list();
        if (musicEntities != null && musicEntities.size() > 0) {
            musicEntities.get(0).getResType();
            songListEntityDao.deleteByKey(musicEntities.get(0).get_id());
            songListEntity.setChecked(false);
            EventBus.getDefault().post(new BooleanHolder(false));
            return false;
        } else {
            List<SongListEntity> internetSongLists = getInternetSongLists();
            for (int i = 0; i < internetSongLists.size(); i++) {
                internetSongLists.get(i).setSort(i + 1);
            }
            songListEntityDao.saveInTx(internetSongLists);
            songListEntity.setType("INTERNET");
            songListEntity.setChecked(true);
            songListEntityDao.insertOrReplace(songListEntity);
            EventBus.getDefault().post(new BooleanHolder(false));
            return true;
        }
    }

    /**
     * Deletes every history row; no event is posted, unlike addHistory.
     */
    public void clearHistory() {
        BaseApp.getInstance().getDaoSession().getHistoryEntityDao().deleteAll();
    }

    /**
     * Deletes only the list rows in one transaction; their join rows stay, unlike deleteSongList
     * and deleteSongLists, which delete them.
     */
    public boolean removeSongLists(List<SongListEntity> entities) {
        BaseApp.getInstance().getDaoSession().getSongListEntityDao().deleteInTx(entities);
        EventBus.getDefault().post(new BooleanHolder(false));
        return true;

    }

    /**
     * Removes a finished or pending download. Membership is checked by the argument's _id, which
     * must therefore be set, while the song row is re-found by remote Id. Returns false, without
     * touching any file, when the song is not in the download list.
     */
    public boolean deleteDownloadedMusic(MusicEntity enity) {

        List<JoinMusicList> joins = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder()
                .where(JoinMusicListDao.Properties.LId.eq(DefaultSongListIds.downloadListId),
                        JoinMusicListDao.Properties.MId.eq(enity.get_id())).list();
        if (joins == null || joins.size() == 0) {
            return false;
        } else {
            // The file name is the remote Id directly under downloadDir, the same naming
            // syncFromProvider uses when copying; the file is only deleted when that Id passes
            // isPlainFileName.
            File file = new File(DefaultSongListIds.downloadDir + enity.getId());
            if (isPlainFileName(enity.getId()) && file.exists()) {
                file.delete();// 移除掉文件
            }
            BaseApp.getInstance().getDaoSession().getJoinMusicListDao().deleteInTx(joins);// 移除已下载的列表

            List<MusicEntity> musicEntities = BaseApp.getInstance().getDaoSession().getMusicEntityDao().queryBuilder()
                    .where(MusicEntityDao.Properties.Id.eq(enity.getId()))
                    .list();
            if (musicEntities != null && musicEntities.size() > 0) {
                // The song row is kept with its download flags cleared and progress nulled, so it
                // stays in any other list it is linked to.
                musicEntities.get(0).setIsDownload(false);
                musicEntities.get(0).setIsDownloadSuccess(false);
                musicEntities.get(0).setProgress(null);
                BaseApp.getInstance().getDaoSession().getMusicEntityDao().save(musicEntities.get(0));
            }
            EventBus.getDefault().post(new MusicDownloadEvent());

            return true;
        }
    }

    /**
     * Batch form of deleteDownloadedMusic: songs not in the download list are skipped, and a
     * single MusicDownloadEvent is posted at the end even when nothing was removed.
     */
    public boolean deleteDownloadedMusics(List<MusicEntity> musics) {
        for (MusicEntity enity : musics) {
            List<JoinMusicList> joins = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder()
                    .where(JoinMusicListDao.Properties.LId.eq(DefaultSongListIds.downloadListId),
                            JoinMusicListDao.Properties.MId.eq(enity.get_id())).list();
            if (joins == null || joins.size() == 0) {
            } else {
                File file = new File(DefaultSongListIds.downloadDir + enity.getId());
                if (isPlainFileName(enity.getId()) && file.exists()) {
                    file.delete();// 移除掉文件
                }
                BaseApp.getInstance().getDaoSession().getJoinMusicListDao().deleteInTx(joins);// 移除已下载的列表

                List<MusicEntity> musicEntities = BaseApp.getInstance().getDaoSession().getMusicEntityDao().queryBuilder()
                        .where(MusicEntityDao.Properties.Id.eq(enity.getId()))
                        .list();
                if (musicEntities != null && musicEntities.size() > 0) {
                    musicEntities.get(0).setIsDownload(false);
                    musicEntities.get(0).setIsDownloadSuccess(false);
                    musicEntities.get(0).setProgress(null);
                    BaseApp.getInstance().getDaoSession().getMusicEntityDao().save(musicEntities.get(0));
                }
            }
        }
        EventBus.getDefault().post(new MusicDownloadEvent());
        return true;
    }

    /**
     * Removes a device song in three steps: deletes its stored row and every join row that
     * references it, deletes the file at its path if one is set, then deletes the content item at
     * its url through the ContentResolver.
     */
    public boolean deleteLocalMusic(Activity activity, MusicEntity musicEntity) {
        List<MusicEntity> entities = BaseApp.getInstance().getDaoSession().getMusicEntityDao().queryBuilder()
                .where(MusicEntityDao.Properties.Id.eq(musicEntity.getId()))
                .list();
        // Join rows are deleted before the song row, so no list is left pointing at a missing
        // song.
        if (entities.size() > 0) {
            List<JoinMusicList> joinMusicLists = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.MId.eq(entities.get(0).get_id())).list();
            BaseApp.getInstance().getDaoSession().getJoinMusicListDao().deleteInTx(joinMusicLists);
            BaseApp.getInstance().getDaoSession().getMusicEntityDao().delete(entities.get(0));
        }

        // File-system errors are ignored; the content delete below still runs.
        try {
            if (!TextUtils.isEmpty(musicEntity.getPath())) {
                File file = new File(musicEntity.getPath());
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {

        }

        AppLog.log("=deletelocal===" + musicEntity.getUrl());
        // From API 29, deleting an item this app does not own throws RecoverableSecurityException;
        // its action is launched with request code 100 on the given activity and false is
        // returned, after the database rows are already gone.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                BaseApp.getInstance().getContentResolver().delete(Uri.parse(musicEntity.getUrl()), null, null);
            } catch (RecoverableSecurityException recoverableSecurityException) {
                IntentSender sender = recoverableSecurityException.getUserAction().getActionIntent().getIntentSender();
                try {
                    activity.startIntentSenderForResult(sender, 100, null, 0, 0, 0);// delete file
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                return false;
            }
        } else {
            // Below API 29 there is no catch, so an exception from the delete reaches the caller.
            BaseApp.getInstance().getContentResolver().delete(Uri.parse(musicEntity.getUrl()), null, null);
        }
        return true;
    }

    /**
     * Both branches delete the list's join rows and then the list in the same way; they differ
     * only in the posted flag, true for LOCAL lists and false for any other type.
     */
    public boolean deleteSongList(SongListEntity songListEntity) {
        if (TextUtils.equals(songListEntity.getType(), "LOCAL")) {
            List<JoinMusicList> joinMusicLists = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id())).list();
            BaseApp.getInstance().getDaoSession().getJoinMusicListDao().deleteInTx(joinMusicLists);
            BaseApp.getInstance().getDaoSession().getSongListEntityDao().deleteInTx(songListEntity);
            EventBus.getDefault().post(new BooleanHolder(true));
            return true;
        } else {
            List<JoinMusicList> joinMusicLists = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id())).list();
            BaseApp.getInstance().getDaoSession().getJoinMusicListDao().deleteInTx(joinMusicLists);
            BaseApp.getInstance().getDaoSession().getSongListEntityDao().deleteInTx(songListEntity);
            EventBus.getDefault().post(new BooleanHolder(false));
            return true;
        }
    }

    /**
     * Join rows are deleted only for LOCAL lists; every list row is then deleted in one
     * transaction and true is posted once.
     */
    public boolean deleteSongLists(List<SongListEntity> songListEntity) {
        for (SongListEntity song : songListEntity) {
            if (TextUtils.equals(song.getType(), "LOCAL")) {
                List<JoinMusicList> joinMusicLists = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(song.get_id())).list();
                BaseApp.getInstance().getDaoSession().getJoinMusicListDao().deleteInTx(joinMusicLists);
            }
        }
        BaseApp.getInstance().getDaoSession().getSongListEntityDao().deleteInTx(songListEntity);
        EventBus.getDefault().post(new BooleanHolder(true));
        return true;
    }

    /**
     * Unlinks one song by its _id. For the recent list it returns right after deleting, skipping
     * the len, cover and event updates; otherwise len drops by 1 only when a link existed.
     */
    public boolean removeMusicFromSongList(SongListEntity songListEntity, MusicEntity musicEntity) {
        List<JoinMusicList> joinMusicLists = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder()
                .where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()),
                        JoinMusicListDao.Properties.MId.eq(musicEntity.get_id())).list();
        if (joinMusicLists != null && joinMusicLists.size() > 0) {
            BaseApp.getInstance().getDaoSession().getJoinMusicListDao().deleteInTx(joinMusicLists);
            if (songListEntity.get_id() == DefaultSongListIds.recentListId) {
                return true;
            } else {
                songListEntity.setLen(songListEntity.getLen() - 1);
            }
        }


        // The cover is recomputed from the remaining lowest-Sort song, or cleared when the list is
        // now empty, even when no link was removed.
        List<JoinMusicList> joinNovels = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id())).orderAsc(JoinMusicListDao.Properties.Sort).list();

        if (joinNovels != null && joinNovels.size() > 0) {
            MusicEntity musicEntity1 = BaseApp.getInstance().getDaoSession().getMusicEntityDao().load(joinNovels.get(0).getMId());
            if (musicEntity1.getIsLocalMusic()) {
                songListEntity.setPic_uri(musicEntity1.getUrl());
                songListEntity.setPic("");
            } else {
                songListEntity.setPic(musicEntity1.getPic());
                songListEntity.setPic_uri("");
            }
        } else {
            songListEntity.setPic_uri("");
            songListEntity.setPic("");
        }

        songListEntity.resetMusicEntities();
        BaseApp.getInstance().getDaoSession().getSongListEntityDao().save(songListEntity);
        EventBus.getDefault().post(new BooleanHolder(true));
        return true;
    }

    /**
     * Unlinks several songs by _id. removeSize starts at the list's len and drops once per actual
     * unlink, so it ends as the new len; example: len 10 and three songs of which two are linked
     * gives 8.
     */
    public boolean removeMusicsFromSongList(SongListEntity songListEntity, List<MusicEntity> musicEntities) {


        int removeSize = songListEntity.getLen();
        for (MusicEntity musicEntity : musicEntities) {

            AbstractDao joinMusicListDao = BaseApp.getInstance().getDaoSession().getJoinMusicListDao();
            List<JoinMusicList> joinMusicLists = joinMusicListDao.queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()),
                    JoinMusicListDao.Properties.MId.eq(musicEntity.get_id())).list();

            if (joinMusicLists != null && joinMusicLists.size() > 0) {
                joinMusicListDao.deleteInTx(joinMusicLists);
                removeSize--;
            }
        }

        songListEntity.setLen(removeSize);
        // Requires the list row to exist, since get(0) on an empty result throws.
        List<SongListEntity> songListEntities = BaseApp.getInstance().getDaoSession().getSongListEntityDao().queryBuilder().where(SongListEntityDao.Properties._id.eq(songListEntity.get_id())).list();
        songListEntities.get(0).resetMusicEntities();
        List<JoinMusicList> joinNovels = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id())).orderAsc(JoinMusicListDao.Properties.Sort).list();

        // Cover rule as elsewhere: the lowest-Sort remaining song supplies it, and both fields are
        // cleared when the list is empty.
        if (joinNovels != null && joinNovels.size() > 0) {
            MusicEntity musicEntity1 = BaseApp.getInstance().getDaoSession().getMusicEntityDao().load(joinNovels.get(0).getMId());
            if (musicEntity1.getIsLocalMusic()) {
                songListEntities.get(0).setPic_uri(musicEntity1.getUrl());
                songListEntities.get(0).setPic("");
            } else {
                songListEntities.get(0).setPic(musicEntity1.getPic());
                songListEntities.get(0).setPic_uri("");
            }
        } else {
            songListEntities.get(0).setPic_uri("");
            songListEntities.get(0).setPic("");
        }


        BaseApp.getInstance().getDaoSession().getSongListEntityDao().save(songListEntities.get(0));
        EventBus.getDefault().post(new BooleanHolder(true));
        return true;
    }

    /**
     * Feedback text and contact address are passed unchanged to the request builder.
     */
    public Observable<ResultHolder<String>> sendFeedback(String customerEmail, String content) {
        return api.feedback(params.buildFeedbackRequest(customerEmail, content));
    }


    /**
     * Language, country and code all go into one request through buildLanguageCountryRequest.
     */
    public Observable<ResultHolder<FindInfo>> fetchFindInfo(String language, String country, String code) {
        return api.find(params.buildLanguageCountryRequest(language, country, code));
    }

    /**
     * Paged fetch of popular lists; only the page number reaches the request builder.
     */
    public Observable<ResultHolder<List<SongListEntity>>> fetchHotSongLists(int page) {
        return api.hotSongLists(params.buildPageRequest(page));
    }

    /**
     * All collected singers by Sort ascending, the order toggleSingerCollect maintains.
     */
    public List<SingerEntity> getSingerEntities() {
        return BaseApp.getInstance().getDaoSession().getSingerEntityDao().queryBuilder().orderAsc(SingerEntityDao.Properties.Sort).list();
    }

    /**
     * Download-list songs split by isDownloadSuccess: true returns finished ones, false the rest.
     * The join query has no ordering, and each match is prepended, so the result reverses the
     * order the database returns.
     */
    public List<MusicEntity> getDownloadedMusic(boolean isCompleted) {
        List<JoinMusicList> joinMusicListArrays = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(DefaultSongListIds.downloadListId)).list();
        List<MusicEntity> musicEntityArrays = new ArrayList<>();

        AbstractDao musicEntityDao = BaseApp.getInstance().getDaoSession().getMusicEntityDao();

        for (JoinMusicList joinMusicList : joinMusicListArrays) {
            MusicEntity musicEntity = (MusicEntity) musicEntityDao.load(joinMusicList.getMId());
            if (isCompleted) {
                if (musicEntity.getIsDownloadSuccess()) {
                    musicEntityArrays.add(0, musicEntity);
                }
            } else {
                if (!musicEntity.getIsDownloadSuccess()) {
                    musicEntityArrays.add(0, musicEntity);
                }
            }

        }
        return musicEntityArrays;
    }

    /**
     * Updates download flags on the caller's object from the database: a stored song linked to the
     * download list gets isDownload true and returns true; a stored but unlinked song has both
     * flags cleared; an unknown song is left as is. Nothing is written.
     */
    public boolean refreshDownloadState(MusicEntity musicEntity) {
        List<MusicEntity> mus = BaseApp.getInstance().getDaoSession().getMusicEntityDao().queryBuilder()
                .where(MusicEntityDao.Properties.Id.eq(musicEntity.getId())).list();

        if (mus != null && mus.size() != 0) {
            Long id = mus.get(0).get_id();
            List<JoinMusicList> joinMusicLists = BaseApp.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(DefaultSongListIds.downloadListId),
                    JoinMusicListDao.Properties.MId.eq(id)).list();
            if (joinMusicLists != null && joinMusicLists.size() != 0) {
                musicEntity.setIsDownload(true);
                return true;
            } else {
                musicEntity.setIsDownloadSuccess(false);
                musicEntity.setIsDownload(false);
            }
        }

        return false;
    }

    /**
     * All search terms newest first; unlike addHistory, no limit is applied here.
     */
    public List<HistoryEntity> getHistory() {
        return BaseApp.getInstance().getDaoSession().getHistoryEntityDao().queryBuilder().orderDesc(HistoryEntityDao.Properties.Time).list();
    }

    /**
     * Hot search words; the request carries only what buildLanguageRequest supplies, with no
     * arguments from the caller.
     */
    public Observable<ResultHolder<List<String>>> fetchHotWords() {
        return api.hotWords(params.buildLanguageRequest());
    }
}
