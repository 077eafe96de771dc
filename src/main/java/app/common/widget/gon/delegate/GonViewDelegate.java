/*
 * Adds the two entry points a view needs on top of GonView: reading gon_* attributes when the view
 * is built, and rewriting layout params the view is about to take.
 */
package app.common.widget.gon.delegate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.common.widget.gon.api.GonView;

/**
 * Keeps a view's Gon values and applies them to it.
 */
public interface GonViewDelegate extends GonView {
    void loadAttributes(Context context, AttributeSet attrs);

    /**
     * Writes the scaled sizes and margins into params that the view is about to take.
     */
    void applyLayoutParams(ViewGroup.LayoutParams params);
}
