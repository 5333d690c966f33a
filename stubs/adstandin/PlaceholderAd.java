package adstandin;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the full-screen ad screen of the ad SDKs (Google Mobile Ads, AppLovin MAX): a
 * plain dialog with the word "Ad" and a close button. No network is used. Shared by the ad stubs.
 */
public final class PlaceholderAd {

    /** What the SDK stand-in tells its own callbacks. */
    public interface Events {
        void onShown();

        void onClicked();

        /** Called when the user has closed the ad. */
        void onClosed();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    /** SDK callbacks arrive on the main thread after the call that asked for them returns. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Shows the placeholder over the activity; returns false when it cannot be shown. */
    public static boolean show(Activity activity, String label, Events events) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.DKGRAY);
        TextView text = new TextView(activity);
        text.setText("Ad · " + label);
        text.setTextColor(Color.WHITE);
        text.setTextSize(24);
        text.setOnClickListener(v -> events.onClicked());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            events.onClosed();
        });
        root.addView(text);
        root.addView(close);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.show();
        events.onShown();
        return true;
    }
}
