/*
 * Feeds Category items to recycler rows built as MainTypeViewHolder, passing itself to each holder
 * so the holder can read its item and reach the click listener stored here.
 */
package com.zenvaria.fairy.ui.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenvaria.fairy.control.view.holder.BaseViewHolder;
import com.zenvaria.fairy.ui.base.adapter.BaseRecyclerAdapter;

import lib.core.common.entity.Category;

public class MainTypeAdapter extends BaseRecyclerAdapter<Category>{

    /**
     * Holders read this at click time, so a listener set after binding still receives clicks.
     */
    private OnItemClickListener listener;

    public OnItemClickListener getOnItemClickListener() {
        return listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainTypeViewHolder(parent,this);
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

}
