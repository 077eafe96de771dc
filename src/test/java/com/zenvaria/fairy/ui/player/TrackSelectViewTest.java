/*
 * Builds a TrackSelectView under Robolectric from three track names and checks the order of its
 * children, the first child's text and a row's side margins. It then clicks a row before and after
 * a listener is set, and checks the reported position, the row backgrounds and the effect of
 * setTrackButtonBg.
 */
package com.zenvaria.fairy.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyber.turbo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.core.display.scale.ScreenAdapter;

@RunWith(RobolectricTestRunner.class)
public class TrackSelectViewTest {

    /**
     * The cast throws ClassCastException for any other drawable, and getColor throws
     * NullPointerException when there is no background, so this is only called after a click has
     * set one.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void showsTitleThenTracksAndHighlightsTheClickedOneOnlyWithAListener() {
        Context context = RuntimeEnvironment.getApplication();
        TrackSelectView view = new TrackSelectView(context);
        view.setTracks(Arrays.asList("Mandarin", "Cantonese", "English"));

        // Three names give four children, so track i sits at child i + 1, after the
        // change_track_info text at child 0.
        assertEquals(4, view.getChildCount());
        assertEquals(context.getString(R.string.change_track_info), ((TextView) view.getChildAt(0)).getText().toString());
        assertEquals("Cantonese", ((TextView) view.getChildAt(2)).getText().toString());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getChildAt(1).getLayoutParams();
        // Expected margins go through ScreenAdapter, so they match whatever scale the test screen
        // has.
        assertEquals(ScreenAdapter.getInstance().scaleWidth(30), params.leftMargin);
        assertEquals(ScreenAdapter.getInstance().scaleWidth(30), params.rightMargin);

        // With no listener set, the click leaves the row's background null.
        view.getChildAt(2).performClick();
        assertNull(view.getChildAt(2).getBackground());

        List<String> clicked = new ArrayList<>();
        view.setOnItemClickListener((pos, trackName) -> clicked.add(pos + ":" + trackName));
        view.getChildAt(2).performClick();
        // The listener gets the position in the track list, not the child index: child 2 reports
        // 1.
        assertEquals(List.of("1:Cantonese"), clicked);
        int highlight = context.getResources().getColor(R.color.color_33fafaf);
        assertEquals(highlight, color(view.getChildAt(2)));
        // A row that was never clicked gets a transparent ColorDrawable rather than staying null.
        assertEquals(Color.TRANSPARENT, color(view.getChildAt(1)));

        // 3 is past the last track position (0 to 2), and the call leaves the highlight on
        // Cantonese and child 3 transparent.
        view.setTrackButtonBg(3);
        assertEquals(highlight, color(view.getChildAt(2)));
        assertEquals(Color.TRANSPARENT, color(view.getChildAt(3)));
    }
}
