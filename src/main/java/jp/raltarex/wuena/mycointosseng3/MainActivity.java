/*
 * Shows the activity_main layout and stores the screen's density in a static field, which the coin
 * view reads on every draw to size its images.
 */
package jp.raltarex.wuena.mycointosseng3;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    /**
     * 画面のdensityDpi（MyCointossEng3で画像のスケール計算に使う）
     */
    static int densityDpi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // This stays 0 until onCreate runs. For example, a 480 dpi screen stores 480.
        densityDpi = metrics.densityDpi;

    } //onCreate()

}
