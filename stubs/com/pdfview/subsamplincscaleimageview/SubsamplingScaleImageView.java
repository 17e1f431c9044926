// A small replacement for the PdfView library's image view (com.pdfview.subsamplincscaleimageview),
// written for this project from its callers: a View that decodes its ImageSource off the main
// thread (sampled down to the view's width) and shows it fitted to its width, with pinch zoom,
// double-tap zoom and panning.
package com.pdfview.subsamplincscaleimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows one whole bitmap sampled down to the view width, so zooming in only magnifies those
 * pixels, whereas the library's SubsamplingScaleImageView loads sharper tiles for the visible
 * region as the scale grows.
 */
public class SubsamplingScaleImageView extends View {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DecoderFactory decoderFactory = (context, source, width) -> {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (width > 0 && bounds.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(source.getPath(), options);
    };
    private ImageSource pending;
    private Bitmap bitmap;
    private float scale = 1f;
    private float translateX;
    private float translateY;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                translateX -= dx;
                translateY -= dy;
                clampAndInvalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomBy(scale < 2f ? 2f : 1f / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setRegionDecoderFactory(DecoderFactory factory) {
        decoderFactory = factory;
    }

    public void setImage(ImageSource source) {
        pending = source;
        bitmap = null;
        scale = 1f;
        translateX = 0;
        translateY = 0;
        if (getWidth() > 0) {
            decode();
        }
        invalidate();
    }

    private void decode() {
        final ImageSource source = pending;
        final DecoderFactory factory = decoderFactory;
        final int width = getWidth();
        pending = null;
        if (source == null) {
            return;
        }
        new Thread(() -> {
            Bitmap decoded = null;
            try {
                decoded = factory.decode(getContext(), source, width);
            } catch (Exception ignored) {
                // The view stays empty when the source can't be read.
            }
            final Bitmap result = decoded;
            main.post(() -> {
                bitmap = result;
                invalidate();
            });
        }, "image-decode").start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pending != null && w > 0) {
            decode();
        }
    }

    private float baseScale() {
        return bitmap == null || bitmap.getWidth() == 0 ? 1f : (float) getWidth() / bitmap.getWidth();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Zoom stays between 1x and 8x the fit-to-width scale with no way to change those limits,
        // whereas the library's view lets callers set a maximum scale.
        float next = Math.max(1f, Math.min(scale * factor, 8f));
        factor = next / scale;
        translateX = focusX - (focusX - translateX) * factor;
        translateY = focusY - (focusY - translateY) * factor;
        scale = next;
        clampAndInvalidate();
    }

    private void clampAndInvalidate() {
        if (bitmap != null) {
            float s = baseScale() * scale;
            float w = bitmap.getWidth() * s;
            float h = bitmap.getHeight() * s;
            translateX = w <= getWidth() ? (getWidth() - w) / 2 : Math.max(getWidth() - w, Math.min(0, translateX));
            translateY = h <= getHeight() ? 0 : Math.max(getHeight() - h, Math.min(0, translateY));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestures.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        float s = baseScale() * scale;
        matrix.setScale(s, s);
        matrix.postTranslate(translateX, translateY);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
