/*
 * Base holder that keeps its item view as rootView and binds itself when BaseRecyclerAdapter calls
 * bind with its position.
 */
package com.zenvaria.fairy.control.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public View rootView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public abstract void bind(BaseViewHolder holder, HolderPosition item);
}
