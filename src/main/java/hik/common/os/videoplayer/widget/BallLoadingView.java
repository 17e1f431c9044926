/*
 * Draws a row of dots in which one dot at a time takes the highlight color, stepping to the next
 * dot every 250 ms. An inner Handler drives this: each message advances the shared index mCounter,
 * wraps it at mCircleCount, invalidates the view and posts the next message, while onDraw reads
 * the index to color each dot. Attach, detach and visibility callbacks start or stop the loop, and
 * start replaces the handler so one message chain runs at a time.
 */
package hik.common.os.videoplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import hik.common.os.videoplayer.R;

public class BallLoadingView extends View {
   private static final int DEFAULT_CIRCLE_MOVE_COLOR = -520093697;
   private static final int DEFAULT_CIRCLE_NORMAL_COLOR = 872415231;
   private static final int DEFAULT_RADIUS_IN_DP = 3;
   private static final int DEFAULT_SPACE_IN_DP = 8;
   private int mCircleCount;
   private int mCircleMoveColor;
   private int mCircleNormalColor;
   /**
    * Index of the highlighted dot, kept in 0 to mCircleCount - 1; it is not reset on restart, so
    * the highlight continues from the last dot.
    */
   private int mCounter;
   private BallLoadingView.LoadingHandler mHandler;
   private Paint mPaint;
   private int mRadius;
   /**
    * Distance between neighbouring dot centers in pixels; with the 3 dp radius and 8 dp spacing
    * defaults, dot edges are 2 dp apart.
    */
   private int mSpace;

   public BallLoadingView(Context context) {
      super(context);
      this.init(context, (AttributeSet)null);
   }

   public BallLoadingView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init(context, attrs);
   }

   public BallLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.init(context, attrs);
   }

   private int dp2px(float dp) {
      return (int)TypedValue.applyDimension(1, dp, this.getContext().getResources().getDisplayMetrics());
   }

   private void init(Context context, AttributeSet attrs) {
      this.mCircleCount = 3;
      this.mHandler = new BallLoadingView.LoadingHandler();
      this.initAttribute(context, attrs);
      Paint paint = new Paint();
      this.mPaint = paint;
      paint.setColor(this.mCircleNormalColor);
      this.mPaint.setAntiAlias(true);
   }

   private void initAttribute(Context context, AttributeSet attrs) {
      // Missing attributes fall back to the class defaults; the TypedArray must be recycled after
      // the last read.
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BallLoadingView);
      this.mCircleMoveColor = array.getColor(R.styleable.BallLoadingView_CircleMoveColor, -520093697);
      this.mCircleNormalColor = array.getColor(R.styleable.BallLoadingView_CircleNormalColor, 872415231);
      this.mRadius = array.getDimensionPixelSize(R.styleable.BallLoadingView_CircleRadius, this.dp2px(3.0F));
      this.mSpace = array.getDimensionPixelSize(R.styleable.BallLoadingView_CircleSpace, this.dp2px(8.0F));
      array.recycle();
   }

   /**
    * Discarding the old handler's queue first means repeated calls never stack two chains; the new
    * chain's first tick comes 250 ms later.
    */
   private void start() {
      LoadingHandler handler = this.mHandler;
      if (handler != null) {
         handler.stop();
      }

      this.mHandler = new BallLoadingView.LoadingHandler();
      this.mHandler.start();
   }

   private void stop() {
      LoadingHandler handler = this.mHandler;
      if (handler != null) {
         handler.stop();
      }

   }

   @Override
   public void dispatchVisibilityChanged(@NonNull View changedView, int visibility) {
      // Called when this view or an ancestor changes visibility; the dots animate only while the
      // parent is shown and this view is VISIBLE, otherwise ticks stop.
      super.dispatchVisibilityChanged(changedView, visibility);
      ViewGroup parent = (ViewGroup)this.getParent();
      if (parent != null && parent.isShown() && this.getVisibility() == 0) {
         this.start();
      } else {
         this.stop();
      }
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Stopping here keeps queued ticks from invalidating a view that has left its window.
      this.stop();
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      ViewGroup parent = (ViewGroup)this.getParent();
      if (parent != null && parent.isShown() && this.getVisibility() == 0) {
         this.start();
      }
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Each dot is shifted from the center by (i - 1) * mSpace, so three dots with 8 px spacing
      // sit at -8, 0 and +8 px.
      int width = this.getMeasuredWidth();
      int height = this.getMeasuredHeight();
      int centerX = width / 2;
      int centerY = height / 2;

      for(int i = 0; i < this.mCircleCount; ++i) {
         // Saving and restoring around each translate keeps the offsets from adding up across
         // iterations.
         canvas.save();
         int counter = this.mCounter;
         float cx = (float)centerX;
         float cy = (float)centerY;
         if (counter == i) {
            this.mPaint.setColor(this.mCircleMoveColor);
            canvas.translate((float)((i - 1) * this.mSpace), 0.0F);
            canvas.drawCircle(cx, cy, (float)this.mRadius, this.mPaint);
         } else {
            this.mPaint.setColor(this.mCircleNormalColor);
            canvas.translate((float)((i - 1) * this.mSpace), 0.0F);
            canvas.drawCircle(cx, cy, (float)this.mRadius, this.mPaint);
         }

         canvas.restore();
      }

   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   @Override
   public void setVisibility(int visibility) {
      super.setVisibility(visibility);
      ViewGroup parent = (ViewGroup)this.getParent();
      // Only this view's own flag is tested here; every VISIBLE call goes through start and so
      // restarts the 250 ms wait.
      if (this.getVisibility() == 0) {
         this.start();
      } else {
         this.stop();
      }

   }

   /**
    * Created without a Looper argument, so its messages run on the thread that built the view.
    */
   public class LoadingHandler extends Handler {
      private boolean mRunning;

      private LoadingHandler() {
      }

      private void post() {
         this.sendMessageDelayed(this.obtainMessage(), 250L);
      }

      @Override
      public void handleMessage(Message message) {
         super.handleMessage(message);
         if (this.mRunning) {
            // With three dots, index 2 becomes 3 and then 3 % 3 = 0, back to the first dot.
            BallLoadingView.this.mCounter++;
            BallLoadingView.this.mCounter %= BallLoadingView.this.mCircleCount;
            BallLoadingView.this.invalidate();
            this.post();
         }
      }

      public void start() {
         if (!this.mRunning) {
            this.mRunning = true;
            this.post();
         }

      }

      public void stop() {
         if (this.mRunning) {
            this.mRunning = false;
         }

         this.removeCallbacksAndMessages((Object)null);
         this.removeMessages(0);
      }
   }
}
