/*
 * Application singleton that sets up process-wide services in onCreate: analytics logging off,
 * cached screen and version values, a crash handler on the main thread, a Volley queue, the saved
 * user sign with a user-info request, and the image loader. It keeps a list of live activities
 * that BaseActivity adds to and removes from, so all of them can be finished at once. On an
 * uncaught exception the handler finishes the activities, starts the load screen and exits the
 * process.
 */
package com.renritor.facewriting.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renritor.facewriting.LoadScreenActivity;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class GApplication extends Application {
    public static final boolean DEBUG = false;
    /**
     * Set at the start of onCreate; getInstance returns null before that point.
     */
    private static GApplication sInstance;
    /**
     * Not synchronized; the shown callers change it from activity lifecycle callbacks, which run
     * on the main thread.
     */
    private List<Activity> activities = new ArrayList<Activity>();
    private RequestQueue requestQueue;

    public String userSign = "";

    public String userName = "";

    public static GApplication getInstance() {
        return sInstance;
    }

    public void registerActivity(Activity activity) {
        activities.add(activity);
    }

    public void unregisterActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        // Walks backwards so that removing index i leaves the indexes still to visit unchanged.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
            activities.remove(i);
        }
    }

    /**
     * 获取到RequestQueue实例
     */
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    private void restartToLoadScreen() {
        Intent intent = new Intent(sInstance, LoadScreenActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
        // rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        GApplication.this.startActivity(intent);
    }

    @Override
    public void onCreate() {
        sInstance = this;

        initUmeng();

        initVersionAndWindow();

        // Only the current thread, which is the main thread during onCreate, gets this handler;
        // other threads are not affected.
        Thread.currentThread().setUncaughtExceptionHandler(
                new CrashHandler());

        // Must exist before loadUserInfo, which may queue a request on it.
        requestQueue = Volley.newRequestQueue(this);

        // 获取用户数据
        loadUserInfo();

        initImageLoader();

        super.onCreate();
    }

    private void loadUserInfo() {
        userSign = PreferenceStore.getInstance(GApplication.this).getString(
                "user_sign", "");
        if (!TextUtils.isEmpty(userSign)) {
            requestUserInfo();
        }
    }
    public int versionCode;
    public float pixelDensity;
    public int windowHeight, windowWidth;

    private void initVersionAndWindow() {
        // The metrics and version are stored again only when the installed version code differs
        // from the stored one (0 if none was stored), so a first launch or an update refreshes
        // them.
        if (CommonUtils.getVersionCode(this) != PreferenceStore.getInstance(
                this).getInt("version_code", 0)) {

            DisplayMetrics dm = getResources().getDisplayMetrics();
            PreferenceStore.getInstance(this).putFloat(
                    "window_density", dm.density);
            PreferenceStore.getInstance(this).putInt(
                    "window_height", dm.heightPixels);
            PreferenceStore.getInstance(this).putInt("window_width",
                    dm.widthPixels);
            PreferenceStore.getInstance(this).putInt(
                    "version_code", CommonUtils.getVersionCode(this));
        }
        // 获取的语句需要放在下边，保证语句执行到此处时，以上存入键值对的操作已经完成
        versionCode = PreferenceStore.getInstance(this).getInt(
                "version_code", CommonUtils.getVersionCode(this));
        pixelDensity = PreferenceStore.getInstance(this).getFloat(
                "window_density", 0);
        windowHeight = PreferenceStore.getInstance(this).getInt(
                "window_height", 0);
        windowWidth = PreferenceStore.getInstance(this).getInt(
                "window_width", 0);

    }

    private void initImageLoader() {
        DisplayImageOptions options = CommonUtils.buildImageOptions(true, true);
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options)
                .threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).diskCacheSize(200 * 1024 * 1024)
                .memoryCacheSize(30 * 1024 * 1024).build();
        ImageLoader.getInstance().init(configuration);
    }

    private void initUmeng() {
        MobclickAgent.setDebugMode(false);
        com.umeng.socialize.utils.Log.LOG = false;
    }

    private class CrashHandler extends Exception implements Thread.UncaughtExceptionHandler {
        private static final long serialVersionUID = 1L;
        /**
         * Captured when the handler is constructed; it is used as the fallback only when
         * handleException returns false.
         */
        private Thread.UncaughtExceptionHandler defaultHandler = Thread
                .getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread t, Throwable ex) {
            System.out.println("--------------错误日志--------------");
            Log.e("错误日志", "↓↓↓↓↓↓看这里，错误日志在这里↓↓↓↓↓↓↓↓", ex);
            System.out.println("--------------错误日志--------------");
            // handleException returns false only for a null throwable; for any other it exits the
            // process, so the default handler is reached only with null.
            if (!handleException(ex) && defaultHandler != null) {
                defaultHandler.uncaughtException(t, ex);
            }
        }

        private boolean handleException(Throwable ex) {
            if (ex == null) {
                return false;
            }

            finishAllActivities();

            restartToLoadScreen();
            // Ends the process right after the load-screen start is issued, so the return below is
            // not reached.
            System.exit(0);
            return true;
        }
    }

    public static void requestUserInfo() {
        String url = "https://api.example/facewrite/user/info?user_sign="
                + getInstance().userSign;
        String timestamp = System.currentTimeMillis() + "";
        // A TreeMap keeps the keys sorted, so signParams always sees them in the same order:
        // timestamp, user_sign, usersign.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("timestamp", timestamp);
        params.put("usersign", getInstance().userSign);
        params.put("user_sign", getInstance().userSign);
        String sign = CommonUtils.signParams(params);

        // The same timestamp and sign are passed on so that SignedRequest sends them as headers
        // together with the user sign.
        SignedRequest request = new SignedRequest(Request.Method.GET, url,
                new UserInfoListener(), new EmptyErrorListener(), timestamp, sign);
        GApplication.getInstance().getRequestQueue().add(request);
    }

}
