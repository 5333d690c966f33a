// Stand-in for Firebase Dynamic Links (not served). A dynamic link opens the app with the link in
// the intent data, its deep link in the "link" query parameter; getDynamicLink reads that on a
// worker thread and answers null when the intent carries no dynamic link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        final Uri data = intent == null ? null : intent.getData();
        return Tasks.call(executor, () -> {
            if (data == null || !data.isHierarchical()) {
                return null;
            }
            String link = data.getQueryParameter("link");
            return link == null || link.isEmpty() ? null : new PendingDynamicLinkData(Uri.parse(link));
        });
    }
}
