// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;

    private final int adChoicesPlacement;

    private NativeAdOptions(Builder builder) {
        this.adChoicesPlacement = builder.adChoicesPlacement;
    }

    public static class Builder {
        private int adChoicesPlacement;

        public Builder setAdChoicesPlacement(int placement) {
            this.adChoicesPlacement = placement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
