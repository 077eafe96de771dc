/*
 * Adds one ItemDecoration that puts horizontalMargin pixels to the right of every item, including
 * the last, and lets the gap change later.
 */
package com.zenvaria.fairy.control.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal row whose items stand a set margin apart.
 */
public class ZuiHorizontalRecyclerView extends RecyclerView {

    /**
     * Raw pixels, 0 until set; the decoration reads it on each offset pass.
     */
    private int horizontalMargin;

    public ZuiHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull State state) {
                outRect.right = horizontalMargin;
            }
        });
    }

    public void setHorizontalMargin(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
        // RecyclerView caches item offsets, so without this call the old gap would stay until a
        // full relayout.
        invalidateItemDecorations();
    }
}
