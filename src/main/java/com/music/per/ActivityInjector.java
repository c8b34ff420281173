package com.music.per;

import com.su.per.base.BaseFragment;
import com.su.per.base.BasePopup;
import com.su.per.bean.greendao.DaoSession;

/**
 * Static setters that put an injected presenter or DaoSession into a screen, fragment or popup,
 * replacing whatever it held.
 */
public final class ActivityInjector {
  public static <P extends BasePresenter> void injectPresenter(BaseMvpActivity<P> instance, P presenter) {
    instance.presenter = presenter;
  }

  public static <P extends BasePresenter> void injectPresenter(BaseFragment<P> instance, P presenter) {
    instance.presenter = presenter;
  }

  public static <P extends BasePresenter> void injectPresenter(BasePopup<P> instance, P presenter) {
    instance.presenter = presenter;
  }

  public static void injectDaoSession(BaseMvpActivity instance, DaoSession daoSession) {
    instance.daoSession = daoSession;
  }
}
