/*
 * A plain RecyclerView with only the constructor that layout inflation calls; it adds no
 * behaviour.
 */
package com.zenvaria.fairy.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class GonRecyclerView extends RecyclerView {

    public GonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
