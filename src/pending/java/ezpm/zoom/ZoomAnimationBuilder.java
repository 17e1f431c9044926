/*
 * Builds a zoom and pan animation for the image view and installs it. The constructors set
 * defaults (500 ms, easing 2, type 1, interruptible, pan-limited) and fix the requested scale,
 * target center and an optional start center. Callers may then change the public fields, after
 * which start fills an AnimationState into l0 and invalidates the view.
 */
package ezpm.zoom;

import android.graphics.PointF;

import com.pdfview.subsamplincscaleimageview.SubsamplingScaleImageView;

public final class ZoomAnimationBuilder {
   public long duration;
   public int easing;
   public boolean interruptible;
   public boolean panLimited;
   public final PointF startCenter;
   public final float startScale;
   public final PointF targetCenter;
   public int type;
   public final SubsamplingScaleImageView view;

   public ZoomAnimationBuilder(SubsamplingScaleImageView view, float startScale, PointF targetCenter) {
      this.duration = 500L;
      this.easing = 2;
      this.type = 1;
      this.interruptible = true;
      this.panLimited = true;
      this.view = view;
      this.startScale = startScale;
      this.targetCenter = targetCenter;
      this.startCenter = null;
   }

   public ZoomAnimationBuilder(SubsamplingScaleImageView view, float startScale, PointF targetCenter, PointF startCenter) {
      this.duration = 500L;
      this.easing = 2;
      this.type = 1;
      this.interruptible = true;
      this.panLimited = true;
      this.view = view;
      this.startScale = startScale;
      this.targetCenter = targetCenter;
      this.startCenter = startCenter;
   }

   public ZoomAnimationBuilder(SubsamplingScaleImageView view, PointF targetCenter) {
      this.duration = 500L;
      this.easing = 2;
      this.type = 1;
      this.interruptible = true;
      this.panLimited = true;
      this.view = view;
      // Reads x when the builder is constructed, so later changes to x before start are not seen.
      this.startScale = view.x;
      this.targetCenter = targetCenter;
      this.startCenter = null;
   }

   public final void start() {
      SubsamplingScaleImageView view = this.view;
      int paddingLeft = view.getPaddingLeft();
      // This is the center of the padded area; for example, width 1000 with padding 20 left and 40
      // right gives (1000-40-20)/2 + 20 = 490.
      int viewCenterX = (view.getWidth() - view.getPaddingRight() - view.getPaddingLeft()) / 2 + paddingLeft;
      int paddingTop = view.getPaddingTop();
      int viewCenterY = (view.getHeight() - view.getPaddingBottom() - view.getPaddingTop()) / 2 + paddingTop;
      // Clamps the requested scale to at least q() and at most i; with q() 0.5 and i 4, a request
      // of 6 becomes 4 and 0.2 becomes 0.5.
      float scale = Math.max(view.q(), this.startScale);
      float targetScale = Math.min(view.i, scale);
      PointF center = this.targetCenter;
      if (this.panLimited) {
         float x = center.x;
         float y = center.y;
         center = new PointF();
         PointF viewPoint = view.B(x, y, targetScale);
         int limitedCenterX = (view.getWidth() - view.getPaddingRight() - view.getPaddingLeft()) / 2 + view.getPaddingLeft();
         int limitedCenterY = (view.getHeight() - view.getPaddingBottom() - view.getPaddingTop()) / 2 + view.getPaddingTop();
         // The padded center minus B's point, divided by the scale; for example, (500 - 300) / 2 =
         // 100.
         center.set((limitedCenterX - viewPoint.x) / targetScale, (limitedCenterY - viewPoint.y) / targetScale);
      }

      AnimationState animation = new AnimationState();
      // These literal settings hold only until the builder's own duration, interruptible, easing
      // and type are copied over further down.
      animation.duration = 500L;
      animation.interruptible = true;
      animation.easing = 2;
      animation.type = 1;
      animation.startTime = System.currentTimeMillis();
      view.l0 = animation;
      animation.scaleStart = view.x;
      animation.scaleEnd = targetScale;
      animation.startTime = System.currentTimeMillis();
      animation = view.l0;
      animation.centerEnd = center;
      // centerStart is the view's center before any change; centerEnd and centerEndRequested share
      // one point object.
      animation.centerStart = view.getCenter();
      animation = view.l0;
      animation.centerEndRequested = center;
      animation.focusStart = view.y(center);
      view.l0.focusEnd = new PointF(viewCenterX, viewCenterY);
      view.l0.duration = this.duration;
      view.l0.interruptible = this.interruptible;
      view.l0.easing = this.easing;
      view.l0.type = this.type;
      view.l0.startTime = System.currentTimeMillis();
      PointF focus = this.startCenter;
      if (focus != null) {
         PointF centerStart = view.l0.centerStart;
         float left = focus.x - centerStart.x * targetScale;
         float top = focus.y - centerStart.y * targetScale;
         PointF frame = new PointF(left, top);
         view.m(true, new ScaleFrame(targetScale, frame));
         // focusEnd is focus shifted by however far frame now differs from left and top; if m
         // leaves frame unchanged, it equals focus. For example, focus (200, 100), centerStart
         // (50, 20) and scale 2 give left 100 and top 60.
         view.l0.focusEnd = new PointF(
            frame.x - left + focus.x,
            frame.y - top + focus.y
         );
      }

      // invalidate schedules a redraw of the view.
      view.invalidate();
   }
}
