/*
 * After the first activity is set up, each round idles the main looper in 100 ms steps, up to 100
 * of them, until another activity is started, then sets that one up; ten simulated seconds with no
 * new start end the loop. Shown TextViews print depth first, with the hint in brackets when the
 * text is empty.
 */
package launcher;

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

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Stand-in for the device's launcher (no device here): starts the backend stand-in, starts the app from the manifest's
 * MAIN/LAUNCHER intent in Robolectric, lets the splash run, follows the pages it opens, then prints the screen now
 * showing with its visible texts and writes a PNG of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Backend backend = new Backend().start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity activity = start(app.getPackageManager().queryIntentActivities(intent, 0).get(0), intent);
        while (true) {
            Intent next = null;
            for (int i = 0; i < 100 && (next = shadowOf(activity).getNextStartedActivity()) == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            if (next == null) {
                break;
            }
            activity = start(app.getPackageManager().resolveActivity(next, 0), next);
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
        backend.release.stop();
        backend.debug.stop();
    }

    private static Activity start(ResolveInfo info, Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(info.activityInfo.name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0 || hint != null) {
                System.out.println("  " + (text.length() > 0 ? text : "[" + hint + "]"));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
