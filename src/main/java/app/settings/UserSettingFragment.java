/*
 * Builds the settings screen and routes every tappable row through one click handler that branches
 * on the view id. onCreateView looks up each required child view in a fixed order and throws with
 * the name of the first one that is absent. It then wraps the views in a binding kept on the
 * fragment and fills in the cache size and the stored rewarded-watch count. onClick handles
 * clearing the cache behind a confirm dialog, opening the policy, agreement and feedback screens,
 * and a rewarded-ad flow that bumps the stored counter. It also handles back navigation and a
 * token dialog reached by tapping the version row repeatedly. The cacheSize and versionClickCount
 * fields carry state between these clicks.
 */
package app.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.dialog.CancelClickListener;
import app.dialog.ConfirmClickListener;
import app.dialog.PlaylistDialogs;

import app.support.AppPrefs;
import app.support.TextUtil;
import app.support.ToastHelper;

import databinding.FragmentUserSettingBinding;

import ads.AdEventListener;
import ads.AdManager;

import app.intent.IntentHelper;

import callback.ActionCallback;

import music.download.StorageUtils;

import music.misery.zzyy.cube.MyApplication;
import music.misery.cube.ui.MainActivity;

import musica.total.tube.snap.amerigo.com.R;

import app.base.BaseFragment;

import views.ViewFinder;

import app.util.DimenUtils;
import util.StringUtils;

import java.io.File;

/**
 * The fragment is itself the click listener for all seven clickable views, so the id branches in
 * onClick must stay in step with the setOnClickListener calls in onCreateView.
 */
public class UserSettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created on the first onCreateView and kept afterwards, so a recreated view reuses the same
     * inflated hierarchy. onClick and the ad callbacks write through it and therefore rely on
     * onCreateView having run first.
     */
    public FragmentUserSettingBinding binding;
    /**
     * Last value returned by StorageUtils.getCacheSize, used both for the settings row and for the
     * clear-cache dialog title. It is refreshed only at creation and after a confirmed clear.
     */
    public long cacheSize;

    /**
     * Taps on the version row since the token dialog was last shown. It is reset only when that
     * dialog opens and lives as long as this fragment instance.
     */
    public int versionClickCount = 0;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and looks up views. Later calls skip straight to refreshing
        // the watch count, which can change while the view is off screen. The cache size text is
        // not recomputed on that path.
        if (binding == null) {
            //获取绑定对象
            View view = inflater.inflate(R.layout.fragment_user_setting, container, false);
            // missingId is set before each lookup, so when one returns null it still holds the
            // failing id. For example, if feedback is absent, missingId is R.id.feedback when
            // control falls out of the nested ifs to the throw.
            int missingId = R.id.btn_wartch_rewardad;
            AppCompatTextView btnWartchRewardad = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.btn_wartch_rewardad);
            if (btnWartchRewardad != null) {
                missingId = R.id.cache_size;
                TextView cacheSizeView = (TextView) ViewFinder.findChildViewById(view, R.id.cache_size);
                if (cacheSizeView != null) {
                    missingId = R.id.clear_cache;
                    LinearLayoutCompat clearCache = (LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.clear_cache);
                    if (clearCache != null) {
                        missingId = R.id.feedback;
                        LinearLayoutCompat feedback = (LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.feedback);
                        if (feedback != null) {
                            missingId = R.id.header_back;
                            AppCompatImageView headerBack = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.header_back);
                            if (headerBack != null) {
                                missingId = R.id.header_title;
                                AppCompatTextView headerTitle = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.header_title);
                                if (headerTitle != null) {
                                    missingId = R.id.privacy_policy;
                                    LinearLayoutCompat privacyPolicy = (LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.privacy_policy);
                                    if (privacyPolicy != null) {
                                        missingId = R.id.remaining_time;
                                        AppCompatTextView remainingTime = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.remaining_time);
                                        if (remainingTime != null) {
                                            missingId = R.id.reward_ad_layout;
                                            // Checked as required but not passed into the binding,
                                            // so no field refers to it afterwards.
                                            if ((LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.reward_ad_layout) != null) {
                                                missingId = R.id.user_protocal;
                                                LinearLayoutCompat userProtocal = (LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.user_protocal);
                                                if (userProtocal != null) {
                                                    missingId = R.id.version_info;
                                                    LinearLayoutCompat versionInfo = (LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.version_info);
                                                    if (versionInfo != null) {
                                                        missingId = R.id.version_name;
                                                        TextView versionName = (TextView) ViewFinder.findChildViewById(view, R.id.version_name);
                                                        if (versionName != null) {
                                                            // The root view is cast to LinearLayout, so the
                                                            // layout's root element must be that type or this
                                                            // cast fails.
                                                            binding = new FragmentUserSettingBinding((LinearLayout) view, btnWartchRewardad,
                                                                    cacheSizeView, clearCache, feedback, headerBack, headerTitle, privacyPolicy,
                                                                    remainingTime, userProtocal, versionInfo, versionName);
                                                            //初始化控件
                                                            headerTitle.setText(R.string.setting);
                                                            // The version label is a fixed literal rather than
                                                            // read from package information, so it has to be
                                                            // edited by hand.
                                                            binding.versionName.setText("V1.6.0");

                                                            binding.headerBack.setOnClickListener(this);
                                                            binding.privacyPolicy.setOnClickListener(this);
                                                            binding.userProtocal.setOnClickListener(this);
                                                            binding.feedback.setOnClickListener(this);
                                                            binding.clearCache.setOnClickListener(this);
                                                            binding.versionInfo.setOnClickListener(this);
                                                            binding.btnWartchRewardad.setOnClickListener(this);

                                                            //缓存显示
                                                            cacheSize = StorageUtils.getCacheSize();
                                                            binding.cacheSize.setText(TextUtil.formatFileSize(cacheSize));
                                                            // 显示广告时间
                                                            int watchRewardCount = AppPrefs.getWatchRewardCount();
                                                            // The count is passed as a format argument to the
                                                            // string resource. The same formatting appears in
                                                            // the reuse branch and in the reward callback, so
                                                            // all three must stay alike.
                                                            binding.remainingTime.setText(getString(R.string.remaing_time, watchRewardCount));
                                                            return binding.rootView;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup failed. getResourceName turns the numeric id into its
            // resource name for the message.
            String name = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        } else {
            // 显示广告时间
            int watchRewardCount = AppPrefs.getWatchRewardCount();
            binding.remainingTime.setText(getString(R.string.remaing_time, watchRewardCount));

        }
        return binding.rootView;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.clear_cache) {
            Context context = getContext();
            // The title uses the size stored in the field, not a fresh measurement, so it reflects
            // the last time the size was read.
            String title = String.format(getString(R.string.clear_cache_hint), TextUtil.formatFileSize(cacheSize));
            String subTitle = getString(R.string.clear_cache_desc);
            ActionCallback callback = new ActionCallback() {
                @Override
                public void onConfirm() {
                    // Deletes each direct entry of the cache directory and then measures again
                    // instead of assuming zero. That way, anything delete left in place still
                    // shows in the row.
                    File cacheDir = StorageUtils.getCacheDir();
                    if (cacheDir.isDirectory()) {
                        for (File f : cacheDir.listFiles()) {
                            f.delete();
                        }
                    }
                    cacheSize = StorageUtils.getCacheSize();
                    binding.cacheSize.setText(TextUtil.formatFileSize(cacheSize));
                    ToastHelper.showCharSequenceToast(getString(R.string.cache_cleared));
                }

                @Override
                public void onCancel() {

                }
            };
            // Inflated with no parent and checked with the same missingId pattern as onCreateView,
            // so an absent view throws with its name.
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_confirm, null, false);
            int missingId = R.id.cancel;
            AppCompatButton cancelButton = (AppCompatButton) ViewFinder.findChildViewById(dialogView, R.id.cancel);
            if (cancelButton != null) {
                missingId = R.id.confirm;
                AppCompatButton confirmButton = (AppCompatButton) ViewFinder.findChildViewById(dialogView, R.id.confirm);
                if (confirmButton != null) {
                    missingId = R.id.sub_title;
                    TextView subTitleView = (AppCompatTextView) ViewFinder.findChildViewById(dialogView, R.id.sub_title);
                    if (subTitleView != null) {
                        // This title id comes from a different package's R class and must match
                        // the id used in dialog_delete_confirm.
                        missingId = com.inmobi.ads.R.id.title;
                        TextView titleView = (AppCompatTextView) ViewFinder.findChildViewById(dialogView, com.inmobi.ads.R.id.title);
                        if (titleView != null) {
                            LinearLayout layout = (LinearLayout) dialogView;
                            // An empty title or subtitle leaves the layout's default text in place
                            // instead of clearing it.
                            if (!StringUtils.isEmpty(title)) {
                                titleView.setText(title);
                            }
                            if (!StringUtils.isEmpty(subTitle)) {
                                subTitleView.setText(subTitle);
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.NormalDialogStyle).setView(layout);
                            builder.setCancelable(true);
                            // The dialog is shown before the button listeners are attached because
                            // each listener is constructed with the shown dialog instance together
                            // with the callback.
                            AlertDialog confirmDialog = builder.show();
                            cancelButton.setOnClickListener(new CancelClickListener(callback, confirmDialog));
                            confirmButton.setOnClickListener(new ConfirmClickListener(callback, confirmDialog));
                            // The window size is set after show(), once the window exists. The
                            // width is 90% of DimenUtils.screenWidth, truncated by the int cast;
                            // for example, 1080 becomes 972.
                            WindowManager.LayoutParams layoutParams = confirmDialog.getWindow().getAttributes();
                            layoutParams.width = (int) (DimenUtils.screenWidth * .9f);
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            confirmDialog.getWindow().setAttributes(layoutParams);
                            // Returning here keeps a successful setup from reaching the throw
                            // below.
                            return;
                        }
                    }
                }
            }
            String name = dialogView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        } else if (id == R.id.privacy_policy){
            // Privacy policy and user agreement are opened with the fragment's context, while
            // feedback below is given the activity.
            IntentHelper.openPrivacyPolicy(getContext());
        } else if (id == R.id.user_protocal){
            IntentHelper.openUserAgreement(getContext());
        } else if (id == R.id.feedback) {
            IntentHelper.openFeedback(getActivity());
        } else if (id == R.id.btn_wartch_rewardad) {
            // The ad is requested only after the user confirms; cancelling does nothing.
            PlaylistDialogs.createNarrowConfirmDialog(getContext(), getString(R.string.watch_reward_hint), new ActionCallback() {
                @Override
                public void onConfirm() {
                    // On load failure a network error toast is shown and the stored count is
                    // untouched. On reward, the count is incremented first and then read back, so
                    // the toast and the row both show the updated stored value.
                    AdManager.getInstance().loadSettingRewardAd(new AdEventListener() {
                        @Override
                        public void onLoadFailed(int i) {
                            ToastHelper.showCharSequenceToast(getString(R.string.network_error));
                        }

                        @Override
                        public void onRewardEarned() {
                            AppPrefs.incrementWatchRewardCount();
                            int watchRewardCount = AppPrefs.getWatchRewardCount();
                            ToastHelper.showCharSequenceToast(getString(R.string.watch_reward_success, watchRewardCount));
                            // 显示广告时间
                            binding.remainingTime.setText(getString(R.string.remaing_time, watchRewardCount));
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (id == R.id.header_back) {
            ((MainActivity) getActivity()).onBackPressed();
        } else if (id == R.id.version_info) {
            // Each tap is logged under the "mixad" tag with the running count.
            versionClickCount++;

            Log.i("mixad", "versionClickCount = " + versionClickCount);
            // 点击版本信息超过5次后，弹出Token
            if (versionClickCount > 5) {
                Context context = getContext();
                // The token is read from a static field on MyApplication at tap time, not when the
                // fragment is created.
                String token = MyApplication.appToken;
                View v = LayoutInflater.from(context).inflate(R.layout.dialog_token, null, false);
                int i = R.id.token;
                EditText tokenInput = (EditText) ViewFinder.findChildViewById(v, i);
                if (tokenInput != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.NormalDialogStyle);
                    builder.setCancelable(true);
                    Dialog confirmDialog = builder.setView((LinearLayout) v).show();
                    // The text is set after show(), so the dialog opens with the token already
                    // filled into the editable field.
                    tokenInput.setText(token);
                    WindowManager.LayoutParams layoutParams = confirmDialog.getWindow().getAttributes();
                    // The token dialog is narrower than the clear-cache one at 80% of screen
                    // width; for example, 1080 becomes 864.
                    layoutParams.width = (int) (DimenUtils.screenWidth * .8f);
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    confirmDialog.getWindow().setAttributes(layoutParams);

                    // The reset happens only on this success path.
                    versionClickCount = 0;
                } else {
                    // If the token field is missing this throws before the reset, so
                    // versionClickCount stays above five and the next tap tries again.
                    String name = v.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                }
            }
        }
    }

}
