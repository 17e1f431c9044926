package hik.common.os.hikcentral.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel that shows the items of a {@link WheelAdapter} with the current one in the
 * middle (TimePickerView's year / month / day / hour / minute wheels).
 * The wheel is dragged and flung by touch and always settles on a whole item. While it moves,
 * each change of the current item goes to the changing listeners (old and new index), and the
 * scrolling listeners hear when the motion starts and when it has settled. A cyclic wheel wraps
 * from the last item to the first and back; a plain one stops at its ends.
 * setCurrentItem(index) jumps at once; setCurrentItem(index, true) scrolls there, so the current
 * item changes as the wheel passes the items, after the call has returned.
 */
public class WheelView extends View {

	/** Items shown at once: the current one in the middle and two on each side. */
	private static final int VISIBLE_ITEMS = 5;

	/** Duration of a programmatic scroll and of the settling onto a whole item, in ms. */
	private static final int SCROLLING_DURATION = 400;

	private static final int TEXT_SIZE_SP = 18;
	private static final int SIDE_TEXT_COLOR = 0xFF999999;
	private static final int CENTER_TEXT_COLOR = 0xFF333333;
	private static final int DIVIDER_COLOR = 0xFFDDDDDD;

	private WheelAdapter mAdapter;
	private int mCurrentItem = 0;
	private boolean mCyclic = false;

	/** How far the items are drawn from their resting place, in px (positive: moved down). */
	private int mScrollOffset = 0;
	private int mItemHeight;

	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mDividerPaint = new Paint();

	private GestureDetector mGestureDetector;
	private Scroller mScroller;
	private int mLastScrollY;
	private boolean mIsScrollingPerformed;

	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
				context.getResources().getDisplayMetrics());
		mTextPaint.setTextSize(textSize);
		mTextPaint.setColor(SIDE_TEXT_COLOR);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mCenterPaint.setTextSize(textSize);
		mCenterPaint.setColor(CENTER_TEXT_COLOR);
		mCenterPaint.setTextAlign(Paint.Align.CENTER);
		mCenterPaint.setFakeBoldText(true);
		mDividerPaint.setColor(DIVIDER_COLOR);
		mDividerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
		Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
		mItemHeight = (int) Math.ceil((metrics.descent - metrics.ascent) * 2f);

		mGestureDetector = new GestureDetector(context, mGestureListener);
		mGestureDetector.setIsLongpressEnabled(false);
		mScroller = new Scroller(context);
	}

	public WheelAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * Sets the items; the current item is kept when it still exists, else the wheel goes back to
	 * the first one.
	 */
	public void setAdapter(WheelAdapter adapter) {
		mAdapter = adapter;
		if (mCurrentItem >= getItemsCount()) {
			mCurrentItem = 0;
		}
		mScrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public boolean isCyclic() {
		return mCyclic;
	}

	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * A cyclic wheel takes any index (wrapped into range); a plain one ignores an index out of
	 * range. Animated, the wheel scrolls the shorter way round to the item.
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!mCyclic) {
				return;
			}
			index = ((index % count) + count) % count;
		}
		if (index == mCurrentItem) {
			return;
		}
		if (animated) {
			int items = index - mCurrentItem;
			if (mCyclic) {
				int other = items > 0 ? items - count : items + count;
				if (Math.abs(other) < Math.abs(items)) {
					items = other;
				}
			}
			scroll(items * mItemHeight + mScrollOffset);
		} else {
			mScroller.forceFinished(true);
			mScrollOffset = 0;
			int old = mCurrentItem;
			mCurrentItem = index;
			notifyChangingListeners(old, index);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.remove(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private int getItemsCount() {
		return mAdapter == null ? 0 : mAdapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wantedHeight = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		int maxLength = mAdapter == null ? 0 : mAdapter.getMaximumLength();
		if (maxLength <= 0) {
			maxLength = 2;
		}
		int wantedWidth = (int) Math.ceil(mCenterPaint.measureText("0") * (maxLength + 2))
				+ getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		int top = getPaddingTop();
		int contentHeight = getHeight() - top - getPaddingBottom();
		float centerY = top + contentHeight / 2f;
		float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;

		// The band of the current item is marked with a line above and below it.
		float bandTop = centerY - mItemHeight / 2f;
		float bandBottom = centerY + mItemHeight / 2f;
		canvas.drawLine(getPaddingLeft(), bandTop, getWidth() - getPaddingRight(), bandTop, mDividerPaint);
		canvas.drawLine(getPaddingLeft(), bandBottom, getWidth() - getPaddingRight(), bandBottom, mDividerPaint);
		if (count == 0) {
			return;
		}

		int half = VISIBLE_ITEMS / 2 + 1;
		canvas.save();
		canvas.clipRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + contentHeight);
		for (int i = -half; i <= half; i++) {
			int index = mCurrentItem + i;
			if (index < 0 || index >= count) {
				if (!mCyclic) {
					continue;
				}
				index = ((index % count) + count) % count;
			}
			String text = mAdapter.getItem(index);
			if (text == null) {
				continue;
			}
			float itemCenter = centerY + i * mItemHeight + mScrollOffset;
			Paint paint = Math.abs(itemCenter - centerY) < mItemHeight / 2f ? mCenterPaint : mTextPaint;
			Paint.FontMetrics metrics = paint.getFontMetrics();
			float baseline = itemCenter - (metrics.ascent + metrics.descent) / 2f;
			canvas.drawText(text, centerX, baseline, paint);
		}
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getItemsCount() == 0 || !isEnabled()) {
			return super.onTouchEvent(event);
		}
		boolean handled = mGestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
			// Released without a fling: settle onto the nearest item.
			justify();
		}
		return handled || action == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
	}

	private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			if (!mScroller.isFinished()) {
				mScroller.forceFinished(true);
				removeCallbacks(mAnimationStep);
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			startScrolling();
			doScroll((int) -distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			startScrolling();
			mLastScrollY = 0;
			int maxY = 0x7FFFFFFF;
			mScroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -maxY, maxY);
			postOnAnimation(mAnimationStep);
			return true;
		}
	};

	/**
	 * One frame of a fling or of a programmatic scroll: moves the items by what the scroller
	 * advanced, and settles onto a whole item once it has stopped.
	 */
	private final Runnable mAnimationStep = new Runnable() {
		@Override
		public void run() {
			boolean more = mScroller.computeScrollOffset();
			int currY = mScroller.getCurrY();
			int delta = currY - mLastScrollY;
			mLastScrollY = currY;
			if (delta != 0) {
				doScroll(-delta);
			}
			if (more && !mScroller.isFinished()) {
				postOnAnimation(this);
			} else {
				justify();
			}
		}
	};

	/** Scrolls the items up by the given distance (negative: down) over the scrolling duration. */
	private void scroll(int distance) {
		mScroller.forceFinished(true);
		removeCallbacks(mAnimationStep);
		if (distance == 0) {
			finishScrolling();
			return;
		}
		startScrolling();
		mLastScrollY = 0;
		mScroller.startScroll(0, 0, 0, distance, SCROLLING_DURATION);
		postOnAnimation(mAnimationStep);
	}

	/** Brings the items back onto a whole item, or reports the end of the motion when they are. */
	private void justify() {
		if (mScrollOffset != 0) {
			if (mScroller.isFinished()) {
				startScrolling();
				mLastScrollY = 0;
				mScroller.startScroll(0, 0, 0, mScrollOffset, SCROLLING_DURATION);
				postOnAnimation(mAnimationStep);
			}
		} else {
			finishScrolling();
		}
	}

	private void startScrolling() {
		if (!mIsScrollingPerformed) {
			mIsScrollingPerformed = true;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (mIsScrollingPerformed) {
			mIsScrollingPerformed = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	/**
	 * Moves the items by delta px (positive: down, towards the earlier items). Whenever an item
	 * crosses the middle it becomes the current one; a plain wheel stops at its first and last.
	 */
	private void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0 || mItemHeight <= 0) {
			return;
		}
		mScrollOffset += delta;
		int items = mScrollOffset / mItemHeight;
		int rest = mScrollOffset % mItemHeight;
		// The nearer item wins once the items are more than half an item away.
		if (Math.abs(rest) > mItemHeight / 2) {
			items += rest > 0 ? 1 : -1;
		}
		int pos = mCurrentItem - items;
		if (mCyclic) {
			pos = ((pos % count) + count) % count;
		} else if (pos <= 0 || pos >= count - 1) {
			int bounded = pos <= 0 ? 0 : count - 1;
			items = mCurrentItem - bounded;
			pos = bounded;
			// No overscroll past the ends.
			int offset = mScrollOffset - items * mItemHeight;
			if ((pos == 0 && offset > 0) || (pos == count - 1 && offset < 0)) {
				mScrollOffset = items * mItemHeight;
				mScroller.forceFinished(true);
			}
		}
		mScrollOffset -= items * mItemHeight;
		if (pos != mCurrentItem) {
			int old = mCurrentItem;
			mCurrentItem = pos;
			notifyChangingListeners(old, pos);
		}
		invalidate();
	}
}
