package com.music.per;

import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.DaoSession;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The application's component. Everything it provides is built once, when it is created, and
 * shared for the whole process: one DaoSession, one HTTP client and Retrofit for both servers
 * (requests of the feed side are re-targeted by the client), one repository and one feed source.
 */
public final class DaggerAppComponent implements AppComponent {
  public final AppModule module;
  public final DaoSession daoSession;
  public final MusicLibrary repository;
  public final FeedDataSource feedDataSource;

  public DaggerAppComponent(AppModule module) {
    this.module = module;
    this.daoSession = DaoSessionFactory.provideDaoSession(module);
    OkHttpClient client = Preconditions.checkNotNull(module.provideHttpClient(ClientBuilderFactory.provideClientBuilder(module)),
        "Cannot return null from a non-@Nullable @Provides method");
    Retrofit retrofit = Preconditions.checkNotNull(module.buildRetrofit(RetrofitBuilderFactory.provideRetrofitBuilder(module), client),
        "Cannot return null from a non-@Nullable @Provides method");
    this.repository = Preconditions.checkNotNull(module.createRepository(module.getContext(),
        Preconditions.checkNotNull(module.createApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method"),
        new ApiRequestBuilder()), "Cannot return null from a non-@Nullable @Provides method");
    this.feedDataSource = Preconditions.checkNotNull(module.createDataSource(module.getContext(), FeedServiceFactory.provideFeedService(module, retrofit)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaggerAppComponent create(AppModule module) {
    return new DaggerAppComponent(Preconditions.checkNotNull(module));
  }

  @Override
  public DaoSession getDaoSession() {
    return daoSession;
  }

  @Override
  public MusicLibrary getRepository() {
    return repository;
  }

  @Override
  public FeedDataSource getFeedDataSource() {
    return feedDataSource;
  }

  @Override
  public void inject(BaseApp app) {
    BaseAppInjector.injectDaoSession(app, daoSession);
    BaseAppInjector.injectApiRepository(app, repository);
    BaseAppInjector.injectFeedDataSource(app, feedDataSource);
  }
}
