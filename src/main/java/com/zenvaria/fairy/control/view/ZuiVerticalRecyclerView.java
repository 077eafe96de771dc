/*
 * Extends VerticalGridView with two behaviours. It implements GonView by forwarding every Gon
 * size, margin and padding getter and setter to a DefaultGonViewDelegate created in each
 * constructor, and it hands new layout params to that delegate before applying them. It throttles
 * key-down events before IME dispatch, dropping any that arrive within interval milliseconds of
 * the last accepted one. While focusOverride is true, requestFocus keeps focus on the list itself
 * and, after a short post, passes it to the selected child or, failing that, a focusable
 * neighbour.
 */
package com.zenvaria.fairy.control.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.widget.gon.api.GonView;
import app.common.widget.gon.delegate.DefaultGonViewDelegate;
import app.common.widget.gon.delegate.GonViewDelegate;

import com.zenvaria.support.leanback.widget.VerticalGridView;

public class ZuiVerticalRecyclerView extends VerticalGridView implements GonView {
    /**
     * Every Gon method dereferences it, so each constructor creates it before loading attributes.
     */
    private GonViewDelegate gonDelegate;
    /**
     * Wall-clock time of the last accepted key-down; the initial 0 lets the first key through.
     */
    private long lastKeyTime = 0;
    /**
     * Throttle window in milliseconds.
     */
    private int interval = 100;

    /**
     * No attributes exist here, so loadAttributes is skipped.
     */
    public ZuiVerticalRecyclerView(final Context context) {
        super(context);
        initGonDelegate();
    }

    public ZuiVerticalRecyclerView(final Context context, final AttributeSet attrs) {
        // The delegate is created before loadAttributes, which reads into it.
        super(context, attrs);
        initGonDelegate();
        gonDelegate.loadAttributes(context, attrs);
    }

    public ZuiVerticalRecyclerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGonDelegate();
        gonDelegate.loadAttributes(context, attrs);
    }

    // Selects the next item, or the previous one when the given position is the last
    private void selectAdjacentFocusable(final int firstFocusPos, final int count) {
        // Example with count 5: position 2 tries 3, and position 4, the last, tries 3. Only that
        // one neighbour is tried, and only if it is laid out and focusable; with count 1 there is
        // no neighbour.
        if (count == 1) {
            return;
        }
        if (firstFocusPos + 1 != count) {
            final View view = getLayoutManager().findViewByPosition(firstFocusPos + 1);
            if (view != null && view.isFocusable()) {
                setSelectedPosition(firstFocusPos + 1);
            }
        } else {
            final View view = getLayoutManager().findViewByPosition(firstFocusPos - 1);
            if (view != null && view.isFocusable()) {
                setSelectedPosition(firstFocusPos - 1);
            }
        }
    }

    /**
     * Gates the focus behaviour in both requestChildFocus and requestFocus.
     */
    private boolean focusOverride = false;

    private void initGonDelegate() {
        gonDelegate = new DefaultGonViewDelegate(this);
    }

    /**
     * This and the Gon getters and setters below forward unchanged to gonDelegate.
     */
    @Override
    public int getGonHeight() {
        return gonDelegate.getGonHeight();
    }

    @Override
    public int getGonMarginBottom() {
        return gonDelegate.getGonMarginBottom();
    }

    @Override
    public int getGonMarginLeft() {
        return gonDelegate.getGonMarginLeft();
    }

    @Override
    public int getGonMarginRight() {
        return gonDelegate.getGonMarginRight();
    }

    @Override
    public int getGonMarginTop() {
        return gonDelegate.getGonMarginTop();
    }

    @Override
    public int getGonPaddingBottom() {
        return gonDelegate.getGonPaddingBottom();
    }

    @Override
    public int getGonPaddingLeft() {
        return gonDelegate.getGonPaddingLeft();
    }

    @Override
    public int getGonPaddingRight() {
        return gonDelegate.getGonPaddingRight();
    }

    @Override
    public int getGonPaddingTop() {
        return gonDelegate.getGonPaddingTop();
    }

    @Override
    public int getGonWidth() {
        return gonDelegate.getGonWidth();
    }

    @Override
    public void setGonSize(final int width, final int height) {
        gonDelegate.setGonSize(width, height);
    }

    @Override
    public void setGonMargins(final int left, final int top, final int right, final int bottom) {
        gonDelegate.setGonMargins(left, top, right, bottom);
    }

    @Override
    public void setGonPaddings(final int left, final int top, final int right, final int bottom) {
        gonDelegate.setGonPaddings(left, top, right, bottom);
    }

    @Override
    public void requestChildFocus(final View child, final View focused) {
        super.requestChildFocus(child, focused);
        // Makes the list itself focusable and blocks its children, so focus stays on the
        // container; the runnable posted from requestFocus reverses both.
        if (focusOverride) {
            getLayoutManager().getPosition(child);
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public boolean requestFocus(final int direction, final Rect previouslyFocusedRect) {
        if (focusOverride) {
            final RecyclerView.Adapter adapter = getAdapter();
            // Without an adapter there are no items to focus, so normal focus handling applies.
            if (adapter == null) {
                return super.requestFocus(direction, previouslyFocusedRect);
            }
            final int count = adapter.getItemCount();
            // Captured now, together with count, for the fallback in the runnable, which rereads
            // the selected position when it runs.
            final int firstFocusPos = getSelectedPosition();
            if (firstFocusPos != NO_POSITION) {
                // Hand focus back to the selected child once the current focus pass is done
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unblocks descendants and makes the list unfocusable first; otherwise the
                        // child's requestFocus would be refused or focus would stay on the list.
                        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                        setFocusable(false);
                        final View view = getLayoutManager().findViewByPosition(getSelectedPosition());
                        // ViewGroup children are asked without a focusability check, since they
                        // can pass focus on to a descendant.
                        if (view instanceof ViewGroup) {
                            view.requestFocus();
                        } else if (view != null) {
                            if (view.isFocusable()) {
                                view.requestFocus();
                            } else {
                                selectAdjacentFocusable(firstFocusPos, count);
                            }
                        }
                    }
                }, 5);
            }
            // Reports focus as taken even when no position is selected and nothing is posted.
            return true;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void setGonHeight(final int gonHeight) {
        gonDelegate.setGonHeight(gonHeight);
    }

    @Override
    public void setGonMargin(final int gonMargin) {
        gonDelegate.setGonMargin(gonMargin);
    }

    @Override
    public void setGonMarginBottom(final int gonMarginBottom) {
        gonDelegate.setGonMarginBottom(gonMarginBottom);
    }

    @Override
    public void setGonMarginLeft(final int gonMarginLeft) {
        gonDelegate.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public void setGonMarginRight(final int gonMarginRight) {
        gonDelegate.setGonMarginRight(gonMarginRight);
    }

    @Override
    public void setGonMarginTop(final int gonMarginTop) {
        gonDelegate.setGonMarginTop(gonMarginTop);
    }

    @Override
    public void setGonPadding(final int gonPadding) {
        gonDelegate.setGonPadding(gonPadding);
    }

    @Override
    public void setGonPaddingBottom(final int gonPaddingBottom) {
        gonDelegate.setGonPaddingBottom(gonPaddingBottom);
    }

    @Override
    public void setGonPaddingLeft(final int gonPaddingLeft) {
        gonDelegate.setGonPaddingLeft(gonPaddingLeft);
    }

    @Override
    public void setGonPaddingRight(final int gonPaddingRight) {
        gonDelegate.setGonPaddingRight(gonPaddingRight);
    }

    @Override
    public void setGonPaddingTop(final int gonPaddingTop) {
        gonDelegate.setGonPaddingTop(gonPaddingTop);
    }

    @Override
    public void setGonWidth(final int gonWidth) {
        gonDelegate.setGonWidth(gonWidth);
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams layout) {
        // The delegate sees the params before super applies them.
        gonDelegate.applyLayoutParams(layout);
        super.setLayoutParams(layout);
    }

    /**
     * A value of 0 or less disables throttling, because the elapsed time is never below it.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    // Drops key-down events that arrive within the interval of the previous one
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only key-downs are throttled; key-ups always pass. With interval 100, a down at 1000 ms
        // is accepted and one at 1050 ms is dropped. A dropped event does not update lastKeyTime,
        // so a down at 1100 ms is accepted.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastKeyTime < interval) {
                // Returning true consumes the event, so it reaches neither the IME nor the
                // children.
                return true;
            }
            lastKeyTime = System.currentTimeMillis();
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
