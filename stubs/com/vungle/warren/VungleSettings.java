// Stand-in for the Vungle SDK class of this name (not served by any registry): holds settings only, no network.
package com.vungle.warren;

public class VungleSettings {
    private final boolean bannerRefreshDisabled;

    private VungleSettings(Builder builder) {
        this.bannerRefreshDisabled = builder.bannerRefreshDisabled;
    }

    public static class Builder {
        private boolean bannerRefreshDisabled;

        public Builder disableBannerRefresh() {
            this.bannerRefreshDisabled = true;
            return this;
        }

        public VungleSettings build() {
            return new VungleSettings(this);
        }
    }
}
