/*
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview), which the registry
 * does not serve. Written from this app's callers: loads a bitmap from a Uri, shows it fitted to
 * the view with a crop frame (whole image, free, or a fixed ratio), lets the user move and resize
 * the frame by touch, turns the image by 90 degree steps, and returns the framed pixels.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.InputStream;

/**
 * Extends View, not ImageView as SimpleCropView does, so ImageView members such as
 * setImageResource are not available here.
 */
public class CropImageView extends View {

    /**
     * This stub has only three crop modes; SimpleCropView's CropMode also has fixed-ratio modes
     * such as SQUARE and RATIO_16_9, and circular modes.
     */
    public enum CropMode { FIT_IMAGE, FREE, CUSTOM }

    public enum RotateDegrees {
        /**
         * Only quarter turns either way exist here; SimpleCropView also offers 180 and 270 degree
         * steps in both directions.
         */
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Returned by load(uri): execute() decodes the image into the view and reports. */
    public class LoadRequest {
        private final Uri uri;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        /**
         * Decodes on the calling thread and calls back before returning, where SimpleCropView
         * loads on a background thread and calls back later on the main thread.
         */
        public void execute(LoadCallback callback) {
            Bitmap bitmap;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                if (callback != null) callback.onError(e);
                return;
            }
            if (bitmap == null) {
                if (callback != null) callback.onError(new IllegalArgumentException("not an image: " + uri));
                return;
            }
            setImageBitmap(bitmap);
            if (callback != null) callback.onSuccess();
        }
    }

    private Bitmap source;
    private Bitmap rotated;
    private int angle;
    private CropMode mode = CropMode.FREE;
    private int ratioX = 1, ratioY = 1;
    private float minFrameDp = 50;
    /** The crop frame in pixels of the turned image. */
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dragCorner = -1; // 0..3 corner being resized, 4 moving, -1 none
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        angle = 0;
        rotated = bitmap;
        resetFrame();
    }

    public Bitmap getImageBitmap() {
        return source;
    }

    public void setCropMode(CropMode cropMode) {
        mode = cropMode;
        resetFrame();
    }

    public void setCustomRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        setCropMode(CropMode.CUSTOM);
    }

    public void setMinFrameSizeInDp(int dp) {
        minFrameDp = dp;
    }

    /** Turns the image by the given step; the frame is laid out again for the turned image. */
    public void rotateImage(RotateDegrees degrees, int durationMillis) {
        // durationMillis is never read: the turn happens at once, where SimpleCropView animates it
        // over that many milliseconds.
        if (source == null) return;
        angle = ((angle + degrees.getValue()) % 360 + 360) % 360;
        Matrix m = new Matrix();
        m.postRotate(angle);
        rotated = angle == 0 ? source
                : Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
        resetFrame();
    }

    /** The pixels inside the frame of the turned image. */
    public Bitmap getCroppedBitmap() {
        if (rotated == null) return null;
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(rotated.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(rotated.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(rotated, left, top, width, height);
    }

    private float ratio() {
        if (mode == CropMode.FIT_IMAGE) return (float) rotated.getWidth() / rotated.getHeight();
        if (mode == CropMode.CUSTOM && ratioX > 0 && ratioY > 0) return (float) ratioX / ratioY;
        return 0;
    }

    private void resetFrame() {
        if (rotated == null) return;
        float w = rotated.getWidth(), h = rotated.getHeight();
        float r = ratio();
        if (r > 0) {
            if (w / h > r) w = h * r; else h = w / r;
        }
        frame.set((rotated.getWidth() - w) / 2, (rotated.getHeight() - h) / 2,
                (rotated.getWidth() + w) / 2, (rotated.getHeight() + h) / 2);
        invalidate();
    }

    private float scale() {
        return Math.min((float) getWidth() / rotated.getWidth(), (float) getHeight() / rotated.getHeight());
    }

    private float offsetX() {
        return (getWidth() - rotated.getWidth() * scale()) / 2;
    }

    private float offsetY() {
        return (getHeight() - rotated.getHeight() * scale()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rotated == null || getWidth() == 0) return;
        float s = scale();
        canvas.save();
        canvas.translate(offsetX(), offsetY());
        canvas.scale(s, s);
        canvas.drawBitmap(rotated, 0, 0, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        float w = rotated.getWidth(), h = rotated.getHeight();
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 / s);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rotated == null) return false;
        float s = scale();
        float x = (event.getX() - offsetX()) / s, y = (event.getY() - offsetY()) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = pick(x, y, 24 * getResources().getDisplayMetrics().density / s);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner == 4) moveFrame(x - lastX, y - lastY);
                else if (dragCorner >= 0) resizeFrame(dragCorner, x, y, s);
                invalidate();
                break;
            default:
                dragCorner = -1;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private int pick(float x, float y, float touch) {
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                {frame.right, frame.bottom}, {frame.left, frame.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) < touch && Math.abs(y - corners[i][1]) < touch) return i;
        }
        return frame.contains(x, y) ? 4 : -1;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(-frame.left, Math.min(rotated.getWidth() - frame.right, dx));
        dy = Math.max(-frame.top, Math.min(rotated.getHeight() - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /** Moves one corner, keeping the opposite one, the minimum size, the image bounds and the ratio. */
    private void resizeFrame(int corner, float x, float y, float s) {
        float min = minFrameDp * getResources().getDisplayMetrics().density / s;
        boolean left = corner == 0 || corner == 3, top = corner == 0 || corner == 1;
        float ax = left ? frame.right : frame.left, ay = top ? frame.bottom : frame.top;
        float maxW = left ? ax : rotated.getWidth() - ax, maxH = top ? ay : rotated.getHeight() - ay;
        float w = Math.max(min, Math.min(maxW, Math.abs(x - ax)));
        float h = Math.max(min, Math.min(maxH, Math.abs(y - ay)));
        float r = ratio();
        if (r > 0) {
            if (w / h > r) w = h * r; else h = w / r;
        }
        frame.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
    }
}
