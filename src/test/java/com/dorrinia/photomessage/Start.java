/*
 * Runs Host through JUnitCore so that RobolectricTestRunner builds the Android environment. main
 * then prints failure traces and sets the exit code. Host drives one long run on a fixed clock:
 * every 100 ms of real time it also advances the main looper by 100 ms. It then either answers a
 * permission request on the current activity or launches the next started intent. Each launch
 * snaps the new screen, and the run ends with one more snap of whichever activity was launched
 * last. snap prints the view tree and writes a PNG whose number comes from the shared screens
 * counter.
 */
package com.dorrinia.photomessage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app with Robolectric as its host: mvn -q test-compile exec:exec (see pom and README).
 * Launches the manifest's launcher activity, lets the main looper run as time passes, starts each
 * activity that the app asks the system to start, and writes a PNG of each screen to target/.
 */
public class Start {
    public static void main(String[] args) {
        // Running Host through JUnit, not calling it directly, is what lets RobolectricTestRunner
        // set up the Android classes it uses.
        Result result = new JUnitCore().run(Host.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1); // Robolectric leaves non-daemon threads behind
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {
        /**
         * Shared by every snap call and increased before use, so files are numbered from 1 in the
         * order the screens were taken.
         */
        private int screens;

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = launch(intent);
            // Read from the system property start.seconds, with 8 as the default. The loop runs
            // ten 100 ms ticks per second, so 8 gives 80 ticks.
            long seconds = Long.getLong("start.seconds", 8);
            for (long t = 0; t < seconds * 10; t++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent next = shadowOf(app).getNextStartedActivity();
                // A permission request is seen as a started activity with this action. It is
                // answered on the current activity instead of being launched.
                if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    grant(activity);
                } else if (next != null) {
                    // activity now points at the newest screen, so later grants and the final snap
                    // go to it, and the previous activity is left as it is.
                    activity = launch(next);
                }
            }
            snap(activity);
        }

        private Activity launch(Intent intent) throws Exception {
            System.out.println("start: " + intent);
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Idling runs what setup posted to the main looper before the screen is snapped.
            shadowOf(Looper.getMainLooper()).idle();
            snap(activity);
            return activity;
        }

        /** The system's permission dialog: the user allows what the activity asked for. */
        private static void grant(Activity activity) {
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            System.out.println("permissions granted: " + String.join(", ", request.requestedPermissions));
            // A new int array is all zeros, and 0 equals PackageManager.PERMISSION_GRANTED. The
            // activity therefore sees every permission allowed, which matches the grant made on
            // the application above.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
            shadowOf(Looper.getMainLooper()).idle();
        }

        private void snap(Activity activity) throws Exception {
            View decor = activity.getWindow().getDecorView();
            dump(decor, "");
            // Math.max(1, …) keeps createBitmap from throwing when the decor view has not been
            // laid out and has zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The first file is target/start-1-<ActivityName>.png. The target folder must already
            // exist, or FileOutputStream throws.
            String file = "target/start-" + (++screens) + "-" + activity.getClass().getSimpleName() + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + file + (activity.isFinishing() ? " (finishing)" : ""));
        }

        private static void dump(View v, String indent) {
            // Only TextViews, including subclasses such as Button, have their text shown in quotes
            // after the class name.
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getClass().getSimpleName() + text);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
