/*
 * start runs launches times; each launch runs up to STEPS rounds of launch, settle, show, then
 * takes the next started intent. launch turns an explicit intent into a set-up activity, and
 * settle advances the main looper. show prints the text that collect gathers and writes the PNG.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (README): runs the app the way Android does, under Robolectric. The
 * Application comes from the manifest; the launcher activity is found through the manifest's
 * MAIN/LAUNCHER filter. After each step the visible text of the screen is printed and a PNG of
 * the window is saved under target/. Each activity the app starts next is followed, a few steps.
 * With -Dstart.launches=N the user opens the app N times (the app counts its starts); with
 * -Dstart.log=true the app's log is printed too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  /**
   * Caps the screens per launch so a chain of activities that keep starting others still ends.
   */
  private static final int STEPS = 4;

  @Test
  public void start() throws Exception {
    // Boolean.getBoolean is true only when the system property equals "true", ignoring case.
    if (Boolean.getBoolean("start.log")) {
      ShadowLog.stream = System.out;
    }
    StubServers.start();
    Application app = RuntimeEnvironment.getApplication();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
    if (launchers.isEmpty()) {
      throw new AssertionError("The manifest names no launcher activity");
    }
    // Defaults to one launch; zero or a negative value skips the loop entirely.
    int launches = Integer.getInteger("start.launches", 1);
    for (int launch = 1; launch <= launches; launch++) {
      System.out.println("== launch " + launch + " of " + launches);
      // new Intent(main) copies the action, category and package; if several activities match,
      // only the first resolved one is launched.
      Intent intent = new Intent(main).setClassName(app, launchers.get(0).activityInfo.name);
      for (int step = 1; step <= STEPS && intent != null; step++) {
        Activity activity = launch(intent);
        settle();
        show(launch + "-" + step, activity);
        // The shadow hands back the oldest intent the app passed to startActivity and removes it,
        // or null when none remain, which ends this launch.
        intent = shadowOf(app).getNextStartedActivity();
        // An intent without a component, such as an implicit view intent, cannot be mapped to a
        // class here, so following stops.
        if (intent != null && intent.getComponent() == null) {
          intent = null;
        }
      }
    }
  }

  private static Activity launch(Intent intent) {
    String name = intent.getComponent().getClassName();
    Class<? extends Activity> type;
    try {
      // asSubclass throws ClassCastException for a class that is not an Activity; only a missing
      // class gets the explanatory message.
      type = Class.forName(name).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(name + " is not in the build: pom.xml's compiler <excludes> lists it"
          + " or a class it needs (see README, 'Left out')", e);
    }
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
    // setup() takes the activity through create, start, post-create, resume and visible, as a real
    // launch would.
    return controller.setup().get();
  }

  private static void settle() {
    // Twenty steps of 500 ms give ten seconds of looper time, twice HomeClickDispatchTest's
    // settle.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
  }

  private static void show(String step, Activity activity) throws Exception {
    View root = activity.getWindow().getDecorView();
    StringBuilder text = new StringBuilder();
    collect(root, text);
    System.out.println("== step " + step + ": " + activity.getClass().getName());
    System.out.print(text);
    // Before layout the decor view can measure 0, and createBitmap rejects zero sizes, so each
    // side is at least 1.
    int width = Math.max(root.getWidth(), 1);
    int height = Math.max(root.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target", "start-" + step + ".png");
    // The PNG goes under target/ in the working directory, for example start-2-3.png for launch 2,
    // step 3.
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so the quality value 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("   (saved " + file.getPath() + ")");
  }

  private static void collect(View view, StringBuilder text) {
    // isShown also checks ancestors, so a hidden view and its whole subtree are skipped.
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence value = ((TextView) view).getText();
      // Text that is blank after trimming is skipped; buttons and edit fields are TextViews too,
      // so their text is listed.
      if (value != null && value.toString().trim().length() > 0) {
        text.append("   ").append(value.toString().trim()).append('\n');
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), text);
      }
    }
  }
}
