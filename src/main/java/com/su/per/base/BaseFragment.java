/*
 * Ties a page's presenter, Dagger component and one-time lazy load to the fragment lifecycle. Two
 * flags, viewCreated and lazyLoaded, are set from onViewCreated and setUserVisibleHint and reset
 * in onDestroyView. Because of this, a page whose view is rebuilt loads again, while its presenter
 * stays attached until onDestroy. The BaseView callbacks send loading state to the hosting
 * BaseMvpActivity and messages to toasts.
 */
package com.su.per.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.music.per.ActivityComponent;
import com.music.per.BaseMvpActivity;
import com.music.per.BasePresenter;
import com.music.per.BaseView;
import com.music.per.DaggerActivityComponent;
import com.music.per.ToastUtils;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.trello.rxlifecycle4.components.support.RxFragment;

/**
 * Base of the pages. Making the view runs: component built, initPresenter() (inject here),
 * presenter attached, onCreateView(inflater, container), onViewCreated(view), initData().
 * lazyLoad() runs once per view made, the first time the page is visible to the user with it.
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements BaseView {
    /**
     * A new component is built on every onCreateView, so a subclass that injects in initPresenter
     * is injected again each time its view is made.
     */
    public ActivityComponent component;
    public P presenter;
    public boolean viewCreated;
    /**
     * Guards lazyLoad so it runs once per view; it is cleared in onDestroyView together with
     * viewCreated.
     */
    public boolean lazyLoaded;

    public void initPresenter() {
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public void onViewCreated(View view) {
    }

    public void initData() {
    }

    public void lazyLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs BaseApp.getInstance() to have been set by the application's onCreate, together
        // with its app component.
        component = DaggerActivityComponent.builder().appComponent(BaseApp.getInstance().getAppComponent()).build();
        initPresenter();
        // presenter stays null unless initPresenter sets it, and pages without one skip both the
        // attach here and the detach in onDestroy.
        if (presenter != null) {
            presenter.attachView(this);
        }
        // This calls the abstract two-argument overload rather than this method, because the
        // parameter lists differ.
        View view = onCreateView(inflater, container);
        onViewCreated(view);
        initData();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The framework calls this after onCreateView returns, so the view exists before lazy
        // loading is tried.
        viewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can set the hint before the view exists; tryLazyLoad then does nothing, and the
        // later onViewCreated runs lazyLoad.
        tryLazyLoad();
    }

    public void tryLazyLoad() {
        if (viewCreated && getUserVisibleHint() && !lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // A view made again later can load again, but the presenter keeps its attachment from the
        // first view until onDestroy.
        viewCreated = false;
        lazyLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public Context getHostContext() {
        // getActivity() returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        // Streams bound this way end at fragment destroy rather than view destroy, so they can
        // still deliver results after onDestroyView.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    /**
     * Loading is shown by the hosting screen.
     */
    @Override
    public void showLoadingPopup() {
        // Without a BaseMvpActivity host, no loading popup is shown.
        if (getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getActivity()).showLoadingPopup();
        }
    }

    @Override
    public void hideLoadingPopup() {
        if (getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getActivity()).hideLoadingPopup();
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
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }
}
