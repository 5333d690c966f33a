/*
 * Runs the splash screen. It builds the layout, animates a 0–100 progress bar over a duration
 * chosen from a preference and remote config, and in the same onCreate starts the remote-config
 * fetch, the locale request, a clock-mode or channel fetch and three ad loads. The animator's
 * update and end listeners and the open-ad state listener all receive this activity. jump chooses
 * the next screen from the clock-mode preference, the application's clock flag and install data,
 * and both open methods forward the launch extras and finish the splash.
 */
package music.misery.cube.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import java.util.Locale;
import java.util.Objects;

import ads.AdManager;
import analytics.Analytics;
import app.support.AppPrefs;
import app.ui.binding.ProgressBinding;
import app.ui.controls.FcmTokenHandler;
import app.ui.controls.SplashAnimatorListener;
import app.ui.controls.SplashProgressListener;
import app.ui.controls.SplashStateListener;
import base.BaseActivity;
import com.adjust.sdk.Adjust;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import locale.LocaleManager;
import music.config.RemoteConfigFetchListener;
import music.config.RemoteConfigManager;
import music.misery.zzyy.cube.MyApplication;
import music.misery.zzyy.cube.clock.ClockActivity;
import musica.total.tube.snap.amerigo.com.R;
import request.LocaleRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import util.StringUtils;
import views.ViewFinder;
import app.youtube.MusicFetchTask;

public class SplashActivity extends BaseActivity {
    public ProgressBinding binding;
    public LinearInterpolator interpolator = new LinearInterpolator();
    public ValueAnimator animator;
    public Handler handler = new Handler(Looper.getMainLooper());
    public ContentLoadingProgressBar progressBar;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Used as-is while the clock-mode preference is true (its default); otherwise onCreate
     * replaces it before the animator reads it.
     */
    public long splashDuration = 7000L;

    /**
     * Set at the start of jump, before any screen is opened.
     */
    public boolean jumped = false;
    public boolean splashDone = false;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        MyApplication.currentActivity = this;
        Log.d("ttzzhh", "SplashActi onCreate... ");

        //初始化ui
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent so the root can be passed straight to setContentView below.
        View view = layoutInflater.inflate(R.layout.activity_splash, null, false);
        // The results of these presence checks are dropped; each call only makes onCreate fail
        // early if the view is absent.
        requireView(view, R.id.splash_name);
        ContentLoadingProgressBar bar = requireView(view, R.id.splash_progress);
        requireView(view, R.id.subtitle);
        requireView(view, com.inmobi.ads.R.id.title);
        TextView percentView = requireView(view, R.id.tv_percent_name);
        // The root of activity_splash is cast directly, so that layout's root must stay a
        // ConstraintLayout.
        ConstraintLayout layout = (ConstraintLayout) view;
        binding = new ProgressBinding(layout, bar, percentView);
        setContentView(layout);
        progressBar = binding.progressBar;
        // Matches the animator's end value of 100, so each animated value can be used directly as
        // a bar position.
        progressBar.setMax(100);

        // A missing preference counts as clock mode, so the remote duration is read only once the
        // flag has been stored as false.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_clock_mode", true)) {
            RemoteConfigManager configManager = RemoteConfigManager.getInstance();
            Log.i("RemoteConfig", "getSplashOpenDuration = " + configManager.remoteConfig.getLong("splash_open_duration"));
            this.splashDuration = configManager.remoteConfig.getLong("splash_open_duration");
            // Checked after the remote read, so a closed-ad state always wins: for example, a
            // remote value of 9000 still ends as 3000.
            if (RemoteConfigManager.getInstance().isAdClose()) {
                this.splashDuration = 3000L;
            }
        }


        animator = ValueAnimator.ofInt(100);
        animator.setInterpolator(interpolator);
        // Must be set before start; the duration decides how long the bar takes to reach 100.
        animator.setDuration(splashDuration);
        animator.addUpdateListener(new SplashProgressListener(this));
        animator.addListener(new SplashAnimatorListener(this));
        animator.start();

        //ad
        if (getApplication() instanceof MyApplication) {
            AdManager.getInstance().openAdListener = new SplashStateListener(this);
        }

        //install count +1
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        // Incremented on every onCreate, not just the first install: a stored 2 becomes 3 here.
        // commit writes synchronously, so later reads on this launch already see the new count.
        int installCount = pref.getInt("sp_install_count", 0);
        installCount ++;
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit().putInt("sp_install_count", installCount).commit();
        Log.i("ttzzhh", "install count = " + installCount);

        //remote config: fetch, then activate
        RemoteConfigManager configManager = RemoteConfigManager.getInstance();
        // Taken before the fetch starts and passed to the listener along with the manager.
        long currentTimeMillis = System.currentTimeMillis();
        FirebaseRemoteConfig remoteConfig = configManager.remoteConfig;
        // Fetch, then activate on the config executor; the listener runs on success or failure.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new RemoteConfigFetchListener(configManager, currentTimeMillis));

        // store the country code, then run the locale request off the main thread
        LocaleManager localeManager = LocaleManager.getInstance();
        FcmTokenHandler tokenHandler = new FcmTokenHandler();
        String savedCountryCode = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext())
                .getString("sp_country_code", "");
        // An empty stored code falls back to the device locale, so "" becomes
        // Locale.getDefault().getCountry(), while a stored "DE" is kept unchanged.
        String countryCode = StringUtils.isEmpty(savedCountryCode) ? Locale.getDefault().getCountry() : savedCountryCode;
        // Assigned to the static field before the request is built and subscribed.
        LocaleManager.countryCode = countryCode;
        LocaleRequest localeRequest = new LocaleRequest(localeManager, 3);
        // The callable runs on the io scheduler, and its success or failure is delivered on the
        // main thread to the token handler.
        Disposable localeTask = Single.fromCallable(localeRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenHandler::onSuccess, tokenHandler::onFailure);
        new CompositeDisposable().add(localeTask);

        // Uses the same default-true preference as the duration check, so exactly one of the two
        // fetches runs on each launch.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_clock_mode", true)) {
            MyApplication.fetchClockMode();
        } else {
            MusicFetchTask channelTask = new MusicFetchTask("UC-9-kyTW8ZkZNDHQJ6FgpwQ", 5);
            // The channel answer is only fetched here; its result is not kept.
            Disposable channelRequest = Single.fromCallable(channelTask).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> { }, error -> Log.e("ttzzhh", "channel request failed", (Throwable) error));
            new CompositeDisposable().add(channelRequest);
        }

        //load ad
        AdManager.getInstance().loadSplashAd("hot_splash_ad");
        AdManager.getInstance().loadPlayAd("play_interstitial_ad");
        AdManager.getInstance().loadOtherAd("playlist_interstitial_ad");

        Analytics.logEvent("ad_req_placement_and", "open_cool");
        Analytics.logEvent("ad_req_placement_and", "play_cool");
        Analytics.logEvent("ad_req_placement_and", "other_cool");

    }





    /**
     * Routing: preference false opens the main screen; preference true with the application's
     * clock flag opens the clock; otherwise a campaign user, or an install count above the remote
     * organic threshold (count 4 with threshold 3, say), opens the main screen, and everyone else
     * gets the clock.
     */
    public final void jump() {
        Log.i("ttzzhh", "jump");
        this.jumped = true;

        Analytics.logEvent("clock_mode", "splash");

        Log.i("ttzzhh", "SplashActivity is clock mode = " + PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_clock_mode", true));

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_clock_mode", true)) {
            if (MyApplication.isClockMode) {
                openClockActivity();
                Log.i("ttzzhh", "SplashActivity 11111 " + MyApplication.isClockMode);

                Analytics.logEvent("clock_mode", "clock_user");

            } else {
                if (AppPrefs.isCampaignUser() || AppPrefs.getInstallCount() > RemoteConfigManager.getInstance().getOrganicUserModeStartCount()) {
                    openMainActivity();
                    Log.i("ttzzhh", "SplashActivity 2222222 install count = " +  AppPrefs.getInstallCount());
                    Log.i("ttzzhh", "SplashActivity 2222222 isCampaniUser = " + AppPrefs.isCampaignUser());
                    Log.i("ttzzhh", "SplashActivity 2222222 organic count = " + RemoteConfigManager.getInstance().getOrganicUserModeStartCount());

                    Analytics.logEvent("clock_mode", "campain_user");

                } else {
                    openClockActivity();
                    Analytics.logEvent("clock_mode", "organic_user");
                }
            }
        } else {
            openMainActivity();
            Log.i("ttzzhh", "SplashActivity 3333333 ");

            Analytics.logEvent("clock_mode", "old_user");
        }


    }

    public final void openMainActivity() {
        Intent intent = new Intent();
        // Extras are copied only when present, so whatever the splash was launched with reaches
        // the next screen unchanged.
        if (this.getIntent().getExtras() != null) {
            intent.putExtras(this.getIntent().getExtras());
        }

        intent.setFlags(603979776);
        intent.setClass(this, MainActivity.class);
        this.startActivity(intent);
        // Finishing right after startActivity keeps the splash out of the back stack.
        this.finish();

        Analytics.logEvent("clock_mode", "main");
    }

    public final void openClockActivity() {
        // Mirrors openMainActivity apart from the target class and the logged value.
        Intent intent = new Intent();
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.setFlags(603979776);
        intent.setClass(this, ClockActivity.class);
        this.startActivity(intent);
        finish();

        Analytics.logEvent("clock_mode", "clock");

    }


    @Override
    public final void onResume() {
        super.onResume();
        // Reports the resume to the Adjust SDK so it can track the session.
        Adjust.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    // finds a child of the inflated layout or fails with the missing view's resource name
    private static <T extends View> T requireView(View root, int id) {
        T child = ViewFinder.findChildViewById(root, id);
        if (child == null) {
            // The resource name is looked up only on failure, so the exception names the missing
            // view rather than a raw numeric ID.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

}
