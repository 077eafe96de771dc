/*
 * Stands in front of another adapter. Creating holders, binding, counting and view types go
 * straight to the inner adapter. An observer registered at construction repeats each change the
 * inner adapter announces on the wrapper, so a RecyclerView holding the wrapper sees those
 * updates. Other Adapter calls, such as getItemId or onViewRecycled, use the wrapper's own
 * defaults.
 */
package com.zenvaria.fairy.ui.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that hands every call, and every change the wrapped adapter reports, on to the
 * wrapped adapter's RecyclerView.
 */
public class RecyclerAdapterWrapper<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final RecyclerView.Adapter<VH> adapter;

    /**
     * Private, so wrap is the only way to build one; nothing here unregisters the observer, so the
     * inner adapter keeps the wrapper reachable.
     */
    private RecyclerAdapterWrapper(RecyclerView.Adapter<VH> adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // itemCount is not forwarded, because notifyItemMoved always reports a single
                // item.
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    public static <VH extends RecyclerView.ViewHolder> RecyclerAdapterWrapper<VH> wrap(RecyclerView.Adapter<VH> adapter) {
        return new RecyclerAdapterWrapper<>(adapter);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }
}
