/*
 * Sets up a TextView in its constructor to show one line that scrolls as a marquee and never
 * stops.
 */
package com.zenvaria.fairy.control.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line label that scrolls text too long to fit.
 */
public class ZuiMarqueeTextView extends TextView {

    public ZuiMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        // The marquee runs in a focused or selected view; this one never takes focus
        setSelected(true);
    }
}
