/*
 * Builds the parameter strings for the app's API calls. Each method fills a fresh Gson JsonObject
 * with its arguments and with shared values read from BaseApp at call time, such as language,
 * resource type and version code. It always adds "appid" 30, then returns AesUtil.encryptToBase64
 * of the JSON text. The class holds no state, so one instance can serve any number of requests in
 * any order.
 */
package com.music.per;

import com.google.gson.JsonObject;
import com.su.per.base.BaseApp;

import java.util.TimeZone;

/**
 * API请求构建器，统一构建请求参数
 */
public class ApiRequestBuilder {

    /**
     * Feedback payload: email and content as given, plus the app version code and resource type;
     * keys appear in the JSON in the order they are added.
     */
    public String buildFeedbackRequest(String customerEmail, String content) {
        JsonObject obj = new JsonObject();
        obj.addProperty("email", customerEmail);
        obj.addProperty("content", content);
        obj.addProperty("version",
                DeviceUtils.getVersionCode(BaseApp.getInstance()));
        obj.addProperty("resourcetype",
                BaseApp.getInstance().getAppConfig().getResourceType());
        // "appid" is the same fixed 30 in every builder here, so changing it means editing each
        // method.
        obj.addProperty("appid", 30);
        // Callers get only the string AesUtil.encryptToBase64 returns for the JSON text, never the
        // raw JSON.
        return AesUtil.encryptToBase64(obj.toString());
    }

    /**
     * Language and country are taken from the arguments rather than from BaseApp, and code is sent
     * under the key "or_code".
     */
    public String buildLanguageCountryRequest(String lng, String addressCountry, String code) {
        JsonObject obj = new JsonObject();
        obj.addProperty("language", lng);
        obj.addProperty("country", addressCountry);
        obj.addProperty("or_code", code);
        obj.addProperty("resourcetype",
                BaseApp.getInstance().getAppConfig().getResourceType());
        obj.addProperty("appid", 30);
        return AesUtil.encryptToBase64(obj.toString());
    }

    /**
     * Page size is fixed at 60 here and in the singer and id builders; the page number passes
     * through unchanged, and language is read from BaseApp on each call.
     */
    public String buildPageRequest(int page) {
        JsonObject obj = new JsonObject();
        obj.addProperty("language", BaseApp.getInstance().getLanguage());
        obj.addProperty("page", page);
        obj.addProperty("pageSize", 60);
        obj.addProperty("resourcetype",
                BaseApp.getInstance().getAppConfig().getResourceType());
        obj.addProperty("appid", 30);
        return AesUtil.encryptToBase64(obj.toString());
    }

    public String buildSearchRequest(String query, boolean isSearch) {
        JsonObject obj = new JsonObject();
        obj.addProperty("search", query);
        // "type" is 1 when isSearch is true and 2 otherwise, e.g. buildSearchRequest("abc", false)
        // produces {"search":"abc","type":2,...}.
        obj.addProperty("type", isSearch ? 1 : 2);
        obj.addProperty("version",
                DeviceUtils.getVersionCode(BaseApp.getInstance()));
        obj.addProperty("resourcetype",
                BaseApp.getInstance().getAppConfig().getResourceType());
        obj.addProperty("appid", 30);
        return AesUtil.encryptToBase64(obj.toString());
    }

    /**
     * Same fields as buildPageRequest plus artistId under the key "singer_id".
     */
    public String buildSingerRequest(int page, String artistId) {
        JsonObject obj = new JsonObject();
        obj.addProperty("language", BaseApp.getInstance().getLanguage());
        obj.addProperty("page", page);
        obj.addProperty("pageSize", 60);
        obj.addProperty("singer_id", artistId);
        obj.addProperty("resourcetype",
                BaseApp.getInstance().getAppConfig().getResourceType());
        obj.addProperty("appid", 30);
        return AesUtil.encryptToBase64(obj.toString());
    }

    public String buildIdRequest(int page, String id) {
        JsonObject obj = new JsonObject();
        obj.addProperty("language", BaseApp.getInstance().getLanguage());
        obj.addProperty("page", page);
        obj.addProperty("pageSize", 60);
        obj.addProperty("id", id);
        obj.addProperty("resourcetype",
                BaseApp.getInstance().getAppConfig().getResourceType());
        obj.addProperty("appid", 30);
        return AesUtil.encryptToBase64(obj.toString());
    }

    /**
     * Unlike the other builders this one sends no "resourcetype"; all ten arguments are copied as
     * given, with mcc under "or_code".
     */
    public String buildNetworkInfoRequest(String language, String country, String mcc, String netmcc, String netiso,
                                          int version, int isFirst, String address, int logic, String applist) {
        JsonObject obj = new JsonObject();
        obj.addProperty("language", language);
        obj.addProperty("country", country);
        obj.addProperty("or_code", mcc);
        obj.addProperty("netmcc", netmcc);
        obj.addProperty("netiso", netiso);
        obj.addProperty("version", version);
        obj.addProperty("isfirst", isFirst);
        obj.addProperty("address", address);
        obj.addProperty("logic", logic);
        obj.addProperty("applist", applist);
        // The timestamp goes out as a string of epoch milliseconds, so it is quoted in the JSON
        // rather than numeric.
        obj.addProperty("time", String.valueOf(System.currentTimeMillis()));
        // getDisplayName(false, 0) is the short-style (TimeZone.SHORT is 0) standard-time name of
        // the device's default zone, ignoring daylight saving.
        obj.addProperty("zone",
                TimeZone.getDefault().getDisplayName(false, 0));
        obj.addProperty("appid", 30);
        return AesUtil.encryptToBase64(obj.toString());
    }

    public String buildLanguageRequest() {
        JsonObject obj = new JsonObject();
        obj.addProperty("language", BaseApp.getInstance().getLanguage());
        obj.addProperty("resourcetype",
                BaseApp.getInstance().getAppConfig().getResourceType());
        obj.addProperty("appid", 30);
        return AesUtil.encryptToBase64(obj.toString());
    }

    public String buildTypeRequest(String id, int type) {
        JsonObject obj = new JsonObject();
        obj.addProperty("id", id);
        obj.addProperty("type", type);
        obj.addProperty("resourcetype",
                BaseApp.getInstance().getAppConfig().getResourceType());
        obj.addProperty("appid", 30);
        return AesUtil.encryptToBase64(obj.toString());
    }

    /**
     * adId is sent under "ad_position" and clickCount under "clicks".
     */
    public String buildAdClickRequest(String adId, String userId, int clickCount, int adType) {
        JsonObject obj = new JsonObject();
        obj.addProperty("ad_position", adId);
        obj.addProperty("userid", userId);
        obj.addProperty("clicks", clickCount);
        obj.addProperty("type", adType);
        obj.addProperty("resourcetype",
                BaseApp.getInstance().getAppConfig().getResourceType());
        obj.addProperty("appid", 30);
        return AesUtil.encryptToBase64(obj.toString());
    }
}
