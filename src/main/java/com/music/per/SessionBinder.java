/*
 * Gives a presenter its DaoSession by assigning the presenter's daoSession field directly.
 */
package com.music.per;

import com.su.per.bean.greendao.DaoSession;

public final class SessionBinder<V extends BaseView> {
        public static <V extends BaseView> void bindSession(
                BasePresenter<V> presenter, DaoSession session) {
                presenter.daoSession = session;
        }
}
