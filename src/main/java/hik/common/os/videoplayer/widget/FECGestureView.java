/*
 * Turns touches into fish-eye view commands. One finger reports each step of its path as a start
 * point and an end point. Two fingers report a bounded zoom factor when their spread changes by
 * more than MIN_DISTANCE. onTouchEvent acts only while a listener is set: it keeps the parent from
 * intercepting between down and up or cancel, and passes each event to fishEyeOpen. fishEyeOpen
 * keeps the previous point and the previous finger distance between events. After a second finger
 * touches down, single-finger path reports stop until the next first down.
 */
package hik.common.os.videoplayer.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 鱼眼手势
 *
 */
@SuppressWarnings("PMD")
public class FECGestureView extends View
{
  public static String TAG = "FECGestureView";
	
	//手势识别的最小位移
	public static final float MIN_DISTANCE = 10.0f;
	//缩放系数的最大值
	public static final float ZOOM_MAX_SCALE = 0.5f;
	//缩放系数的最小值
	public static final float ZOOM_MIN_SCALE = -0.5f;
	
	private boolean mIsScale = false;

	private float mDownX = -1;
	private float mDownY = -1;
	private float mUpX = 0;
	private float mUpY = 0;
	private float mDeltaX = 0;
	private float mDeltaY = 0;
	private float mFinalScale = 0;
	private float mLastZoomScale = 0;
	
	private final PointF mStartParam = new PointF();
	private final PointF mStopParam = new PointF();
	/**
	 * Finger distance in whole pixels, taken at the second finger's down or at the last reported
	 * zoom step.
	 */
	private double nLenStart = 0;
	private OnFishEyeGestureListener mOnFishEyeGestureListener = null;

	/**
	 * 构造函数
	 * @param context    显示的上下文
	 */
	public FECGestureView(Context context) {
		super(context);
	}

	/**
	 * 构造函数
	 * @param context  上下文
	 * @param attrs    属性
	 */
	public FECGestureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 构造函数
	 * @param context  上下文
	 * @param attrs    属性
	 * @param defStyle 属性
	 */
	public FECGestureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
    
	/**
	 * 点击事件
	 * @param event                      点击事件到达的点
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {		
		if (mOnFishEyeGestureListener != null) {				
			switch(event.getAction()&MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:
				// From the first down the parent may not intercept, so it cannot take over the
				// drag or pinch; up and cancel hand control back.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
				getParent().requestDisallowInterceptTouchEvent(false);
				break;		
			case MotionEvent.ACTION_CANCEL:
				getParent().requestDisallowInterceptTouchEvent(false);		
			    break;
			default:
				break;
			}
			
			fishEyeOpen(event);
			return true;
		}
		return false;
	}
	
	/**
	 * 鱼眼手势
	 * @param event 手势事件
	 */
	private void fishEyeOpen(MotionEvent event){
		int count = event.getPointerCount();
		// Unmasked action, so pointer downs and ups carry index bits and fall to default here; the
		// masked switch below handles them.
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			mIsScale = false;
			mDownX = event.getX();
			mDownY = event.getY();
			mStartParam.x = mDownX;
			mStartParam.y = mDownY;
			break;			
		case MotionEvent.ACTION_MOVE:					
			if(1 == count && !mIsScale){
				mUpX = event.getX();
				mUpY = event.getY();
				mStopParam.x = mUpX;
				mStopParam.y = mUpY;
					
				if(null != mOnFishEyeGestureListener){
					mOnFishEyeGestureListener.onFishEyeArrowAction(mStartParam.x ,
							mStartParam.y , mStopParam.x , mStopParam.y);
				}
				// The end point becomes the next start, so each callback covers only the movement
				// since the previous event.
				mStartParam.x = mUpX;
				mStartParam.y = mUpY;
			}
			break;
		default:
			break;
		}
					
		// Both switches run for the same event: the count check above skips a two-finger move,
		// which is then handled here.
		switch(event.getAction()&MotionEvent.ACTION_MASK){   			
		case MotionEvent.ACTION_POINTER_DOWN:
			if(2 == count){
				mIsScale = true;
				//表示两个手指
				int x = Math.abs((int)event.getX(0) - (int)event.getX(1));
				int y = Math.abs((int)event.getY(0) - (int)event.getY(1)); 
				nLenStart = Math.sqrt((double)x * (double)x + (double)y * (double)y);					
			}	
				break;    			
		case MotionEvent.ACTION_MOVE:					
			if(2 == count){
				mFinalScale = mLastZoomScale;
				int x = Math.abs((int)event.getX(0) - (int)event.getX(1));
				int y = Math.abs((int)event.getY(0) - (int)event.getY(1));
				double nLenStop = Math.sqrt((double)x * (double)x + (double)y * (double)y);
				// Changes of 10 px or less are ignored and the base distance is kept, so small
				// drift adds up until it crosses the threshold.
				if(nLenStop > nLenStart + MIN_DISTANCE|| nLenStart > nLenStop + MIN_DISTANCE){
					if(nLenStop > nLenStart){
						// Spreading reports the distance ratio divided by 10, capped at 0.5: base
						// 200 and new 220 give 0.11. Because the ratio is above 1, the reported
						// value is always above 0.1.
						mFinalScale = (float)(nLenStop / nLenStart / 10);
						mFinalScale = mFinalScale > ZOOM_MAX_SCALE ? ZOOM_MAX_SCALE : mFinalScale;
					}
					else if(nLenStop < nLenStart){
						// Pinching uses the inverse ratio, negated and floored at -0.5: base 220
						// and new 200 give -0.11.
						mFinalScale = (float)(-nLenStart / nLenStop / 10);
						mFinalScale = mFinalScale < ZOOM_MIN_SCALE ? ZOOM_MIN_SCALE : mFinalScale;
						
					}
					// The new distance becomes the base, so each report reflects only the step
					// since the last one.
					nLenStart = nLenStop;
					
					if(null!=mOnFishEyeGestureListener){
						mOnFishEyeGestureListener.onFishEyeZoomAction(mFinalScale);
					}
				}
			}
			break;
			
		case MotionEvent.ACTION_POINTER_UP:    				
			if(2 == count){
				// Saved as the starting value of mFinalScale for the next two-finger move.
				mLastZoomScale = mFinalScale;			
			}
			break;    			
		default:
			break;
		}
	}

	/**
	 * 手势监听器
	 *
	 */
	public interface OnFishEyeGestureListener
	{
		/**
		 * @param fZoomScale 缩放系数，范围 -0.5 到 0.5，正值放大，负值缩小
		 */
		void onFishEyeZoomAction(float fZoomScale);
		
		void onFishEyeArrowAction(float nFirstX,float nFirstY,
				float nSecondX,float nSecondY);
	}
    
	/**
	 * 增加手势监听
	 * @param listener  手势监听器
	 */
	public void setOnFishEyeGestureListener(OnFishEyeGestureListener listener) {
		mOnFishEyeGestureListener = listener;
	}
}
