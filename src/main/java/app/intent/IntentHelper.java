package app.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import musica.total.tube.snap.amerigo.com.R;

/**
 * Opens the settings screens' links: the privacy policy and user agreement in a browser, and a
 * feedback mail.
 */
public final class IntentHelper {

    private IntentHelper() {
    }

    public static void openPrivacyPolicy(Context context) {
        openUrl(context, context.getString(R.string.privacy_policy_url));
    }

    public static void openUserAgreement(Context context) {
        openUrl(context, context.getString(R.string.user_agreement_url));
    }

    public static void openFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject));
        start(activity, intent);
    }

    private static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(context, intent);
    }

    // A device with no browser or mail app leaves the tap without effect.
    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("IntentHelper", e.getMessage(), e);
        }
    }
}
