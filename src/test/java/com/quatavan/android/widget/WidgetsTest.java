/*
 * Renders the floating button and the page indicator into bitmaps with native graphics, so the
 * pixels are real, and checks their layout and colours. The floating view must show the logo at
 * its centre inside a shadow ring. The indicator must size itself from its dots and fill the
 * selected one.
 */
package com.quatavan.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.privevia.sdk.SdkReset;
import com.quatavan.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    /** Lays the view out in a 100x100 parent and draws the parent, as a screen would. */
    private static Bitmap render(View view, int size) {
        FrameLayout parent = new FrameLayout(view.getContext());
        // size is either a pixel size or WRAP_CONTENT, which lets the indicator measure itself.
        parent.addView(view, new FrameLayout.LayoutParams(size, size));
        int exact = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);
        parent.measure(exact, exact);
        parent.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void floatingDrawsRoundLogoInsideRings() throws Exception {
        Activity activity = SdkReset.startGame();
        YWFloating floating = new YWFloating(activity);
        Bitmap bitmap = render(floating, 100);
        Bitmap logo = ((BitmapDrawable) activity.getDrawable(R.drawable.quatavan_logo_)).getBitmap();
        int centre = logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2);

        assertTrue(floating.getChildAt(0) instanceof YWFloating.LogoView);
        // Compares the blue, green and red channels (shifts 0, 8 and 16) with a tolerance of 2;
        // alpha is not compared.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals("logo", centre >> shift & 0xff, bitmap.getPixel(50, 50) >> shift & 0xff, 2);
        }
        // Pixel (97, 50) lies near the right edge, where the shadow ring must leave some alpha.
        assertTrue("shadow ring", Color.alpha(bitmap.getPixel(97, 50)) > 0);
    }

    @Test
    public void indicatorSizesFromDotsAndFillsClampedSelection() throws Exception {
        Activity activity = SdkReset.startGame();
        YWIndicator indicator = new YWIndicator(activity);
        // dot is 8dp converted to pixels for the current density.
        int dot = (int) (8 * activity.getResources().getDisplayMetrics().density);
        // dots wider than the 8dp spacing: every dot, selected or not, advances by its width
        indicator.setIndicatorSize(2 * dot);
        indicator.setCurrentIndex(5);
        Bitmap bitmap = render(indicator, LayoutParams.WRAP_CONTENT);

        assertEquals(8 * dot, indicator.getMeasuredWidth());
        assertEquals(2 * dot, indicator.getMeasuredHeight());
        // A width of 8*dot at 2*dot per dot means four dots, so index 5 is clamped to the last,
        // index 3, which spans 6*dot to 8*dot; its centre (7*dot, dot) must be red.
        assertEquals(Color.RED, bitmap.getPixel(7 * dot, dot));
    }
}
