/*
 * Gson model for the page data read by GsonConverterFactory. The JSON fills responseContext, and
 * the converter then sets key and version through the setters. ResponseContext holds a list of
 * ServiceTracking entries, each pairing a service name with key/value TrackingParam pairs. The
 * converter scans those pairs for version strings.
 */
package com.music.per;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KeyInfo {

    @SerializedName("responseContext")
    private ResponseContext responseContext;

    /**
     * The converter replaces key and version after reading, using values it matched in the page
     * text.
     */
    @SerializedName("key")
    private String key;

    @SerializedName("version")
    private String version;

    public String getKey() {
        return key;
    }

    public ResponseContext getResponseContext() {
        return responseContext;
    }

    public String getVersion() {
        return version;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class ResponseContext {

        @SerializedName("serviceTrackingParams")
        private List<ServiceTracking> serviceTrackingParams;

        public List<ServiceTracking> getServiceTrackingParams() {
            return serviceTrackingParams;
        }

        public static class ServiceTracking {

            @SerializedName("service")
            private String service;

            /**
             * A service may have no params list; the converter skips such entries.
             */
            @SerializedName("params")
            private List<ServiceTracking.TrackingParam> params;

            public List<ServiceTracking.TrackingParam> getParams() {
                return params;
            }

            public String getService() {
                return service;
            }

            /**
             * Key/value pair; the converter compares key with cver or client.version and ignores
             * entries with an empty value.
             */
            public static class TrackingParam {

                @SerializedName("key")
                private String key;

                @SerializedName("value")
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
