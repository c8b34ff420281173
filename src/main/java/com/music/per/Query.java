package com.music.per;

public abstract class Query<T> {
    public final QueryData<T> queryData;
    public final String sql;
    public final String[] parameters;
    public final AbstractDao<T, ?> dao;
    /**
     * Only the creating thread may change parameters. checkThread enforces this.
     */
    public final Thread ownerThread;

    public Query(AbstractDao<T, ?> dao, String sql, String[] initialValues) {
        this.dao = dao;
        this.queryData = new QueryData<T>(dao);
        this.sql = sql;
        this.parameters = initialValues;
        ownerThread = Thread.currentThread();
    }

    /**
     * null entries stay null, and every other entry becomes its toString.
     */
    public static String[] toStringArray(Object[] values) {
        int length = values.length;
        String[] strings = new String[length];
        for (int i = 0; i < length; i++) {
            Object object = values[i];
            if(object != null) {
                strings[i] = object.toString();
            }
            else {
                strings[i] = null;
            }
        }
        return strings;
    }

    public void checkThread() {
        if (Thread.currentThread() != ownerThread) {
            throw new DaoException("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
    }

    public Query<T> setParameter(int index, Object parameter) {
        checkThread();
        if(parameter != null) {
            // index must lie within parameters. The array given to the constructor is written in
            // place.
            parameters[index] = parameter.toString();
        }
        else {
            parameters[index] = null;
        }
        return this;
    }

}
