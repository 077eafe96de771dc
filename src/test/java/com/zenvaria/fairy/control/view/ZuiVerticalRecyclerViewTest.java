/*
 * Checks two behaviours of the vertical recycler view: dropping D-pad key-downs that arrive within
 * an interval of the previous one, and turning gon_ sizes from attributes or setters into layout
 * values scaled by ScreenAdapter.
 */
package com.zenvaria.fairy.control.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyber.turbo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.core.display.scale.ScreenAdapter;

@RunWith(RobolectricTestRunner.class)
public class ZuiVerticalRecyclerViewTest {

    /**
     * Both share one key code and differ only in action, so the test shows that only key-downs are
     * throttled.
     */
    private static final KeyEvent DOWN = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
    private static final KeyEvent UP = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN);

    @Test
    public void keyDownsWithinTheIntervalAreDropped() throws Exception {
        ZuiVerticalRecyclerView view = new ZuiVerticalRecyclerView(RuntimeEnvironment.getApplication());
        // false means the event was let through; true means it was consumed and dropped.
        assertFalse(view.dispatchKeyEventPreIme(DOWN));
        assertTrue(view.dispatchKeyEventPreIme(DOWN));
        assertFalse(view.dispatchKeyEventPreIme(UP));
        // 150 ms outlasts the default interval, so the next key-down passes again.
        Thread.sleep(150);
        assertFalse(view.dispatchKeyEventPreIme(DOWN));

        // An interval of 0 turns throttling off.
        view.setInterval(0);
        assertFalse(view.dispatchKeyEventPreIme(DOWN));
        assertFalse(view.dispatchKeyEventPreIme(DOWN));
    }

    @Test
    public void gonSizesFromXmlAndCodeReachTheViewScaled() {
        DisplayMetrics half = new DisplayMetrics();
        half.widthPixels = 960;
        // A 960 pixel wide screen halves every design size.
        ScreenAdapter.getInstance().init(half);
        Context context = RuntimeEnvironment.getApplication();
        // Design values 800 wide, 40 margin, 100 top margin and 30 left padding are to become 400,
        // 20, 50 and 15.
        ZuiVerticalRecyclerView view = new ZuiVerticalRecyclerView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gon_width, "800")
                .addAttribute(R.attr.gon_margin, "40")
                .addAttribute(R.attr.gon_marginTop, "100")
                .addAttribute(R.attr.gon_paddingLeft, "30")
                .build());
        // Padding is applied at construction, before the view has a parent.
        assertEquals(15, view.getPaddingLeft());
        view.setGonHeight(600);
        // Adding the view to a FrameLayout gives it layout params that carry the stored width,
        // height and margins, all halved, so a height of 600 becomes 300.
        new FrameLayout(context).addView(view);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        assertEquals(400, params.width);
        assertEquals(300, params.height);
        assertEquals(20, params.leftMargin);
        assertEquals(50, params.topMargin);

        // The arguments are left, top, right, bottom, so 10 becomes 5 on the left and 40 becomes
        // 20 at the bottom; the same params object is changed in place.
        view.setGonMargins(10, 20, 30, 40);
        // One padding value goes to every side, so 8 gives 4 at the top.
        view.setGonPadding(8);
        assertEquals(5, params.leftMargin);
        assertEquals(20, params.bottomMargin);
        assertEquals(4, view.getPaddingTop());
    }
}
