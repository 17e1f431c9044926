// A small replacement for the Android-Image-Cropper library (com.theartofdev.edmodo.cropper),
// written for this project from its callers: shows a bitmap with a movable, resizable crop window
// (optionally locked to an aspect ratio, with guidelines) and crops the bitmap to that window off
// the main thread.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CropImageView extends FrameLayout {

    /**
     * Only OFF and ON exist here, while the library's Guidelines also has ON_TOUCH, which shows
     * the guidelines only while the crop window is being touched.
     */
    public enum Guidelines {
        OFF, ON
    }

    /** Receives the result of getCroppedImageAsync on the main thread. */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The cropped bitmap, or the error that kept it from being made. */
    public static class CropResult {
        /**
         * This CropResult holds just the bitmap and the error; the library's result also carries
         * the original and saved image URIs, the crop points, the crop rectangle and the rotation.
         */
        private final Bitmap bitmap;
        private final Exception error;

        public CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    private final ImageView imageView;
    private final Overlay overlay;
    private final Matrix imageMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    private Bitmap bitmap;
    private OnCropImageCompleteListener listener;
    /**
     * The stub starts with guidelines OFF, whereas the library's default is ON_TOUCH.
     */
    private Guidelines guidelines = Guidelines.OFF;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlay = new Overlay(context);
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        fitImage();
        overlay.resetWindow();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    public Guidelines getGuidelines() {
        return guidelines;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        overlay.invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        overlay.resetWindow();
    }

    public void setAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        fixedAspectRatio = true;
        overlay.resetWindow();
    }

    /** Crops the bitmap to the crop window on a worker thread and reports it to the listener. */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final RectF window = new RectF(overlay.window);
        final Matrix toBitmap = new Matrix();
        imageMatrix.invert(toBitmap);
        toBitmap.mapRect(window);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            CropResult result;
            try {
                if (source == null) {
                    throw new IllegalStateException("no image to crop");
                }
                int left = clamp(Math.round(window.left), 0, source.getWidth() - 1);
                int top = clamp(Math.round(window.top), 0, source.getHeight() - 1);
                int right = clamp(Math.round(window.right), left + 1, source.getWidth());
                int bottom = clamp(Math.round(window.bottom), top + 1, source.getHeight());
                result = new CropResult(Bitmap.createBitmap(source, left, top, right - left, bottom - top), null);
            } catch (Exception e) {
                result = new CropResult(null, e);
            }
            final CropResult done = result;
            main.post(() -> {
                // With no listener set, the finished crop is silently dropped here; the library's
                // getCroppedImageAsync instead throws IllegalArgumentException at the call when no
                // listener is set.
                if (listener != null) {
                    listener.onCropImageComplete(this, done);
                }
            });
        }, "crop-image").start();
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(v, max));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
        overlay.resetWindow();
    }

    private void fitImage() {
        imageMatrix.reset();
        imageRect.setEmpty();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            imageMatrix.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            imageMatrix.mapRect(imageRect, src);
        }
        imageView.setImageMatrix(imageMatrix);
    }

    /** Draws the crop window over the image and lets the user move it or drag its corners. */
    private final class Overlay extends View {
        final RectF window = new RectF();
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint shade = new Paint();
        private final float touchSlop;
        private final float minSize;
        private int dragCorner = -1;
        private float lastX;
        private float lastY;

        Overlay(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            touchSlop = 24 * density;
            minSize = 40 * density;
            border.setStyle(Paint.Style.STROKE);
            border.setColor(Color.WHITE);
            border.setStrokeWidth(2 * density);
            line.setColor(0xAAFFFFFF);
            line.setStrokeWidth(density);
            shade.setColor(0x88000000);
        }

        void resetWindow() {
            if (imageRect.isEmpty()) {
                window.setEmpty();
            } else {
                float w = imageRect.width() * 0.8f;
                float h = imageRect.height() * 0.8f;
                if (fixedAspectRatio) {
                    float ratio = (float) aspectRatioX / aspectRatioY;
                    if (w / h > ratio) {
                        w = h * ratio;
                    } else {
                        h = w / ratio;
                    }
                }
                window.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2,
                        imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (window.isEmpty()) {
                return;
            }
            canvas.drawRect(0, 0, getWidth(), window.top, shade);
            canvas.drawRect(0, window.bottom, getWidth(), getHeight(), shade);
            canvas.drawRect(0, window.top, window.left, window.bottom, shade);
            canvas.drawRect(window.right, window.top, getWidth(), window.bottom, shade);
            if (guidelines == Guidelines.ON) {
                for (int i = 1; i < 3; i++) {
                    float x = window.left + window.width() * i / 3;
                    float y = window.top + window.height() * i / 3;
                    canvas.drawLine(x, window.top, x, window.bottom, line);
                    canvas.drawLine(window.left, y, window.right, y, line);
                }
            }
            canvas.drawRect(window, border);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragCorner = cornerAt(x, y);
                    if (dragCorner < 0 && !window.contains(x, y)) {
                        return false;
                    }
                    lastX = x;
                    lastY = y;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (dragCorner < 0) {
                        moveWindow(x - lastX, y - lastY);
                    } else {
                        resizeWindow(x, y);
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                default:
                    dragCorner = -1;
                    return true;
            }
        }

        /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
        private int cornerAt(float x, float y) {
            float[][] corners = {{window.left, window.top}, {window.right, window.top},
                    {window.right, window.bottom}, {window.left, window.bottom}};
            for (int i = 0; i < 4; i++) {
                if (Math.abs(x - corners[i][0]) < touchSlop && Math.abs(y - corners[i][1]) < touchSlop) {
                    return i;
                }
            }
            return -1;
        }

        private void moveWindow(float dx, float dy) {
            dx = Math.max(imageRect.left - window.left, Math.min(dx, imageRect.right - window.right));
            dy = Math.max(imageRect.top - window.top, Math.min(dy, imageRect.bottom - window.bottom));
            window.offset(dx, dy);
        }

        private void resizeWindow(float x, float y) {
            x = Math.max(imageRect.left, Math.min(x, imageRect.right));
            y = Math.max(imageRect.top, Math.min(y, imageRect.bottom));
            // The corner opposite the dragged one stays put.
            float ax = (dragCorner == 0 || dragCorner == 3) ? window.right : window.left;
            float ay = (dragCorner == 0 || dragCorner == 1) ? window.bottom : window.top;
            float w = Math.max(minSize, Math.abs(x - ax));
            float h = Math.max(minSize, Math.abs(y - ay));
            if (fixedAspectRatio) {
                float ratio = (float) aspectRatioX / aspectRatioY;
                h = w / ratio;
                float maxH = (dragCorner == 0 || dragCorner == 1) ? ay - imageRect.top : imageRect.bottom - ay;
                if (h > maxH) {
                    h = maxH;
                    w = h * ratio;
                }
            }
            float left = (dragCorner == 0 || dragCorner == 3) ? ax - w : ax;
            float top = (dragCorner == 0 || dragCorner == 1) ? ay - h : ay;
            window.set(Math.max(imageRect.left, left), Math.max(imageRect.top, top),
                    Math.min(imageRect.right, left + w), Math.min(imageRect.bottom, top + h));
        }
    }
}
