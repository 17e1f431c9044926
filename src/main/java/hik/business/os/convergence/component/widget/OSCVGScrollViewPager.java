/*
 * Lays out its children as a stack of horizontally overlapping pages and lets a horizontal drag
 * move between them. currentLevel picks the current page, and onMeasure caches width and height.
 * onLayout places every child from currentLevel alone: earlier pages sit at the left edge, the
 * current page sits at the left edge or after a narrow left strip, and later pages queue off
 * screen to the right. onInterceptTouchEvent decides when a drag starts, and onTouchEvent shifts
 * child frames on each move. On release it either requests a layout to snap back, or changes
 * currentLevel and hands the rest of the move to animateScroll.
 */
package hik.business.os.convergence.component.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.wrappers.ScrollTargetAnimator;
import app.wrappers.ViewScrollListener;
import app.wrappers.ScrollUpdateListener;
import app.wrappers.ScrollAnimatorListener;
import app.wrappers.ModelMarker;
import app.wrappers.ScrollListener;

public class OSCVGScrollViewPager extends FrameLayout {
	public static final int DEFAULT_STATE = 0;
	//初始位置为-1，第一次布局时设置当前页数
	public int currentLevel = -1;
	/**
	 * Both are set only by onMeasure; onLayout and the weight widths use them instead of the
	 * bounds passed to onLayout.
	 */
	public int width = 0;
	public int height = 0;
	public int touchSlop = 0;
	/**
	 * True once the current gesture has been accepted as a page drag; later moves are then
	 * intercepted at once, and release handling in onTouchEvent runs only while it is set.
	 */
	public boolean dragging = false;
	//touch事件上一次的x坐标
	public int lastTouchX = 0;
	public int downX = 0;
	/**
	 * Set only when ACTION_DOWN lands inside the current page's frame; a drag can start only while
	 * it is true.
	 */
	public boolean touchStarted = false;
	public int activePointerId = MotionEvent.INVALID_POINTER_ID;
	public final int weightTotal = 10;
	//后续页重叠宽度的权重
	public int overlapWeight = 8;
	//页面触发左右滑动的权重
	public int moveSlopWeight = 2;
	//缓存计算的左侧可见区域宽度和边距宽度
	public int cachedLeftWidth = 0;
	public int cachedOverlapWidth = 0;
	public int cachedMoveSlopWidth = 0;
	public VelocityTracker velocityTracker = null;
	public int shadowWidth = 0;
	//动画时长
	public final int animationDuration = 300;
	/**
	 * How much faster the pages after the dragged one move, or how much slower the page before it
	 * moves; the default is replaced each time a drag starts in onInterceptTouchEvent.
	 */
	public float scrollRatio = 8;

	/**
	 * Set by animateScroll; while true, onInterceptTouchEvent starts no drag.
	 */
	public boolean animating = false;
	public boolean slideEnabled = true;

	/**
	 * When false, moves with the finger going left (positive dragDX in onTouchEvent) are consumed
	 * without moving any page.
	 */
	public boolean canSlideLeft = true;

	public OSCVGScrollViewPager(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public OSCVGScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public OSCVGScrollViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Width of the strip left of a non-first current page, through which the page beneath shows.
	 * Example: width 1000, overlapWeight 8, shadowWidth 20 give 1000*2/10 - 20 = 180. Like the
	 * other two cached widths below, the value is kept once it comes out positive; a zero or
	 * negative result is recomputed on each call.
	 */
	private int getLeftWeightWidth() {
		if (cachedLeftWidth <= 0) {
			final int total = width * (weightTotal - overlapWeight);
			cachedLeftWidth = total / weightTotal - shadowWidth;
		}
		return cachedLeftWidth;
	}

	/**
	 * Distance that decides on release whether a page returns or moves on; with width 1000 and
	 * moveSlopWeight 2 it is 200.
	 */
	private int getMoveSlopWidth() {
		if (cachedMoveSlopWidth <= 0) {
			cachedMoveSlopWidth = width * moveSlopWeight / weightTotal;
		}
		return cachedMoveSlopWidth;
	}

	/**
	 * Width of a page slot right of the left strip. With width 1000, overlapWeight 8 and
	 * shadowWidth 20 it is 800 + 20 = 820, so the strip and this slot together fill the width (180
	 * + 820 = 1000) whenever width times the weight divides by 10.
	 */
	private int getOverLapWidth() {
		if (cachedOverlapWidth <= 0) {
			final int total = width * overlapWeight;
			cachedOverlapWidth = total / weightTotal + shadowWidth;
		}
		return cachedOverlapWidth;
	}

	/**
	 * Runs a ValueAnimator from 0 to distance px over duration ms and gives each value, with
	 * level, to translate through ScrollUpdateListener; the pager is also handed to
	 * ScrollAnimatorListener. Callers change currentLevel before calling.
	 */
	public final void animateScroll(int level, int duration, int distance, ScrollListener translate) {
		ValueAnimator animator = ValueAnimator.ofInt(0, distance);
		animator.setDuration(duration);
		animator.addUpdateListener(new ScrollUpdateListener(translate,level));
		animator.addListener(new ScrollAnimatorListener(this, translate));
		animator.start();
		animating = true;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public void setMoveSlopWeight(int moveSlopWeight) {
		this.moveSlopWeight = moveSlopWeight;
	}

	public int getMoveSlopWeight() {
		return moveSlopWeight;
	}

	/**
	 * Clamped to 0..weightTotal so the left strip never gets a negative weight share.
	 */
	public void setOverlapWeight(int weight) {
		if (weight < 0)
			weight = 0;
		else if (weight > 10)
			weight = 10;
		overlapWeight = weight;
	}

	public int getOverlapWeight() {
		return overlapWeight;
	}

	public void setShadowWidth(int shadowWidth) {
		this.shadowWidth = shadowWidth;
	}

	public int getShadowWidth() {
		return shadowWidth;
	}

	public void setSlideEnable(boolean enable) {
		slideEnabled = enable;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		// With sliding off or fewer than two pages, events always go to the children.
		if (!slideEnabled) {
			return false;
		}
		int count = getChildCount();
		//页面数不超过1个，不拦截，事件传递给子元素或父元素消费
		if (count <= 1) {
			return false;
		}
		View currentView;
		int action = ev.getAction();
		// A drag that was already accepted keeps taking every move without rechecking.
		if (action == MotionEvent.ACTION_MOVE && dragging) {
			return true;
		}
		int x = (int) ev.getX();
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_MOVE:
				final int activePointerId = this.activePointerId;
				if (activePointerId == MotionEvent.INVALID_POINTER_ID)
					break;
				final int pointerIndex = ev.findPointerIndex(activePointerId);
				if (pointerIndex == -1)
					break;
				//动画进行中，不处理滑动
				if (animating) {
					dragging = false;
					break;
				}
				final int curX = (int) ev.getX(pointerIndex);
				final int dx = curX - downX;
				lastTouchX = curX;
				// The drag starts only after a down inside the current page and a move of more
				// than touchSlop from downX. It is refused when the last page is already at or
				// left of the strip and the finger moves left, or when the first page is current
				// and the finger moves right, since no page lies that way.
				if (touchStarted && Math.abs(dx) > touchSlop) {
					currentView = getChildAt(currentLevel);
					//最后一页已在左侧位置时左滑，不拦截
					if (currentLevel == count - 1 && dx < 0 &&
							currentView.getLeft() <= getLeftWeightWidth()) {
						dragging = false;
					}
					//手指右拉
					else if (currentLevel == 0 && dx > 0) {
						dragging = false;
					}
					else {
						// Sets lastTouchX back to downX, so the first move in onTouchEvent covers
						// the whole distance from the down point. Example: down at 500, touchSlop
						// 16, move to 480 gives dx -20 and lastTouchX 500; onTouchEvent then moves
						// pages by 500 - 480 = 20.
						lastTouchX-=dx;
						// With the example widths this is 820 / (180 + 20) = 4.1. A page moving
						// from the right edge to the strip travels 820 while the page before it
						// travels 200, from the strip to -shadowWidth. Moves scaled by this ratio
						// make both pages arrive together.
						scrollRatio = getOverLapWidth() * 1.0f / (getLeftWeightWidth() + shadowWidth);
						dragging = true;
					}
				}
				else {
					dragging = false;
				}
				break;
			case MotionEvent.ACTION_DOWN:
				int y = (int) ev.getY();
				count = getChildCount();
				if (count > 0) {
					// getChildAt returns null while currentLevel is still -1 before the first
					// layout, so such a down starts no drag.
					currentView = getChildAt(currentLevel);
					//落点在当前子元素矩形框内
					if (currentView != null &&
							y >= currentView.getTop() && y < currentView.getBottom() &&
							x >= currentView.getLeft() && x < currentView.getRight()) {
						touchStarted = true;
						downX = x;
						lastTouchX = x;
						//跟踪多点触摸时，以最初按下的手指跟踪为准
						this.activePointerId = ev.getPointerId(0);
						break;
					}
				}
				touchStarted = false;
				dragging = false;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				this.activePointerId = MotionEvent.INVALID_POINTER_ID;
				break;
			default:
				break;
		}
		return dragging;
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int count = getChildCount();
		//无子元素
		if (count < 1) {
			super.onLayout(changed, left, top, right, bottom);
			return;
		}
		//初始没有设定显示页数，设定第一页为当前页
		if (currentLevel == -1) {
			currentLevel = 0;
		}
		// Positions follow from currentLevel alone, so requestLayout after any drag puts every
		// page back in its rest place. With width 1000, shadowWidth 20, strip 180, overlap 820 and
		// currentLevel 1: page 0 is at -20..1000, page 1 at 180..1000, page 2 at 1000..1820 and
		// page 3 at 1820..2640.
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			int level = currentLevel;
			final int offset = i - level;
			//当前页为第一页
			if (offset == 0 && level == 0) {
				view.layout(-shadowWidth, 0, width, height);
			}
			//当前页不是第一页，放在左侧可见宽度之后
			else if (offset == 0 && level > 0) {
				view.layout(getLeftWeightWidth(), 0, width, height);
			}
			//当前页之前的页
			else if (offset < 0) {
				view.layout(-shadowWidth, 0, width, height);
			}
			else if (offset > 0) {
				//当前页之后的页，依次排在右侧
				int padding = width;
				view.layout(padding + getOverLapWidth() * (offset - 1), 0,
						padding + getOverLapWidth() * offset, height);
			}
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		//父布局给出的高度
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The height is the spec size, capped by the parent's height once the parent has been laid
		// out; with no parent it becomes 0. Example: spec 1200 and parent 1000 give 1000; a parent
		// not yet laid out (height 0) keeps 1200.
		ViewGroup pView = (ViewGroup) getParent();
		//取实际父布局高度
		height = Math.min(height, pView == null ? 0 : pView.getHeight() > 0 ? pView.getHeight() : height);
		this.height = height;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int hms = MeasureSpec.makeMeasureSpec(height, heightSpecMode);
			int wms;
			if (i == 0) {
				// The first page is made shadowWidth wider, matching its frame from -shadowWidth
				// to width in onLayout.
				wms = MeasureSpec.makeMeasureSpec(width + shadowWidth, widthSpecMode);
			}
			else //其他页的宽度为overlapWeight+shadow
			{
				// Other pages get the overlap width, which equals width minus the strip when width
				// times the weight divides by 10, so it matches the space they fill as the current
				// page.
				wms = MeasureSpec.makeMeasureSpec(getOverLapWidth(), widthSpecMode);
			}
			child.measure(wms, hms);
		}
		//缓存了宽度和高度
		setMeasuredDimension(width + shadowWidth, height);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Every event, including those before a drag starts, goes into the tracker used for the
		// release velocity.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				int count = getChildCount();
				// Refusing the down when there is a single page means no further events of this
				// gesture reach onTouchEvent.
				if (count <= 1) {
					return false;
				}
				downX = lastTouchX = (int) event.getX();
				//多点触摸跟踪手指id
				activePointerId = event.getPointerId(0);
				return true;
			}
			case MotionEvent.ACTION_MOVE: {
				//手指跟踪的总是第一个触摸pointer（手指），确保获取的是onDown的那个
				final int activePointerIndex = event.findPointerIndex(activePointerId);
				if (activePointerIndex == -1) {
					return true;
				}
				if (!slideEnabled) {
					return true;
				}
				//x坐标
				final int x = (int) event.getX(activePointerIndex);
				int dragDX = lastTouchX - x;
				// dragDX is positive when the finger moves left; pages then move left because it
				// is subtracted from their frames.
				if (dragDX > 0 && !canSlideLeft) {
					return true;
				}
				if (!dragging) {
					// A move that arrives without an accepted drag is checked by the intercept
					// rules. If they accept it, lastTouchX has been reset to downX, so dragDX is
					// computed again.
					if (!onInterceptTouchEvent(event)) {
						return true;
					}
					dragDX = lastTouchX - x;
				}
				lastTouchX = x;
				// Each of the first, last and middle page branches below shifts frames by this
				// move's delta, with its own rules for which pages may move.
				final int currentLevel = this.currentLevel;
				View childView, preChildView;
				int count = getChildCount();
				//拖动最后一页
				if (currentLevel == count - 1) {
					childView = getChildAt(currentLevel);
					preChildView = getChildAt(currentLevel - 1);
					//连续右拖，前一页浮现出来
					if (dragDX > 0) {
						//当前页左坐标位于推荐界面左边界（非推荐页拉入到推荐页后，再次拖动）
						if (childView.getLeft() <= getLeftWeightWidth())//当前推荐页全部出现，不再移动
						{
							// The last page stops at the left strip. The previous page is moved
							// only when it is not the first page, so page 0 never moves in this
							// branch.
							childView.layout(getLeftWeightWidth(), childView.getTop(), width,
									childView.getBottom());
							//浮现出第一页（出现第二页）
							if (currentLevel > 1)
							{
								preChildView.layout(-shadowWidth, preChildView.getTop(),
										getOverLapWidth(),
										preChildView.getBottom());
							}
						}
						else {
							//右拖时，当前页具有最大偏移量
							//获取当前页左边的实际像素值，减去滑动反方向的像素，更新左右两侧点坐标
							childView.layout(childView.getLeft() - dragDX, childView.getTop(),
									childView.getRight() - dragDX, childView.getBottom());
							//上一页移动的距离
							int preDx = (int) (dragDX / scrollRatio);
							// The previous page moves by dragDX / scrollRatio, truncated: with
							// ratio 4.1 a 41 px move shifts it 10 px, and any move under 4.1 px
							// leaves it in place.
							if (currentLevel > 1) {
								preChildView.layout(preChildView.getLeft() - preDx,
										preChildView.getTop(), preChildView.getRight() - preDx,
										preChildView.getBottom());
							}
						}
					}
					//连续左拖瞬间
					else {
						//当前页左侧坐标小于右边界
						if (childView.getLeft() < width) {
							// Finger moving right: the last page slides back toward the right
							// edge, and the previous page follows at the reduced rate.
							childView.layout(childView.getLeft() - dragDX, childView.getTop(),
									childView.getRight() - dragDX, childView.getBottom());
							//前一页移动距离
							int preDx = (int) (dragDX / scrollRatio);
							if (currentLevel > 1) {
								preChildView.layout(preChildView.getLeft() - preDx,
										preChildView.getTop(), preChildView.getRight() - preDx,
										preChildView.getBottom());
							}
						}
						//单页左拖直到出现
						else {//当前页左坐标到右边界，下一页出现
							// Once past the right edge, the last page is parked just off screen
							// and the previous page is set at the strip, its rest place as the
							// current page.
							childView.layout(width, childView.getTop(), width + getOverLapWidth(),
									childView.getBottom());
							if (currentLevel > 1) {
								//上一页回到推荐页位置
								preChildView.layout(getLeftWeightWidth(), preChildView.getTop(),
										width, preChildView.getBottom());
							}
						}
					}
					return true;
				}
				else if (currentLevel == 0) {
					//连续右拖瞬间
					if (dragDX > 0) {
						//下一页的左侧坐标大于推荐页左边距，即推荐页没有完全露出
						if (getChildAt(currentLevel + 1).getLeft() > getLeftWeightWidth()) {
							// Page 0 never moves; while page 1 is still right of the strip, every
							// later page shifts together.
							for (int i = 1; i < getChildCount(); i++) {
								final View tempChild = getChildAt(i);
								tempChild.layout(tempChild.getLeft() - dragDX, tempChild.getTop(),
										tempChild.getRight() - dragDX, tempChild.getBottom());
							}
						}
						else {
							// Page 1 has reached the strip, so pages are pinned with page 1 at the
							// strip's right edge..width and the rest following in overlap-wide
							// slots.
							for (int i = 1; i < getChildCount(); i++) {
								final View tempChild = getChildAt(i);
								tempChild.layout(getLeftWeightWidth() + getOverLapWidth() *
												(i - 1), tempChild.getTop(),
										width + getOverLapWidth() * (i - 1),
										tempChild.getBottom());
							}
						}
					}
					//连续左拖瞬间，下拖一直到返回原始状态
					else {
						// Finger moving right: later pages slide back until page 1 is past the
						// right edge, then they are set to their off-screen slots.
						if ((getChildAt(currentLevel + 1).getLeft() < width)) {
							//更新位置
							for (int i = currentLevel + 1; i < getChildCount(); i++) {
								final View tempChild = getChildAt(i);
								tempChild.layout(tempChild.getLeft() - dragDX,
										tempChild.getTop(), tempChild.getRight() - dragDX,
										tempChild.getBottom());
							}
						}
						else {
							for (int i = currentLevel + 1; i < getChildCount(); i++) {
								final View tempChild = getChildAt(i);
								tempChild.layout(width + getOverLapWidth() * (i - currentLevel - 1),
										tempChild.getTop(),
										width + getOverLapWidth() * (i - currentLevel) - dragDX,
										tempChild.getBottom());
							}
						}
					}
					return true;
				}
				//中间页拖动，自行变化
				else if (currentLevel > 0 && currentLevel < getChildCount() - 1) {
					childView = getChildAt(currentLevel);
					//左边一个
					preChildView = getChildAt(currentLevel - 1);
					//连续右拖瞬间
					if (dragDX > 0) {
						// The previous page has already reached -shadowWidth, so the current page
						// is the one travelling to the left edge.
						if (preChildView.getLeft() <= -shadowWidth) {
							// Current page at the left edge: it is pinned there, and the following
							// pages are placed at the rest slots they take when the next page is
							// current.
							if (childView.getLeft() <= -shadowWidth) {
								childView.layout(-shadowWidth, childView.getTop(),
										getOverLapWidth(), childView.getBottom());
								//还需要移动下一页，占左边的位置。
								for (int i = currentLevel + 1; i < getChildCount(); i++) {
									final View tempChild = getChildAt(i);
									tempChild.layout(getLeftWeightWidth() + getOverLapWidth() *
													(i - 1 - currentLevel), tempChild.getTop(),
											width + getOverLapWidth() * (i - 1 - currentLevel),
											tempChild.getBottom());
								}
							}
							else if (childView.getLeft() > -shadowWidth &&
									childView.getLeft() <= getLeftWeightWidth()) {
								childView.layout(childView.getLeft() - dragDX, childView.getTop(),
										childView.getRight() - dragDX, childView.getBottom());

								// Following pages move scrollRatio times faster, so the next page
								// covers its 820 px to the strip while this page covers its 200 px
								// to the left edge.
								int insideDx = (int) (dragDX * scrollRatio);
								//移动当前页之后的页，更新位置
								for (int i = currentLevel + 1; i < getChildCount(); i++) {
									final View tempChild = getChildAt(i);
									tempChild.layout(tempChild.getLeft() - insideDx,
											tempChild.getTop(), tempChild.getRight() - insideDx,
											tempChild.getBottom());
								}
							}
							else {
								// Current page still right of the strip: it and all later pages
								// move by the full delta.
								for (int i = currentLevel; i < getChildCount(); i++) {
									getChildAt(i).layout(getChildAt(i).getLeft() - dragDX,
											getChildAt(i).getTop(),
											getChildAt(i).getRight() - dragDX,
											getChildAt(i).getBottom());
								}
							}
						}
						else {
							// Previous page still moving out: it moves by dragDX / scrollRatio
							// while the current and later pages move by dragDX, so both reach
							// their places together.
							int preDx = (int) (dragDX / scrollRatio);
							preChildView.layout(preChildView.getLeft() - preDx,
									preChildView.getTop(), preChildView.getRight() - preDx,
									preChildView.getBottom());
							for (int i = currentLevel; i < getChildCount(); i++) {
								final View tempChild = getChildAt(i);
								tempChild.layout(tempChild.getLeft() - dragDX, tempChild.getTop(),
										tempChild.getRight() - dragDX, tempChild.getBottom());
							}
						}
					}
					else//连续左拖瞬间
					{
						//回到推荐页位置在左边
						preChildView = getChildAt(currentLevel - 1);
						//已到推荐页右侧到屏幕右侧的位置，预测下一页位置，进行移动
						//防止跳变，从上上页到上一页需要判断
						if (childView.getLeft() >= getLeftWeightWidth()) {
							//从推荐页右侧到屏幕右侧过程
							if (childView.getLeft() < width) {
								//上一页按比例移动
								int preDx = (int) (dragDX / scrollRatio);
								// The previous page follows only when it is not the first page.
								if (currentLevel > 1)//有上上页
								{
									//左移这段距离
									preChildView.layout(preChildView.getLeft() - preDx,
											preChildView.getTop(),
											preChildView.getRight() - preDx,
											preChildView.getBottom());
								}
								for (int i = currentLevel; i < getChildCount(); i++) {
									final View tempChild = getChildAt(i);
									tempChild.layout(tempChild.getLeft() - dragDX,
											tempChild.getTop(),
											tempChild.getRight() - dragDX,
											tempChild.getBottom());
								}
							}
							//从屏幕右侧到推荐页位置
							else {
								// Current page past the right edge: the previous page is pinned at
								// the strip, and the current and later pages are set at their
								// off-screen slots.
								if (currentLevel > 1)//有上上页
								{
									preChildView.layout(getLeftWeightWidth(), preChildView.getTop(),
											width, preChildView.getBottom());
								}
								for (int i = currentLevel; i < getChildCount(); i++) {
									final View tempChild = getChildAt(i);
									tempChild.layout(width + getOverLapWidth() *
													(i - currentLevel), tempChild.getTop(),
											width + getOverLapWidth() * (i + 1 - currentLevel) -
													dragDX, tempChild.getBottom());
								}
							}
						}
						else {
							// Current page left of the strip: it moves back by the delta and later
							// pages by scrollRatio times the delta, reversing the forward motion
							// above.
							childView.layout(childView.getLeft() - dragDX, childView.getTop(),
									childView.getRight() - dragDX, childView.getBottom());
							int preDx = (int) (scrollRatio * dragDX);
							for (int i = currentLevel + 1; i < getChildCount(); i++) {
								final View tempChild = getChildAt(i);
								tempChild.layout(tempChild.getLeft() - preDx, tempChild.getTop(),
										tempChild.getRight() - preDx, tempChild.getBottom());
							}
						}
					}
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_OUTSIDE:
				if (dragging) {
					event.getX();
					// Velocity in px per second; vx is positive when the finger moves right.
					velocityTracker.computeCurrentVelocity(1000);
					//x轴速度
					float vx = velocityTracker.getXVelocity();
					View childView = null;
					View preChildView = null;
					int left = 0;
					int preChildLeft = 0;
					//最后一页，当前页尚在左侧推荐区域
					if (currentLevel == getChildCount() - 1) {
						// Last page: it stays when it is within the slop from the left and is
						// either not past the strip or moving right slower than 200 px/s.
						// Otherwise currentLevel drops by one and the page animates off to the
						// right. With strip 180 and slop 200: left 190 at 300 px/s goes back, at
						// 100 px/s it stays, and left 250 always goes back.
						childView = getChildAt(currentLevel);
						preChildView = getChildAt(currentLevel - 1);
						left = childView.getLeft();
						if (preChildView != null) {
							preChildLeft = preChildView.getLeft();
						}
						//未滑过moveSlop宽度且速度不够大时，重新布局复位
						if (left <= getMoveSlopWidth() &&
								(left <= getLeftWeightWidth() || vx < 200)) {//回到初始位置
							requestLayout();
						}
						//右拉超过moveSlop宽度，或超过左侧可见宽度且速度较快时
						else {//退回上一页
							// The post-decrement leaves level at the old index; the distance width
							// - left carries the page to the right edge.
							int level = currentLevel--;
							this.animateScroll(level, animationDuration, width - left,
									new ScrollTargetAnimator(
											this, childView, left, preChildView, preChildLeft, 0));
						}
					}
					//第一页，下一页左侧位置未拉到推荐页左侧
					else if (currentLevel == 0) {
						// First page: page 1 stays off to the right when it is within the slop of
						// the right edge, unless it is flung left at 200 px/s or more. With width
						// 1000 and slop 200, left 850 snaps back unless vx is -200 or lower, and
						// left 700 always advances.
						childView = getChildAt(currentLevel + 1);
						left = childView.getLeft();
						//下一页未拉过moveSlop宽度且速度不够大时，复位
						if (left >= width - getMoveSlopWidth() &&
								(left >= width || vx > -200)) {//保持不变
							requestLayout();
						}
						else {//滑动到获得中央焦点
							// The animation carries page 1 from its left to the strip, a distance
							// of left - getLeftWeightWidth().
							int level = currentLevel++;
							this.animateScroll(level, animationDuration,
									left - getLeftWeightWidth(),
									new ViewScrollListener(this, childView, left));
						}
					}
					//中间页
					else if (currentLevel > 0 && currentLevel < getChildCount() - 1) {
						// Middle page, checked in order. It goes back a page if it was pulled
						// right beyond the slop, or beyond the strip at 200 px/s or more. It stays
						// if it is at least half the strip from the left and is either not left of
						// the strip or not flung left at 200 px/s or more. Otherwise it advances.
						childView = getChildAt(currentLevel);
						preChildView = getChildAt(currentLevel - 1);
						left = childView.getLeft();
						if (preChildView != null) {
							preChildLeft = preChildView.getLeft();
						}
						//右拉超过moveSlop宽度，或超过左侧可见宽度且速度较快时，退回上一页
						if (left > getMoveSlopWidth() ||
								(left > getLeftWeightWidth() && vx >= 200)) {
							int level = currentLevel--;
							this.animateScroll(level, animationDuration,
									width - left,
									new ScrollTargetAnimator(
											this, childView, left, preChildView, preChildLeft, 1));
						}
						else if (left >= getLeftWeightWidth() / 2 &&
								(left >= getLeftWeightWidth() || vx > -200)) {
							requestLayout();
						}
						else {
							View nextChild = getChildAt(currentLevel + 1);
							int nextLeft = nextChild.getLeft();
							//向前一页
							int level = currentLevel++;
							// Advancing moves the current page left + shadowWidth, from its left
							// to -shadowWidth, and passes the next page along with its own start.
							this.animateScroll(level, animationDuration, left + shadowWidth,
									new ScrollTargetAnimator(
											this, nextChild, nextLeft, childView, left, 2));
						}
					}
					// The tracker is released and the pointer reset only here, after a drag; the
					// next event obtains a new tracker.
					velocityTracker.clear();
					velocityTracker.recycle();
					velocityTracker = null;
					activePointerId = MotionEvent.INVALID_POINTER_ID;
					dragging = false;
				}
				break;
		}
		return true;
	}

	public void setGestureCall(ModelMarker call) {
	}

	public void setCurrentItem(int item) {
		// Indices outside the children are ignored.
		if (item < 0 || item >= getChildCount()) {
			return;
		}
		//参考点为当前页
		View childView = getChildAt(currentLevel);
		// Before the first layout currentLevel is -1 and there is no current page, so only the
		// index is stored for onLayout. Otherwise the target is placed in the current page's frame
		// at once; the layout pass runs after currentLevel is set below and puts every page in its
		// rest place.
		if (childView == null) {
			currentLevel = item;
			requestLayout();
			return;
		}
		//移动目标页
		View nextChild = getChildAt(item);
		//布局目标页为当前页
		nextChild.layout(childView.getLeft(), childView.getTop(), childView.getRight(),
				childView.getBottom());
		//重新布局其他子元素
		requestLayout();
		//设置当前页为目标页
		currentLevel = item;
	}

	/**
	 * No range check here: a view that is not a child gives index -1, which onLayout treats as
	 * unset and turns into page 0.
	 */
	public void setCurrentItem(View view) {
		//参考点为当前页
		View childView = getChildAt(currentLevel);
		if (childView == null) {
			currentLevel = indexOfChild(view);
			requestLayout();
			return;
		}
		//布局目标页为当前页
		view.layout(childView.getLeft(), childView.getTop(), childView.getRight(),
				childView.getBottom());
		//重新布局其他子元素
		requestLayout();
		//设置当前页为目标页
		currentLevel = indexOfChild(view);
	}

	public void setCanSlideLeft(boolean enabled) {
		canSlideLeft = enabled;
	}
}
