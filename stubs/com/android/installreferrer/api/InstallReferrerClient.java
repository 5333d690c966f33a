// Stand-in for the Play Install Referrer library's client (not served). The real client binds to
// the Play Store app; this one answers FEATURE_NOT_SUPPORTED when no Play Store app is installed,
// and otherwise hands on the referrer the installer recorded for this package under the
// "install_referrer" key of the "install_referrer" preferences (empty when none).
package com.android.installreferrer.api;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class InstallReferrerClient {
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;
    public static final int FEATURE_NOT_SUPPORTED = 2;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract ReferrerDetails getInstallReferrer();

    public abstract void endConnection();

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new StoreClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    private static final class StoreClient extends InstallReferrerClient {
        private final Context context;
        private boolean connected;

        StoreClient(Context context) {
            this.context = context;
        }

        @Override
        public void startConnection(InstallReferrerStateListener listener) {
            try {
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (PackageManager.NameNotFoundException e) {
                listener.onInstallReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
                return;
            }
            connected = true;
            listener.onInstallReferrerSetupFinished(OK);
        }

        @Override
        public ReferrerDetails getInstallReferrer() {
            if (!connected) {
                throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
            }
            return new ReferrerDetails(context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE).getString("install_referrer", ""));
        }

        @Override
        public void endConnection() {
            connected = false;
        }
    }
}
