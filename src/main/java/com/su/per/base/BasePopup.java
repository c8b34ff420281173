/*
 * Popup base that doubles as the view of an MVP presenter. The constructor wires the component,
 * layout, bindings and presenter. onDestroy undoes that wiring: it first emits DESTROY so streams
 * bound through bindToLifecycle or bindUntilDestroy stop, then detaches the presenter and unbinds
 * the views. Loading indicators go to the host screen when context is a BaseMvpActivity, messages
 * become toasts, and the window library's show and dismiss animator hooks are routed to
 * getEnterAnimator and getExitAnimator for subclasses to override.
 */
package com.su.per.base;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.music.per.ActivityComponent;
import com.music.per.BaseMvpActivity;
import com.music.per.BasePresenter;
import com.music.per.BaseView;
import com.music.per.DaggerActivityComponent;
import com.music.per.RxLifecycleUtils;
import com.music.per.ToastUtils;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import razerdp.basepopup.BasePopupWindow;

/**
 * Base of the popups. The constructor builds the component, sets the layout of getLayoutId() and
 * binds its views, then runs initView() (inject here), attaches the presenter, and runs
 * setupPopupView(content view) and initData(); all before the subclass constructor goes on.
 */
public abstract class BasePopup<P extends BasePresenter> extends BasePopupWindow implements BaseView {
    /**
     * The context given to the constructor; getHostContext returns it, and the loading methods
     * test it for a BaseMvpActivity.
     */
    public Context context;
    public ActivityComponent component;
    /**
     * Null unless the subclass assigns it during initView; a presenter assigned later is never
     * attached, while onDestroy detaches whatever is set by then.
     */
    public P presenter;
    /**
     * Set to null after unbinding so a repeated onDestroy does not unbind twice.
     */
    public Unbinder unbinder;
    /**
     * Emits DESTROY when the popup is destroyed, ending the streams bound to it.
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public BasePopup(Context context) {
        super(context);
        this.context = context;
        // Built before the layout and initView so that injection inside initView can use it.
        component = DaggerActivityComponent.builder().appComponent(BaseApp.getInstance().getAppComponent()).build();
        // The content view has to exist before binding, because ButterKnife binds against
        // getContentView().
        setContentView(createPopupById(getLayoutId()));
        unbinder = ButterKnife.bind(this, getContentView());
        initView();
        // Attaching here, before setupPopupView and initData, lets those two already call the
        // presenter.
        if (presenter != null) {
            presenter.attachView(this);
        }
        setupPopupView(getContentView());
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void setupPopupView(View view) {
    }

    public void showPopup() {
        showPopupWindow();
    }

    public void dismissPopup() {
        dismiss();
    }

    /**
     * Returns the window library's own context, which the Activity return type requires to be an
     * Activity; the context field is not read.
     */
    public Activity getActivity() {
        return getContext();
    }

    /**
     * The view the enter and exit animators move.
     */
    public View getAnimateView() {
        return getDisplayAnimateView();
    }

    /**
     * Both animator hooks return null by default; a subclass returns an animator to have
     * onCreateShowAnimator or onCreateDismissAnimator hand it to the library.
     */
    public Animator getEnterAnimator() {
        return null;
    }

    public Animator getExitAnimator() {
        return null;
    }

    @Override
    protected Animator onCreateShowAnimator() {
        return getEnterAnimator();
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return getExitAnimator();
    }

    @Override
    public void onDestroy() {
        // Emitted before detaching and unbinding, so subscribers bound to this subject stop before
        // the presenter and views they may touch are released.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (presenter != null) {
            presenter.detachView();
        }
        // ButterKnife returns Unbinder.EMPTY for classes with no bindings, and that shared
        // instance is skipped.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleUtils.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        // The same transformer as bindToLifecycle: both end on DESTROY, the only event this class
        // emits.
        return RxLifecycleUtils.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY);
    }

    /**
     * Loading is shown by the screen the popup belongs to.
     */
    @Override
    public void showLoadingPopup() {
        // With any other context no loading is shown, and hideLoadingPopup skips in the same way.
        if (context instanceof BaseMvpActivity) {
            ((BaseMvpActivity) context).showLoadingPopup();
        }
    }

    @Override
    public void hideLoadingPopup() {
        if (context instanceof BaseMvpActivity) {
            ((BaseMvpActivity) context).hideLoadingPopup();
        }
    }

    @Override
    public void onRequestStart() {
        showLoadingPopup();
    }

    @Override
    public void onRequestEnd() {
        hideLoadingPopup();
    }

    @Override
    public void showMessage(String msg) {
        // A null or empty message is dropped with no toast; showToast goes through this same
        // check.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }
}
