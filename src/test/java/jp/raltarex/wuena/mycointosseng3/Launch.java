/*
 * Drives the app as a user would, for this test and for the others that borrow its static helpers.
 * start builds MainActivity, tap sends events without running the looper, and settle drains the
 * main looper. touch and screen both end with settle, so their effects are complete when they
 * return, while a bare tap lets a caller queue a touch between frames.
 */
package jp.raltarex.wuena.mycointosseng3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this machine, where Robolectric is the device: it starts MainActivity on the
 * 720x1280 xhdpi screen of robolectric.properties, taps the middle of the screen as many times as
 * the system property "touches" says, running the main looper after each tap, and writes what the
 * screen then shows to target/screen.png. Run it with: mvn test -Dtest=Launch -Dtouches=5
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this, work that setup leaves on the main looper, such as the launch's first toss
        // that MainActivityTest counts, would not have run yet.
        settle();
        return activity;
    }

    /** The content view that activity_main.xml gives MainActivity. */
    static MyCointossEng3 view(Activity activity) {
        // The cast throws ClassCastException if the content's first child is any other view.
        return (MyCointossEng3) ((ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0);
    }

    /** Runs the main looper, frames included, until nothing more is scheduled. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /** One finger down and up in the middle of the screen. */
    static void tap(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events use downTime and eventTime 0 at the decor's centre, so a 720x1280 decor
            // is tapped at (360, 640).
            activity.dispatchTouchEvent(MotionEvent.obtain(
                    0, 0, action, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        }
    }

    /** A tap, then the frames that it causes. */
    static void touch(Activity activity) {
        tap(activity);
        settle();
    }

    /** What the window shows, read without drawing the view again. */
    static Bitmap screen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(
                decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(activity.getWindow(), bitmap, result -> { },
                new Handler(Looper.getMainLooper()));
        // The copy reports back through the main-looper handler, so the looper is drained before
        // the bitmap is returned.
        settle();
        return bitmap;
    }

    @Test
    public void launch() throws Exception {
        MainActivity activity = start();
        // Integer.getInteger falls back to 0 when the property is missing or is not a number, so
        // no touches are made.
        for (int i = Integer.getInteger("touches", 0); i > 0; i--) {
            touch(activity);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
