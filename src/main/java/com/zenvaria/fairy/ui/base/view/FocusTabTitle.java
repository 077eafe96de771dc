/*
 * Sets a tab's icon and title together on one TextView.
 */
package com.zenvaria.fairy.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A home screen tab: its icon above its title.
 */
public class FocusTabTitle extends TextView {

    public FocusTabTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconAndTitle(int iconRes, String title) {
        // Zeros leave the other three sides without drawables; the icon keeps its intrinsic size
        // above the text.
        setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        setText(title);
    }
}
