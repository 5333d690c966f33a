/*
 * Sets up process-wide state and third-party SDKs at startup and keeps static flags that other
 * code reads. onCreate stores the instance, records screen metrics, initializes Firebase,
 * AppLovin, Facebook and Adjust, loads the cached user agent and advertising id, and queues
 * background work such as the install referrer task and a delayed campaign report. Observing the
 * process lifecycle, it resets daily ad counters when the date changes and, on each start with an
 * activity recorded, shows the hot splash ad. fetchClockMode asks a background task for a mode
 * string, updates isClockMode and notifies registered listeners, retrying on network errors.
 */
package music.misery.zzyy.cube;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import ads.AdManager;

import app.support.AppForegroundMonitor;
import app.support.AppPrefs;

import app.callback.ResultCallback;

import clock.ClockModeListener;

import executor.AppExecutor;
import executor.ExecutorHolder;

import handler.ResultHandlers;

import musica.total.tube.snap.amerigo.com.R;

import app.tracking.AdvertiseIdCallback;
import app.tracking.CampaignReportTask;
import app.tracking.ErrorLogConsumer;
import app.tracking.ForegroundListenerStub;
import app.tracking.InstallReferrerTask;
import app.tracking.SdkInitListener;

import app.music.BackgroundTask;
import app.music.CallbackAdapter;

import app.util.DimenUtils;
import util.StringUtils;

public class MyApplication extends Application implements LifecycleEventObserver {
    /**
     * Assigned once in onCreate; it gives code without a Context access to the Application.
     */
    public static MyApplication instance;
    /**
     * Set on every resume and cleared only when that same activity is destroyed.
     */
    public static Activity currentActivity;
    public static boolean isHotSplashShowing;
    /**
     * Starts true; only a "justine" result from fetchClockMode sets it false.
     */
    public static boolean isClockMode = true;
    /**
     * Counts network-error retries for the whole process and is never reset here, so no more than
     * two retries happen across all calls.
     */
    public static int clockRetryCount = 0;
    public static boolean clockModeForced;
    public static String referrer;
    public static long lastActiveTime;
    public static long lastPauseTime;
    public static long clockStartTime;
    public static long clockEndTime;
    public static boolean isAppInBackground;
    public static boolean isMainActivityCreated;
    public static boolean clockLaunchPending;
    /**
     * Raw list, but fetchClockMode iterates it as ClockModeListener, so any other element type
     * fails with ClassCastException when listeners are notified.
     */
    public static ArrayList clockModeListeners = new ArrayList<>();
    public static String userAgent = "";
    public static String sessionId = "";
    public static String advertiseId = "";
    public static String appToken = "";

    /**
     * Runs BackgroundTask.CLOCK_MODE on an io thread and delivers the result or error on the main
     * thread through two CallbackAdapter wrappers around the same callback.
     */
    public static void fetchClockMode() {
        final long currentTimeMillis = System.currentTimeMillis();
        Log.i("ttzzhh", "Clock getClockModeData start");

        final BackgroundTask backgroundTask = BackgroundTask.CLOCK_MODE;
        final ResultCallback resultCallback = new ResultCallback() {
            @Override
            public final void onFailure(final Throwable t) {
                // Only unknown host, timeout and connection errors retry: the count goes 0 to 1 on
                // the first failure and 1 to 2 on the second, so a third failure stops, giving
                // three attempts in all; other errors end silently.
                if (t != null && (t instanceof UnknownHostException || t instanceof SocketTimeoutException || t instanceof ConnectException) && MyApplication.clockRetryCount < 2) {
                    MyApplication.clockRetryCount++;
                    MyApplication.fetchClockMode();
                }
            }

            @Override
            public final void onSuccess(final Object o) {
                // Any other string leaves isClockMode unchanged, but listeners are still notified
                // with the current value.
                if (o.toString().equals("jolt")) {
                    MyApplication.isClockMode = true;
                } else if (o.toString().equals("justine")) {
                    MyApplication.isClockMode = false;
                    // clockModeForced is only ever set to true, never cleared, in this code.
                    MyApplication.clockModeForced = true;
                }
                final Boolean value = MyApplication.isClockMode;
                Log.i("clock", "onClockListenerSuccess isClockMode = " + value);
                final Iterator<ClockModeListener> iterator = MyApplication.clockModeListeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onClockModeChanged(value);
                }
            }
        };
        final CallbackAdapter consumer = new CallbackAdapter(resultCallback, 2);
        final CallbackAdapter callbackAdapter = new CallbackAdapter(resultCallback, 1);
        final Disposable disposable = Observable.fromCallable(backgroundTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callbackAdapter::accept, consumer::accept);
        // The CompositeDisposable is not kept, so nothing here cancels the subscription.
        new CompositeDisposable().add(disposable);
    }

    /**
     * Returns this app's PackageInfo looked up with flags 0, or null when the lookup throws, after
     * logging the error.
     */
    public static PackageInfo getPackageInfo2() {
        PackageInfo packageInfo2 = null;
        PackageInfo packageInfo = null;
        try {
            packageInfo2 = packageInfo = getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0);
        } catch (Exception ex) {
            Log.e("event", ex.getMessage(), ex);
            packageInfo = packageInfo2;
        }
        return packageInfo;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.i("ttzzhh", "MyApplication onCreate....");
        // Must come first, since getAppContext, used by the SDK calls below, reads this field.
        MyApplication.instance = this;
        // From here onStateChanged receives the process's ON_CREATE and ON_START events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        final Resources resources = getResources();
        if (resources != null) {
            final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            DimenUtils.density = displayMetrics.density;
            DimenUtils.screenWidth = displayMetrics.widthPixels;
            DimenUtils.screenHeight = displayMetrics.heightPixels;
            if (DimenUtils.hasNavigationBar(this)) {
                assignHeight(resources);
            }
        }
        FirebaseApp.initializeApp(this);
        // Routes RxJava errors that have no subscriber to receive them to ErrorLogConsumer instead
        // of the default uncaught-exception path.
        RxJavaPlugins.setErrorHandler(new ErrorLogConsumer());
        // Both settings are applied to the AppLovin singleton before initializeSdk runs.
        AppLovinSdk.getInstance(getAppContext()).setMediationProvider("max");
        AppLovinSdk.getInstance(getAppContext()).getSettings().setMuted(true);
        AppLovinSdk.initializeSdk(getAppContext(), new SdkInitListener());
        // The Facebook client token is set before sdkInitialize.
        FacebookSdk.setClientToken(getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(getAppContext());
        final AdjustConfig adjustConfig = new AdjustConfig((Context) this, getString(R.string.adjust_token), AdjustConfig.ENVIRONMENT_PRODUCTION);
        // Adjust delays its start by 3 seconds.
        adjustConfig.setDelayStart(3.0);
        Adjust.onCreate(adjustConfig);
        // Attaches the install id from AppPrefs to every Adjust session.
        Adjust.addSessionCallbackParameter("customer_user_id", StringUtils.toSafeString(AppPrefs.getOrCreateInstallId()));
        // Keeps currentActivity and Adjust's pause and resume in step with activities.
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        // Both cached values fall back to an empty string when not yet stored.
        MyApplication.userAgent = PreferenceManager.getDefaultSharedPreferences(getAppContext()).getString("sp_user_agent", "");
        MyApplication.advertiseId = PreferenceManager.getDefaultSharedPreferences((Context) this).getString("google_ad_id", "");
        Log.i("ttzzhh", "getInstallReferrer");
        final InstallReferrerTask installReferrerTask = new InstallReferrerTask();
        // Double-checked lazy creation; the lock keeps two threads from each building an executor.
        if (ExecutorHolder.instance == null) {
            synchronized (ExecutorHolder.class) {
                if (ExecutorHolder.instance == null) {
                    ExecutorHolder.instance = new AppExecutor();
                }
            }
        }
        final AppExecutor appExecutor = ExecutorHolder.instance;
        appExecutor.executor.execute(installReferrerTask);
        try {
            // new Handler() binds to the calling thread's looper, here the main one, so
            // CampaignReportTask runs there after 5000 ms.
            new Handler().postDelayed(new CampaignReportTask(), 5000L);
        } catch (Throwable t) {
            Log.e("ttzzhh", t.getMessage(), t);
        }
        // Fetches the advertising id only when none is cached; AdvertiseIdCallback gets the result
        // on the main thread, and errors go to ResultHandlers.ADVERTISE_ID.
        if (StringUtils.isEmpty(MyApplication.advertiseId)) {
            final AdvertiseIdCallback advertiseIdCallback = new AdvertiseIdCallback(this);
            final BackgroundTask backgroundTask = BackgroundTask.ADVERTISE_ID;
            final CallbackAdapter callbackAdapter2 = new CallbackAdapter(advertiseIdCallback, 4);
            final Disposable disposable = Observable.fromCallable(backgroundTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callbackAdapter2::accept, ResultHandlers.ADVERTISE_ID);
            new CompositeDisposable().add(disposable);
        } else {
            Log.i("event", "AdvertiseId = " + MyApplication.advertiseId);
        }
        // A second lifecycle registration, so the monitor's tracker sees activity events, with
        // ForegroundListenerStub as its listener.
        final AppForegroundMonitor foregroundMonitor = new AppForegroundMonitor();
        foregroundMonitor.listener = new ForegroundListenerStub();
        this.registerActivityLifecycleCallbacks(foregroundMonitor.lifecycleTracker);
    }

    // The navigation bar height is only looked up here; its value is not used.
    private void assignHeight(final Resources resources) {
        // Tries the android dimen "navigation_bar_height" first and falls back to its "_landscape"
        // variant.
        if (DimenUtils.hasNavigationBar(this)) {
            final String s = "navigation_bar_height";
            final String s2 = "dimen";
            final String s3 = "android";
            final int identifier = resources.getIdentifier(s, s2, s3);
            // getIdentifier returns 0 when no such resource exists, hence the > 0 checks.
            if (identifier > 0) {
                resources.getDimensionPixelSize(identifier);
            } else {
                final int identifier2 = resources.getIdentifier(s + "_landscape", s2, s3);
                if (identifier2 > 0) {
                    final int n2 = resources.getDimensionPixelSize(identifier2);
                }
            }
        }
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event status) {
        Log.d("ttzzhh", "onStateChanged status " + status.toString());
        final Lifecycle.Event on_START = Lifecycle.Event.ON_START;
        // Runs on create and on every start: it formats today's local date as yyyy-MM-dd and
        // compares it with the stored date, which is empty on first run and so always differs
        // then.
        if (status.equals(on_START) || status.equals(Lifecycle.Event.ON_CREATE)) {
            final String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            final String string = PreferenceManager.getDefaultSharedPreferences(getAppContext()).getString("sp_ad_update_date", "");
            if (!format.equals(string)) {
                // On a new day, resets the click, show and notify counts and the daily rewarded
                // flag; each commit writes synchronously, and the date is saved last, so an
                // interrupted reset runs again on the next start.
                PreferenceManager.getDefaultSharedPreferences(getAppContext()).edit().putInt("sp_ad_click_count", 0).commit();
                PreferenceManager.getDefaultSharedPreferences(getAppContext()).edit().putInt("sp_ad_show_count", 0).commit();
                PreferenceManager.getDefaultSharedPreferences(getAppContext()).edit().putInt("sp_timing_notify_show_count", 0).commit();
                PreferenceManager.getDefaultSharedPreferences(getAppContext()).edit().putBoolean("sp_daily_rewarded", false).commit();
                PreferenceManager.getDefaultSharedPreferences(getAppContext()).edit().putString("sp_ad_update_date", format).commit();
            }
        }
        // Each process start that finds an activity recorded shows the hot splash ad through
        // AdManager.
        if (status.equals(on_START) && MyApplication.currentActivity != null) {
            AdManager.getInstance().showSplashAd("hot_splash_ad", new HotSplashAdListener());
        }
    }

    /**
     * Throws NullPointerException if called before onCreate has set instance.
     */
    public static Context getAppContext() {
        return MyApplication.instance.getApplicationContext();
    }

    /**
     * Inner class tied to this Application; only the destroyed, paused and resumed callbacks act.
     */
    public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
        @Override
        public final void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle bundle) {
        }

        @Override
        public final void onActivityDestroyed(@NonNull final Activity activity) {
            // Clears only when the destroyed activity is the recorded one, so destroying another
            // activity keeps the current one.
            if (MyApplication.currentActivity == activity) {
                MyApplication.currentActivity = null;
            }
        }

        @Override
        public final void onActivityPaused(final Activity activity) {
            // Paired with Adjust.onResume below to track sessions as activities pause and resume.
            Adjust.onPause();
        }

        @Override
        public final void onActivityResumed(final Activity activity) {
            // The screen in front: ads load and show over it, and a start with one recorded is
            // a return to the app (the hot splash ad).
            MyApplication.currentActivity = activity;
            Adjust.onResume();
        }

        @Override
        public final void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle bundle) {
        }

        @Override
        public final void onActivityStarted(@NonNull final Activity activity) {
        }

        @Override
        public final void onActivityStopped(@NonNull final Activity activity) {
        }
    }
}
