package com.music.per;

/**
 * Starts a DaggerActivityComponent: builder().appComponent(app component).build().
 */
public final class ComponentBuilder {
  public static DaggerActivityComponent.Builder builder() {
    return DaggerActivityComponent.builder();
  }
}
