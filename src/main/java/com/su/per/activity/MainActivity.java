/*
 * Hosts the main four-page pager and coordinates startup. It requests audio or storage permission,
 * then loads local music, and on the very first run it may sync music from another installed
 * package while a popup is shown. Each initListener call also raises two launch counters and shows
 * at most one dialog chosen from the remote app config, in the order migrate, notice, update,
 * survey, rating. Listeners on both the tab layout and the pager keep them in step. The four
 * fragments are stored under fixed keys in onSaveInstanceState and read back by restoreFragments,
 * and presenter results are relayed to other screens through EventBus.
 */
package com.su.per.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.su.per.activity.popup.ToGpPopup;
import com.su.per.activity.popup.TongbuPopup;
import com.su.per.activity.popup.UpdatePopup;
import com.su.per.activity.popup.WenjuanPopup;
import com.su.per.ads.BannerView;
import com.music.per.ActivityMainBinding;
import com.music.per.BaseMvpActivity;
import com.music.per.BooleanHolder;
import com.music.per.DeviceUtils;
import com.music.per.FileUtils;
import com.music.per.HomeFragment;
import com.music.per.IntentUtils;
import com.music.per.MainPagerAdapter;
import com.music.per.MainPresenter;
import com.music.per.MineFragment;
import com.music.per.MainView;
import com.music.per.TabEntity;
import com.music.per.PermissionRequester;
import com.music.per.PlaylistChangedEvent;
import com.music.per.SearchFragment;
import com.music.per.SettingFragment;
import com.music.per.SpUtils;
import com.su.per.base.BaseApp;
import com.su.per.base.BaseFragment;
import com.su.per.bean.greendao.MusicEntity;
import com.supermusic.free.music.download.music.free.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainView {
    public ActivityMainBinding binding;

    public HomeFragment mainFragment;
    public SearchFragment searchFragment;
    public MineFragment mineFragment;
    public SettingFragment settingFragment;

    public List<BaseFragment> fragments = new ArrayList<>();
    public boolean isPaused;
    /**
     * Created on first need and kept, so hideProgress can dismiss the same popup that
     * showFirstLaunchPopup opened.
     */
    public TongbuPopup syncPopup;

    @Override
    public View createContentView() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    public void initData() {
        appComponent.inject(this);
    }

    @Override
    public void initListener() {
        // Below API 23 permissions are granted at install, so the first-launch flow starts at
        // once. From API 33 only READ_MEDIA_AUDIO is requested; below that, the write and read
        // external storage pair is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            new PermissionRequester(this)
                    .request(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.WRITE_EXTERNAL_STORAGE",
                            Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE")
                    .subscribe(this::onPermissionResult);
        } else {
            showFirstLaunchPopup();
        }

        // Both counters are raised before the dialog checks below, so on the first run LUNCH_COUNT
        // is already 1 when it is compared.
        SpUtils.putValue(this, "RATINGMAIN_", SpUtils.getInt(this, "RATINGMAIN_", 0) + 1);
        SpUtils.putValue(this, "LUNCH_COUNT", SpUtils.getInt(this, "LUNCH_COUNT", 0) + 1);

        // The else-if chain shows at most one dialog per call; for example, an active migrate
        // state hides any notice, update, survey or rating prompt.
        if (BaseApp.getInstance().getAppConfig().getMigrateState() == 1) {
            backupDatabaseAndShow(BaseApp.getInstance().getAppConfig().getMigrateMessage());
        } else if (BaseApp.getInstance().getAppConfig().getNoticeState() == 1) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(BaseApp.getInstance().getAppConfig().getNoticeMessage())
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                    })
                    .create().show();
        } else if (BaseApp.getInstance().getAppConfig().getLatestVersionCode() > DeviceUtils.getVersionCode(this)) {
            // UPGRADE_MAIN remembers the last version offered, so each new version prompts once.
            // With latest 40 and stored 1, the popup shows and 40 is stored; the next launch sees
            // 40, which is not below 40, and skips it.
            if (SpUtils.getInt(this, "UPGRADE_MAIN", 1) < BaseApp.getInstance().getAppConfig().getLatestVersionCode()) {
                SpUtils.putValue(this, "UPGRADE_MAIN", BaseApp.getInstance().getAppConfig().getLatestVersionCode());
                new UpdatePopup(this)
                        .showInfo(false);
            }
        } else if (BaseApp.getInstance().getAppConfig().getSurveyState() == 1) {
            if (!SpUtils.getBoolean(this, "WENJUANGO", false)) {
                // The survey appears on the 3rd, 30th and 100th counted launch, or on any launch
                // where the days since first install equal 1, as long as WENJUANGO is unset.
                if (SpUtils.getInt(this, "LUNCH_COUNT", 0) == 3 || SpUtils.getInt(this, "LUNCH_COUNT", 0) == 30 || SpUtils.getInt(this, "LUNCH_COUNT", 0) == 100) {
                    new WenjuanPopup(this)
                            .showPopup();
                } else if (DeviceUtils.getDaysSinceFirstInstall(this) == 1) {
                    new WenjuanPopup(this)
                            .showPopup();
                }
            }
        } else if (SpUtils.getInt(this, "RATINGMAIN_", 0) == 3) {
            if (!SpUtils.getBoolean(this, "RATINGGO", false)) {
                new ToGpPopup(this)
                        .showPopup();
            }
        }
    }

    // Copies the database files to external storage, then shows the message with a button that opens the configured link.
    public final void backupDatabaseAndShow(String msg) {
        // The main database file and its -shm and -wal companions are copied together, because in
        // SQLite's WAL mode recent writes may sit only in the -wal file.
        String dbPath = getDatabasePath("music.db").getPath();
        String targetPath = FileUtils.getExternalRoot() + ".musicjp/music.db";
        FileUtils.copyFile(dbPath, targetPath);
        String dbPath2 = getDatabasePath("music.db-shm").getPath();
        String targetPath2 = FileUtils.getExternalRoot() + ".musicjp/music.db-shm";
        FileUtils.copyFile(dbPath2, targetPath2);
        String dbPath3 = getDatabasePath("music.db-wal").getPath();
        String targetPath3 = FileUtils.getExternalRoot() + ".musicjp/music.db-wal";
        FileUtils.copyFile(dbPath3, targetPath3);

        // An empty or null message falls back to the literal ERROR, so the dialog never shows
        // blank text.
        if (TextUtils.isEmpty(msg)) {
            msg = "ERROR";
        }

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, null).create();
        // Back presses and outside taps cannot close this dialog.
        dialog.setCancelable(false);
        dialog.show();
        // The button exists only after show(). This listener replaces the default one that would
        // dismiss the dialog, so each OK tap opens the migrate link while the dialog stays up.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            IntentUtils.openLink(BaseApp.getInstance(), BaseApp.getInstance().getAppConfig().getMigrateLink());
        });


    }

    private void onPermissionResult(Boolean granted) throws Throwable {
        if (granted) {
            showFirstLaunchPopup();
        } else {
            // A denial that arrives while the activity is paused shows no explanation dialog.
            if (isPaused) {
                return;
            }

            showPermissionDialog();
        }
    }

    public final void showPermissionDialog() {
        // Only config state 2 enables the explanation dialog; its text is the config's notice
        // message.
        if (BaseApp.getInstance().getAppConfig().getPermissionDialogState() == 2) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(BaseApp.getInstance().getAppConfig().getNoticeMessage())
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    })
                    .setPositiveButton(R.string.ok, (dialog, which) -> requestStoragePermission(dialog, which))
                    .create().show();
        }
    }

    private void requestStoragePermission(DialogInterface dialog, int which)  {
        if (Build.VERSION.SDK_INT >= 23) {
            // Asks for the same permission pair as initListener. A second denial reaches
            // onPermissionGranted, which acts only on a grant, so the dialog is not offered again.
            new PermissionRequester(this)
                    .request(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.WRITE_EXTERNAL_STORAGE",
                            Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE")
                    .subscribe(this::onPermissionGranted);
        }
    }

    private void onPermissionGranted(Boolean granted) throws Throwable {
        if (granted) {
            showFirstLaunchPopup();
        }
    }

    public final void showFirstLaunchPopup() {
        // Local music is loaded on every call, before the once-only sync check.
        presenter.loadMusic(this);

        boolean firstLaunchDone = SpUtils.getBoolean(this, "FIRST_LUNCH3", false);

        if (firstLaunchDone == false) {
            // The flag is saved before the package checks, so an empty or uninstalled sync package
            // still uses up the single first-launch attempt.
            SpUtils.putValue(this, "FIRST_LUNCH3", true);

            String pkg = BaseApp.getInstance().getAppConfig().getSyncPackage();
            String start = BaseApp.getInstance().getAppConfig().getSyncStart();
            String end = BaseApp.getInstance().getAppConfig().getSyncEnd();
            if (TextUtils.isEmpty(pkg)) {
                return;
            }
            if (!DeviceUtils.isPackageInstalled(this, pkg)) {
                return;
            }
            if (syncPopup == null) {
                syncPopup = new TongbuPopup(this);
            }
            syncPopup.showPopup();
            // hideProgress is where this popup is dismissed.
            presenter.syncMusic(pkg, start, end);
        }
    }

    @Override
    public void initView() {
        DeviceUtils.adjustViewHeight(this, binding.statusBarView);

        // Fragments must be restored or created first, because the list below reads the four
        // fields.
        restoreFragments(getSavedBundle());

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(R.drawable.ri, R.drawable.rj, getString(R.string.tab_local)));
        tabEntities.add(new TabEntity(R.drawable.rg, R.drawable.rh, getString(R.string.tab_find)));
        tabEntities.add(new TabEntity(R.drawable.ro, R.drawable.rp, getString(R.string.tab_search)));
        tabEntities.add(new TabEntity(R.drawable.tab_setting_normal, R.drawable.tab_setting_selected, getString(R.string.tab_setting)));

        binding.tabLayout.setTabData(tabEntities);


        // Pages are listed in the same order as the tab entities: index 0 is mineFragment under
        // the local tab, and index 1 is mainFragment under the find tab.
        fragments = new ArrayList<>();
        fragments.add(mineFragment);
        fragments.add(mainFragment);
        fragments.add(searchFragment);
        fragments.add(settingFragment);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);

        // A limit equal to the page count keeps all four fragments alive while the user moves
        // between tabs.
        binding.viewPager.setOffscreenPageLimit(fragments.size());

        // Pager and tabs are both set to index 1 here, because the listeners that would sync them
        // are attached only afterwards.
        binding.viewPager.setCurrentItem(1);
        binding.tabLayout.setCurrentTab(1);

        bindTabListeners();
    }


    public final void bindTabListeners() {
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab is updated only when it differs, so a tab tap that already selected it
                // is not applied twice.
                if (binding.tabLayout.getCurrentTab() != position) {
                    binding.tabLayout.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    public final void restoreFragments(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so all four fragments are created new.
        if (savedInstanceState == null) {
            mainFragment = HomeFragment.newInstance(0);
            mineFragment = MineFragment.newInstance();
            searchFragment = SearchFragment.newInstance();
            settingFragment = SettingFragment.newInstance();
        } else {
            try {
                // Each fragment is looked up under the key used in onSaveInstanceState. A null
                // result or a thrown lookup error falls back to a new instance, so every field is
                // non-null afterwards.
                mainFragment = (HomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, "mainFragment");
                if (mainFragment == null) {
                    mainFragment = HomeFragment.newInstance(0);
                }
            } catch (Exception e) {
                if (mainFragment == null) {
                    mainFragment = HomeFragment.newInstance(0);
                }
            }

            try {
                mineFragment = (MineFragment) getSupportFragmentManager().getFragment(savedInstanceState, "mineFragment");
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                }
            } catch (Exception e) {
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                }
            }


            try {
                searchFragment = (SearchFragment) getSupportFragmentManager().getFragment(savedInstanceState, "searchFragment");
                if (searchFragment == null) {
                    searchFragment = SearchFragment.newInstance();
                }
            } catch (Exception e) {
                if (searchFragment == null) {
                    searchFragment = SearchFragment.newInstance();
                }
            }
            try {
                settingFragment = (SettingFragment) getSupportFragmentManager().getFragment(savedInstanceState, "settingFragment");
                if (settingFragment == null) {
                    settingFragment = SettingFragment.newInstance();
                }
            } catch (Exception e) {
                if (settingFragment == null) {
                    settingFragment = SettingFragment.newInstance();
                }
            }

        }
    }


    @Override
    public void showBanner() {
        // Banner type 0 skips the banner; any other value loads an ad into the banner view.
        if (BaseApp.getInstance().getAppConfig().getBannerType() != 0) {
            BannerView bannerView = findViewById(R.id.ed);
            bannerView.loadAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Read by onPermissionResult to skip the denial dialog while paused.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        isPaused = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment only accepts fragments attached to this manager, so each one is saved only
        // when added; restoreFragments recreates any that were not saved.
        if (mainFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "mainFragment", mainFragment);
        }
        if (searchFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "searchFragment", searchFragment);
        }
        if (mineFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "mineFragment", mineFragment);
        }
        if (settingFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "settingFragment", settingFragment);
        }
    }


    @Override
    public void onProgressSeeked(long position) {
        super.onProgressSeeked(position);

        // Forwards the seek position only while the settings fragment is attached.
        if (settingFragment != null && settingFragment.isAdded()) {
            settingFragment.updateProgress(position);
        }
    }

    @Override
    public void hideProgress() {
        if (syncPopup != null) {
            syncPopup.dismissPopup();
        }
        // After the sync popup is dismissed, subscribers receive a BooleanHolder carrying true.
        EventBus.getDefault().post(new BooleanHolder(true));
    }

    @Override
    public void showLocalMusic(List<MusicEntity> musics) {
        // The list itself is not used here; other screens learn only that the playlist changed.
        EventBus.getDefault().post(new PlaylistChangedEvent());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Also hands the request code and results to PermissionRequester, alongside the default
        // handling.
        PermissionRequester.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }
}
