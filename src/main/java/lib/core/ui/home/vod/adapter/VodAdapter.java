/*
 * Builds the VOD row's items in code as focusable text views and passes a click on any of them to
 * the listener, with that VOD and its position.
 */
package lib.core.ui.home.vod.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvaria.fairy.control.view.holder.BaseViewHolder;
import com.zenvaria.fairy.control.view.holder.HolderPosition;
import com.zenvaria.fairy.ui.base.adapter.BaseRecyclerAdapter;

import lib.core.data.entity.Vod;

/**
 * The home screen's VOD row: one focusable title per VOD.
 */
public class VodAdapter extends BaseRecyclerAdapter<Vod> {

    private VodClickListener vodClickListener;

    public void setVodClickListener(VodClickListener vodClickListener) {
        this.vodClickListener = vodClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built without a layout file; being focusable lets the D-pad land on it, and the padding
        // is in raw pixels, not scaled.
        TextView titleView = new TextView(parent.getContext());
        titleView.setFocusable(true);
        titleView.setPadding(20, 10, 20, 10);
        return new BaseViewHolder(titleView) {
            @Override
            public void bind(BaseViewHolder holder, HolderPosition item) {
                Vod vod = getItem(item.getPosition());
                titleView.setText(vod.getName());
                // The listener is set again on every bind, so a recycled view always reports the
                // VOD it now shows; the field is read at click time, so the listener may be set
                // after the views exist.
                rootView.setOnClickListener(v -> vodClickListener.onVodSelected(vod, item.getPosition()));
            }
        };
    }

    public interface VodClickListener {
        void onVodSelected(Vod vod, int position);

        void onVodMoreLoaded(int position, Vod vod);

        void onVodLoadEmpty();
    }
}
