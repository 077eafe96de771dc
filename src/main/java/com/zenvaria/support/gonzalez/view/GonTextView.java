/*
 * TextView that scales margins and text size given in design pixels. The margin setters go to a
 * DefaultGonViewDelegate, which writes into the current layout params. setLayoutParams passes
 * every new params object through the delegate first, so stored margins also reach params assigned
 * later. Text size is scaled separately and is not stored.
 */
package com.zenvaria.support.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.widget.gon.delegate.DefaultGonViewDelegate;
import app.common.widget.gon.delegate.GonViewDelegate;
import lib.core.display.scale.ScreenAdapter;

/**
 * A TextView whose margins and text size are given in design pixels.
 */
public class GonTextView extends TextView {

    private final GonViewDelegate gonDelegate;

    public GonTextView(Context context) {
        this(context, null);
    }

    public GonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gonDelegate = new DefaultGonViewDelegate(this);
    }

    public void setGonMarginLeft(int gonMarginLeft) {
        gonDelegate.setGonMarginLeft(gonMarginLeft);
    }

    public void setGonMarginRight(int gonMarginRight) {
        gonDelegate.setGonMarginRight(gonMarginRight);
    }

    public void setGonTextSize(int gonTextSize) {
        // COMPLEX_UNIT_PX takes the scaled value as raw pixels, so the user's font scale is not
        // applied on top.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getInstance().scaleWidth(gonTextSize));
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Margins set before the view was added reach it here
        gonDelegate.applyLayoutParams(params);
        // The delegate runs before super, so the view stores and lays out params that are already
        // scaled.
        super.setLayoutParams(params);
    }
}
