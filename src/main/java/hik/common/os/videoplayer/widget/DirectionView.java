/*
 * Implements an on-screen joystick: a fixed round background and a smaller knob view that follows
 * the finger, clamped inside the background, reporting one of eight directions to a listener.
 * onMeasure records the center and creates the knob rectangle, onLayout places both children, and
 * touch handling drives move, which turns the finger offset into unit components, then an angle,
 * then a Direction. The knob follows only after the finger travels 30 px from where it went down;
 * up or cancel snaps it back and, if it had moved, reports NONE. The listener hears only changes,
 * tracked in mLastDir.
 */
package hik.common.os.videoplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import hik.common.os.videoplayer.R;

public class DirectionView extends ViewGroup {
   private static final int BACKGROUND_VIEW_WIDTH_IN_DP = 91;
   private static final int CENTER_VIEW_WIDTH_IN_DP = 47;
   private static final int EFFECTIVE_DISTANCE = 30;
   private static final String TAG = "DirectionView";
   private View mBackgroundView;
   private Drawable mBackgroundViewDrawable;
   private int mBackgroundViewWidth;
   private View mCenterView;
   private Drawable mCenterViewDrawable;
   /**
    * Current knob bounds in this view's coordinates; null until the first onMeasure, and read by
    * layout, reset, move and the hit test, so those rely on measuring having run.
    */
   private Rect mCenterViewRect;
   private int mCenterViewWidth;
   private int mCenterX;
   private int mCenterY;
   /**
    * Where the current gesture went down, used only for the drag threshold.
    */
   private float mDownX;
   private float mDownY;
   /**
    * Set once a drag passes the threshold and cleared on up or cancel; while false the knob stays
    * put and nothing is reported.
    */
   private boolean mEffective;
   /**
    * Last direction sent to the listener, so repeated moves inside one sector call it only once.
    */
   private Direction mLastDir;
   private DirectionView.OnDirectionChangedListener mListener;

   public DirectionView(Context context) {
      super(context);
      this.init(context, (AttributeSet)null);
   }

   public DirectionView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init(context, attrs);
   }

   public DirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.init(context, attrs);
   }

   // Maps an angle, measured clockwise from up, to one of eight sectors.
   private DirectionView.Direction calculateDirection(double radian) {
      DirectionView.Direction direction = DirectionView.Direction.NONE;
      // Each sector is π/4 wide and centered on its direction, with UP wrapping around zero: UP
      // covers below π/8 and above 15π/8, RIGHT_UP π/8 to 3π/8, and so on clockwise. An angle of
      // π/4 (0.785) falls in RIGHT_UP; a NaN angle matches no branch and stays NONE.
      if (radian >= 0.0 && radian < 0.39269908169872414 || radian > 5.890486225480862) {
         direction = DirectionView.Direction.UP;
      } else if (radian >= 0.39269908169872414 && radian < 1.1780972450961724) {
         direction = DirectionView.Direction.RIGHT_UP;
      } else if (radian >= 1.1780972450961724 && radian < 1.9634954084936207) {
         direction = DirectionView.Direction.RIGHT;
      } else if (radian >= 1.9634954084936207 && radian < 2.748893571891069) {
         direction = DirectionView.Direction.RIGHT_DOWN;
      } else if (radian >= 2.748893571891069 && radian < 3.5342917352885173) {
         direction = DirectionView.Direction.DOWN;
      } else if (radian >= 3.5342917352885173 && radian < 4.319689898685965) {
         direction = DirectionView.Direction.LEFT_DOWN;
      } else if (radian >= 4.319689898685965 && radian < 5.105088062083414) {
         direction = DirectionView.Direction.LEFT;
      } else if (radian >= 5.105088062083414 && radian < 5.890486225480862) {
         direction = DirectionView.Direction.LEFT_UP;
      }

      return direction;
   }

   // Converts the unit up and right components into an angle clockwise from up.
   private double calculateRadian(float up, float right) {
      // asin of |up| is the angle from the horizontal, 0 to π/2; each quadrant branch turns it
      // into a clockwise angle from up. Example: up = right = 0.707 gives asin = π/4, and the
      // first branch returns π/2 - π/4 = π/4.
      double asin = Math.asin((double)Math.abs(up));
      double upValue = (double)up;
      double rightValue = (double)right;
      double radian;
      if (upValue >= 0.0 && rightValue >= 0.0) {
         radian = 1.5707963267948966 - asin;
      } else if (upValue >= 0.0 && rightValue <= 0.0) {
         // Up-left: from 3π/2 at pure left to 2π at pure up.
         radian = asin + 4.71238898038469;
      } else if (upValue <= 0.0 && rightValue <= 0.0) {
         // Down-left: from 3π/2 at pure left to π at pure down.
         radian = 4.71238898038469 - asin;
      } else {
         // Reaching here means up is negative and right positive, giving π/2 + asin, from π/2 at
         // pure right to π at pure down; NaN inputs also end here and return NaN.
         radian = asin;
         if (upValue <= 0.0) {
            radian = asin;
            if (rightValue >= 0.0) {
               radian = 1.5707963267948966 + asin;
            }
         }
      }

      return radian;
   }

   private void callback(float up, float right) {
      DirectionView.Direction direction = this.calculateDirection(this.calculateRadian(up, right));
      if (this.mLastDir != direction) {
         this.mLastDir = direction;
         OnDirectionChangedListener listener = this.mListener;
         if (listener != null) {
            listener.onDirectionChanged(direction);
         }
      }

   }

   private boolean checkMoveable(float x, float y) {
      // The int cast truncates, so a drag of 29.9 px is still too short; once set, mEffective
      // stays true for the rest of the gesture.
      if (!this.mEffective && (int)this.getDistance(this.mDownX, this.mDownY, x, y) >= 30) {
         this.mEffective = true;
      }

      return this.mEffective;
   }

   private int dp2px(float dp) {
      return (int)TypedValue.applyDimension(1, dp, this.getContext().getResources().getDisplayMetrics());
   }

   private float getDistance(float x1, float y1, float x2, float y2) {
      double dxSquared = Math.pow((double)(x1 - x2), 2.0);
      return (float)Math.sqrt(dxSquared + Math.pow((double)(y1 - y2), 2.0));
   }

   private void init(Context context, AttributeSet attrs) {
      this.initAttributeSet(context, attrs);
      this.initChild(context);
   }

   private void initAttributeSet(Context context, AttributeSet attrs) {
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DirectionView);
      // The float dimension is truncated to whole pixels; defaults are 47 dp for the knob and 91
      // dp for the background.
      this.mCenterViewWidth = (int)array.getDimension(R.styleable.DirectionView_CenterViewWidth, (float)this.dp2px(47.0F));
      this.mBackgroundViewWidth = (int)array.getDimension(R.styleable.DirectionView_BackgroundViewWidth, (float)this.dp2px(91.0F));
      this.mCenterViewDrawable = array.getDrawable(R.styleable.DirectionView_CenterViewSrc);
      this.mBackgroundViewDrawable = array.getDrawable(R.styleable.DirectionView_BackgroundViewSrc);
      array.recycle();
   }

   private void initChild(Context context) {
      this.mCenterView = new ImageView(context);
      this.mBackgroundView = new View(context);
      this.mCenterView.setBackground(this.mCenterViewDrawable);
      this.mBackgroundView.setBackground(this.mBackgroundViewDrawable);
      android.view.ViewGroup.LayoutParams backgroundParams = new android.view.ViewGroup.LayoutParams(this.mBackgroundViewWidth, this.mBackgroundViewWidth);
      android.view.ViewGroup.LayoutParams centerParams = new android.view.ViewGroup.LayoutParams(this.mCenterViewWidth, this.mCenterViewWidth);
      // The background is added first so the knob draws on top of it.
      this.addView(this.mBackgroundView, backgroundParams);
      this.addView(this.mCenterView, centerParams);
   }

   private boolean isInCenterRect(float x, float y) {
      Rect rect = this.mCenterViewRect;
      boolean inside;
      // Inclusive on every edge, so a touch exactly on the knob border counts as inside.
      if (x >= (float)rect.left && x <= (float)rect.right && y >= (float)rect.top && y <= (float)rect.bottom) {
         inside = true;
      } else {
         inside = false;
      }

      return inside;
   }

   private void layoutCenterView() {
      View centerView = this.mCenterView;
      Rect rect = this.mCenterViewRect;
      centerView.layout(rect.left, rect.top, rect.right, rect.bottom);
   }

   private void move(float x, float y) {
      float distance = this.getDistance(x, y, (float)this.mCenterX, (float)this.mCenterY);
      // right and up form the unit vector from center to finger, up positive above the center
      // since screen y grows downward; at the exact center distance is 0, both become NaN and the
      // direction reported is NONE.
      float right = (x - (float)this.mCenterX) / distance;
      float up = ((float)this.mCenterY - y) / distance;
      // Keep the center view inside the background circle.
      if (distance > (float)((this.mBackgroundViewWidth - this.mCenterViewWidth) / 2)) {
         // Pushes the knob back to the rim along the same unit vector; with 91 and 47 px widths
         // the limit is 45 - 23 = 22 px, so a touch 40 px right of center puts the knob center 22
         // px right.
         x = (float)this.mCenterX + (float)(this.mBackgroundViewWidth / 2 - this.mCenterViewWidth / 2) * right;
         y = (float)this.mCenterY - (float)(this.mBackgroundViewWidth / 2 - this.mCenterViewWidth / 2) * up;
      }

      this.mCenterViewRect.set((int)(x - (float)(this.mCenterViewWidth / 2)), (int)(y - (float)(this.mCenterViewWidth / 2)), (int)(x + (float)(this.mCenterViewWidth / 2)), (int)(y + (float)(this.mCenterViewWidth / 2)));
      this.layoutCenterView();
      // Clamping keeps the vector's direction, so the reported sector is the same either way.
      this.callback(up, right);
   }

   private void reset() {
      // Both offsets come from the measured width, so this centers the knob vertically only when
      // the view is square.
      int offset = (this.getMeasuredWidth() - this.mCenterViewWidth) / 2;
      Rect rect = this.mCenterViewRect;
      int centerViewWidth = this.mCenterViewWidth;
      rect.set(offset, offset, offset + centerViewWidth, offset + centerViewWidth);
      this.layoutCenterView();
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      int action = event.getAction();
      // Every event is consumed by returning true; a down inside the knob asks ancestors not to
      // intercept, so a scrolling parent cannot take over the drag.
      if (action != 0) {
         if (action == 1 || action == 3) {
            this.reset();
         }
      } else if (this.isInCenterRect(event.getX(), event.getY())) {
         this.getParent().requestDisallowInterceptTouchEvent(true);
      }

      super.dispatchTouchEvent(event);
      return true;
   }

   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // The knob is placed wherever mCenterViewRect says, so a relayout during a drag does not
      // snap it back.
      int offset = (this.getMeasuredWidth() - this.mBackgroundViewWidth) / 2;
      this.mBackgroundView.layout(offset, offset, offset + this.mBackgroundViewWidth, offset + this.mBackgroundViewWidth);
      this.layoutCenterView();
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      MeasureSpec.getMode(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      MeasureSpec.getMode(heightMeasureSpec);
      // The center comes from the spec sizes, taken before super.onMeasure sets the measured size.
      this.mCenterX = width / 2;
      this.mCenterY = height / 2;
      // Built only on the first pass, with the width used for both offsets; later passes keep the
      // knob's current position.
      if (this.mCenterViewRect == null) {
         int offset = (width - this.mCenterViewWidth) / 2;
         this.mCenterViewRect = new Rect(offset, offset, offset + this.mCenterViewWidth, offset + this.mCenterViewWidth);
      }

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Action 0 is down, 1 up, 2 move, 3 cancel; any other action just goes to the superclass and
      // is consumed.
      int action = event.getAction();
      if (action != 0) {
         if (action != 1) {
            if (action != 2) {
               if (action != 3) {
                  super.onTouchEvent(event);
                  return true;
               }
            } else {
               float x = event.getX();
               float y = event.getY();
               if (!this.checkMoveable(x, y)) {
                  super.onTouchEvent(event);
                  return true;
               } else {
                  this.move(x, y);
                  super.onTouchEvent(event);
                  return true;
               }
            }
         }

         // Up and cancel land here: the knob snaps back, and only a gesture that really moved
         // clears mLastDir and sends NONE, so a tap does not notify.
         this.reset();
         if (this.mEffective) {
            this.mEffective = false;
            this.mLastDir = DirectionView.Direction.NONE;
            OnDirectionChangedListener listener = this.mListener;
            if (listener != null) {
               listener.onDirectionChanged(DirectionView.Direction.NONE);
            }
         }
      } else {
         this.mDownX = event.getX();
         this.mDownY = event.getY();
      }

      super.onTouchEvent(event);
      return true;
   }

   /**
    * Replaces any earlier listener; null turns notifications off.
    */
   public void setListener(DirectionView.OnDirectionChangedListener listener) {
      this.mListener = listener;
   }

   public interface OnDirectionChangedListener {
      void onDirectionChanged(DirectionView.Direction direction);
   }

   public enum Direction {
      NONE,
      LEFT,
      UP,
      RIGHT,
      DOWN,
      LEFT_UP,
      LEFT_DOWN,
      RIGHT_UP,
      RIGHT_DOWN
   }
}
