/*
 * Tracks one-finger drags and two-finger pinches over a view and reports them as offsets and zoom
 * levels relative to the unscaled view. Two rectangles hold the state: mOriginalRect is the view's
 * own size from onLayout, and mVirtualRect is where the zoomed content sits in view coordinates.
 * judge keeps the virtual rectangle from exposing the original's edges. onTouchEvent passes events
 * to zoom only while a listener is set. zoom switches between drag and scale modes as pointers go
 * down and up, updates the virtual rectangle through move or scale, and tells the parent when it
 * may intercept. Clearing the listener restores the unzoomed state.
 */
package hik.common.os.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;


/**
 * 放大手势
 *
 */
public class EnlargeGestureView extends View{
	private static final String TAG = "EnlargeGestureView";
	/*记录手指按下时的坐标*/
	private float mLastMotionY = 0;
	private float mLastMotionX = 0;
    
	/*缩放中心在虚拟矩形中的相对位置*/
	private float mRatioX = 1;
	private float mRatioY = 1;
    
	/*记录上一次的双指距离和放大倍数*/
	private float mLastDis = 0;
	private float mLastScale = 1;
    
	/**
	 * NONE only before the first down. A down sets ZOOM_DRAG, a second pointer sets ZOOM_SCALE,
	 * and lifting a secondary pointer returns to ZOOM_DRAG.
	 */
	private TouchMode mClickMode = TouchMode.NONE;
	/**
	 * Id of the pointer that drives dragging. Ids stay stable as fingers come and go while indices
	 * do not, so moves look the pointer up with findPointerIndex.
	 */
	private int mActionPointerId = -1;
  
	/*原始的尺寸*/
	private final LocalCRect mOriginalRect = new LocalCRect();
	/**
	 * Bounds of the zoomed content in view coordinates; its size is the original size times
	 * mLastScale.
	 */
	private final LocalCRect mVirtualRect = new LocalCRect();
	
	private OnEnlargeGestureListener mOnEnlargeGestureListener = null;
  
	private static final int INVALID_POINTER = -1;
	private static final float UNIT_SCALE_RATIO = 0.003f; //放大缩小的比例
	private static final int MAX_SCALE = 8;//最大缩放倍数;
	/**
	 * True until the first onZoom of a gesture has been sent; up and cancel set it back to true.
	 */
	private boolean mIsStart = true;
    
	public enum TouchMode{
		NONE,ZOOM_DRAG,
		ZOOM_SCALE;
	}

	/**
	 * 构造函数
	 * @param context    显示的上下文
	 */
	public EnlargeGestureView(Context context) {
		super(context);
	}

	/**
	 * 构造函数
	 * @param context  上下文
	 * @param attrs    属性
	 */
	public EnlargeGestureView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	/**
	 * 构造函数
	 * @param context  上下文
	 * @param attrs    属性
	 * @param defStyle 属性
	 */
	public EnlargeGestureView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
    
	public static class LocalCRect{
		private float mLeft = 0;
		private float mTop = 0;
		private float mRight = 0;
		private float mBottom = 0;
		
		/**
		 * 构造函数
		 */
		public LocalCRect(){
	
		}
		
		public LocalCRect(float left, float top, float right, float bottom){
			mLeft = left;
			mTop = top;
			mRight = right;
			mBottom = bottom;
		}
		
		public void setValue(float left, 
			float top, float right,
			float bottom){
			mLeft = left;
			mTop = top;
			mRight = right;
			mBottom = bottom;
		}
		
		public float getBottom() {
			return mBottom;
		}
		
		public float getHeight() {
			return mBottom - mTop;
		}
		
		public float getLeft() {
			return mLeft;
		}
		
		public float getRight() {
			return mRight;
		}

		public float getTop() {
			return mTop;
		}
		
		public float getWidth() {
			return mRight - mLeft;
		}
	}
	
	/**
	 * 放大手势事件回调函数
	 *
	 */
	public interface OnEnlargeGestureListener{
		/**
		 * 缩放
		 * @param xCenter         缩放的中心点坐标X
		 * @param yCenter         缩放的中心点坐标Y
		 * @param scale           缩放的倍数,是相对于原始图像的缩放倍数
		 * @param isStart		           是否是开始第一张
		 */
		void onZoom(float xCenter,
			float yCenter, float scale,boolean isStart);
		
		/**
		 * 拖动
		 * @param offsetX    X方向的偏移量
		 * @param offsetY    Y方向的偏移量
		 */
		void onDrag(float offsetX, float offsetY);
	}
  
	/**
	 * 重设尺寸 
	 * @param changed                    尺寸是否变化
	 * @param left                       左边距
	 * @param top                        上边距
	 * @param right                      右边距
	 * @param bottom                     下边距
	 */
	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The original rectangle follows every layout. The virtual rectangle and the scale reset
		// only when the bounds changed, so a same-size relayout keeps the current zoom.
		mOriginalRect.setValue(0, 0, right - left, bottom - top);
		if (changed) {
			mVirtualRect.setValue(0, 0, right - left, bottom - top);
			mLastScale = 1;
		}
	}
    
	/**
	 * 点击事件
	 * @param event                      点击事件到达的点
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {	
		// Without a listener the down is not consumed, so the rest of the gesture goes to other
		// views.
		if (mOnEnlargeGestureListener != null) {
			zoom(event);
			return true;
		}
		return false;
	}
    
	/**
	 * 重新计算
	 * 
	 * @param oRect                        原始矩形框
	 * @param vRect                        当前矩形框   
	 */
	private void judge(LocalCRect oRect, LocalCRect vRect){
		float LeftO = oRect.getLeft();
		float TopO = oRect.getTop();
		float RightO = oRect.getRight();
		float BottomO = oRect.getBottom();
		
		float LeftV = vRect.getLeft();
		float TopV = vRect.getTop();
		
		float RightV = vRect.getRight();
		float BottomV = vRect.getBottom();
		
		float WidthV = vRect.getWidth();
		float HeightV = vRect.getHeight();
	
		/* 当前矩形框不能露出原始矩形框的边缘 */
		LeftV = LeftV > LeftO ? LeftO : LeftV;
		TopV = TopV > TopO ? TopO : TopV;
		RightV = LeftV + WidthV;
		BottomV = TopV + HeightV;
		if (RightV < RightO) {
			LeftV = RightO - WidthV;
			RightV = RightO;
		}
		if (BottomV < BottomO) {
			TopV = BottomO - HeightV;
			BottomV = BottomO;
		}
		vRect.setValue(LeftV, TopV, RightV, BottomV);
	}
    
	/**
	 * 计算两指中点在当前矩形框中的相对位置
	 * @param event 手势事件
	 */
	private void midPoint(MotionEvent event){  
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		mRatioX = Math.abs(x/2 - mVirtualRect.getLeft())/mVirtualRect.getWidth();
		mRatioY = Math.abs(y/2 - mVirtualRect.getTop())/mVirtualRect.getHeight();
	}
	
	/**
	 * 移动
	 * @param oldX              上一次的X坐标
	 * @param oldY              上一次的Y坐标
	 * @param newX              移动到的点的X坐标
	 * @param newY              移动到的点的Y坐标
	 */
	private void move(float oldX, 
	    float oldY, float newX, float newY) {
		// At scale 1 the judge clamp cancels any shift, so the rectangle only pans while zoomed.
		float tempX = newX - oldX;
		float tempY = newY - oldY;
		float leftV = mVirtualRect.getLeft();
		float topV = mVirtualRect.getTop();
		float rightV = mVirtualRect.getRight();
		float bottomV = mVirtualRect.getBottom();
		leftV += tempX;
		topV += tempY;
		rightV += tempX;
		bottomV += tempY;
		mVirtualRect.setValue(leftV, topV, rightV, bottomV);
		judge(mOriginalRect, mVirtualRect);
	}
    
	/**
	 * 抬起
	 * @param event              手势事件
	 */
	private void onSecondaryPointerUp(MotionEvent event) {
		// The lifting pointer's index is packed into the action bits. The remaining pointer is
		// taken as index 1 or 0, and the last position moves to it so the next drag step does not
		// jump by the distance between the fingers.
		final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		final int pointerId = event.getPointerId(pointerIndex);
		final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
		mLastMotionX = event.getX(newPointerIndex);
		mLastMotionY = event.getY(newPointerIndex);
		// The tracked id changes only when the lifted pointer was the one being followed.
		if (pointerId == mActionPointerId) {
			final int newPointerId = event.getPointerId(newPointerIndex);    		
			mActionPointerId = newPointerId;    		
		}
	}
    
	/**
	 * 缩小和放大
	 * @param scale          新的放大倍数
	 */
	private void scale(float scale) {
		float oldW = mOriginalRect.getWidth();
		float oldH = mOriginalRect.getHeight();
		float newW = oldW * scale;
		float newH = oldH * scale;
		// Keeps the pinch point fixed by splitting the growth according to mRatioX and mRatioY.
		// Example: original and virtual width 100 at left 0, scale 2 and ratio 0.5 give newW 200,
		// left 0 - 100 * 0.5 = -50 and right 150.
		float leftV = mVirtualRect.getLeft() - (newW - mVirtualRect.getWidth()) * mRatioX;
		float topV = mVirtualRect.getTop() - (newH - mVirtualRect.getHeight()) * mRatioY;
		float rightV = leftV + newW;
		float bottomV = topV + newH;
		mVirtualRect.setValue(leftV, topV, rightV, bottomV);
		judge(mOriginalRect, mVirtualRect);			
 
		if(null!=mOnEnlargeGestureListener){
			// zoom runs only while a listener is set, so on that path the new scale is always
			// recorded as the base for the next pinch step.
			mLastScale = scale;
		}
	}
    
	/**
	 * 计算两指间距
	 * @param event          手势事件 
	 */
	private float spacing(MotionEvent event) {   
		// With fewer than two pointers the distance is 0.
		if (event.getPointerCount() < 2) return 0.0f;
   
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float)Math.sqrt(x * x + y * y);
	}
  
	/**
	 * 放大缩小滑动
	 * @param event                      点击事件到达的点
	 */
	private void zoom(MotionEvent event){
		// Masking strips the pointer-index bits, so secondary downs and ups match
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP whichever finger they involve.
		int eventStyle = event.getAction() & MotionEvent.ACTION_MASK;	
		switch (eventStyle){
			case MotionEvent.ACTION_DOWN: {
				mClickMode = TouchMode.ZOOM_DRAG;
				if (event.getPointerCount() >= 1) {
					mActionPointerId = event.getPointerId(0);
					if(mActionPointerId < 0){ 
						return;	 		
					}
						
					mLastMotionX = event.getX();
					mLastMotionY = event.getY();
					
					// When already zoomed, the parent is told not to intercept from the very first
					// down, so a pan is not taken as a parent swipe.
					if(mLastScale > 1.0){
						this.getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
			}
			break;
			
			case MotionEvent.ACTION_POINTER_DOWN:{   					
				// Starts a pinch: the current finger distance becomes the base for scale steps,
				// and the midpoint ratio anchors the growth. Another pointer going down restarts
				// this base.
				mLastDis = spacing(event);
				mClickMode = TouchMode.ZOOM_SCALE;
				midPoint(event);
			}
			break;
		
			case MotionEvent.ACTION_MOVE:   				
				if(TouchMode.ZOOM_DRAG == mClickMode){      				
					final int actionPointerIndex = event.findPointerIndex(mActionPointerId);
					// The tracked pointer may be missing from this event; the move is then
					// ignored.
					if(actionPointerIndex < 0){    
						return;
					}
					float tempX = event.getX(actionPointerIndex);
					float tempY = event.getY(actionPointerIndex);
					float offsetX = tempX - mLastMotionX;
					float offsetY = tempY - mLastMotionY;
					
					/* 抛给父控件处理，判断事件，解决子控件拖动和左右滑动事件冲突 */
					if(mVirtualRect.getWidth() > mOriginalRect.getWidth()
							|| mVirtualRect.getHeight() > mOriginalRect.getHeight())
					{
						this.getParent().requestDisallowInterceptTouchEvent(true);
					}
					else
					{
						this.getParent().requestDisallowInterceptTouchEvent(false);
					}					
					move(mLastMotionX, mLastMotionY, tempX, tempY);
					mLastMotionX = tempX;
					mLastMotionY = tempY;
	
					// The listener receives the raw finger offset, not the clamped shift applied
					// to the virtual rectangle, even at scale 1.
					if(null != mOnEnlargeGestureListener){
						mOnEnlargeGestureListener.onDrag(offsetX,offsetY);
					}
				}
				else if((TouchMode.ZOOM_SCALE == mClickMode)){
					// Only exactly two pointers drive the pinch; with three, the move is ignored.
					if (event.getPointerCount() != 2) {
						return;
					}
					float dis = spacing(event);
					float scale = 1;
					// Each step adds the change in finger distance times 0.003 to the previous
					// scale. At scale 1, fingers spreading from 200 to 300 px give 1 + 100 * 0.003
					// = 1.3. The result is then held between 1 and MAX_SCALE.
					scale = mLastScale + (dis - mLastDis) * UNIT_SCALE_RATIO;
					mLastDis = dis;
					
					if(scale < 1.0f){
						scale = 1.0f;
					}else if(scale > MAX_SCALE){
						scale = MAX_SCALE;
					}
					
					scale(scale);
					// Recomputed after scaling so the next step anchors at the fingers' current
					// midpoint within the resized rectangle.
					midPoint(event);
					float xCenter=(event.getX(0) + event.getX(1))/2;
	                float yCenter=(event.getY(0) + event.getY(1))/2;
					
					// A null check is not needed here because zoom is reached only while a
					// listener is set.
					mOnEnlargeGestureListener.onZoom(xCenter, yCenter, scale,mIsStart);	 
					if(mIsStart){
					    mIsStart =false;
					}
					
				}
			break;
			
			case MotionEvent.ACTION_POINTER_UP:		
				onSecondaryPointerUp(event);
				// With one finger left, the gesture continues as a drag from that finger's
				// position.
				mClickMode = TouchMode.ZOOM_DRAG;
			break;
			case MotionEvent.ACTION_UP:
			    // The next pinch will again report isStart as true.
			    mIsStart = true;  
			    
				/*手指抬起，事件抛给父控件处理*/
				this.getParent().requestDisallowInterceptTouchEvent(false);			
			break;
			case MotionEvent.ACTION_CANCEL:
				/*手指抬起，时间抛给父控件处理*/
				mIsStart = true;
				this.getParent().requestDisallowInterceptTouchEvent(false);		
			    break;
			default:
			break;
		}
    }

	/**
	 * 增加手势监听
	 * @param listener  手势监听器
	 */
	public void setOnEnlargeGestureListener(OnEnlargeGestureListener listener) {
		mOnEnlargeGestureListener = listener;
		if (mOnEnlargeGestureListener == null) {
	
			mVirtualRect.setValue(mOriginalRect.getLeft(), mOriginalRect.getTop(),
			mOriginalRect.getRight(), mOriginalRect.getBottom());
			mLastMotionY = 0;
			mLastMotionX = 0;
			mLastDis = 0;
			mRatioX = 1;
			mRatioY = 1;
			mLastScale = 1;
		}
	}
}
