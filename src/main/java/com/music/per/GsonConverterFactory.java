/*
 * Converter factory that handles only KeyInfo; for any other type both converter methods return
 * null. The response side treats the body as a page of text rather than JSON. It pulls an embedded
 * JSON object out with a regex, reads it into KeyInfo, then fills in a client version and an API
 * key found by further regexes. The request side writes a value with Gson as UTF-8 JSON.
 */
package com.music.per;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    public static GsonConverterFactory createDefault() {
        return create(new Gson());
    }

    public final Gson gson;

    /**
     * Rejecting null here makes a missing Gson fail at construction instead of on the first
     * conversion.
     */
    public GsonConverterFactory(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Compares the raw class exactly, so a subclass of KeyInfo also gets null.
        if (TypeToken.get(type).getRawType() != KeyInfo.class) {
            return null;
        }
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (TypeToken.get(type).getRawType() != KeyInfo.class) {
            return null;
        }
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    /**
     * Non-static inner class, so each instance also holds a reference to the enclosing factory;
     * conversion uses its own gson and adapter fields.
     */
    public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        public final Reader stringReader(String src) {
            return new StringReader(src);
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // The whole body is read into one string because several regexes search the same text.
            String html = value.string();
            Reader streamReader = null;
            JsonReader jsonReader = null;
            KeyInfo result = null;
            try {
                // The window-assignment form is tried first and the var form only when it fails.
                // Group 1 runs from the opening brace to the first '};' after it. Since '.' does
                // not cross line breaks here, the object must sit on one line.
                Pattern p = Pattern.compile("window\\[\"ytInitialData\"\\]\\s*=\\s*(\\{.*?\\});");
                Matcher m = p.matcher(html);
                boolean find = m.find();
                if (!find) {
                    p = Pattern.compile("var\\s*ytInitialData\\s*=\\s*(\\{.*?\\});");
                    m = p.matcher(html);
                    find = m.find();
                }
                // 解析 version 和 Key
                String version = null;
                String apiKey = null;
                // KeyInfo is read only when an embedded object was found; otherwise result stays
                // null until the end.
                if (find) {
                    String json = m.group(1);
                    streamReader = stringReader(json);
                    jsonReader = gson.newJsonReader(streamReader);
                    result = (KeyInfo) adapter.read(jsonReader);
                    String csiVersion = null;
                    // A missing context or list counts as an empty list, so the version and key
                    // searches below still run.
                    List<KeyInfo.ResponseContext.ServiceTracking> serviceTrackingParams = result.getResponseContext() == null || result.getResponseContext().getServiceTrackingParams() == null
                            ? Collections.emptyList() : result.getResponseContext().getServiceTrackingParams();
                    for (KeyInfo.ResponseContext.ServiceTracking serviceTracking : serviceTrackingParams) {
                        // From the CSI service, the cver value becomes csiVersion; from ECATCHER,
                        // client.version becomes version. Empty values are ignored, and a later
                        // match overwrites an earlier one.
                        if (TextUtils.equals(serviceTracking.getService(), "CSI")) {
                            List<KeyInfo.ResponseContext.ServiceTracking.TrackingParam> params = serviceTracking.getParams();
                            if (params == null) {
                                continue;
                            }
                            for (KeyInfo.ResponseContext.ServiceTracking.TrackingParam param : params) {
                                if (param == null) {
                                    continue;
                                }
                                if (TextUtils.equals(param.getKey(), "cver")) {
                                    if (!TextUtils.isEmpty(param.getValue())) {
                                        csiVersion = param.getValue();
                                    }
                                }
                            }
                        } else if (TextUtils.equals(serviceTracking.getService(), "ECATCHER")) {
                            List<KeyInfo.ResponseContext.ServiceTracking.TrackingParam> params = serviceTracking.getParams();
                            if (params == null) {
                                continue;
                            }
                            for (KeyInfo.ResponseContext.ServiceTracking.TrackingParam param : params) {
                                if (param == null) {
                                    continue;
                                }
                                if (TextUtils.equals(param.getKey(), "client.version")) {
                                    if (!TextUtils.isEmpty(param.getValue())) {
                                        version = param.getValue();
                                    }
                                }
                            }
                        }
                    }
                    // These page-wide patterns override csiVersion whenever one finds a non-empty
                    // group. With no break, the last matching pattern in the array wins, and the
                    // CSI value survives only if none match.
                    String[] indexPatterns = new String[]{
                            "INNERTUBE_CONTEXT_CLIENT_VERSION\":\"([0-9\\.]+?)\"",
                            "innertube_context_client_version\":\"([0-9\\.]+?)\"",
                            "client.version=([0-9\\.]+)",
                    };
                    for (String reg : indexPatterns) {
                        try {
                            Pattern regP = Pattern.compile(reg);
                            Matcher matcher = regP.matcher(html);
                            if (matcher.find()) {
                                String matchVersion = matcher.group(1);
                                if (!TextUtils.isEmpty(matchVersion)) {
                                    csiVersion = matchVersion;
                                }
                            }
                        } catch (Exception e) {
                            // A failing pattern is skipped
                        }
                    }
                    // A non-empty ECATCHER version is kept. Otherwise version takes csiVersion, e.g.
                    // version null with csiVersion "2.0" gives "2.0".
                    if (TextUtils.isEmpty(version)) {
                        version = csiVersion;
                    }
                    String versionKey = null;
                    // INNERTUBE_API_KEY is tried first and innertubeApiKey only if it finds
                    // nothing; a key may contain letters, digits, underscore and hyphen.
                    try {
                        String indexApiKeyVersionReg = "INNERTUBE_API_KEY\":\"([0-9a-zA-Z_-]+?)\"";
                        Pattern indexApiKeyPattern = Pattern.compile(indexApiKeyVersionReg);
                        Matcher keyMacher = indexApiKeyPattern.matcher(html);
                        if (keyMacher.find()) {
                            versionKey = keyMacher.group(1);
                        } else {
                            indexApiKeyVersionReg = "innertubeApiKey\":\"([0-9a-zA-Z_-]+?)\"";
                            indexApiKeyPattern = Pattern.compile(indexApiKeyVersionReg);
                            keyMacher = indexApiKeyPattern.matcher(html);
                            if (keyMacher.find()) {
                                versionKey = keyMacher.group(1);
                            }
                        }
                        apiKey = versionKey;
                    } catch (Exception e) {
                        // The fallback patterns below are tried instead
                    }
                }

                // Runs whether or not the embedded object was found, so a page without it can
                // still yield a version; here the break makes the first matching pattern win.
                if (TextUtils.isEmpty(version)) {
                    String[] indexVersionRegs = new String[]{
                            "INNERTUBE_CONTEXT_CLIENT_VERSION\":\"([0-9\\.]+?)\"",
                            "innertube_context_client_version\":\"([0-9\\.]+?)\"",
                            "client.version=([0-9\\.]+)"
                    };
                    for (String reg : indexVersionRegs) {
                        Pattern regP = Pattern.compile(reg);
                        Matcher matcher = regP.matcher(html);
                        if (matcher.find()) {
                            version = matcher.group(1);
                            break;
                        }
                    }
                }
                // Repeats the two key patterns, which matters when the embedded object was missing
                // and the earlier search never ran.
                if (TextUtils.isEmpty(apiKey)) {
                    String[] indexApiKeyRegs = new String[]{
                            "INNERTUBE_API_KEY\":\"([0-9a-zA-Z_-]+?)\"",
                            "innertubeApiKey\":\"([0-9a-zA-Z_-]+?)\""
                    };
                    for (String reg : indexApiKeyRegs) {
                        Pattern regP = Pattern.compile(reg);
                        Matcher matcher = regP.matcher(html);
                        if (matcher.find()) {
                            apiKey = matcher.group(1);
                            break;
                        }
                    }
                }

                // A page with no embedded object still returns a KeyInfo with a null
                // responseContext, holding only the scraped version and key, either of which may
                // be null.
                if (result == null) {
                    result = new KeyInfo();
                }
                result.setVersion(version);
                result.setKey(apiKey);
            } catch (Exception e) {
                // Whatever was parsed so far is returned
            } finally {
                // Closing the JsonReader also closes the StringReader, and closing a StringReader
                // twice has no effect.
                if (streamReader != null) {
                    streamReader.close();
                }
                if (jsonReader != null) {
                    jsonReader.close();
                }
            }
            // The unchecked cast holds because the factory creates this converter only for
            // KeyInfo; null is returned when an exception occurs before or while the embedded JSON
            // is read.
            return (T) result;
        }
    }


    /**
     * Serializes a value with the given adapter into an in-memory buffer as UTF-8 JSON and sends
     * the bytes with a JSON media type.
     */
    public static class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        public static final Charset UTF_8 = Charset.forName("UTF-8");

        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the
            // bytes before this would miss characters still held by the writer.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
