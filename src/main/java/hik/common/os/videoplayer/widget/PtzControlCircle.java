/*
 * Draws a circular pan-tilt joystick: a shared background image, an optional direction overlay,
 * and a knob that follows the finger inside a clamped ring. dispatchTouchEvent keeps the parent
 * from taking the gesture, then onTouchEvent sends down and move to onDrag and up or cancel to
 * onUp. onDrag clamps the knob, classifies its angle with getJudgeDir and tells the listener about
 * a new direction only once the finger is past the ring. onUp recenters the knob and reports the
 * last direction. Geometry is fixed by the measurements taken before the first draw.
 */
package hik.common.os.videoplayer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.core.AppUtils2;
import com.blankj.utilcode.util.LogUtils;
import ezpm.log.Logger2;

import hik.common.os.videoplayer.R;

public class PtzControlCircle extends View {

	/**
	 * Direction codes held in judgeDir and passed to the listener. Codes 0 to 7 step clockwise
	 * from right in screen coordinates, and 8 means no direction. Codes 11 to 14 are limit states
	 * that enter judgeDir only through setEndDirection.
	 */
	public static final int DRAG_RIGHT = 0;
	public static final int DRAG_RIGHT_DOWN = 1;
	public static final int DRAG_DOWN = 2;
	public static final int DRAG_LEFT_DOWN = 3;
	public static final int DRAG_LEFT = 4;
	public static final int DRAG_LEFT_UP = 5;
	public static final int DRAG_UP = 6;
	public static final int DRAG_RIGHT_UP = 7;
	public static final int DRAG_NONE = 8;
	public static final int DRAG_RIGHT_END = 12;
	public static final int DRAG_LEFT_END = 11;
	public static final int DRAG_UP_END = 13;
	public static final int DRAG_DOWN_END = 14;

	private static final String TAG = "PtzControlCircle";
	/**
	 * Touch and drawing origin; the default of 50 stays in use until the first onMeasure replaces
	 * it with the view's center.
	 */
	private int initX = 50;
	private int initY = 50;
	private static final int EFFECTIVE_DISTANCE = 30;
	/**
	 * These are static, so every instance shares them. They are decoded once, by whichever
	 * instance's init first finds bitmapOuter null, at that instance's control size.
	 */
	private static Bitmap bitmapOuter = null;
	private static Bitmap bitmapInner = null;
	private static Bitmap bitmapOuterUp = null, bitmapOuterLeftUp = null, bitmapOuterLeftDown = null,
			bitmapOuterDown = null, bitmapOuterLeft = null, bitmapOuterRight = null, bitmapOuterRightUp = null,
			bitmapOuterRightDown = null, bitmapOuterUpEnd = null, bitmapOuterBottomEnd = null,
			bitmapOuterLeftEnd = null, bitmapOuterRightEnd = null;
	/**
	 * Cleared by onDraw, so only measurements taken before the first draw update the geometry.
	 */
	private boolean firstMeasure = true;
	/**
	 * Set by onDrag when the finger reaches the ring and cleared after each draw, so directional
	 * overlays show only on frames that follow such a drag.
	 */
	private boolean outerDrawFlag = false;
	/**
	 * 圆圈的半径
	 */
	private float radius;
	/**
	 * 圆心坐标
	 */
	private float centerX, centerY;
	private Paint paint = new Paint();

	/**
	 * Receives each change of direction during a drag through judgeDirection, and the direction
	 * active at release through onEndJudge.
	 */
	public interface onDirectionListener {
		/**
		 * 方向
		 * @param direction
		 * @param x
		 * @param y
		 */
		void judgeDirection(int direction, float x, float y);
		void onEndJudge(int direction);
	}

	private onDirectionListener directionListener;
	/**
	 * Knob offset from the center, already clamped; 0,0 means the knob is drawn centered.
	 */
	private float pointerX;
	private float pointerY;
	/**
	 * Size used for the outer images during init, before any measurement. onMeasure later
	 * overwrites it, but the cached bitmaps keep the size they were created at.
	 */
	private int controlWidth = AppUtils2.dpToPx(165.0F);
	private int controlHeight = AppUtils2.dpToPx(165.0F);

	public void setDirectionListener(onDirectionListener directionListener) {
		this.directionListener = directionListener;
	}

	private PointF down = new PointF();
	/**
	 * 中间按钮宽度
	 */
	private int innerWidth;
	/**
	 * 中间按钮高度
	 */
	private int innerHeight;
	/**
	 * 背景用时宽度
	 */
	private int outerWidth;
	/**
	 * 背景用时高度
	 */
	private int outerHeight;
	/**
	 * 当前的手势方向
	 */
	private int judgeDir;

	/**
	 * Switches angle classification between eight 45-degree sectors and four 90-degree sectors,
	 * and decides whether diagonal states draw diagonal overlays or up and down ones.
	 */
	boolean isSupportEightDirection = false;

	public enum PTZDirection {
		/** 右方向 */
		RIGHT,
		/** 右下方向 */
		RIGHT_DOWN,
		/** 下方向 */
		DOWN,
		/** 左下方向 */
		LEFT_DOWN,
		/** 左方向 */
		LEFT,
		/** 左上方向 */
		LEFT_UP,
		/** 上方向 */
		UP,
		/** 右上方向 */
		RIGHT_UP;

	}

	public PtzControlCircle(Context context) {
		super(context);
		init();
	}

	public PtzControlCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Resets the direction, decodes the shared bitmaps if no instance has done so yet, and records
	 * their sizes. Outer images are scaled to controlWidth by controlHeight, while the knob keeps
	 * its intrinsic size. If decoding throws, the exception is printed, any images already set are
	 * kept, and sizes are read only from non-null bitmaps.
	 */
	public void init() {
		judgeDir = DRAG_NONE;
		try {
			if (bitmapOuter == null) {
				bitmapOuter = drawableToBitmap(getResources().getDrawable(R.drawable.osvp_direction_bg), true);
				bitmapOuterUp = drawableToBitmap(getResources().getDrawable(R.drawable.osvp_platform_handle_up), true);
				bitmapOuterLeftUp = drawableToBitmap(
						getResources().getDrawable(R.drawable.osvp_platform_handle_left_up), true);
				bitmapOuterLeftDown = drawableToBitmap(
						getResources().getDrawable(R.drawable.osvp_platform_handle_left_down), true);
				bitmapOuterDown = drawableToBitmap(getResources().getDrawable(R.drawable.osvp_platform_handle_down),
						true);
				bitmapOuterLeft = drawableToBitmap(getResources().getDrawable(R.drawable.osvp_platform_handle_left),
						true);
				bitmapOuterRight = drawableToBitmap(getResources().getDrawable(R.drawable.osvp_platform_handle_right),
						true);
				bitmapOuterRightUp = drawableToBitmap(
						getResources().getDrawable(R.drawable.osvp_platform_handle_right_up), true);
				bitmapOuterRightDown = drawableToBitmap(
						getResources().getDrawable(R.drawable.osvp_platform_handle_right_down), true);
				bitmapOuterUpEnd = drawableToBitmap(getResources().getDrawable(R.drawable.osvp_platform_handle_upend),
						true);
				bitmapOuterBottomEnd = drawableToBitmap(
						getResources().getDrawable(R.drawable.osvp_platform_handle_downend), true);
				bitmapOuterLeftEnd = drawableToBitmap(getResources().getDrawable(R.drawable.osvp_platform_handle_leftend),
						true);
				bitmapOuterRightEnd = drawableToBitmap(
						getResources().getDrawable(R.drawable.osvp_platform_handle_rightend), true);
				bitmapInner = drawableToBitmap(getResources().getDrawable(R.drawable.osvp_center_direction_key), false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (null != bitmapOuter) {
			outerHeight = bitmapOuter.getHeight();
			outerWidth = bitmapOuter.getWidth();
		}

		if (null != bitmapInner) {
			innerHeight = bitmapInner.getHeight();
			innerWidth = bitmapInner.getWidth();
		}

	}

	@Override
	public void onDraw(Canvas canvas) {
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setDither(true);

		// Every overlay is drawn at the same top-left corner as the background, so all outer
		// images must share its size.
		canvas.drawBitmap(bitmapOuter, initX - outerWidth / 2, initY - outerHeight / 2, paint);

		if (judgeDir == DRAG_DOWN && outerDrawFlag) {
			canvas.drawBitmap(bitmapOuterDown, initX - outerWidth / 2, initY - outerHeight / 2, paint);
		} else if (judgeDir == DRAG_UP && outerDrawFlag) {
			canvas.drawBitmap(bitmapOuterUp, initX - outerWidth / 2, initY - outerHeight / 2, paint);
		} else if (judgeDir == DRAG_LEFT && outerDrawFlag) {
			canvas.drawBitmap(bitmapOuterLeft, initX - outerWidth / 2, initY - outerHeight / 2, paint);
		} else if (judgeDir == DRAG_RIGHT && outerDrawFlag) {
			canvas.drawBitmap(bitmapOuterRight, initX - outerWidth / 2, initY - outerHeight / 2, paint);
		} else if (judgeDir == DRAG_LEFT_UP && outerDrawFlag) {
			// In four-direction mode a diagonal state falls back to the up or down overlay,
			// keeping its vertical half.
			if (isSupportEightDirection) {
				canvas.drawBitmap(bitmapOuterLeftUp, initX - outerWidth / 2, initY - outerHeight / 2, paint);
			} else {
				canvas.drawBitmap(bitmapOuterUp, initX - outerWidth / 2, initY - outerHeight / 2, paint);
			}
		} else if (judgeDir == DRAG_LEFT_DOWN && outerDrawFlag) {
			if (isSupportEightDirection) {
				canvas.drawBitmap(bitmapOuterLeftDown, initX - outerWidth / 2, initY - outerHeight / 2, paint);
			} else {
				canvas.drawBitmap(bitmapOuterDown, initX - outerWidth / 2, initY - outerHeight / 2, paint);
			}
		} else if (judgeDir == DRAG_RIGHT_UP && outerDrawFlag) {
			if (isSupportEightDirection) {
				canvas.drawBitmap(bitmapOuterRightUp, initX - outerWidth / 2, initY - outerHeight / 2, paint);
			} else {
				canvas.drawBitmap(bitmapOuterUp, initX - outerWidth / 2, initY - outerHeight / 2, paint);
			}
		} else if (judgeDir == DRAG_RIGHT_DOWN && outerDrawFlag) {
			if (isSupportEightDirection) {
				canvas.drawBitmap(bitmapOuterRightDown, initX - outerWidth / 2, initY - outerHeight / 2, paint);
			} else {
				canvas.drawBitmap(bitmapOuterDown, initX - outerWidth / 2, initY - outerHeight / 2, paint);
			}
		} else if (judgeDir == DRAG_RIGHT_END) {
			canvas.drawBitmap(bitmapOuterRightEnd, initX - outerWidth / 2, initY - outerHeight / 2, paint);
		} else if (judgeDir == DRAG_LEFT_END) {
			canvas.drawBitmap(bitmapOuterLeftEnd, initX - outerWidth / 2, initY - outerHeight / 2, paint);
		} else if (judgeDir == DRAG_UP_END) {
			canvas.drawBitmap(bitmapOuterUpEnd, initX - outerWidth / 2, initY - outerHeight / 2, paint);
		} else if (judgeDir == DRAG_DOWN_END) {
			canvas.drawBitmap(bitmapOuterBottomEnd, initX - outerWidth / 2, initY - outerHeight / 2, paint);
		}

		onDrawInnerCircle(canvas, paint);

		firstMeasure = false;
		// Because the flag is reset here, a flag-dependent overlay disappears on the next redraw
		// unless another drag past the ring sets it again.
		outerDrawFlag = false;
	}

	private void onDrawInnerCircle(Canvas canvas, Paint paint) {
		// When both offsets are zero the knob is drawn centered; the else branch computes that
		// same center plus the offset.
		if (pointerX == 0 && pointerY == 0) {
			canvas.drawBitmap(bitmapInner, centerX - innerWidth / 2f, centerY - innerHeight / 2f, paint);
		} else {
			canvas.drawBitmap(bitmapInner, (centerX + pointerX) - innerWidth / 2f, centerY + pointerY - innerHeight / 2f, paint);
		}
	}

	/**
	 * 计算两点距离
	 * @param a
	 * @param b
	 * @return
	 */
	private float calTwoPointerSpace(float[] a, float[] b) {
		float offset0 = a[0] - b[0];
		float offset1 = a[1] - b[1];
		return (float) Math.sqrt((offset0 * offset0) + (offset1 * offset1));
	}

	/**
	 * Returns the angle of the event around point in radians, from 0 up to 2π, turning clockwise
	 * on screen because y grows downward. asin of the vertical share gives an angle without a
	 * quadrant, and each branch maps it into its quadrant. Example: point (0,0) and event (1,1)
	 * give distance √2, sin 0.707 and asin π/4, which the lower-right branch returns. Event (1,-1)
	 * gives 2π - π/4.
	 */
	private double getArc(MotionEvent event, PointF point) {
		float[] pointA = new float[] {point.x, point.y};
		float[] pointB = new float[] {event.getX(), event.getY()};
		double distance = calTwoPointerSpace(pointA, pointB);
		double sin = Math.abs(pointB[1] - pointA[1]) / distance;
		// 右下角
		double xML = Math.asin(sin);
		if (pointB[0] > pointA[0] && pointB[1] >= pointA[1]) {
			return xML;
		}
		// 右上角
		if (pointB[0] >= pointA[0] && pointB[1] < pointA[1]) {
			return 2 * Math.PI - xML;
		}
		// 左下角
		if (pointB[0] <= pointA[0] && pointB[1] > pointA[1]) {
			return Math.PI - xML;
		}
		// 左上角
		if (pointB[0] < pointA[0] && pointB[1] <= pointA[1]) {
			return Math.PI + xML;
		}
		return xML;
	}

	/**
	 * Order matters here. The knob is reset and redrawn, then the listener gets the direction that
	 * was active, and only after that does judgeDir return to DRAG_NONE. If no direction was set
	 * during the gesture, the listener receives DRAG_NONE.
	 */
	private void onUp() {
		pointerX = 0;
		pointerY = 0;
		invalidate();
		if (null != directionListener) {
			directionListener.onEndJudge(judgeDir);
		}
		judgeDir = DRAG_NONE;
	}

	/**
	 * 拖动事件
	 */
	private void onDrag(MotionEvent event) {
		// Offset from the center. Beyond radius minus half the knob width, the offset is scaled
		// back onto that circle. Example: radius 72.5 and knob width 40 give a limit of 52.5, so a
		// touch 100 px right of center becomes x = 52.5, y = 0 and sets outerDrawFlag.
		float x = event.getX() - centerX;
		float y = event.getY() - centerY;
		float distance = (float) Math.sqrt((x * x) + (y * y));
		if (distance > radius - innerWidth / 2f) {
			x = (radius - innerWidth / 2f) * x / distance;
			y = (radius - innerWidth / 2f) * y / distance;
			outerDrawFlag = true;
		}
		pointerX = x;
		pointerY = y;

		// With screen y, atan2 gives degrees in (-180, 180], positive below the center, so -90
		// points straight up.
		double angle = Math.toDegrees(Math.atan2(y, x));

		int dragFlag = getJudgeDir(angle);
		// The listener fires only when the direction changes while the finger is past the ring.
		// Moves near the center or within one sector send nothing, and the coordinates passed are
		// always 0.
		if (dragFlag != judgeDir && outerDrawFlag) {
			judgeDir = dragFlag;
			LogUtils.d(TAG, "[PtzControlCircle]judgeDir = " + getJudgeDirDes(angle));
			if (null != directionListener) {
				directionListener.judgeDirection(judgeDir, 0, 0);
			}
		}
		invalidate();
	}

	/**
	 * 返回judgeDir
	 * @param angle
	 * @return
	 */
	private int getJudgeDir(double angle) {
		// Eight 45-degree sectors centered on the axes and diagonals. Example: -100 degrees falls
		// in [-112.5, -67.5) and gives DRAG_UP, while -130 gives DRAG_LEFT_UP.
		if (isSupportEightDirection) {
			if ((angle >= 157.5) || (angle < -157.5)) {
				LogUtils.d("PTZTEST", "左");
				return DRAG_LEFT;
			} else if (angle >= -157.5 && angle < -112.5) {
				LogUtils.d("PTZTEST", "左上");
				return DRAG_LEFT_UP;
			} else if (angle >= -112.5 && angle < -67.5) {
				LogUtils.d("PTZTEST", "上");
				return DRAG_UP;
			} else if (angle >= -67.5 && angle < -22.5) {
				LogUtils.d("PTZTEST", "右上");
				return DRAG_RIGHT_UP;
			} else if (angle >= -22.5 && angle < 22.5) {
				LogUtils.d("PTZTEST", "右");
				return DRAG_RIGHT;
			} else if (angle >= 22.5 && angle < 67.5) {
				LogUtils.d("PTZTEST", "右下");
				return DRAG_RIGHT_DOWN;
			} else if (angle >= 67.5 && angle < 112.5) {
				LogUtils.d("PTZTEST", "下");
				return DRAG_DOWN;
			} else if (angle >= 112.5 && angle < 157.5) {
				LogUtils.d("PTZTEST", "左下");
				return DRAG_LEFT_DOWN;
			}
		} else {
			// Four 90-degree sectors with inclusive lower bounds, so exactly 45 degrees gives
			// DRAG_DOWN and exactly -45 gives DRAG_RIGHT.
			if ((angle >= 135) || (angle < -135)) {
				LogUtils.d("PTZTEST", "左");
				return DRAG_LEFT;
			} else if (angle >= -135 && angle < -45) {
				LogUtils.d("PTZTEST", "上");
				return DRAG_UP;
			} else if (angle >= -45 && angle < 45) {
				LogUtils.d("PTZTEST", "右");
				return DRAG_RIGHT;
			} else if (angle >= 45 && angle < 135) {
				LogUtils.d("PTZTEST", "下");
				return DRAG_DOWN;
			}
		}
		LogUtils.d("PTZTEST", "左");
		return DRAG_LEFT;
	}

	/**
	 * 返回judgeDir描述
	 * @param angle
	 * @return
	 */
	private String getJudgeDirDes(double angle) {
		// Uses the same boundaries as getJudgeDir and returns a label for the log line in onDrag,
		// so the two methods must change together.
		if (isSupportEightDirection) {
			if ((angle >= 157.5) || (angle < -157.5)) {
				return "左";
			} else if (angle >= -157.5 && angle < -112.5) {
				return "左上";
			} else if (angle >= -112.5 && angle < -67.5) {
				return "上";
			} else if (angle >= -67.5 && angle < -22.5) {
				return "右上";
			} else if (angle >= -22.5 && angle < 22.5) {
				return "右";
			} else if (angle >= 22.5 && angle < 67.5) {
				return "右下";
			} else if (angle >= 67.5 && angle < 112.5) {
				return "下";
			} else if (angle >= 112.5 && angle < 157.5) {
				return "左下";
			}
		} else {
			if ((angle >= 135) || (angle < -135)) {
				return "左";
			} else if (angle >= -135 && angle < -45) {
				return "上";
			} else if (angle >= -45 && angle < 45) {
				return "右";
			} else if (angle >= 45 && angle < 135) {
				return "下";
			}
		}
		return "左";
	}

	/**
	 * True when the point lies inside the background bitmap's bounds, centered on initX and initY.
	 */
	private boolean isInCenterRect(float x, float y) {
		if ((x >= initX - outerWidth / 2) && (x <= initX + outerWidth / 2)) {
			if ((y >= initY - outerHeight / 2) && (y <= initY + outerHeight / 2)) {
				return true;
			}
		}
		return false;
	}

	private boolean isPtzLimitEnd(int dir) {
		return dir >= DRAG_DOWN_END && dir <= DRAG_UP_END;
	}

	/**
	 * 根据触点相对初始点的斜率判断方向，已到限位时保持限位状态
	 */
	private int judgeDir(float x, float y) {
		// Classifies a point by its slope from initX and initY rather than by its angle. A limit
		// state is kept when the point lies in that same direction. Example: dx 10 and dy -30 give
		// slope 3, and since y is above initY the result is DRAG_UP, or DRAG_UP_END if that is the
		// current state.
		float dy = y - initY;
		float dx = x - initX;
		Logger2.d(TAG, dy + "   " + dx);
		if (dy == 0 && dx > 0) {
			if (judgeDir == DRAG_RIGHT_END) {
				return judgeDir;
			}
			return DRAG_RIGHT;
		}
		if (dy == 0 && dx < 0) {
			if (judgeDir == DRAG_LEFT_END) {
				return judgeDir;
			}
			return DRAG_LEFT;
		}
		if (dx == 0 && dy > 0) {
			if (judgeDir == DRAG_DOWN_END) {
				return judgeDir;
			}
			return DRAG_DOWN;
		}
		if (dx == 0 && dy < 0) {
			if (judgeDir == DRAG_UP_END) {
				return judgeDir;
			}
			return DRAG_UP;
		}
		// Screen y grows downward, so dy is negated to give the usual sign. The axis checks above
		// mean dx is zero here only when dy is also zero, which gives NaN and ends in DRAG_NONE.
		// Slopes of exactly 1 or -1 also fall through to DRAG_NONE.
		float slope = -dy / dx;
		Logger2.d(TAG, "control dy: " + dy + " dx: " + dx + " slope: " + Math.toDegrees(Math.atan(slope)));
		if (x > initX && slope > -1 && slope < 1) {
			if (judgeDir == DRAG_RIGHT_END) {
				return judgeDir;
			}
			return DRAG_RIGHT;
		}
		if (x < initX && slope > -1 && slope < 1) {
			if (judgeDir == DRAG_LEFT_END) {
				return judgeDir;
			}
			return DRAG_LEFT;
		}
		if (y < initY && (slope > 1 || slope < -1)) {
			if (judgeDir == DRAG_UP_END) {
				return judgeDir;
			}
			return DRAG_UP;
		}
		if (y > initY && (slope > 1 || slope < -1)) {
			if (judgeDir == DRAG_DOWN_END) {
				return judgeDir;
			}
			return DRAG_DOWN;
		}
		return DRAG_NONE;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Sets the center, the knob origin and the ring radius, which is half the shorter side
		// minus a 10 px margin. Example: 495 by 495 px gives initX 247, centerX 247.5 and radius
		// 237.5.
		if (firstMeasure) {
			controlWidth = getMeasuredWidth();
			controlHeight = getMeasuredHeight();
			initX = getMeasuredWidth() / 2;
			initY = getMeasuredHeight() / 2;
			centerX = controlWidth / 2f;
			centerY = controlHeight / 2f;
			radius = Math.min(controlWidth, controlHeight) / 2f - 10;
			down.x = initX;
			down.y = initY;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			onDrag(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			onUp();
			break;
		default:
			return super.onTouchEvent(event);
		}
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only a down inside the background image stops the parent from intercepting, so a
			// gesture that starts outside it can still be taken over by a scrolling parent.
			if (isInCenterRect(event.getX(), event.getY())) {
				this.getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			this.getParent().requestDisallowInterceptTouchEvent(false);
			break;
		default:
			break;
		}
		// Returning true whatever the base class returns keeps this view as the target for the
		// rest of the gesture.
		super.dispatchTouchEvent(event);
		return true;
	}

	/**
	 * Renders a drawable into a new bitmap. Outer images are stretched to controlWidth by
	 * controlHeight, and others keep their intrinsic size. A non-opaque drawable gets ARGB_8888 so
	 * its transparency survives, and an opaque one gets RGB_565.
	 */
	public Bitmap drawableToBitmap(Drawable drawable, boolean isOuter) {
		int width = drawable.getIntrinsicWidth(); // 获取drawable的宽
		int height = drawable.getIntrinsicHeight(); // 获取drawable的高
		if (isOuter) {
			width = controlWidth;
			height = controlHeight;
		}
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(width, height, config); // 创建一个预设置的Bitmap
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	public void setEndDirection(int dir) {
		// Applies only while a direction is active, so a limit reported after the finger lifts is
		// ignored. postInvalidate lets this be called from a thread other than the UI thread.
		if (judgeDir != DRAG_NONE) {
			judgeDir = dir;
			postInvalidate();
		}
	}

	public void setDragNone() {
		// Does not redraw; the change shows at the next invalidation.
		judgeDir = DRAG_NONE;
	}

	public void setSupportEightDirection(boolean supportEightDirection) {
		// Takes effect from the next drag and draw; the current judgeDir is not reclassified.
		isSupportEightDirection = supportEightDirection;
	}
}
