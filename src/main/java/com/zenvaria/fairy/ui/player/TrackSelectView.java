/*
 * A vertical track picker: setTracks rebuilds the children, with a title TextView at index 0 and
 * one GonTextView per track after it. Clicking a track tells the listener its index and name and
 * then highlights that row, and setTrackButtonBg keeps the one-slot offset between track index and
 * child index.
 */
package com.zenvaria.fairy.ui.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyber.turbo.R;
import com.zenvaria.support.gonzalez.view.GonTextView;

import java.util.List;

public class TrackSelectView extends LinearLayout {

    private OnItemClickListener listener;

    public TrackSelectView(Context context) {
        this(context, null);
    }

    public TrackSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground();
    }

    private void initBackground() {
        setBackgroundResource(R.drawable.btn_nor);

    }

    public void setTracks(List<String> tracks) {
        // Clearing first keeps the child layout fixed as title followed by tracks, which the
        // offset in setTrackButtonBg depends on.
        removeAllViews();
        TextView titleView = new TextView(getContext());
        titleView.setTextSize(18);
        titleView.setTextColor(Color.WHITE);
        titleView.setText(R.string.change_track_info);
        addView(titleView);
        for (int i = 0; i < tracks.size(); i++) {
            String trackName = tracks.get(i);
            GonTextView trackView = new GonTextView(getContext());
            trackView.setGonMarginLeft(30);
            trackView.setGonMarginRight(30);
            trackView.setGonTextSize(30);
            trackView.setTextSize(22);
            trackView.setPadding(30, 10, 30, 20);
            trackView.setTextColor(Color.WHITE);
            trackView.setText(trackName);
            int pos = i;
            // pos holds a copy of i for each row because the lambda needs an effectively final
            // value.
            trackView.setOnClickListener(v -> onTrackClick(pos, trackName, v));
            addView(trackView);
        }
    }

    private void onTrackClick(int pos, String trackName, View v) {
        // With no listener set, a click does nothing at all, and the highlight does not move
        // either.
        if (listener != null) {
            listener.onItemClick(pos, trackName);
            setTrackButtonBg(pos);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, String trackName);
    }

    public void setTrackButtonBg(int pos) {
        Log.e("TAG", "setTrackButtonBg: "+pos );
        // Child 0 is the title, tracks start at child 1
        pos = pos + 1;
        // Example: with tracks [a, b] there are 3 children; pos 1 becomes child 2 and is
        // highlighted, while pos 2 becomes 3 and returns with nothing changed.
        if(pos >= getChildCount()){
            return;
        }
        // The loop starts at 1, so the title keeps its background while every track is cleared
        // before the chosen one is marked.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }
        getChildAt(pos).setBackgroundColor(getResources().getColor(R.color.color_33fafaf));
    }
}
