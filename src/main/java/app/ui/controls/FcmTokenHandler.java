/*
 * Handles two asynchronous results: a string task carrying the messaging registration token, which
 * is stored in a static field on the application class, and a success callback carrying a country
 * code, which is saved to the default shared preferences.
 */
package app.ui.controls;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import app.callback.ResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import music.misery.zzyy.cube.MyApplication;

import util.StringUtils;

public final class FcmTokenHandler implements OnCompleteListener<String>, ResultCallback {

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (!task.isSuccessful()) {
            Log.e("ttzzhh", "Fetching FCM registration token failed " + task.getException());
            return;
        }

        // getResult is read only after isSuccessful, so it will not throw here; a failed fetch
        // returns early and leaves appToken as it was.
        String token = task.getResult();
        MyApplication.appToken = token;
        Log.i("ttzzhh", "firebase message token = " + token);
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a String, or this cast throws ClassCastException.
        String countryCode = (String) result;
        // A code that StringUtils.isEmpty rejects is not written, so any previously saved code
        // stays in place.
        if (!StringUtils.isEmpty(countryCode)) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
            // commit writes synchronously on the calling thread, unlike apply.
            sp.edit().putString("sp_country_code", countryCode).commit();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // no-op
    }
}
