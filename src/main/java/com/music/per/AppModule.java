package com.music.per;

import android.content.Context;
import android.webkit.WebSettings;

import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.DaoMaster;
import com.su.per.bean.greendao.DaoSession;
import com.su.per.bean.greendao.GreenDaoUpgradeHelper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppModule {
    public BaseApp app;

    public AppModule(BaseApp application) {
        this.app = application;
    }

    private hp1 interceptUserAgent(ap1.a chain) throws IOException {
        fp1 request = chain.request();
        if (request.k().i().contains("whatismyipaddress")) {
            request = request.i().h("User-Agent").a("User-Agent", WebSettings.getDefaultUserAgent(this.app)).a("Connection", "close").b();
        } else {
            request = request.i().h("User-Agent").a("Connection", "close").b();
        }
        return chain.a(request);
    }

    public ApiService createApiService(gy1 retrofit) {
        return retrofit.b(ApiService.class);
    }

    public dp1 provideHttpClient(dp1.a builder) {
        is1 httpLoggingInterceptor = new is1();
        httpLoggingInterceptor.c(is1.a.NONE);
        return builder.b(chain -> interceptUserAgent(chain)).e(20L, TimeUnit.SECONDS).N(20L, TimeUnit.SECONDS).P(20L, TimeUnit.SECONDS).a(httpLoggingInterceptor).O(false).c();
    }

    public Context getContext() {
        return this.app;
    }

    public DaoSession provideDaoSession() {
        return new DaoMaster(new GreenDaoUpgradeHelper(this.app, "music.db").getWritableDatabase()).newSession();
    }

    public dp1.a createClientBuilder() {
        // Requests carrying a "urlType" header are redirected to the host that header selects
        return new dp1.a().a(chain -> {
            hp1 proceed;
            zo1 httpUrl;
            fp1 request = chain.request();
            zo1 url = request.k();
            fp1.a newBuilder = request.i();
            List<String> headers = request.e("urlType");
            if (headers != null && headers.size() > 0) {
                newBuilder.h("urlType");
                String str = headers.get(0);
                if ("feed".equals(str)) {
                    httpUrl = zo1.m("http://feed.example");
                } else {
                    httpUrl = url;
                }
                url = url.k().q(httpUrl.s()).g(httpUrl.i()).m(httpUrl.o()).c();
                proceed = chain.a(newBuilder.k(url).b());
            } else {
                proceed = chain.a(request);
            }
            return proceed;
        });
    }

    public MusicLibrary createRepository(Context context, ApiService apiService, ApiRequestBuilder apiRequestBuilder) {
        return new MusicLibrary(context, apiService, apiRequestBuilder);
    }

    public gy1 buildRetrofit(gy1.b builder, dp1 okHttpClient) {
        return builder.c("http://api.example").g(okHttpClient).a(sy1.d()).b(xu0.g()).b(w61.f()).b(v61.f()).b(o61.f()).b(f61.g()).b(e61.g()).b(g61.f()).b(h61.g()).b(i61.f()).b(k61.f()).b(s61.g()).b(c61.f()).b(t61.f()).b(p61.f()).b(q61.f()).b(m61.f()).b(n61.f()).b(u61.f()).b(r61.f()).b(l61.f()).b(j61.f()).b(d61.g()).e();
    }

    public gy1.b newRetrofitBuilder() {
        return new gy1.b();
    }

    public AppConfig3 createDataSource(Context context, CacheService searchService) {
        return new AppConfig3(searchService);
    }

    public CacheService createSearchService(gy1 retrofit) {
        return retrofit.b(CacheService.class);
    }
}
