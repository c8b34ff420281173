/*
 * Wires screens, popups and the two services to dependencies read from the single AppComponent
 * held in module. A caller gets a component from Builder, then calls an inject overload, which
 * delegates to an injectX method. That method takes a presenter from a provideX method, where the
 * factory receives the repository and feed data source and an injectXPresenter step binds the
 * DaoSession. Activities also get the DaoSession set on themselves, fragments and popups get only
 * the presenter, and the playback and download services get the repository plus a
 * MusicUrlPresenter as URL resolver.
 */
package com.music.per;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.su.per.activity.DingshiActivity;
import com.su.per.activity.FeedBackActivity;
import com.su.per.activity.LeaderActivity;
import com.su.per.activity.MainActivity;
import com.su.per.activity.MusicActivity;
import com.su.per.activity.PlayActivity;
import com.su.per.activity.RecommedActivity;
import com.su.per.activity.SearchActivity;
import com.su.per.activity.SelectMusicActivity;
import com.su.per.activity.SettingActivity;
import com.su.per.activity.SingerActivity;
import com.su.per.activity.SonglistActivity;
import com.su.per.activity.SonglistDetailsActivity;
import com.su.per.activity.XihaActivity;
import com.su.per.activity.YtSingerDetailsActivity;
import com.su.per.activity.fragment.SearchResultFragment;
import com.su.per.activity.popup.AddToSonglistPopup;
import com.su.per.activity.popup.CreateSonglistPopup;
import com.su.per.activity.popup.EditPopup;
import com.su.per.activity.popup.WenjuanPopup;
import com.su.per.play.XiaZaiService;

import dagger.internal.Preconditions;

/**
 * Builds presenters and song data sources from one AppComponent and injects them into activities
 * and the playback service. Nothing is cached: every provide call and every injection constructs
 * fresh objects. Two activities therefore never share a presenter through this class.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Every getter on this module is called again at each injection. Whether the repository,
   * feed data source and DaoSession are shared is decided by the module, not by this class.
   */
  public final AppComponent module;

  /**
   * Reached from Builder.build after checkBuilderRequirement has accepted the module, so module is
   * non-null for components made that way.
   */
  public DaggerActivityComponent(AppComponent module) {
    this.module = module;
  }

  /**
   * Builds a new data source from the repository and feed data source, then binds the DaoSession before
   * returning it.
   */
  public final MusicUrlPresenter provideMusicUrlPresenter() {
    // Each module getter result passes through Preconditions.checkNotNull with the non-null component message before
    // use. The same pattern repeats for every dependency below.
    return injectMusicUrlPresenter(MusicUrlPresenterFactory.create(
        Preconditions.checkNotNull(
            module.getRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Presenter first, then the session. provideFeedBackPresenter asks the module for the
   * repository, the feed data source and the DaoSession, and only then is getDaoSession called
   * again for the activity. One injection thus calls getDaoSession twice. If the second call
   * yields null, checkNotNull throws a NullPointerException after the presenter has already been
   * set on the activity.
   */
  @CanIgnoreReturnValue
  public final FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
    ActivityInjector.injectPresenter(instance, provideFeedBackPresenter());
    ActivityInjector.injectDaoSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Presenter injectors bind the DaoSession after the factory has run, because the factories take
   * only the repository and feed data source. Code in a presenter constructor therefore cannot use the
   * session.
   */
  @CanIgnoreReturnValue
  public final FeedbackPresenter injectFeedBackPresenter(FeedbackPresenter feedBackPresenter) {
    SessionBinder.bindSession(feedBackPresenter, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return feedBackPresenter;
  }

  /**
   * Called here only from providePlayPresenter, on the object PlayPresenterFactory has just
   * returned.
   */
  @CanIgnoreReturnValue
  public final PlayPresenter injectPlayPresenter(PlayPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Called here only from provideSelectMusicPresenter; it receives the object
   * SelectMusicPresenterFactory has just built.
   */
  @CanIgnoreReturnValue
  public final SelectMusicPresenter injectSelectMusicPresenter(SelectMusicPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Called here only from provideMusicUrlPresenter, on an object the factory has just created.
   */
  @CanIgnoreReturnValue
  public final MusicUrlPresenter injectMusicUrlPresenter(MusicUrlPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same presenter-then-session order as injectFeedBackActivity. The SettingPresenter comes from
   * provideSettingPresenter and already carries a session when it is set on the activity.
   */
  @CanIgnoreReturnValue
  public final SettingActivity injectSettingActivity(SettingActivity instance) {
    ActivityInjector.injectPresenter(instance, provideSettingPresenter());
    ActivityInjector.injectDaoSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final SettingPresenter injectSettingPresenter(SettingPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * SingerActivity takes a SingerPresenter, while YtSingerDetailsActivity takes a
   * SingerDetailPresenter; the two come from separate factories and separate session steps.
   */
  @CanIgnoreReturnValue
  public final SingerActivity injectSingerActivity(SingerActivity instance) {
    ActivityInjector.injectPresenter(instance, provideSingerPresenter());
    ActivityInjector.injectDaoSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Paired with provideSingerDetailPresenter and YtSingerDetailsActivity.
   */
  @CanIgnoreReturnValue
  public final SingerDetailPresenter injectSingerDetailPresenter(SingerDetailPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final SingerPresenter injectSingerPresenter(SingerPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * SonglistActivity and AddToSonglistPopup both draw from provideSonglistPresenter. Each
   * injection runs the factory again, and this class keeps neither result.
   */
  @CanIgnoreReturnValue
  public final SonglistActivity injectSonglistActivity(SonglistActivity instance) {
    ActivityInjector.injectPresenter(instance, provideSonglistPresenter());
    ActivityInjector.injectDaoSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Uses provideSonglistDetailsPresenter, a different factory from the one SonglistActivity uses,
   * so the two screens hold presenters of different types.
   */
  @CanIgnoreReturnValue
  public final SonglistDetailsActivity injectSonglistDetailsActivity(SonglistDetailsActivity instance) {
    ActivityInjector.injectPresenter(instance, provideSonglistDetailsPresenter());
    ActivityInjector.injectDaoSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final SonglistDetailsPresenter injectSonglistDetailsPresenter(
      SonglistDetailsPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final SonglistPresenter injectSonglistPresenter(SonglistPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * DingshiActivity is paired with a DingshiPresenter from DingshiPresenterFactory and follows the
   * same presenter-then-session order.
   */
  @CanIgnoreReturnValue
  public final DingshiActivity injectDingshiActivity(DingshiActivity instance) {
    ActivityInjector.injectPresenter(instance, provideDingshiPresenter());
    ActivityInjector.injectDaoSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final DingshiPresenter injectDingshiPresenter(DingshiPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Unlike SingerActivity, this activity gets its presenter from provideSingerDetailPresenter, so
   * a change to the SingerPresenter wiring does not reach it.
   */
  @CanIgnoreReturnValue
  public final YtSingerDetailsActivity injectYtSingerDetailsActivity(YtSingerDetailsActivity instance) {
    ActivityInjector.injectPresenter(instance, provideSingerDetailPresenter());
    ActivityInjector.injectDaoSession(instance, Preconditions.checkNotNull(
            module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * LeaderActivity follows the same two steps; its presenter comes from provideLeaderPresenter,
   * which has no other caller here.
   */
  @CanIgnoreReturnValue
  public final LeaderActivity injectLeaderActivity(LeaderActivity instance) {
    ActivityInjector.injectPresenter(instance, provideLeaderPresenter());
    ActivityInjector.injectDaoSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final LeaderPresenter injectLeaderPresenter(LeaderPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The MainPresenter built here is independent of the presenters that the fragment overloads
   * further down build; nothing links them in this class.
   */
  @CanIgnoreReturnValue
  public final MainActivity injectMainActivity(MainActivity instance) {
    ActivityInjector.injectPresenter(instance, provideMainPresenter());
    ActivityInjector.injectDaoSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final MainPresenter injectMainPresenter(MainPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * MusicActivity and XihaActivity are wired the same way except for the presenter type:
   * MusicPresenter here and XihaPresenter below.
   */
  @CanIgnoreReturnValue
  public final MusicActivity injectMusicActivity(MusicActivity instance) {
    ActivityInjector.injectPresenter(instance, provideMusicPresenter());
    ActivityInjector.injectDaoSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final XihaActivity injectXihaActivity(XihaActivity instance) {
    ActivityInjector.injectPresenter(instance, provideXihaPresenter());
    ActivityInjector.injectDaoSession(instance, Preconditions.checkNotNull(
            module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Paired with provideXihaPresenter and XihaActivity; the presenter type is XihaPresenter.
   */
  @CanIgnoreReturnValue
  public final XihaPresenter injectXihaPresenter(XihaPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
            module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final MusicPresenter injectMusicPresenter(MusicPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The service receives the repository first, then a data source built fresh by
   * provideMusicUrlPresenter. Each injected service gets its own data source, while the repository comes
   * from the module.
   */
  @CanIgnoreReturnValue
  public final MusicPlaybackService injectMusicPlaybackService(MusicPlaybackService instance) {
    // getRepository is called here and again inside provideMusicUrlPresenter. One service
    // injection therefore asks the module for the repository twice, the feed data source once and
    // the DaoSession once. The service's own field takes the first repository result.
    MusicPlaybackServiceInjector.injectMusicRepository(instance, Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"));
    MusicPlaybackServiceInjector.injectUrlResolver(instance, provideMusicUrlPresenter());
    return instance;
  }

  /**
   * PlayActivity's presenter is session-bound by injectPlayPresenter before it is set here, and
   * the activity then receives the DaoSession as well.
   */
  @CanIgnoreReturnValue
  public final PlayActivity injectPlayActivity(PlayActivity instance) {
    ActivityInjector.injectPresenter(instance, providePlayPresenter());
    ActivityInjector.injectDaoSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final SelectMusicActivity injectSelectMusicActivity(SelectMusicActivity instance) {
    ActivityInjector.injectPresenter(instance, provideSelectMusicPresenter());
    ActivityInjector.injectDaoSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * SearchPresenter is also handed to SearchResultFragment and SearchFragment. Each of the three
   * targets triggers its own provideSearchPresenter call.
   */
  @CanIgnoreReturnValue
  public final SearchActivity injectSearchActivity(SearchActivity instance) {
    ActivityInjector.injectPresenter(instance, provideSearchPresenter());
    ActivityInjector.injectDaoSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Reached from inject(RecommedActivity); the presenter comes from provideRecommendPresenter and
   * is session-bound before the activity gets it.
   */
  @CanIgnoreReturnValue
  public final RecommedActivity injectRecommendActivity(RecommedActivity instance) {
    ActivityInjector.injectPresenter(instance, provideRecommendPresenter());
    ActivityInjector.injectDaoSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final RecommendPresenter injectRecommendPresenter(RecommendPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final SearchPresenter injectSearchPresenter(SearchPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * One call reaches the module three times: getRepository and then getFeedDataSource as the
   * factory's arguments, evaluated left to right, and then getDaoSession inside
   * injectMusicPresenter. A null from any of them throws before the presenter is returned.
   */
  public final MusicPresenter provideMusicPresenter() {
    return injectMusicPresenter(MusicPresenterFactory.create(Preconditions.checkNotNull(
            module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
            module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Shaped exactly like provideMusicPresenter; only the factory and the session injector differ.
   */
  public final XihaPresenter provideXihaPresenter() {
    return injectXihaPresenter(XihaPresenterFactory.create(Preconditions.checkNotNull(
            module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
            module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }
  @Override
  public void inject(SelectMusicActivity activity) {
    injectSelectMusicActivity(activity);
  }

  @Override
  public void inject(SonglistActivity activity) {
    injectSonglistActivity(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  @Override
  public void inject(SonglistDetailsActivity activity) {
    injectSonglistDetailsActivity(activity);
  }

    @Override
    public void inject(MusicActivity activity) {
        injectMusicActivity(activity);
    }

    @Override
    public void inject(YtSingerDetailsActivity activity) {
        injectYtSingerDetailsActivity(activity);
    }

    @Override
  public void inject(RecommedActivity activity) {
    injectRecommendActivity(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(DingshiActivity activity) {
    injectDingshiActivity(activity);
  }

  @Override
  public void inject(LeaderActivity activity) {
    injectLeaderActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(FeedBackActivity activity) {
    injectFeedBackActivity(activity);
  }

  /**
   * Routes the playback service to injectMusicPlaybackService, which sets fields through
   * MusicPlaybackServiceInjector rather than ActivityInjector.
   */
  @Override
  public void inject(MusicPlaybackService service) {
    injectMusicPlaybackService(service);
  }

  @Override
  public void inject(SingerActivity activity) {
    injectSingerActivity(activity);
  }

  @Override
  public void inject(PlayActivity activity) {
    injectPlayActivity(activity);
  }

  /**
   * The XihaActivity overload; its presenter comes from provideXihaPresenter, whose factory
   * receives the same two module getters as provideMusicPresenter.
   */
  @Override
  public void inject(XihaActivity activity) {
    injectXihaActivity(activity);
  }

  /**
   * HomeMusicFragment and SonglistFragment both take their presenter from this method, each
   * through its own call, so the factory runs once per fragment injection.
   */
  public final HomeMusicPresenter provideHomeMusicPresenter() {
    return injectHomeMusicPresenter(HomeMusicPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  @CanIgnoreReturnValue
  public final HomeMusicPresenter injectHomeMusicPresenter(HomeMusicPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fragments get only the presenter, and no DaoSession is set on the fragment itself. One
   * injection therefore calls getDaoSession once, inside injectHomeMusicPresenter, instead of
   * twice as for activities.
   */
  @CanIgnoreReturnValue
  public final HomeMusicFragment injectHomeMusicFragment(HomeMusicFragment instance) {
    ActivityInjector.injectPresenter(instance, provideHomeMusicPresenter());
    return instance;
  }

  @Override
  public void inject(HomeMusicFragment fragment) {
    injectHomeMusicFragment(fragment);
  }

  /**
   * SonglistFragment receives a HomeMusicPresenter from provideHomeMusicPresenter, not the
   * SonglistPresenter that SonglistActivity receives.
   */
  @CanIgnoreReturnValue
  public final SonglistFragment injectSonglistFragment(SonglistFragment instance) {
    ActivityInjector.injectPresenter(instance, provideHomeMusicPresenter());
    return instance;
  }

  @Override
  public void inject(SonglistFragment fragment) {
    injectSonglistFragment(fragment);
  }

  /**
   * Its only caller here is injectMusicListFragment; the presenter is bound to the DaoSession
   * before the fragment sees it.
   */
  public final MusicListPresenter provideMusicListPresenter() {
    return injectMusicListPresenter(MusicListPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  @CanIgnoreReturnValue
  public final MusicListPresenter injectMusicListPresenter(MusicListPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final MusicListFragment injectMusicListFragment(MusicListFragment instance) {
    ActivityInjector.injectPresenter(instance, provideMusicListPresenter());
    return instance;
  }

  @Override
  public void inject(MusicListFragment fragment) {
    injectMusicListFragment(fragment);
  }

  /**
   * Same presenter source as SearchActivity, but with no DaoSession step on the fragment.
   */
  @CanIgnoreReturnValue
  public final SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
    ActivityInjector.injectPresenter(instance, provideSearchPresenter());
    return instance;
  }

  @Override
  public void inject(SearchResultFragment fragment) {
    injectSearchResultFragment(fragment);
  }

  /**
   * Sets the presenter directly instead of through a named injector method; the effect matches
   * injectSearchResultFragment.
   */
  @Override
  public void inject(SearchFragment fragment) {
    ActivityInjector.injectPresenter(fragment, provideSearchPresenter());
  }

  /**
   * Called here only by injectCreateSonglistPopup.
   */
  public final SongListEditPresenter provideSongListEditPresenter() {
    return injectSongListEditPresenter(SongListEditPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  @CanIgnoreReturnValue
  public final SongListEditPresenter injectSongListEditPresenter(SongListEditPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Popups, like fragments, receive only the presenter; the DaoSession is bound to the presenter,
   * not set on the popup.
   */
  @CanIgnoreReturnValue
  public final CreateSonglistPopup injectCreateSonglistPopup(CreateSonglistPopup instance) {
    ActivityInjector.injectPresenter(instance, provideSongListEditPresenter());
    return instance;
  }

  @Override
  public void inject(CreateSonglistPopup popup) {
    injectCreateSonglistPopup(popup);
  }

  /**
   * AddToSonglistPopup reuses the SonglistActivity provider rather than
   * provideSongListEditPresenter, which CreateSonglistPopup uses.
   */
  @CanIgnoreReturnValue
  public final AddToSonglistPopup injectAddToSonglistPopup(AddToSonglistPopup instance) {
    ActivityInjector.injectPresenter(instance, provideSonglistPresenter());
    return instance;
  }

  @Override
  public void inject(AddToSonglistPopup popup) {
    injectAddToSonglistPopup(popup);
  }

  /**
   * Its only caller here is injectEditPopup; the result is bound to the DaoSession before
   * EditPopup receives it.
   */
  public final EditPopupPresenter provideEditPopupPresenter() {
    return injectEditPopupPresenter(EditPopupPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  @CanIgnoreReturnValue
  public final EditPopupPresenter injectEditPopupPresenter(EditPopupPresenter instance) {
    SessionBinder.bindSession(instance, Preconditions.checkNotNull(
        module.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final EditPopup injectEditPopup(EditPopup instance) {
    ActivityInjector.injectPresenter(instance, provideEditPopupPresenter());
    return instance;
  }

  @Override
  public void inject(EditPopup popup) {
    injectEditPopup(popup);
  }

  /**
   * WenjuanPopup takes a FeedbackPresenter from the same provider that FeedBackActivity uses.
   */
  @CanIgnoreReturnValue
  public final WenjuanPopup injectWenjuanPopup(WenjuanPopup instance) {
    ActivityInjector.injectPresenter(instance, provideFeedBackPresenter());
    return instance;
  }

  @Override
  public void inject(WenjuanPopup popup) {
    injectWenjuanPopup(popup);
  }

  /**
   * The download service gets the repository and a data source of its own, like the playback
   * service.
   */
  @CanIgnoreReturnValue
  public final XiaZaiService injectXiaZaiService(XiaZaiService instance) {
    // As with the playback service, provideMusicUrlPresenter calls getRepository again, so the
    // service's repository and the one inside its URL resolver come from two separate module
    // calls.
    XiaZaiServiceInjector.injectMusicRepository(instance, Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"));
    XiaZaiServiceInjector.injectUrlResolver(instance, provideMusicUrlPresenter());
    return instance;
  }

  @Override
  public void inject(XiaZaiService service) {
    injectXiaZaiService(service);
  }

  /**
   * Three callers here: injectSearchActivity, injectSearchResultFragment and
   * inject(SearchFragment).
   */
  public final SearchPresenter provideSearchPresenter() {
    return injectSearchPresenter(SearchPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Only caller here is injectRecommendActivity.
   */
  public final RecommendPresenter provideRecommendPresenter() {
    return injectRecommendPresenter(RecommendPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Only caller here is injectYtSingerDetailsActivity.
   */
  public final SingerDetailPresenter provideSingerDetailPresenter() {
    return injectSingerDetailPresenter(SingerDetailPresenterFactory.create(Preconditions.checkNotNull(
            module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
            module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Only caller here is injectMainActivity; the result is bound to the DaoSession inside
   * injectMainPresenter.
   */
  public final MainPresenter provideMainPresenter() {
    return injectMainPresenter(MainPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  public final PlayPresenter providePlayPresenter() {
    return injectPlayPresenter(PlayPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  public final DingshiPresenter provideDingshiPresenter() {
    return injectDingshiPresenter(DingshiPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Two callers here, injectFeedBackActivity and injectWenjuanPopup. The factory class is
   * FeedBackPresenterFactory, while the type it returns is FeedbackPresenter.
   */
  public final FeedbackPresenter provideFeedBackPresenter() {
    return injectFeedBackPresenter(FeedBackPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  public final LeaderPresenter provideLeaderPresenter() {
    return injectLeaderPresenter(LeaderPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  public final SettingPresenter provideSettingPresenter() {
    return injectSettingPresenter(SettingPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  public final SelectMusicPresenter provideSelectMusicPresenter() {
    return injectSelectMusicPresenter(SelectMusicPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  public final SonglistDetailsPresenter provideSonglistDetailsPresenter() {
    return injectSonglistDetailsPresenter(SonglistDetailsPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Two callers here: injectSonglistActivity and injectAddToSonglistPopup.
   */
  public final SonglistPresenter provideSonglistPresenter() {
    return injectSonglistPresenter(SonglistPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  public final SingerPresenter provideSingerPresenter() {
    return injectSingerPresenter(SingerPresenterFactory.create(Preconditions.checkNotNull(
        module.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        module.getFeedDataSource(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Entry point for creating a component; appComponent must be called before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until appComponent is called; build checks it before constructing a component.
     */
    public AppComponent module;

    /**
     * The module passes through Preconditions.checkNotNull before being stored. Calling appComponent again replaces the
     * earlier module.
     */
    public Builder appComponent(AppComponent module) {
      // checkNotNull throws a NullPointerException on a null argument, so this field is either
      // still unset or holds a non-null module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * build hands the module and AppComponent.class to Preconditions.checkBuilderRequirement before construction. A builder whose
     * appComponent was never called reaches that call with a null module.
     */
    public ActivityComponent build() {
      // Throws IllegalStateException naming AppComponent when module is still null, so build never
      // constructs a component over a null module.
      Preconditions.checkBuilderRequirement(module, AppComponent.class);
      // Each build call returns a new component around the same module; nothing in the builder is
      // reset after build.
      return new DaggerActivityComponent(module);
    }
  }
}
