/*
 * Holds a database wrapper and a schema version, and keeps one greenDAO DaoConfig for each
 * registered DAO class. Subclasses build sessions from these configs through the two newSession
 * methods.
 */
package com.music.per;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractDaoMaster {

    public final DatabaseWrapper db;
    public final int schemaVersion;
    /**
     * Keyed by DAO class, so registering the same class twice replaces its earlier config.
     */
    public final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap;

    public AbstractDaoMaster(DatabaseWrapper db, int schemaVersion) {
        this.db = db;
        this.schemaVersion = schemaVersion;
        daoConfigMap = new HashMap<>();
    }

    public DatabaseWrapper getDatabase() {
        return db;
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    public void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass) {
        // The config is built against the db held here, so every registered DAO shares this
        // database.
        DaoConfig daoConfig = new DaoConfig(db, daoClass);
        daoConfigMap.put(daoClass, daoConfig);
    }

    public abstract AbstractDaoSession newSession();
    public abstract AbstractDaoSession newSession(IdentityScopeType type);

}
