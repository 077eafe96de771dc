/*
 * Holds its items by reference and leaves holder creation to subclasses; binding goes to each
 * BaseViewHolder, which receives itself and its position.
 */
package com.zenvaria.fairy.ui.base.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvaria.fairy.control.view.holder.BaseViewHolder;
import com.zenvaria.fairy.control.view.holder.HolderPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of items whose holders bind themselves.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private List<T> list = new ArrayList<>();

    public void setList(List<T> list) {
        // The list is stored without copying and without notifying, so the view shows it only
        // after a notify call; null is accepted.
        this.list = list;
    }

    /**
     * The item at position, or null outside the list.
     */
    public T getItem(int position) {
        // In a three-item list, positions 3 and -1 both return null.
        return position >= 0 && position < getItemCount() ? list.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(holder, new HolderPosition(position));
    }
}
