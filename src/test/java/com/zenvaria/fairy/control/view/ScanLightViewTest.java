/*
 * Checks the scan light view's sweep animation frame by frame, and where its radius comes from.
 * drawn captures what onDraw paints as the legacy canvas shadow's text log, in which a drawn
 * bitmap appears as "Bitmap"; frames steps the main looper one task at a time; radius reads the
 * private field by reflection.
 */
package com.zenvaria.fairy.control.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.cyber.turbo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ScanLightViewTest {

    private static String drawn(ScanLightView view) {
        Canvas canvas = new Canvas();
        // onDraw is called directly on a bare Canvas, so the log holds only this view's drawing.
        view.onDraw(canvas);
        return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDescription();
    }

    // Idling would run a whole animation at once; one task is one frame
    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static int radius(ScanLightView view) throws ReflectiveOperationException {
        Field radius = ScanLightView.class.getDeclaredField("radius");
        radius.setAccessible(true);
        return radius.getInt(view);
    }

    @Test
    public void lightSweepsAndBackgroundPulsesUntilStopped() {
        ScanLightView view = new ScanLightView(RuntimeEnvironment.getApplication());
        ColorDrawable background = new ColorDrawable(0xff336699);
        view.backgroundDrawable = background;
        // Gives the view a 360 by 240 size before anything is drawn; at rest no bitmap is drawn.
        view.layout(0, 0, 360, 240);
        assertFalse(drawn(view).contains("Bitmap"));

        view.startAnimation();
        frames(20);
        assertTrue(view.progress > 0 && view.progress < 1);
        assertTrue(drawn(view).contains("Bitmap"));
        // An alpha below 255 shows that the background is faded while the animation runs.
        assertTrue(background.getAlpha() < 255);

        view.stopAnimation();
        // Stopping jumps progress to the end and restores full alpha at once, and later frames
        // leave progress there, so no animation is left running.
        assertEquals(1f, view.progress, 0f);
        assertEquals(255, background.getAlpha());
        assertFalse(drawn(view).contains("Bitmap"));
        frames(20);
        assertEquals(1f, view.progress, 0f);

        view.startRepeatAnimation();
        // Past the end of the first sweep, the repeating one is on its second
        frames(100);
        assertTrue(view.progress > 0 && view.progress < 1);
        view.stopAnimation();
    }

    @Test
    public void radiusComesFromTheAttributeElseTheDefault() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The field holds the default dimension truncated to int.
        assertEquals((int) context.getResources().getDimension(R.dimen.scan_default_radius), radius(new ScanLightView(context)));
        ScanLightView fromXml = new ScanLightView(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.scan_radius, "20px").build());
        assertEquals(20, radius(fromXml));
    }
}
