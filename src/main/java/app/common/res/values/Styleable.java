package app.common.res.values;

import com.cyber.turbo.R;

/**
 * The attribute sets that custom views read.
 */
public final class Styleable {

    /**
     * Index 0: the corner radius of the light's clip.
     */
    public static final int[] ScanLightView = R.styleable.ScanLightView;

    private Styleable() {
    }
}
