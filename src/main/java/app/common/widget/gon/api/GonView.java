/*
 * Declares how a view takes sizes, margins and paddings in design pixels. Each setter stores a
 * design value and re-applies it to the view. The combined setters, such as setGonSize,
 * setGonMargin and setGonPaddings, set several sides in one call; DefaultGonViewDelegate updates
 * the view once for them rather than once per side. Views pass these calls on to that delegate.
 */
package app.common.widget.gon.api;

/**
 * A view whose sizes, margins and paddings are given in design pixels and scaled to the screen.
 */
public interface GonView {
    /**
     * Getters return the stored design values, not pixels; DefaultGonViewDelegate returns
     * Integer.MIN_VALUE for a value never given.
     */
    int getGonWidth();

    int getGonHeight();

    int getGonMarginLeft();

    int getGonMarginTop();

    int getGonMarginRight();

    int getGonMarginBottom();

    int getGonPaddingLeft();

    int getGonPaddingTop();

    int getGonPaddingRight();

    int getGonPaddingBottom();

    void setGonWidth(int gonWidth);

    void setGonHeight(int gonHeight);

    void setGonSize(int width, int height);

    void setGonMargin(int gonMargin);

    void setGonMarginLeft(int gonMarginLeft);

    void setGonMarginTop(int gonMarginTop);

    void setGonMarginRight(int gonMarginRight);

    void setGonMarginBottom(int gonMarginBottom);

    void setGonMargins(int left, int top, int right, int bottom);

    void setGonPadding(int gonPadding);

    void setGonPaddingLeft(int gonPaddingLeft);

    void setGonPaddingTop(int gonPaddingTop);

    void setGonPaddingRight(int gonPaddingRight);

    void setGonPaddingBottom(int gonPaddingBottom);

    void setGonPaddings(int left, int top, int right, int bottom);
}
