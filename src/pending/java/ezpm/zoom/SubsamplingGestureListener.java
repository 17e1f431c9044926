/*
 * Turns gestures on a SubsamplingScaleImageView into changes of its state. A double tap either
 * sets quick-scale fields or hands a mapped point to j, a qualifying fling starts a
 * ZoomAnimationBuilder animation, and a confirmed single tap becomes performClick. Each handler
 * checks the view's flags and z first, and falls back to default handling when they rule the
 * action out.
 */
package ezpm.zoom;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.pdfview.subsamplincscaleimageview.SubsamplingScaleImageView;

public final class SubsamplingGestureListener extends GestureDetector.SimpleOnGestureListener {
   public final Context context;
   public final SubsamplingScaleImageView view;

   public SubsamplingGestureListener(SubsamplingScaleImageView view, Context context) {
      this.view = view;
      this.context = context;
   }

   @Override
   public final boolean onDoubleTap(MotionEvent event) {
      SubsamplingScaleImageView view = this.view;
      // Defers to onDoubleTapEvent when s or m0 is false or z is null; only otherwise is a called
      // with the context and t consulted.
      if (!view.s || !view.m0) {
         return this.onDoubleTapEvent(event);
      } else if (view.z == null) {
         return this.onDoubleTapEvent(event);
      } else {
         SubsamplingScaleImageView.a(view, this.context);
         if (view.t) {
            // This branch returns false, leaving the event unconsumed, unlike the branch without
            // t.
            view.S = new PointF(event.getX(), event.getY());
            PointF translate = view.z;
            view.A = new PointF(translate.x, translate.y);
            view.y = view.x;
            view.K = true;
            view.I = true;
            view.W = -1.0F;
            PointF tapPoint = view.S;
            // Map the tap point from view to source coordinates
            PointF sourcePoint = null;
            PointF currentTranslate = view.z;
            if (currentTranslate != null) {
               sourcePoint = new PointF();
               // Worked numbers: a tap at (300, 200) with z (100, 50) and x 2 gives ((300-100)/2,
               // (200-50)/2) = (100, 75).
               sourcePoint.set((tapPoint.x - currentTranslate.x) / view.x, (tapPoint.y - currentTranslate.y) / view.x);
            }
            view.j0 = sourcePoint;
            view.k0 = new PointF(event.getX(), event.getY());
            PointF quickScaleCenter = view.j0;
            // i0 gets its own PointF built from j0's coordinates, so the two fields never share
            // one point object.
            view.i0 = new PointF(quickScaleCenter.x, quickScaleCenter.y);
            view.h0 = false;
            return false;
         } else {
            PointF tapPoint = new PointF(event.getX(), event.getY());
            // Map the tap point from view to source coordinates
            PointF sourcePoint = null;
            PointF currentTranslate = view.z;
            if (currentTranslate != null) {
               sourcePoint = new PointF();
               sourcePoint.set((tapPoint.x - currentTranslate.x) / view.x, (tapPoint.y - currentTranslate.y) / view.x);
            }
            // j receives both the mapped source point and the raw tap point, and the tap is
            // consumed.
            view.j(sourcePoint, new PointF(event.getX(), event.getY()));
            return true;
         }
      }
   }

   @Override
   public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
      SubsamplingScaleImageView view = this.view;
      if (view.r && view.m0 && view.z != null && start != null && end != null && (Math.abs(start.getX() - end.getX()) > 50.0F || Math.abs(start.getY() - end.getY()) > 50.0F) && (Math.abs(velocityX) > 500.0F || Math.abs(velocityY) > 500.0F) && !view.I) {
         // Projects z by a quarter of the velocity; for example, z (100, 0) with velocity (800, 0)
         // gives (300, 0).
         PointF flingTarget = new PointF(view.z.x + velocityX * 0.25F, view.z.y + velocityY * 0.25F);
         // Half the view width (integer division) minus the projected point, divided by x; for
         // example, width 1000, projected x 300 and x 2 give (500 - 300) / 2 = 100.
         float centerX = (view.getWidth() / 2 - flingTarget.x) / view.x;
         float centerY = (view.getHeight() / 2 - flingTarget.y) / view.x;
         ZoomAnimationBuilder builder = new ZoomAnimationBuilder(view, new PointF(centerX, centerY));
         // The check runs before start, so a missing easing value throws without the view being
         // changed.
         if (!SubsamplingScaleImageView.C0.contains(1)) {
            throw new IllegalArgumentException("Unknown easing type: 1");
         } else {
            builder.easing = 1;
            builder.panLimited = false;
            builder.type = 3;
            builder.start();
            return true;
         }
      } else {
         return super.onFling(start, end, velocityX, velocityY);
      }
   }

   @Override
   public final boolean onSingleTapConfirmed(MotionEvent event) {
      this.view.performClick();
      return true;
   }
}
