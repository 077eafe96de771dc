/*
 * Draws a light bitmap that sweeps diagonally across the padded content area, clipped to a rounded
 * rectangle, while a second animator pulses a background drawable's alpha. The constructor
 * resolves the corner radius and loads the light drawable into a static field shared by all
 * instances. It then builds a 0-to-1 progress animator and an endlessly reversing 1.0-to-0.5 alpha
 * animator. startAnimation or startRepeatAnimation attach the update listeners and restart both
 * animators. Each progress tick stores the value and invalidates, and onDraw positions the bitmap
 * from it, rescaling the scan duration to the view's size on the first frame after a start.
 * stopAnimation ends both animators and detaches their listeners.
 */
package com.zenvaria.fairy.control.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.os.TraceCompat;

import com.cyber.turbo.R;

import java.util.concurrent.TimeUnit;

public class ScanLightView extends View {
    /**
     * FULL_SCALE and HALF_SCALE are the alpha animator's start and end fractions of full opacity.
     */
    public static final float FULL_SCALE = 1.0f;
    public static final float HALF_SCALE = 0.5f;
    public static final int RESTART_MODE = 1;
    /**
     * Base scan duration in milliseconds for a content area whose diagonal equals scaleFactor;
     * onDraw multiplies it by the size ratio.
     */
    static final int DEFAULT_DURATION = 1200;
    /**
     * Static, so every instance draws the same drawable; the constructor loads it only while it is
     * still null.
     */
    static Drawable lightDrawable;
    /**
     * Preferred target of the alpha pulse. When it is null, the listener falls back to the view
     * background, but only if that is a NinePatchDrawable.
     */
    protected Drawable backgroundDrawable;
    /**
     * When non-null, used in onDraw in place of lightPaint; see copyLightPaint for building one.
     */
    private Paint tempLightPaint;
    /**
     * Any negative value means onDraw uses radius instead.
     */
    private int tempRadius = -1;
    /**
     * Driven from 0 to 1 by the scan animator; onDraw draws only while it is strictly between 0
     * and 1, so nothing shows at either end.
     */
    float progress = 0;
    /**
     * Set by each start and cleared by the first onDraw that recomputes the scan duration from the
     * view's size.
     */
    boolean durationPending = false;
    boolean forceInvisible = false;
    /**
     * The constructor sees the initial true, so the scan objects are built unless isSupported is
     * overridden to return false; later changes only gate start and draw.
     */
    boolean enableScanAnim = true;
    boolean supportLight = true;
    private int radius;
    private ValueAnimator.AnimatorUpdateListener progressListener;
    private ValueAnimator scanAnimator;
    private Paint lightPaint;
    private Path clipPath;
    /**
     * Divisor in onDraw: scale is the content diagonal divided by this value.
     */
    private double scaleFactor;
    private ValueAnimator.AnimatorUpdateListener alphaListener;
    private ValueAnimator alphaAnimator;
    /**
     * When false, onDraw clips with a zero radius, giving square corners.
     */
    private boolean needRoundCorner;

    public ScanLightView(Context context) {
        this(context, null);
    }

    public ScanLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean isSupported() {
        return true;
    }

    protected boolean isScanEnabled() {
        return enableScanAnim && isSupported();
    }

    private boolean isAlphaAnimEnabled() {
        return true;
    }

    /**
     * The radius starts at the dimension resource and is replaced by the scan_radius attribute
     * when the layout supplies one.
     */
    public ScanLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        needRoundCorner = true;
        float defaultRadius = getDefaultRadius();
        this.radius = (int) defaultRadius;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScanLightView);
        if (typedArray != null) {
            // Falls back to the resource default when the attribute is absent.
            this.radius = (int) typedArray.getDimension(R.styleable.ScanLightView_scan_radius, defaultRadius);
            typedArray.recycle();
        }
        // isScanEnabled is a virtual call from the constructor, so a subclass override runs before
        // that subclass's own fields are initialized.
        if (isScanEnabled()) {
            if (lightDrawable == null) {
                lightDrawable = getResources().getDrawable(R.drawable.bg_focus_light);
            }
            progressListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each tick stores the value and invalidates, which schedules onDraw to move
                    // the light.
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            };
            this.scanAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            // Provisional duration only; onDraw replaces it once the view's size is known.
            this.scanAnimator.setDuration(DEFAULT_DURATION);
            this.lightPaint = new Paint();
            this.lightPaint.setAntiAlias(true);
            // ADD blending brightens the pixels under the light rather than covering them; alpha
            // 120 of 255 tempers the effect.
            this.lightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
            this.lightPaint.setAlpha(120);
            this.clipPath = new Path();
            // Diagonal of the 360x240 reference area the light bitmap is sized for
            this.scaleFactor = Math.sqrt(187200.0d);
        }
        if (isAlphaAnimEnabled()) {
            this.alphaListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The fraction maps to 0–255 with truncation, so 1.0 gives 255 and 0.5 gives
                    // 127.
                    int alpha = (int) ((float) animation.getAnimatedValue() * 255.0f);
                    Drawable tempBgDrawable = backgroundDrawable;
                    if (tempBgDrawable == null) {
                        if (getBackground() != null && getBackground() instanceof NinePatchDrawable) {
                            tempBgDrawable = getBackground();
                        }
                    }
                    // With no usable target the tick does nothing, not even invalidate.
                    if (tempBgDrawable != null) {
                        tempBgDrawable.setAlpha(alpha);
                        invalidate();
                    }
                }
            };
            this.alphaAnimator = ValueAnimator.ofFloat(FULL_SCALE, HALF_SCALE);
            this.alphaAnimator.setInterpolator(new LinearInterpolator());
            this.alphaAnimator.setDuration(TimeUnit.SECONDS.toMillis(1L));
            // The alpha goes 1.0 to 0.5 and back, one second per leg, until cancelled.
            this.alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
            this.alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
    }

    protected float getDefaultRadius() {
        return getResources().getDimension(R.dimen.scan_default_radius);
    }

    /**
     * Differs from startAnimation only in leaving the scan animator in infinite repeat.
     * startAnimation never resets the repeat count, so once this has run, later startAnimation
     * calls also loop.
     */
    public void startRepeatAnimation() {
        if (isScanEnabled() && this.scanAnimator != null) {
            this.scanAnimator.addUpdateListener(this.progressListener);
            // cancel before start so an already running animation restarts from the beginning.
            this.scanAnimator.cancel();
            this.scanAnimator.start();
            this.scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // Makes the next onDraw recompute the duration for the current size.
            this.durationPending = true;
        }
        if (isAlphaAnimEnabled()) {
            this.alphaAnimator.addUpdateListener(this.alphaListener);
            this.alphaAnimator.cancel();
            this.alphaAnimator.start();
        }
    }

    /**
     * end() runs before the listener is removed, so the final value 1.0 reaches progress and
     * onDraw stops drawing the light.
     */
    public void stopAnimation() {
        if (isScanEnabled() && this.scanAnimator != null) {
            this.scanAnimator.end();
            this.scanAnimator.removeUpdateListener(this.progressListener);
        }
        if (isAlphaAnimEnabled()) {
            // Restores full opacity on backgroundDrawable only, before the pulse is cancelled.
            if (this.backgroundDrawable != null) {
                this.backgroundDrawable.setAlpha(255);
            }
            this.alphaAnimator.cancel();
            this.alphaAnimator.removeUpdateListener(this.alphaListener);
        }
    }

    /**
     * Returns null when the scan objects were never built. Otherwise it returns an independent
     * copy that a subclass can alter and pass to setTempLightPaint without touching the shared
     * lightPaint.
     */
    protected Paint copyLightPaint() {
        if (this.lightPaint == null) {
            return null;
        }
        Paint p = new Paint(this.lightPaint);
        p.setAlpha(this.lightPaint.getAlpha());
        p.setAntiAlias(true);
        return p;
    }

    public boolean isSupportLight() {
        return this.supportLight;
    }

    public void startAnimation() {
        if (isScanEnabled() && this.scanAnimator != null) {
            this.durationPending = true;
            this.scanAnimator.addUpdateListener(this.progressListener);
            this.scanAnimator.cancel();
            this.scanAnimator.start();
        }
        if (isAlphaAnimEnabled()) {
            this.alphaAnimator.addUpdateListener(this.alphaListener);
            this.alphaAnimator.cancel();
            this.alphaAnimator.start();
        }
    }

    /**
     * The light is drawn over the normal view content from super.onDraw. Every path reaches
     * TraceCompat.endSection, which keeps the trace section paired.
     */
    @Override
    public void onDraw(Canvas canvas) {
        TraceCompat.beginSection("ScanLightView");
        super.onDraw(canvas);
        // The BitmapDrawable check is needed because the draw step extracts the drawable's bitmap.
        if (isScanEnabled() && isSupportLight() && (lightDrawable instanceof BitmapDrawable) && this.progress > 0.0f &&
                this.progress < 1.0f) {
            // save and the restore below undo the clip, scale and translate so later drawing is
            // unaffected.
            canvas.save();
            // On API 24 (N) only a rectangular clip is used, so corners are never rounded there.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
                int radius = this.tempRadius < 0 ? this.radius : this.tempRadius;
                if (!this.needRoundCorner) {
                    radius = 0;
                }
                // The path is rebuilt every frame so size, padding and radius changes show
                // immediately.
                this.clipPath.reset();
                this.clipPath.addRoundRect(new RectF(getPaddingLeft(), getPaddingTop(),
                                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()),
                        radius, radius, Path.Direction.CW);
                this.clipPath.close();
                canvas.clipPath(this.clipPath);
            } else {
                canvas.clipRect(new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                        getHeight() - getPaddingBottom()));
            }
            int movingWidth = (getWidth() - getPaddingLeft()) - getPaddingRight();
            int movingHeight = (getHeight() - getPaddingTop()) - getPaddingBottom();
            if (movingWidth > 0 && movingHeight > 0) {
                // Example: content of 720x480 has diagonal sqrt(748800) ≈ 865.3, and 865.3 / 432.7
                // = 2.0, so the light is drawn at twice its size and the duration becomes 2400 ms.
                float scale = (float) (Math.sqrt((movingWidth * movingWidth) + (movingHeight * movingHeight))
                        / this.scaleFactor);
                if (this.durationPending && this.scanAnimator != null) {
                    this.scanAnimator.setDuration((long) (DEFAULT_DURATION * scale));
                    this.durationPending = false;
                }
                // The translation below is applied after this scale, so its content-pixel terms
                // (padding and content size) are divided by the scale to stay on the content.
                canvas.scale(scale, scale);
                // Width-dominant case: x goes from -intrinsicWidth + paddingLeft/scale at progress
                // 0 to paddingLeft/scale + movingWidth/scale at progress 1, so the bitmap enters
                // fully outside the left edge and leaves past the right. y moves by
                // movingHeight/movingWidth of that path so the light follows the diagonal. Terms
                // built only from ints use integer division and truncate.
                if (movingWidth >= movingHeight) {
                    canvas.translate((-lightDrawable.getIntrinsicWidth()) + getPaddingLeft() / scale + ((lightDrawable
                            .getIntrinsicWidth() + movingWidth / scale) * this.progress), ((-lightDrawable
                            .getIntrinsicHeight()) / 2) - (lightDrawable.getIntrinsicWidth() / 2 *
                            movingHeight / movingWidth) + getPaddingTop() / scale + ((movingHeight / scale +
                            ((lightDrawable.getIntrinsicWidth() * movingHeight) / movingWidth)) *
                            this.progress));
                } else {
                    // Height-dominant case mirrors the branch above with the axes swapped: y
                    // drives the sweep from above the top edge to past the bottom, and x follows
                    // by movingWidth/movingHeight.
                    float translateY = (-lightDrawable.getIntrinsicHeight()) + getPaddingTop() / scale + ((lightDrawable.getIntrinsicHeight() + movingHeight / scale) * this.progress);
                    canvas.translate(((-lightDrawable.getIntrinsicWidth()) / 2) - (lightDrawable
                            .getIntrinsicHeight() / 2 * movingWidth / movingHeight) + getPaddingLeft() / scale + ((movingWidth / scale + ((lightDrawable.getIntrinsicHeight() * movingWidth) / movingHeight)) * this.progress), translateY);
                }
                // Drawn at the origin because the translation already places it; the bitmap draws
                // at intrinsic size before the canvas scale.
                Bitmap bitmap = ((BitmapDrawable) lightDrawable).getBitmap();
                canvas.drawBitmap(bitmap, 0.0f, 0.0f,
                        this.tempLightPaint == null ? this.lightPaint : this.tempLightPaint);
            }
            canvas.restore();
        }
        TraceCompat.endSection();
    }

    /**
     * Takes effect on the next draw, since nothing invalidates here; a negative value restores
     * radius.
     */
    public void setTempRadius(int tempRadius) {
        this.tempRadius = tempRadius;
    }

    /**
     * Checked at the next start and draw; running animators are not stopped here.
     */
    public void setEnableScanAnim(boolean enableScanAnim) {
        this.enableScanAnim = enableScanAnim;
    }

    /**
     * Passing null reverts onDraw to lightPaint.
     */
    protected void setTempLightPaint(Paint lightPaint) {
        this.tempLightPaint = lightPaint;
    }

    /**
     * Only stored and read back through isForceInvisible; the drawing code shown does not consult
     * it.
     */
    public void setForceInvisible(boolean forceInvisible) {
        this.forceInvisible = forceInvisible;
    }

    public boolean isForceInvisible() {
        return this.forceInvisible;
    }

    /**
     * False suppresses the light in onDraw while the animators keep running.
     */
    public void setIsSupportLight(boolean supportLight) {
        this.supportLight = supportLight;
    }

    /**
     * Applies from the next draw on API levels other than 24.
     */
    public void setNeedRoundCorner(boolean needRoundCorner) {
        this.needRoundCorner = needRoundCorner;
    }
}
