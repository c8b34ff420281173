/*
 * View binding for a layout whose root is a SmartRefreshLayout holding one RecyclerView. inflate
 * builds the view tree, and bind looks up the child and wraps both; rootView and refreshLayout
 * refer to the same root object.
 */
package com.music.per;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.supermusic.free.music.download.music.free.R;

public final class RefreshRecyclerBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public RefreshRecyclerBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no layout params from a parent are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added by hand, so bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshRecyclerBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.x4);
    // A missing RecyclerView fails at once with a NullPointerException naming the resource.
    if (recyclerView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.x4);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root itself is the refresh layout; a root of any other type throws a ClassCastException.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    return new RefreshRecyclerBinding((SmartRefreshLayout) rootView, recyclerView,
        refreshLayout);
  }
}
