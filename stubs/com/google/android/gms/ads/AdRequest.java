// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        this.networkExtras = new HashMap<>(builder.networkExtras);
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        /** Extras meant for the given mediation adapter class; kept only on the request. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
