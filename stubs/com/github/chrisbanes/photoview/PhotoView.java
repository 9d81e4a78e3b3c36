/*
 * Stand-in for the PhotoView library (com.github.chrisbanes:PhotoView), which the registry does
 * not serve. Written from this app's callers: an ImageView that shows a bitmap fitted to the view
 * and zooms it by a pinch or a double tap, and pans the zoomed image by dragging.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    /**
     * The cap is 4x here, while the library's default maximum scale is 3x, with a middle step of
     * 1.75x.
     */
    private static final float MAX_SCALE = 4f;
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles between fitted and 2x at once, without animation, whereas
                // the library steps with animation through its middle and maximum scales and back
                // to the minimum.
                if (getScale() > 1.01f) {
                    zoom.reset();
                    apply();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Only drags pan the image; a fling does not keep it moving, unlike the library.
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    /** The zoom factor over the fitted image (1 = fitted). */
    private float getScale() {
        float[] v = new float[9];
        zoom.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float x, float y) {
        float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
        factor = target / getScale();
        zoom.postScale(factor, factor, x, y);
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom == null) return; // called from the ImageView constructor
        zoom.reset();
        apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Fits the drawable in the view, then applies the zoom, keeping the image over the view. */
    private void apply() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0) return;
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        base.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        Matrix m = new Matrix(base);
        m.postConcat(zoom);
        RectF shown = new RectF(src);
        m.mapRect(shown);
        float dx = shown.width() <= getWidth() ? (getWidth() - shown.width()) / 2 - shown.left
                : Math.min(0, -shown.left) + Math.max(0, getWidth() - shown.right);
        float dy = shown.height() <= getHeight() ? (getHeight() - shown.height()) / 2 - shown.top
                : Math.min(0, -shown.top) + Math.max(0, getHeight() - shown.bottom);
        zoom.postTranslate(dx, dy);
        m.postTranslate(dx, dy);
        setImageMatrix(m);
    }
}
