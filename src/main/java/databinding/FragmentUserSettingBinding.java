/*
 * Gathers twelve views of the settings screen into final fields, so the fragment reaches each by
 * name after one lookup; it only stores them and has no behaviour. rootView is the outer layout,
 * and the other eleven are the rows and labels that the fragment fills and listens to.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Holds the settings screen's views: the header, the reward ad button with its remaining time,
 * the cache size with its clear row, and the feedback, privacy, terms and version rows. The
 * fragment looks the views up and hands them over in this order.
 */
public final class FragmentUserSettingBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView btnWartchRewardad;
    @NonNull
    public final TextView cacheSize;
    @NonNull
    public final LinearLayoutCompat clearCache;
    @NonNull
    public final LinearLayoutCompat feedback;
    @NonNull
    public final AppCompatImageView headerBack;
    @NonNull
    public final AppCompatTextView headerTitle;
    @NonNull
    public final LinearLayoutCompat privacyPolicy;
    @NonNull
    public final AppCompatTextView remainingTime;
    @NonNull
    public final LinearLayoutCompat userProtocal;
    @NonNull
    public final LinearLayoutCompat versionInfo;
    @NonNull
    public final TextView versionName;

    /**
     * After rootView the parameters run in alphabetical order, not screen order. Five of them are
     * LinearLayoutCompat, three AppCompatTextView and two TextView, so arguments swapped within
     * one type still compile and bind the wrong row. Only the caller keeping this exact order
     * guards against that.
     */
    public FragmentUserSettingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnWartchRewardad,
                                      @NonNull TextView cacheSize, @NonNull LinearLayoutCompat clearCache,
                                      @NonNull LinearLayoutCompat feedback, @NonNull AppCompatImageView headerBack,
                                      @NonNull AppCompatTextView headerTitle, @NonNull LinearLayoutCompat privacyPolicy,
                                      @NonNull AppCompatTextView remainingTime, @NonNull LinearLayoutCompat userProtocal,
                                      @NonNull LinearLayoutCompat versionInfo, @NonNull TextView versionName) {
        this.rootView = rootView;
        this.btnWartchRewardad = btnWartchRewardad;
        this.cacheSize = cacheSize;
        this.clearCache = clearCache;
        this.feedback = feedback;
        this.headerBack = headerBack;
        this.headerTitle = headerTitle;
        this.privacyPolicy = privacyPolicy;
        this.remainingTime = remainingTime;
        this.userProtocal = userProtocal;
        this.versionInfo = versionInfo;
        this.versionName = versionName;
    }
}
