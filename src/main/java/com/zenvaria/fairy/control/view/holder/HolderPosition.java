/*
 * Immutable wrapper whose position is fixed when the holder is bound.
 */
package com.zenvaria.fairy.control.view.holder;

/**
 * The adapter position a holder is bound at.
 */
public class HolderPosition {

    private final int position;

    public HolderPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
