// Stand-in for the AppLovin MAX SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {

    final int layoutResourceId;

    private MaxNativeAdViewBinder(int layoutResourceId) {
        this.layoutResourceId = layoutResourceId;
    }

    /** Only the layout id is kept; the asset view ids are accepted and not used. */
    public static class Builder {

        private final int layoutResourceId;

        public Builder(int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
        }

        public Builder setTitleTextViewId(int id) {
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            return this;
        }

        public Builder setIconImageViewId(int id) {
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(layoutResourceId);
        }
    }
}
