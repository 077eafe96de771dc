/*
 * Renders one main-type tile. The holder reads its Category from the owning adapter by position,
 * sets the title, icon and background, and routes clicks to the adapter's listener. Width depends
 * on position, and focus changes scale the tile, show or hide its border and start the scan light
 * animation.
 */
package com.zenvaria.fairy.ui.main.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyber.turbo.R;
import com.zenvaria.fairy.control.view.ScanLightView;
import com.zenvaria.fairy.control.view.holder.BaseViewHolder;
import com.zenvaria.fairy.control.view.holder.HolderPosition;
import com.zenvaria.fairy.util.FocusUtil;

import lib.core.common.entity.Category;
import lib.core.support.log.LogUtil;

public class MainTypeViewHolder extends BaseViewHolder implements View.OnFocusChangeListener{

    Category mainType;

    private TextView titleView;

    private ImageView iconView;

    private ScanLightView scanLightView;

    private ImageView borderView;

    private MainTypeAdapter adapter;

    public MainTypeViewHolder(ViewGroup parent,MainTypeAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_main_type,parent,false));
        this.adapter=adapter;
        titleView = rootView.findViewById(R.id.tv_title);
        iconView=rootView.findViewById(R.id.iv_type);
        scanLightView = rootView.findViewById(R.id.scan_light);
        borderView = rootView.findViewById(R.id.iv_border);
        rootView.setOnFocusChangeListener(this);
    }

    @Override
    public void bind(BaseViewHolder holder,HolderPosition item) {
        // The item is fetched again from the adapter on every bind, so a recycled holder always
        // shows the category at its current position.
        mainType = adapter.getItem(item.getPosition());
        titleView.setText(mainType.getDisplayName());
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("xxxxxhhhh", "onClick: "+item.getPosition() );
                // The position is read when the click happens, through the HolderPosition captured
                // at bind time.
                adapter.getOnItemClickListener().onItemClick(v,item.getPosition());
            }
        });

        // These are the tile's own layout params, and requestLayout at the end of bind applies the
        // new width.
        ViewGroup.LayoutParams lp =holder.rootView.getLayoutParams();
        // The third and fifth entries are drawn double width
        if (item.getPosition() == 2 || item.getPosition() == 4) {
            // Example: positions 0, 1 and 3 get 400 while positions 2 and 4 get 800.
            lp.width = 800;
        } else {
            lp.width = 400;
        }
        holder.rootView.setBackgroundResource(mainType.getBackgroundRes());
        iconView.setImageResource(mainType.getIconRes());
        holder.rootView.requestLayout();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtil.info("trace","MainTypewHolder:"+hasFocus);
        FocusUtil.scale(v,hasFocus);
        LogUtil.info("trace","MainTypewHolder:"+scanLightView);
        // Only gaining focus touches the scan light; it starts animating and becomes visible, and
        // losing focus leaves it as it is.
        if (scanLightView!=null && hasFocus){
            scanLightView.startAnimation();
            scanLightView.setVisibility(View.VISIBLE);
        }
        // The border follows focus both ways, and INVISIBLE keeps its space in the layout.
        if (hasFocus){
            borderView.setVisibility(View.VISIBLE);
        }else {
            borderView.setVisibility(View.INVISIBLE);
        }
    }
}
