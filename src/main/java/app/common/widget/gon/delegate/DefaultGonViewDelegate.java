/*
 * Stores ten design values for one view and turns them into pixels through ScreenAdapter's
 * scaleWidth whenever one changes. Every setter, and loadAttributes after reading the gon_*
 * attributes, calls update. update writes width, height and margins into the view's current layout
 * params and sets the four paddings straight on the view. While the view has no layout params,
 * only the paddings land; sizes and margins wait until the owning view passes its params through
 * applyLayoutParams, as GonTextView does in setLayoutParams. Because design values rather than
 * pixels are stored, repeated updates always scale from the same numbers and never compound.
 */
package app.common.widget.gon.delegate;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cyber.turbo.R;

import lib.core.display.scale.ScreenAdapter;

/**
 * Keeps the design values and gives the view their scaled sizes: sizes and margins through its
 * layout params, now or when they arrive, and paddings directly.
 */
public class DefaultGonViewDelegate implements GonViewDelegate {

    /**
     * A value never given leaves what the view already has.
     */
    private static final int UNSET = Integer.MIN_VALUE;

    private final View view;
    /**
     * Design values in the units callers pass, UNSET until loadAttributes or a setter supplies
     * one.
     */
    private int width = UNSET;
    private int height = UNSET;
    private int marginLeft = UNSET;
    private int marginTop = UNSET;
    private int marginRight = UNSET;
    private int marginBottom = UNSET;
    private int paddingLeft = UNSET;
    private int paddingTop = UNSET;
    private int paddingRight = UNSET;
    private int paddingBottom = UNSET;

    public DefaultGonViewDelegate(View view) {
        this.view = view;
    }

    @Override
    public void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GonView);
        width = a.getInt(R.styleable.GonView_gon_width, UNSET);
        height = a.getInt(R.styleable.GonView_gon_height, UNSET);
        // Each side falls back to the shared value, which falls back to UNSET: gon_margin=20 with
        // gon_marginTop=8 gives left 20, top 8, right 20, bottom 20.
        int margin = a.getInt(R.styleable.GonView_gon_margin, UNSET);
        marginLeft = a.getInt(R.styleable.GonView_gon_marginLeft, margin);
        marginTop = a.getInt(R.styleable.GonView_gon_marginTop, margin);
        marginRight = a.getInt(R.styleable.GonView_gon_marginRight, margin);
        marginBottom = a.getInt(R.styleable.GonView_gon_marginBottom, margin);
        int padding = a.getInt(R.styleable.GonView_gon_padding, UNSET);
        paddingLeft = a.getInt(R.styleable.GonView_gon_paddingLeft, padding);
        paddingTop = a.getInt(R.styleable.GonView_gon_paddingTop, padding);
        paddingRight = a.getInt(R.styleable.GonView_gon_paddingRight, padding);
        paddingBottom = a.getInt(R.styleable.GonView_gon_paddingBottom, padding);
        // Recycled only after the last read, since the TypedArray must not be used afterwards.
        a.recycle();
        update();
    }

    @Override
    public void applyLayoutParams(ViewGroup.LayoutParams params) {
        // Height also goes through scaleWidth, the same call as width.
        params.width = scaled(width, params.width);
        params.height = scaled(height, params.height);
        // Margins are written only for params that carry them; plain LayoutParams take the two
        // sizes alone.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = scaled(marginLeft, margins.leftMargin);
            margins.topMargin = scaled(marginTop, margins.topMargin);
            margins.rightMargin = scaled(marginRight, margins.rightMargin);
            margins.bottomMargin = scaled(marginBottom, margins.bottomMargin);
        }
    }

    // Negative sizes are MATCH_PARENT or WRAP_CONTENT and stay as they are
    private static int scaled(int value, int current) {
        // For example, width UNSET with params.width 300 returns 300.
        if (value == UNSET) {
            return current;
        }
        // Zero and positive values are scaled; every negative value is returned as is, so -1
        // (MATCH_PARENT) and -2 (WRAP_CONTENT) pass through, and a negative margin passes unscaled
        // too.
        return value < 0 ? value : ScreenAdapter.getInstance().scaleWidth(value);
    }

    private void update() {
        // getLayoutParams is null until the view is added or given params; sizes and margins are
        // then skipped here.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            applyLayoutParams(params);
            // The params object is changed in place, which the view does not notice on its own, so
            // a layout pass is requested.
            view.requestLayout();
        }
        // Padding needs no layout params and is applied on every update; a side whose design value
        // is UNSET keeps the view's current padding.
        view.setPadding(scaled(paddingLeft, view.getPaddingLeft()), scaled(paddingTop, view.getPaddingTop()),
                scaled(paddingRight, view.getPaddingRight()), scaled(paddingBottom, view.getPaddingBottom()));
    }

    @Override
    public int getGonWidth() {
        return width;
    }

    @Override
    public int getGonHeight() {
        return height;
    }

    @Override
    public int getGonMarginLeft() {
        return marginLeft;
    }

    @Override
    public int getGonMarginTop() {
        return marginTop;
    }

    @Override
    public int getGonMarginRight() {
        return marginRight;
    }

    @Override
    public int getGonMarginBottom() {
        return marginBottom;
    }

    @Override
    public int getGonPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getGonPaddingTop() {
        return paddingTop;
    }

    @Override
    public int getGonPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getGonPaddingBottom() {
        return paddingBottom;
    }

    /**
     * Each single-value setter re-applies all ten values, not just the one it changed.
     */
    @Override
    public void setGonWidth(int gonWidth) {
        width = gonWidth;
        update();
    }

    @Override
    public void setGonHeight(int gonHeight) {
        height = gonHeight;
        update();
    }

    @Override
    public void setGonSize(int width, int height) {
        this.width = width;
        this.height = height;
        update();
    }

    @Override
    public void setGonMargin(int gonMargin) {
        // Sets all four sides and runs one update, rather than four updates through the
        // single-side setters.
        setGonMargins(gonMargin, gonMargin, gonMargin, gonMargin);
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        marginLeft = gonMarginLeft;
        update();
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        marginTop = gonMarginTop;
        update();
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        marginRight = gonMarginRight;
        update();
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        marginBottom = gonMarginBottom;
        update();
    }

    @Override
    public void setGonMargins(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        update();
    }

    @Override
    public void setGonPadding(int gonPadding) {
        // Like setGonMargin, this runs one update for all four paddings.
        setGonPaddings(gonPadding, gonPadding, gonPadding, gonPadding);
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        paddingLeft = gonPaddingLeft;
        update();
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        paddingTop = gonPaddingTop;
        update();
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        paddingRight = gonPaddingRight;
        update();
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        paddingBottom = gonPaddingBottom;
        update();
    }

    @Override
    public void setGonPaddings(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        update();
    }
}
