/*
 * Static helpers that read device, network and install state through Android system services and
 * the package manager. The main path, buildDeviceInfo, reads the SIM and network operator codes
 * and scans the installed packages once. It fills an AppInfoRequest with those codes, an
 * underscore-joined presence string and a numeric app type. It also sends events through
 * AdController, some of them guarded by SpUtils flags so they fire once. The other methods each
 * answer one question: which watched packages are installed, whether a package, a VPN, a proxy or
 * any network is present, the app's version, the days since install, or the status-bar placeholder
 * height. The class keeps no fields, so each call reads fresh system state.
 */
package com.music.per;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.su.per.base.BaseApp;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceUtils {
    /**
     * 获取已安装的app状态
     *
     * @return key: 包名 Value:0：未安装，1：已安装
     */
    public static Map<String, String> getInstalledAppStatus(Context mContext, String mPay) {
        // Flags 0 ask only for basic PackageInfo, which is enough because the scan below reads
        // nothing but packageName and, in buildDeviceInfo, firstInstallTime.
        List<PackageInfo> packges = mContext.getPackageManager().getInstalledPackages(0);
        Map<String, String> installedPackages = new HashMap<>();
        // For mPay "440" or "450" the map is first seeded with ten package names set to "0", so
        // every watched name appears in the result even when it is absent. Any other value,
        // including null, leaves the map empty and the scan below changes nothing.
        if (TextUtils.equals(mPay, "440")) {
            installedPackages.put("jp.co.rakuten.android", "0");
            installedPackages.put("jp.co.nikko_data.japantaxi", "0");
            installedPackages.put("com.ubercab", "0");
            installedPackages.put("com.ubercab.eats", "0");
            installedPackages.put("com.ss.android.ugc.trill", "0");
            installedPackages.put("com.machipopo.media17", "0");
            installedPackages.put("tv.twitch.android.app", "0");
            installedPackages.put("com.kakaku.tabelog", "0");
            installedPackages.put("jp.co.recruit.mtl.android.hotpepper", "0");
            installedPackages.put("com.netflix.mediaclient", "0");
        } else if (TextUtils.equals(mPay, "450")) {
            installedPackages.put("com.campmobile.snow", "0");
            installedPackages.put("com.kakao.taxi", "0");
            installedPackages.put("teamDoppelGanger.SmarterSubway", "0");
            installedPackages.put("com.brandicorp.brandi3", "0");
            installedPackages.put("com.croquis.zigzag", "0");
            installedPackages.put("com.coupang.mobile", "0");
            installedPackages.put("com.sampleapp", "0");
            installedPackages.put("com.nhn.android.search", "0");
            installedPackages.put("com.nhn.android.nmap", "0");
            installedPackages.put("com.ebay.kr.gmarket", "0");
        }
        // A null package list leaves the seeded "0" values as they are.
        if (packges != null) {
            for (int i = 0; i < packges.size(); i++) {
                PackageInfo packageInfo = packges.get(i);
                String packageName = packageInfo.packageName;
                // Only names already seeded for the same mPay are flipped to "1", so the map never
                // gains keys. For example, with mPay "450" and one of its ten packages installed,
                // that key becomes "1" and the other nine stay "0".
                if (TextUtils.equals(mPay, "440")) {
                    if (TextUtils.equals("jp.co.rakuten.android", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("jp.co.rakuten.android", "1");
                    } else if (TextUtils.equals("jp.co.nikko_data.japantaxi", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("jp.co.nikko_data.japantaxi", "1");
                    } else if (TextUtils.equals("com.ubercab", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("com.ubercab", "1");
                    } else if (TextUtils.equals("com.ubercab.eats", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("com.ubercab.eats", "1");
                    } else if (TextUtils.equals("com.ss.android.ugc.trill", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("com.ss.android.ugc.trill", "1");
                    } else if (TextUtils.equals("com.machipopo.media17", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("com.machipopo.media17", "1");
                    } else if (TextUtils.equals("tv.twitch.android.app", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("tv.twitch.android.app", "1");
                    } else if (TextUtils.equals("com.kakaku.tabelog", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("com.kakaku.tabelog", "1");
                    } else if (TextUtils.equals("jp.co.recruit.mtl.android.hotpepper", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("jp.co.recruit.mtl.android.hotpepper", "1");
                    } else if (TextUtils.equals("com.netflix.mediaclient", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("com.netflix.mediaclient", "1");
                    }

                } else if (TextUtils.equals(mPay, "450")) {
                    if (TextUtils.equals("com.campmobile.snow", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("com.campmobile.snow", "1");
                    } else if (TextUtils.equals("com.kakao.taxi", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("com.kakao.taxi", "1");
                    } else if (TextUtils.equals("teamDoppelGanger.SmarterSubway", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("teamDoppelGanger.SmarterSubway", "1");
                    } else if (TextUtils.equals("com.brandicorp.brandi3", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("com.brandicorp.brandi3", "1");
                    } else if (TextUtils.equals("com.croquis.zigzag", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("com.croquis.zigzag", "1");
                    } else if (TextUtils.equals("com.coupang.mobile", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("com.coupang.mobile", "1");
                    } else if (TextUtils.equals("com.sampleapp", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("com.sampleapp", "1");
                    } else if (TextUtils.equals("com.nhn.android.search", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("com.nhn.android.search", "1");
                    } else if (TextUtils.equals("com.nhn.android.nmap", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("com.nhn.android.nmap", "1");
                    } else if (TextUtils.equals("com.ebay.kr.gmarket", packageName)) {
                        //packageName中包含所需的应用
                        installedPackages.put("com.ebay.kr.gmarket", "1");
                    }
                    
                }
            }

        }

        // Values are strings, "0" or "1", not booleans, and keys appear in no fixed order because
        // the map is a HashMap.
        return installedPackages;
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName：应用包名
     */
    public static boolean isPackageInstalled(Context mContext, String packageName) {
        // Null or empty names return false without asking the PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        ApplicationInfo info;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but whose data
            // was kept, so such a package counts as installed here.
            info = mContext.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is how the PackageManager reports an unknown package, so it
            // maps to false rather than propagating.
            info = null;
        }
        return info != null;
    }


    /**
     * VPN 是否已连接
     */
    public static boolean isNetworkConnected(Context mContext) {
        // Only the VPN network type is queried, so this returns true for a connected VPN and false
        // when there is no VPN NetworkInfo at all, whatever other networks are up.
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo vpnInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return vpnInfo != null && vpnInfo.isConnected();
    }

    /**
     * Builds the request in three stages: operator codes, a single pass over installed packages
     * that sets presence flags, then an app type derived from three of those flags. One-time
     * events are reported along the way.
     */
    public static AppInfoRequest buildDeviceInfo(Context mContext) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephonyManager.getNetworkCountryIso();//获取当前网络的国家编码
        String c = telephonyManager.getSimCountryIso();// 获取sim的国家码
        AppLog.log("===mcc=" + "" + ",iso1=" + iso + "===,c==" + c);
        String mcc = "";
        // getSimOperator returns the MCC followed by the MNC, so the first three characters are
        // the MCC; for example "12345" gives "123". An empty operator leaves mcc as "".
        if (!TextUtils.isEmpty(telephonyManager.getSimOperator())) {//获取sim卡运营商代号
            mcc = telephonyManager.getSimOperator().substring(0, 3);
        }
        String netmcc = "";
        if (!TextUtils.isEmpty(telephonyManager.getNetworkOperator())) {//获取网络运营商代号
            netmcc = telephonyManager.getNetworkOperator().substring(0, 3);
        }
        // The FIRST_LUNCH8 flag is written before reporting, so the "mcc" event is sent once for
        // as long as the stored flag survives. "netmcc" is added only when the SIM gave no MCC.
        if (!SpUtils.getBoolean(mContext, "FIRST_LUNCH8", false)) {//防止重复打点
            SpUtils.putValue(mContext, "FIRST_LUNCH8", true);
            AdController.reportEvent("mcc", mcc + "_" + telephonyManager.getNetworkOperator());//sim卡mccmnc
            if (TextUtils.isEmpty(mcc)) {
                AdController.reportEvent("netmcc", Build.VERSION.SDK_INT + "_" + telephonyManager.getNetworkOperator() + "_" + telephonyManager.getNetworkCountryIso());//网络mccmnc
            }
        }

        AppInfoRequest request = new AppInfoRequest();
        request.setMcc(mcc);
        request.setNetmcc(netmcc);
        // netiso is the raw network country code, read again rather than taken from iso above.
        request.setNetiso(telephonyManager.getNetworkCountryIso());

        // A null list skips the scan and the applist, leaving every flag false, which later gives
        // app type 3.
        List<PackageInfo> packges = mContext.getPackageManager().getInstalledPackages(0);
        boolean hasCash = false;
        boolean hasTrill = false;
        boolean hasMusically = false;
        boolean hasInstagram = false;
        boolean hasWhatsapp = false;
        boolean hasFacebook = false;
        boolean hasTwitter = false;
        boolean hasChina = false;//国内应用
        boolean hasFris = false;//印度应用
        boolean hasgp = false;
        if (packges != null) {
            for (int i = 0; i < packges.size(); i++) {
                String packageName = packges.get(i).packageName;
                // This else-if chain matches each package to at most one branch. The Google Play
                // and region checks below are separate ifs, so they still run for every package.
                if (TextUtils.equals("com.squareup.cash", packageName)) {
                    hasCash = true;
                } else if (TextUtils.equals("com.zhiliaoapp.musically", packageName)) {
                    hasMusically = true;
                } else if (TextUtils.equals("com.instagram.android", packageName)) {
                    hasInstagram = true;
                } else if (TextUtils.equals("com.whatsapp", packageName)) {
                    hasWhatsapp = true;
                } else if (TextUtils.equals("com.facebook.katana", packageName)) {
                    hasFacebook = true;
                } else if (TextUtils.equals("com.twitter.android", packageName)) {
                    hasTwitter = true;
                } else if (TextUtils.equals("com.ss.android.ugc.trill", packageName)) {
                    hasTrill = true;
                } else if (TextUtils.equals("com.music.ops.retroappdownload2", packageName)) {
                    //packageName中包含所需的应用
                    AdController.reportEvent("审核", packges.get(i).firstInstallTime + "=A=" + System.currentTimeMillis());
                } else if (TextUtils.equals("music.player.mp3.play.mplayer", packageName)) {
                    //packageName中包含所需的应用
                    AdController.reportEvent("审核", packges.get(i).firstInstallTime + "=B=" + System.currentTimeMillis());
                } else if (TextUtils.equals("com.musicplayer.listen.mp3.free.downloader", packageName)) {
                    //packageName中包含所需的应用
                    AdController.reportEvent("审核", packges.get(i).firstInstallTime + "=C=" + System.currentTimeMillis());
                } else if (TextUtils.equals("com.dlmsapp.v4appprofree", packageName)) {
                    //packageName中包含所需的应用
                    AdController.reportEvent("审核", packges.get(i).firstInstallTime + "=D=" + System.currentTimeMillis());
                }
                // hasgp marks that the Play Store package is installed; it feeds only the app type
                // below.
                if (TextUtils.equals("com.android.vending", packageName)) {
                    AppLog.log("=======hasgp");
                    hasgp = true;
                }


                //标记国内或印度应用，继续遍历其余应用
                if (TextUtils.equals("com.sina.weibo", packageName) || TextUtils.equals("com.weico.international", packageName) || TextUtils.equals("com.tencent.mm", packageName) || TextUtils.equals("com.tencent.mobileqq", packageName) || TextUtils.equals("com.qihoo.appstore", packageName) || TextUtils.equals("com.tencent.android.qqdownloader", packageName)) {
                    // hasChina is set by any one of six packages and hasFris by any one of three.
                    // The two lists share no name, so the else-if does not hide a match.
                    hasChina = true;
                } else if (TextUtils.equals("com.phonepe.app", packageName) || TextUtils.equals("com.meesho.supply", packageName) || TextUtils.equals("com.jio.myjio", packageName)) {
                    hasFris = true;
                }

            }
            // The flags are joined in the fixed order hasCash, hasMusically, hasInstagram,
            // hasWhatsapp, hasFacebook, hasTwitter, hasTrill. For example, if only hasInstagram
            // and hasTrill are set, the string is "0_0_1_0_0_0_1".
            StringBuilder appList = new StringBuilder();
            appList.append(hasCash ? "1" : "0");
            appList.append("_");
            appList.append(hasMusically ? "1" : "0");
            appList.append("_");
            appList.append(hasInstagram ? "1" : "0");
            appList.append("_");
            appList.append(hasWhatsapp ? "1" : "0");
            appList.append("_");
            appList.append(hasFacebook ? "1" : "0");
            appList.append("_");
            appList.append(hasTwitter ? "1" : "0");
            appList.append("_");
            appList.append(hasTrill ? "1" : "0");
            // The applist is set only inside this block, so it stays unset when the package list
            // is null.
            request.setApplist(appList.toString());
            // As with FIRST_LUNCH8, the flag is stored first so "app_list1" is reported once,
            // prefixed with the SIM MCC.
            if (!SpUtils.getBoolean(mContext, "FIRST_LUNCH6", false)) {//防止重复打点
                SpUtils.putValue(mContext, "FIRST_LUNCH6", true);
                AdController.reportEvent("app_list1", mcc + "_" + appList);
            }

        }
        //按是否有gp、国内应用、印度应用划分用户类型
        if (hasgp && hasChina && !hasFris) {
            // With hasFris false, the types run 1 for Play plus China, 2 for China only, 3 for
            // neither and 4 for Play only. With hasFris true, they run 5 for Play plus China, 6
            // for China without Play, 7 for neither and 8 for Play without China. For example,
            // hasgp true, hasChina false and hasFris true skips the first six tests and the !hasgp
            // test, giving 8.
            request.setAppType(1);
        } else if (!hasgp && hasChina && !hasFris) {
            request.setAppType(2);
        } else if (!hasgp && !hasChina && !hasFris) {
            request.setAppType(3);
        } else if (hasgp && !hasChina && !hasFris) {
            request.setAppType(4);
        } else if (hasgp && hasChina) {
            request.setAppType(5);
        } else if (!hasgp && hasChina) {
            request.setAppType(6);
        } else if (!hasgp) {
            request.setAppType(7);
        } else {
            request.setAppType(8);
        }
        return request;
    }


    /**
     * 获取 设备ID
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // The ID is read through BaseApp's content resolver, so no Context argument is needed, and
        // it is written to the error log before being returned.
        String androidId = Settings.Secure.getString(BaseApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("jfymac", "====a=" + androidId);
        return androidId;
    }

    /**
     * 获取运营商前缀
     */
    public static String getSimOperatorPrefix(Context mContext) {
        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // This uses the same rule as buildDeviceInfo: an empty SIM operator gives "", otherwise
        // the first three characters are returned.
        if (TextUtils.isEmpty(manager.getSimOperator())) {
            return "";
        }
        return manager.getSimOperator().substring(0, 3);
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context mContext) {
        // If the package lookup fails, 0 is returned.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本号名称
     *
     * @return 当前应用的版本号名称
     */
    public static String getVersionName(Context mContext) {
        // If the package lookup fails, an empty string is returned instead of null.
        String versionName = "";
        try {
            //获取软件版本号名称，对应AndroidManifest.xml下android:versionName
            versionName = mContext.getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Counts calendar days, not 24-hour periods, between the stored install time and now, both in
     * the default time zone. For example, an install at 23:00 and a call at 01:00 the next day
     * give 1.
     */
    public static int getDaysSinceFirstInstall(Context context) {
        Calendar current = Calendar.getInstance();
        current.setTime(new Date(System.currentTimeMillis()));

        Calendar installCalendar = Calendar.getInstance();
        installCalendar.setTime(new Date(InstallTimeProvider.getInstallTime(context)));

        // In the same year, the result is simply the difference of the two day-of-year values.
        if (installCalendar.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
            return current.get(Calendar.DAY_OF_YEAR) - installCalendar.get(Calendar.DAY_OF_YEAR);
        } else {
            Calendar lastDays = Calendar.getInstance();
            // clear() and setting the year put lastDays on 1 January of the install year. Rolling
            // DAY_OF_YEAR back by one then wraps to that year's last day, 365 or 366, without
            // changing the year.
            lastDays.clear();
            lastDays.set(Calendar.YEAR, installCalendar.get(Calendar.YEAR));
            lastDays.roll(Calendar.DAY_OF_YEAR, -1);
            // This adds the days left in the install year to today's day of year. For example, an
            // install on day 364 of a 365-day year and a call on 2 January the next year give 365
            // - 364 + 2 = 3.
            int days = lastDays.get(Calendar.DAY_OF_YEAR) - installCalendar.get(Calendar.DAY_OF_YEAR) + current.get(Calendar.DAY_OF_YEAR);
            // Each whole year strictly between the two years adds its full length, so a leap year
            // adds 366.
            for (int year = installCalendar.get(Calendar.YEAR) + 1; year < current.get(Calendar.YEAR); year++) {
                lastDays.set(Calendar.YEAR, year);
                days += lastDays.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            return days;
        }
    }

    //判断网络是否可用
    public static boolean isNetworkAvailable() {
        // Any active network counts here, unlike isNetworkConnected, which looks only at VPN. The
        // context comes from BaseApp, so no argument is needed.
        ConnectivityManager manager = (ConnectivityManager) BaseApp.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 检查系统上是否设置了代理
     */
    public static boolean isProxySet(Context context) {
        String host;
        int port;
        // From API 14, the JVM properties http.proxyHost and http.proxyPort are read; a missing
        // port becomes -1. Older versions ask the deprecated Proxy class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            host = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            port = Integer.parseInt(portStr != null ? portStr : "-1");
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        // A proxy counts as set only when the host is non-empty and the port is not -1.
        return !TextUtils.isEmpty(host) && port != -1;
    }

    /**
     * 将状态栏占位View的高度设为状态栏高度，4.4以下隐藏
     *
     * @param context
     * @param mVStatusAll
     */
    public static void adjustViewHeight(Context context, View mVStatusAll) {
        // The view is made visible first, so hiding it in the else branch is the only way this
        // method leaves it gone.
        mVStatusAll.setVisibility(View.VISIBLE);
        //android版本大于等于4.4
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //得到状态栏高度
            int status_bar_height = StatusBarUtils.getStatusBarHeight(context);
            // The existing params object is changed and then reassigned, because setLayoutParams
            // is what makes the view request a new layout.
            ViewGroup.LayoutParams layoutParams = mVStatusAll.getLayoutParams();
            layoutParams.height = status_bar_height;
            mVStatusAll.setLayoutParams(layoutParams);
        } else {
            mVStatusAll.setVisibility(View.GONE);
        }
    }

}
