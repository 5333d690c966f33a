package base;

import android.graphics.Color;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's activities.
 */
public class BaseActivity extends AppCompatActivity {
    /** How many full-screen pages (player, artist) are started over this activity. */
    private int fullScreenPages;
    private int statusBarColor;

    /** A full-screen page draws under a transparent status bar while it is started. */
    public void onFragmentStart(Window window) {
        if (fullScreenPages++ == 0) {
            statusBarColor = window.getStatusBarColor();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** The last full-screen page to stop gives the status bar its colour back. */
    public void onFragmentStop(Window window) {
        if (fullScreenPages > 0 && --fullScreenPages == 0) {
            window.setStatusBarColor(statusBarColor);
        }
    }
}
