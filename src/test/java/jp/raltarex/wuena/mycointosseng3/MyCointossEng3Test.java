/*
 * Compares pixels read back with Launch.screen against the coin drawables decoded here, at the
 * middle of the spot where each coin should appear. It checks the view hosted by MainActivity
 * across four touches, and a bare view in a plain Activity.
 */
package jp.raltarex.wuena.mycointosseng3;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the view draws: the coins that its results name, and its scale before densityDpi is set. */
@RunWith(RobolectricTestRunner.class)
public class MyCointossEng3Test {

    /** Checks the middle of each coin's place on the screen, drawn at scale 1, against the results. */
    private static void assertCoinsShown(Activity activity, MyCointossEng3 view) {
        // Results are 1 or 2, so result - 1 picks coin1 or coin2 from this array.
        Bitmap[] coins = {
            BitmapFactory.decodeResource(activity.getResources(), R.drawable.coin1),
            BitmapFactory.decodeResource(activity.getResources(), R.drawable.coin2)};
        Bitmap screen = Launch.screen(activity);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int half = coins[0].getWidth() / 2;
        // With the view at window x 0 and 720 wide, x = 0 + 360 - 360 + 276 + half = 276 + half.
        // The second coin is checked 120 pixels further right.
        int x = at[0] + view.getWidth() / 2 - 360 + 276 + half;
        int y = at[1] + view.getHeight() / 2 - 600 + 125 + half;
        assertEquals(coins[view.coin1Result - 1].getPixel(half, half), screen.getPixel(x, y));
        assertEquals(coins[view.coin2Result - 1].getPixel(half, half), screen.getPixel(x + 120, y));
    }

    @Test
    public void coinsShownAreTheOnesTheResultsName() {
        MainActivity activity = Launch.start();
        MyCointossEng3 view = Launch.view(activity);
        // Checking before each touch covers the launch toss and the results after touches one to
        // three.
        for (int i = 0; i < 4; i++) {
            assertCoinsShown(activity, view);
            Launch.touch(activity);
        }
    }

    @Test
    public void viewDrawsAtScaleOneBeforeDensityIsSet() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // densityDpi is static, so it is set to 0 before the view is built, and this plain host
        // never sets it.
        MainActivity.densityDpi = 0;
        MyCointossEng3 view = new MyCointossEng3(host);
        host.setContentView(view);
        Launch.settle();
        assertEquals(1, view.tossCount);
        assertCoinsShown(host, view);
    }
}
