/*
 * Settings screen that builds its view binding once, after checking every required view in the
 * layout and throwing if one is missing, then fills in a fixed version label, the formatted cache
 * size and the saved reward-watch count. Taps on six views come to onClick, which dispatches by
 * id: the reward button opens a confirm dialog whose confirm loads a reward ad, and an earned
 * reward increments the stored count and updates the label; back, feedback, privacy policy and
 * user agreement each open their target. Later onCreateView calls reuse the binding and only
 * refresh the reward count.
 */
package app.clock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.base.BaseFragment;
import app.dialog.PlaylistDialogs;
import app.intent.IntentHelper;
import callback.ActionCallback;
import app.support.AppPrefs;
import app.support.TextUtil;
import app.support.ToastHelper;
import app.ui.binding.FormScreenBinding;
import views.ViewFinder;

import ads.AdEventListener;
import ads.AdManager;

import music.download.StorageUtils;
import music.misery.zzyy.cube.clock.ClockActivity;

import musica.total.tube.snap.amerigo.com.R;

// 设置页面类，继承自基础Fragment并实现点击事件监听
public class SettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null until the first onCreateView builds it; the reward callback writes to binding.label, so
     * it relies on this having been set.
     */
    public FormScreenBinding binding;

    // 处理控件点击事件
    @Override
    public final void onClick(View view) {
        // Cases are matched on the clicked view's id; ids not listed fall through to default and
        // do nothing.
        switch (view.getId()) {
            case R.id.btn_wartch_rewardad: // 点击观看奖励广告按钮
                // The reward ad is loaded only from onConfirm, so nothing happens until the user
                // confirms the dialog.
                ActionCallback callback = new ActionCallback() {
                    @Override
                    public final void onConfirm() {
                        AdManager.getInstance().loadSettingRewardAd(new AdEventListener() {
                            @Override
                            public final void onRewardEarned() { // 奖励广告播放完成
                                // 增加奖励计数
                                AppPrefs.incrementWatchRewardCount();
                                // The count is read back after the increment, so toast and label
                                // both show the new value; e.g. a stored 2 becomes 3 and both
                                // display 3.
                                int remainingTime = AppPrefs.getWatchRewardCount();
                                // 显示奖励成功提示
                                ToastHelper.showCharSequenceToast(getString(R.string.watch_reward_success, remainingTime));
                                // 更新剩余时间显示
                                binding.label.setText(getString(R.string.remaing_time, remainingTime));
                            }

                            // The error code is not inspected; every load failure shows the same
                            // network_error toast.
                            @Override
                            public final void onLoadFailed(int errorCode) { // 广告加载失败
                                // 显示加载失败提示
                                ToastHelper.showCharSequenceToast(getString(R.string.network_error));
                            }
                        });
                    }

                    // Cancelling the dialog does nothing; no ad is requested.
                    @Override
                    public final void onCancel() {}
                };
                // The dialog gets the watch_reward_hint text and the callback above, which decides
                // what confirm and cancel do.
                PlaylistDialogs.createNarrowConfirmDialog(
                        getContext(),
                        getString(R.string.watch_reward_hint),
                        callback
                );
                break;
            case R.id.header_back: // 点击返回按钮
                ((ClockActivity) getActivity()).onBackPressed();
                break;
            case R.id.feedback: // 点击意见反馈按钮
                // Feedback receives the activity, while the privacy and agreement links receive
                // the context.
                IntentHelper.openFeedback(getActivity());
                break;
            case R.id.privacy_policy: // 点击隐私政策按钮
                IntentHelper.openPrivacyPolicy(getContext());
                break;
            case R.id.user_protocal: // 点击用户协议按钮
                IntentHelper.openUserAgreement(getContext());
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is only inflated and checked the first time; afterwards the else branch
        // reuses the binding.
        if (binding == null) {
            // 加载布局并绑定视图绑定器
            View contentView = inflater.inflate(R.layout.fragment_setting, container, false);
            // 查找布局中的必需控件，缺失时抛出异常
            int missingId = R.id.btn_wartch_rewardad;
            AppCompatTextView rewardButton = (AppCompatTextView) ViewFinder.findChildViewById(contentView,
                    R.id.btn_wartch_rewardad);
            if (rewardButton != null) {
                missingId = R.id.cache_size;
                TextView cacheSizeView = (TextView) ViewFinder.findChildViewById(contentView, R.id.cache_size);
                if (cacheSizeView != null) {
                    missingId = R.id.clear_cache;
                    // clear_cache and reward_ad_layout are only checked for presence; neither is
                    // passed to FormScreenBinding.
                    if ((LinearLayoutCompat) ViewFinder.findChildViewById(contentView, R.id.clear_cache) != null) {
                        missingId = R.id.feedback;
                        LinearLayoutCompat feedbackRow = (LinearLayoutCompat) ViewFinder.findChildViewById(contentView,
                                R.id.feedback);
                        if (feedbackRow != null) {
                            missingId = R.id.header_back;
                            AppCompatImageView headerBack = (AppCompatImageView) ViewFinder
                                    .findChildViewById(contentView, R.id.header_back);
                            if (headerBack != null) {
                                missingId = R.id.header_title;
                                AppCompatTextView headerTitle = (AppCompatTextView) ViewFinder
                                        .findChildViewById(contentView, R.id.header_title);
                                if (headerTitle != null) {
                                    missingId = R.id.privacy_policy;
                                    LinearLayoutCompat privacyRow = (LinearLayoutCompat) ViewFinder
                                            .findChildViewById(contentView, R.id.privacy_policy);
                                    if (privacyRow != null) {
                                        missingId = R.id.remaining_time;
                                        AppCompatTextView remainingTimeView = (AppCompatTextView) ViewFinder
                                                .findChildViewById(contentView, R.id.remaining_time);
                                        if (remainingTimeView != null) {
                                            missingId = R.id.reward_ad_layout;
                                            if ((LinearLayoutCompat) ViewFinder.findChildViewById(contentView,
                                                    R.id.reward_ad_layout) != null) {
                                                missingId = R.id.user_protocal;
                                                LinearLayoutCompat protocolRow = (LinearLayoutCompat) ViewFinder
                                                        .findChildViewById(contentView, R.id.user_protocal);
                                                if (protocolRow != null) {
                                                    missingId = R.id.version_info;
                                                    LinearLayoutCompat versionRow = (LinearLayoutCompat) ViewFinder
                                                            .findChildViewById(contentView, R.id.version_info);
                                                    if (versionRow != null) {
                                                        missingId = R.id.version_name;
                                                        TextView versionName = (TextView) ViewFinder
                                                                .findChildViewById(contentView, R.id.version_name);
                                                        if (versionName != null) {
                                                            // The cast assumes the inflated root is a
                                                            // LinearLayout.
                                                            binding = new FormScreenBinding((LinearLayout) contentView,
                                                                    rewardButton, cacheSizeView, feedbackRow,
                                                                    headerBack, headerTitle, privacyRow,
                                                                    remainingTimeView, protocolRow, versionRow,
                                                                    versionName);

                                                            // 初始化控件状态
                                                            headerTitle.setText(R.string.setting);
                                                            // The version label is a fixed string, not read from
                                                            // the package.
                                                            binding.footerText.setText("V1.6.0");

                                                            // 设置控件点击监听
                                                            binding.iconImage.setOnClickListener(this);
                                                            // All six listeners point at this fragment; which
                                                            // action runs depends only on each view's id in
                                                            // onClick.
                                                            binding.row2.setOnClickListener(this);
                                                            binding.row3.setOnClickListener(this);
                                                            binding.row1.setOnClickListener(this);
                                                            binding.row4.setOnClickListener(this);
                                                            binding.titleText.setOnClickListener(this);

                                                            // 获取缓存大小并显示
                                                            long cacheSize = StorageUtils.getCacheSize();
                                                            // Cache size is read once, when the view is first
                                                            // built, and not refreshed on later calls.
                                                            binding.textView.setText(TextUtil.formatFileSize(cacheSize));

                                                            // 显示剩余奖励时间
                                                            int remainingTime = AppPrefs.getWatchRewardCount();
                                                            // remaing_time is formatted with the current count,
                                                            // the same string the reward callback uses, so both
                                                            // paths show matching text.
                                                            binding.label.setText(getString(R.string.remaing_time, remainingTime));

                                                            // rootLayout is returned both here and on reuse, so
                                                            // callers get the same root view each time.
                                                            return binding.rootLayout;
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
            // Reached only when a required view was missing; getResourceName turns missingId into
            // its package:type/name form for the message.
            String resourceName = contentView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // On reuse only the reward count is re-read, so the label catches up with rewards
            // earned while the view was away; cache size and version text keep their first values.
            int loadTime = AppPrefs.getWatchRewardCount();
            binding.label.setText(getString(R.string.remaing_time, loadTime));
            return binding.rootLayout;
        }
    }
}
