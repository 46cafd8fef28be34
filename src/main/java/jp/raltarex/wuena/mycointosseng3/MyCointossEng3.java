/*
 * Draws a two-coin toss experiment. Each onDraw call tosses both coins, shows the matching coin
 * images, adds the pair to one of four counters, and repaints a 720×1200-pixel panel centred in
 * the view. The panel holds a frequency table, the toss count and each pair's share of the tosses.
 * onTouchEvent and onDraw share touchStep: while it is 5, onDraw calls invalidate at its end, so
 * tosses repeat until the next tap or until a counter reaches 9998. The seventh tap clears every
 * counter.
 */
package jp.raltarex.wuena.mycointosseng3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 自作のビュー
 * カスタムView
 */
public class MyCointossEng3 extends View {

    /**
     * Each constructor ends in init, so both coin bitmaps are decoded whether the view is built in
     * code or, through the AttributeSet forms, from an XML layout.
     */
    public MyCointossEng3(Context context){
        super(context);
        init(context);
    }

    public MyCointossEng3(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public MyCointossEng3(final Context context, AttributeSet attrs, final int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * These are the unscaled source images: bitmap1 is drawn for result 1 and bitmap2 for result
     * 2. onDraw makes scaled copies from them on each pass.
     */
    private Bitmap bitmap1 = null;
    private Bitmap bitmap2 = null;

    //コイン画像の読み込み
    private void init(final Context context){
        Resources resources = context.getResources();
        bitmap1 = BitmapFactory.decodeResource(resources, R.drawable.coin1);
        bitmap2 = BitmapFactory.decodeResource(resources, R.drawable.coin2);
    } //init()

    int width, height;
    int coin1Result, coin2Result; //1:表, 2:裏

    /**
     * This rises once per drawn toss and is lowered only by the reset in onTouchEvent. It is the
     * denominator of every ratio shown.
     */
    int tossCount = 0; //何回トスしたか
    /**
     * Pair tallies are named by coin1's result, then coin2's; for example, count12 means coin1
     * showed 1 and coin2 showed 2. onDraw stops auto-repeating once any of them reaches 9998.
     */
    int count11=0, count12=0, count21=0, count22=0;

    /**
     * Every pass tosses both coins again, so any redraw adds a toss, including redraws Android
     * requests itself. The toss is drawn, tallied and turned into ratios in this same pass, before
     * the repeat check at the end.
     */
    @Override
    protected void onDraw( Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint(); //Paintオブジェクト
        paint.setColor(Color.BLUE); //描画色
/**
 * 外枠
 */
        paint.setAlpha(50); //透明度の設定　0:透明　255:不透明
        // Positions are raw pixels measured from the view centre minus (360, 600), which is the
        // top-left of a 720×1200 panel. For example, a 1080-pixel-wide view puts this rectangle's
        // left edge at 540 - 360 + 20 = 200 and its right edge at 880. Nothing here scales with
        // density.
        canvas.drawRect(//四角
                getWidth()/2 - 360 + 20,
                getHeight()/2 - 600 + 10,
                getWidth()/2 - 360 + 20 + 680,
                getHeight()/2 - 600 + 10 + 1180,
                paint);
        paint.setAlpha(10000);
        paint.setColor(Color.BLUE); //描画色
        // The two passes, the second inset one pixel on every edge, draw a frame two pixels thick.
        for (int i=0; i<2; i++) {
            canvas.drawLine(     //直線
                    getWidth()/2 - 360 + 20 + i,
                    getHeight()/2 - 600 + 10 + i,
                    getWidth()/2 - 360 + 20 + i,
                    getHeight()/2 - 600 + 10 + 1180 - i, paint);
            canvas.drawLine(     //直線
                    getWidth()/2 - 360 + 20 + i,
                    getHeight()/2 - 600 + 10 + 1180 - i,
                    getWidth()/2 - 360 + 20 + 680 - i,
                    getHeight()/2 - 600 + 10 + 1180 - i, paint);
            canvas.drawLine(     //直線
                    getWidth()/2 - 360 + 20 + 680 - i,
                    getHeight()/2 - 600 + 10 + 1180 - i,
                    getWidth()/2 - 360 + 20 + 680 - i,
                    getHeight()/2 - 600 + 10 + i, paint);
            canvas.drawLine(     //直線
                    getWidth()/2 - 360 + 20 + 680 - i,
                    getHeight()/2 - 600 + 10 + i,
                    getWidth()/2 - 360 + 20 + i,
                    getHeight()/2 - 600 + 10 + i, paint);
        }
/**
 * 見出し
 */
        paint.setColor(Color.BLUE); //テキストカラー
        paint.setTextSize(45);
        canvas.drawText(
                "【Two Coin Toss】",
                getWidth()/2 - 360 + 145 - 20 + 20 + 25,
                getHeight()/2 - 600 + 80,
                paint);
/**
 * コイン名
 */
        paint.setColor(Color.BLACK); //テキストカラー
        paint.setTextSize(25);
        canvas.drawText(
                "coin１",
                getWidth()/2 - 360 + 145 + 120 + 10,
                getHeight()/2 - 600 + 185 + 30,
                paint);
        canvas.drawText(
                "coin２",
                getWidth()/2 - 360 + 265 + 120 + 10,
                getHeight()/2 - 600 + 185 + 30,
                paint);
/**
 * スケールファクター計算
 * 画面のdpiに合わせて画像を拡大・縮小する
 */
        float scalex, scaley;
        // densityDpi is still 0 if MainActivity.onCreate has not run, so the images are drawn at
        // their decoded size instead of dividing by zero.
        if( MainActivity.densityDpi == 0) {
            scalex = scaley = 1.0f;
        } else {
            // The images are treated as made for 320 dpi. On a 480 dpi screen the factor is 320 /
            // 480 ≈ 0.667, and on a 160 dpi screen it is 2.0.
            float imageDPI = 320;
            float screenDPI = MainActivity.densityDpi;
            scalex = imageDPI / screenDPI;
            scaley = imageDPI / screenDPI;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scalex, scaley);
        Bitmap scaledImage1 = Bitmap.createBitmap(
                bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);

        Bitmap scaledImage2 = Bitmap.createBitmap(
                bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
/**
 * コイントス
 */
        if(scaledImage1 == null || scaledImage2 == null) { //前回値のまま
            ;
        } else {
            tossCount++;
            // Math.random() lies in [0, 1), so the expression lies in [1, 3) and the cast
            // truncates it to 1 or 2 with equal odds. For example, 0.7 gives 2.4, which becomes 2.
            coin1Result = (int) (Math.random() * 2.0 + 1.0);
            if(coin1Result == 1) {
                canvas.drawBitmap(scaledImage1, getWidth()/2 - 360 + 160 - 4 + 120, getHeight()/2 - 600 + 130 - 5, paint);
            } else if(coin1Result == 2) {
                canvas.drawBitmap(scaledImage2, getWidth()/2 - 360 + 160 - 4 + 120, getHeight()/2 - 600 + 130 - 5, paint);
            }
            coin2Result = (int) (Math.random() * 2.0 + 1.0);
            if(coin2Result == 1) {
                canvas.drawBitmap(scaledImage1, getWidth()/2 - 360 + 280 - 4 + 120, getHeight()/2 - 600 + 130 - 5, paint);
            } else if (coin2Result == 2) {
                canvas.drawBitmap(scaledImage2, getWidth()/2 - 360 + 280 - 4 + 120, getHeight()/2 - 600 + 130 - 5, paint);
            }
        }
        // Before the first toss both results are 0, so no branch matches and no counter changes.
        if(coin1Result == 1 && coin2Result == 1)
            count11++;
        else if(coin1Result == 1 && coin2Result == 2)
            count12++;
        else if(coin1Result == 2 && coin2Result == 1)
            count21++;
        else if(coin1Result == 2 && coin2Result == 2)
            count22++;
/**
 * 表の罫線
 */
        paint.setColor(Color.BLACK); //線の色
        // Horizontal rules at 240, 280, 320 and 360 below the panel top make three rows: coin1,
        // coin2 and frequency. Vertical rules at 130, 270, 350, 430, 510 and 590 make a label
        // column and four pair columns.
        canvas.drawLine(     //直線
                getWidth()/2 - 360 + 130,
                getHeight()/2 - 600 + 240,
                getWidth()/2 - 360 + 590,
                getHeight()/2 - 600 + 240, paint);
        canvas.drawLine(     //直線
                getWidth()/2 - 360 + 130,
                getHeight()/2 - 600 + 280,
                getWidth()/2 - 360 + 590,
                getHeight()/2 - 600 + 280, paint);
        canvas.drawLine(     //直線
                getWidth()/2 - 360 + 130,
                getHeight()/2 - 600 + 320,
                getWidth()/2 - 360 + 590,
                getHeight()/2 - 600 + 320, paint);
        canvas.drawLine(     //直線
                getWidth()/2 - 360 + 130,
                getHeight()/2 - 600 + 360,
                getWidth()/2 - 360 + 590,
                getHeight()/2 - 600 + 360, paint);
        canvas.drawLine(     //直線
                getWidth()/2 - 360 + 130,
                getHeight()/2 - 600 + 240,
                getWidth()/2 - 360 + 130,
                getHeight()/2 - 600 + 360, paint);
        canvas.drawLine(     //直線
                getWidth()/2 - 360 + 270,
                getHeight()/2 - 600 + 240,
                getWidth()/2 - 360 + 270,
                getHeight()/2 - 600 + 360, paint);
        canvas.drawLine(     //直線
                getWidth()/2 - 360 + 350,
                getHeight()/2 - 600 + 240,
                getWidth()/2 - 360 + 350,
                getHeight()/2 - 600 + 360, paint);
        canvas.drawLine(     //直線
                getWidth()/2 - 360 + 430,
                getHeight()/2 - 600 + 240,
                getWidth()/2 - 360 + 430,
                getHeight()/2 - 600 + 360, paint);
        canvas.drawLine(     //直線
                getWidth()/2 - 360 + 510,
                getHeight()/2 - 600 + 240,
                getWidth()/2 - 360 + 510,
                getHeight()/2 - 600 + 360, paint);
        canvas.drawLine(     //直線
                getWidth()/2 - 360 + 590,
                getHeight()/2 - 600 + 240,
                getWidth()/2 - 360 + 590,
                getHeight()/2 - 600 + 360, paint);
/**
 * 表
 */
        paint.setColor(Color.BLACK);
        paint.setTextSize(30);
        // The pair columns read table-table, table-back, back-table and back-back from left to
        // right. This order matches count11, count12, count21 and count22.
        canvas.drawText(
                "coin１",
                getWidth()/2 - 360 + 150 + 10,
                getHeight()/2 - 600 + 240 + 30,
                paint);
        canvas.drawText(
                "coin２",
                getWidth()/2 - 360 + 150 + 10,
                getHeight()/2 - 600 + 240 + 70,
                paint);
        canvas.drawText(
                "frequency",
                getWidth()/2 - 360 + 150 - 17,
                getHeight()/2 - 600 + 240 + 110,
                paint);
        canvas.drawText(
                "table",
                getWidth()/2 - 360 + 150 + 145 - 20,
                getHeight()/2 - 600 + 240 + 30,
                paint);
        canvas.drawText(
                "table",
                getWidth()/2 - 360 + 150 + 145 - 20,
                getHeight()/2 - 600 + 240 + 70,
                paint);
        canvas.drawText(
                "table",
                getWidth()/2 - 360 + 150 + 225 - 20,
                getHeight()/2 - 600 + 240 + 30,
                paint);
        canvas.drawText(
                "back",
                getWidth()/2 - 360 + 150 + 225 - 20,
                getHeight()/2 - 600 + 240 + 70,
                paint);
        canvas.drawText(
                "back",
                getWidth()/2 - 360 + 150 + 305 - 20,
                getHeight()/2 - 600 + 240 + 30,
                paint);
        canvas.drawText(
                "table",
                getWidth()/2 - 360 + 150 + 305 - 20,
                getHeight()/2 - 600 + 240 + 70,
                paint);
        canvas.drawText(
                "back",
                getWidth()/2 - 360 + 150 + 385 - 20,
                getHeight()/2 - 600 + 240 + 30,
                paint);
        canvas.drawText(
                "back",
                getWidth()/2 - 360 + 150 + 385 - 20,
                getHeight()/2 - 600 + 240 + 70,
                paint);
/**
 * 数値
 */
        paint.setColor(Color.BLUE);
        paint.setTextSize(34);
        // Each count sits in its column's frequency row. Here 150 + 125 - 3 = 272 lands just right
        // of the rule at 270, and each further column adds 80.
        canvas.drawText(
                "" + count11,
                getWidth()/2 - 360 + 150 + 125 - 3,
                getHeight()/2 - 600 + 240 + 110 + 3,
                paint);
        canvas.drawText(
                "" + count12,
                getWidth()/2 - 360 + 150 + 205 - 3,
                getHeight()/2 - 600 + 240 + 110 + 3,
                paint);
        canvas.drawText(
                "" + count21,
                getWidth()/2 - 360 + 150 + 285 - 3,
                getHeight()/2 - 600 + 240 + 110 + 3,
                paint);
        canvas.drawText(
                "" + count22,
                getWidth()/2 - 360 + 150 + 365 - 3,
                getHeight()/2 - 600 + 240 + 110 + 3,
                paint);
/**
 * 回数
 */
        paint.setColor(Color.BLUE);
        paint.setTextSize(40);
        canvas.drawText(
                "Number of experiments = " + tossCount,
                getWidth()/2 - 360 + 100 - 30,
                getHeight()/2 - 600 + 240 + 200 - 10,
                paint);
/**
 * 確率
 */
        paint.setColor(Color.BLACK);
        canvas.drawText(
                "Percentage of [table･table]",
                getWidth()/2 - 360 + 100 - 30,
                getHeight()/2 - 600 + 240 + 260 - 10,
                paint);
        // Float division turns a tally into a fraction of all tosses. For example, 26 of 100
        // tosses prints "= 0.26".
        canvas.drawText(
                "= " + (float)count11 / tossCount,
                getWidth()/2 - 360 + 100 - 30 + 330,
                getHeight()/2 - 600 + 240 + 300 - 10,
                paint);
        canvas.drawText(
                "Percentage of [table･back]",
                getWidth()/2 - 360 + 100 - 30,
                getHeight()/2 - 600 + 240 + 360 - 10 - 10,
                paint);
        canvas.drawText(
                "= " + (float)count12 / tossCount,
                getWidth()/2 - 360 + 100 - 30 + 330,
                getHeight()/2 - 600 + 240 + 400 - 10 - 10,
                paint);
        canvas.drawText(
                "Percentage of [back･table]",
                getWidth()/2 - 360 + 100 - 30,
                getHeight()/2 - 600 + 240 + 460 - 20 - 10,
                paint);
        canvas.drawText(
                "= " + (float)count21 / tossCount,
                getWidth()/2 - 360 + 100 - 30 + 330,
                getHeight()/2 - 600 + 240 + 500 - 20 - 10,
                paint);
        canvas.drawText(
                "Percentage of [back･back]",
                getWidth()/2 - 360 + 100 - 30,
                getHeight()/2 - 600 + 240 + 560 - 30 - 10,
                paint);
        canvas.drawText(
                "= " + (float)count22 / tossCount,
                getWidth()/2 - 360 + 100 - 30 + 330,
                getHeight()/2 - 600 + 240 + 600 - 30 - 10,
                paint);
/**
 * 検証
 */
        paint.setColor(Color.BLUE); //テキストカラー
        paint.setTextSize(40);
        canvas.drawText(
                "■Let's observe how each ratio ",
                getWidth()/2 - 360 + 50 + 20,
                getHeight()/2 - 600 + 240 + 610,
                paint);
        canvas.drawText(
                "　approaches 0.25 .",
                getWidth()/2 - 360 + 50 + 20,
                getHeight()/2 - 600 + 240 + 650,
                paint);
/**
 * 説明
 */
        paint.setColor(Color.BLACK); //テキストカラー
        paint.setTextSize(30);
        // These lines describe the tap cycle in onTouchEvent: the fifth tap starts the auto loop,
        // the sixth stops it and the seventh resets.
        canvas.drawText(
                "Touch the screen five times to activate.",
                getWidth()/2 - 360 + 50,
                getHeight()/2 - 600 + 240 + 710,
                paint);
        canvas.drawText(
                "Touch the screen again to stop the auto.",
                getWidth()/2 - 360 + 50,
                getHeight()/2 - 600 + 240 + 750,
                paint);
        canvas.drawText(
                "If you touch it further,it will be initialized.",
                getWidth()/2 - 360 + 50,
                getHeight()/2 - 600 + 240 + 790,
                paint);
        canvas.drawText(
                "When the screen goes dark,touch the title bar !",
                getWidth()/2 - 360 + 50,
                getHeight()/2 - 600 + 240 + 830,
                paint);
/**
 * 著作権表示
 */
        paint.setColor(Color.BLUE);
        paint.setTextSize(30);
        canvas.drawText(
                "Copyright(C) Minato 2021.9.26",
                getWidth()/2 - 360 + 150 + 10,
                getHeight()/2 - 600 + 240 + 890,
                paint);

        // While touchStep is 5, each pass requests the next one, so tosses repeat with no timer.
        // At any other value the view waits for a tap or a system redraw.
        if(touchStep >= 5) { //5回押下しているとき
            // Once any pair count reaches 9998 the loop ends and leaves the last result on screen.
            if(count11 >= 9998 || count12 >= 9998 || count21 >= 9998 || count22 >= 9998) {
                //そのまま停止
            } else {
                invalidate(); //onDraw()を再実行させる
            }
        }

    } //onDraw( Canvas canvas)

    /**
     * This is the position in the tap cycle, from 0 to 5.
     */
    int touchStep = 0;
    /**
     * These are the taps since the last reset. Unlike touchStep it is not wrapped, and it decides
     * when the counters are cleared.
     */
    int touchCount = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Successive taps give touchStep 1, 2, 3, 4, 5 and then 0. The sixth tap wraps to 0
        // through the modulo, which ends the loop.
        touchStep++;
        touchStep %= 6;
        touchCount++;
        // The seventh tap makes touchCount 7, which clears all tallies and both tap counters. The
        // invalidate below then draws one fresh toss, so tossCount shows 1.
        if(touchCount > 6) {
            tossCount = 0;
            count11=count12=count21=count22= 0;
            touchStep = touchCount = 0;
        }
        // Every draw tosses, so taps one to four and the sixth each add one toss.
        invalidate(); //onDraw()を再実行させる
        // Returning false for the down event means Android sends no further events of that gesture
        // here, so each tap counts once.
        return false;
    } //onTouchEvent(MotionEvent event)

} //class
