/*
 * RecyclerView with a vertical LinearLayoutManager that tracks a selected position. Focus moving
 * onto an item records that item's position. setSelectedPosition records a position and scrolls to
 * it.
 */
package com.zenvaria.support.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that remembers which item is selected; the selection follows focus.
 */
public class VerticalGridView extends RecyclerView {

    /**
     * NO_POSITION (-1) until an item takes focus or a position is set.
     */
    private int selectedPosition = NO_POSITION;

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // This only scrolls: the item does not receive focus, and the position is not checked
        // against the adapter.
        scrollToPosition(position);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // child is the direct item view that holds focus, so focusing a button inside an item
        // records the item's position; a child the adapter does not manage gives NO_POSITION.
        selectedPosition = getChildAdapterPosition(child);
    }
}
