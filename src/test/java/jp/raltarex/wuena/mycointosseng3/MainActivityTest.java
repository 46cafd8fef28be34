/*
 * Each test gets a fresh MainActivity and its view from Launch in the @Before method, drives
 * touches through Launch, and then reads the view's counters directly. Together the tests fix the
 * touch sequence: one toss at launch, then one toss for each of touches one to four. The fifth
 * touch starts a run that stops by itself, the sixth stops that run, and the seventh clears the
 * counts.
 */
package jp.raltarex.wuena.mycointosseng3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's jobs, through MainActivity as the start hosts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private MyCointossEng3 view;

    @Before
    public void start() {
        activity = Launch.start();
        view = Launch.view(activity);
    }

    /**
     * Checks tossCount against the expected number and that the four cells add up to it, so each
     * toss lands in exactly one cell.
     */
    private void assertTossed(int tosses) {
        assertEquals(tosses, view.tossCount);
        assertEquals(tosses, view.count11 + view.count12 + view.count21 + view.count22);
    }

    /** Touches five and six, the sixth posted to arrive between two frames of the run. */
    private void startAndStopRun() {
        for (int i = 0; i < 4; i++) {
            Launch.touch(activity);
        }
        Launch.tap(activity);
        // The post queues tap six behind the work that tap five scheduled, so settle runs one
        // frame of the run before the stop, which gives the count of 7.
        new Handler(Looper.getMainLooper()).post(() -> Launch.tap(activity));
        Launch.settle();
    }

    @Test
    public void launchShowsTheViewUnderTheTitleAndTossesOnce() {
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        assertEquals(320, MainActivity.densityDpi);
        assertTossed(1);
    }

    @Test
    public void eachOfTheFirstFourTouchesTossesOnce() {
        for (int touch = 1; touch <= 4; touch++) {
            Launch.touch(activity);
            assertTossed(touch + 1);
        }
    }

    @Test
    public void fifthTouchTossesUntilACellReaches9998() {
        for (int i = 0; i < 5; i++) {
            Launch.touch(activity);
        }
        // The looper ran until nothing more was scheduled: the run stopped at 9998 by itself.
        assertEquals(9998, Math.max(Math.max(view.count11, view.count12),
                Math.max(view.count21, view.count22)));
        // tossCount is compared with itself, so only the sum of the four cells is really checked
        // here.
        assertTossed(view.tossCount);
    }

    @Test
    public void sixthTouchStopsTheRun() {
        startAndStopRun();
        // Launch, four touches, the fifth touch's frame, then the one frame after the sixth.
        assertTossed(7);
        assertEquals(0, view.touchStep);
    }

    @Test
    public void seventhTouchClearsTheCounts() {
        startAndStopRun();
        Launch.touch(activity);
        // A count of 1 rather than 0 means the clearing touch also tosses once.
        assertTossed(1);
        Launch.touch(activity);
        assertTossed(2);
    }
}
