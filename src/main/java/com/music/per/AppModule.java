/*
 * Builds the app's networking and database objects, with most methods taking what an earlier one
 * returns. createClientBuilder supplies an OkHttp builder whose interceptor can swap the target
 * host. provideHttpClient finishes it with a header-rewriting network interceptor and 20-second
 * timeouts, and buildRetrofit wraps that client in Retrofit, from which ApiService and FeedService
 * are created for MusicLibrary and FeedDataSource. provideDaoSession separately opens a greenDAO
 * session on music.db, and the held BaseApp serves as the Context throughout.
 */
package com.music.per;

import android.content.Context;
import android.webkit.WebSettings;

import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.DaoMaster;
import com.su.per.bean.greendao.DaoSession;
import com.su.per.bean.greendao.GreenDaoUpgradeHelper;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppModule {
    public BaseApp app;

    public AppModule(BaseApp application) {
        this.app = application;
    }

    /**
     * Runs as a network interceptor, after OkHttp has added its default headers, so removing
     * User-Agent here strips it from the request actually sent. Only hosts containing
     * "whatismyipaddress" get the WebView default user agent in its place, and every request asks
     * for Connection: close.
     */
    private Response interceptUserAgent(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (request.url().host().contains("whatismyipaddress")) {
            request = request.newBuilder().removeHeader("User-Agent").addHeader("User-Agent", WebSettings.getDefaultUserAgent(this.app)).addHeader("Connection", "close").build();
        } else {
            request = request.newBuilder().removeHeader("User-Agent").addHeader("Connection", "close").build();
        }
        return chain.proceed(request);
    }

    public ApiService createApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    public OkHttpClient provideHttpClient(OkHttpClient.Builder builder) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // With retries on connection failure off, a dropped connection fails the call at once; the
        // logging level NONE means nothing is logged.
        return builder.addNetworkInterceptor(chain -> interceptUserAgent(chain)).connectTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).addInterceptor(httpLoggingInterceptor).retryOnConnectionFailure(false).build();
    }

    public Context getContext() {
        return this.app;
    }

    public DaoSession provideDaoSession() {
        // Each call opens the writable database and builds a new DaoMaster and session rather than
        // reusing one.
        return new DaoMaster(new GreenDaoUpgradeHelper(this.app, "music.db").getWritableDatabase()).newSession();
    }

    public OkHttpClient.Builder createClientBuilder() {
        // Requests carrying a "urlType" header are redirected to the host that header selects
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Response proceed;
            HttpUrl httpUrl;
            Request request = chain.request();
            HttpUrl url = request.url();
            Request.Builder newBuilder = request.newBuilder();
            List<String> headers = request.headers("urlType");
            // Only the first urlType value counts, and the header is dropped before sending so the
            // server never sees it.
            if (headers != null && headers.size() > 0) {
                newBuilder.removeHeader("urlType");
                String str = headers.get(0);
                if ("feed".equals(str)) {
                    httpUrl = HttpUrl.get(ServerUrls.map("http://feed.example"));
                } else {
                    // Any value other than "feed" keeps the request's own scheme, host and port,
                    // so the call goes out unchanged apart from the removed header.
                    httpUrl = url;
                }
                // Only scheme, host and port are replaced, so a urlType feed request for
                // /songs?page=2 keeps /songs?page=2 on the feed server's host.
                url = url.newBuilder().scheme(httpUrl.scheme()).host(httpUrl.host()).port(httpUrl.port()).build();
                proceed = chain.proceed(newBuilder.url(url).build());
            } else {
                proceed = chain.proceed(request);
            }
            return proceed;
        });
    }

    public MusicLibrary createRepository(Context context, ApiService apiService, ApiRequestBuilder apiRequestBuilder) {
        return new MusicLibrary(context, apiService, apiRequestBuilder);
    }

    public Retrofit buildRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        // Retrofit consults converter factories in the order added, so
        // GsonConverterFactory.createDefault gets the first chance at each type and the stock Gson
        // factory comes after it.
        return builder.baseUrl(ServerUrls.map("http://api.example")).client(okHttpClient).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.createDefault()).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build();
    }

    public Retrofit.Builder newRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    public FeedDataSource createDataSource(Context context, FeedService searchService) {
        return new FeedDataSource(searchService);
    }

    public FeedService createSearchService(Retrofit retrofit) {
        return retrofit.create(FeedService.class);
    }
}
