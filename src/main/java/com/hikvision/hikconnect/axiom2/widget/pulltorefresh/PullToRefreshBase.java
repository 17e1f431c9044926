/*
 * Turns drags on a wrapped view into pulls of a header or footer and runs the refresh cycle.
 * onInterceptTouchEvent decides when a drag starts and which end it pulls, in mCurrentMode.
 * onTouchEvent then feeds each move to pullEvent, which scrolls the whole wrapper and steps mState
 * through PULL_TO_REFRESH and RELEASE_TO_REFRESH. Lifting the finger either resets or starts
 * REFRESHING. setState drives the loading layout and the animated scroll, and the listener only
 * fires from onSmoothScrollFinished once the scroll toward the layout has ended. Both the touch
 * methods and setState read the shared fields mState, mCurrentMode, mIsBeingDragged and the motion
 * values.
 */
package com.hikvision.hikconnect.axiom2.widget.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.LoadingLayout;
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshHeader;

import kotlin.jvm.functions.Function2;

/**
 * Wraps a scrollable view (created by the subclass) between a header and a footer LoadingLayout.
 * When the view is scrolled to an end that the mode allows, dragging further pulls the matching
 * loading layout into sight; releasing past the layout's size starts a refresh and calls the
 * listener with the header (true) or footer (false) flag once the layout has scrolled into sight.
 * onRefreshComplete scrolls it away.
 * Child views declared inside the wrapper in XML go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements IPullToRefresh<T> {

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * A pull goes RESET, then PULL_TO_REFRESH while within the layout's size, then
     * RELEASE_TO_REFRESH beyond it, then REFRESHING after release; onRefreshComplete and a short
     * release both return to RESET.
     */
    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /** The view moves a half of the finger's distance. */
    private static final float FRICTION = 2.0f;
    private static final int SMOOTH_SCROLL_DURATION_MS = 200;

    /**
     * The header exists from construction because init runs updateLoadingLayouts with this
     * default.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    /** The end being pulled or refreshed: PULL_FROM_START or PULL_FROM_END. */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;

    private T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private LoadingLayoutCreator mLoadingLayoutCreator;
    /**
     * Gets this wrapper and true when the header end refreshes, false for the footer; it is called
     * only from onSmoothScrollFinished.
     */
    private Function2<? super PullToRefreshBase<T>, ? super Boolean, ?> mOnRefreshListener;

    /**
     * A move must exceed this many pixels along the pull axis before a drag begins.
     */
    private final int mTouchSlop;
    /**
     * Position on the pull axis at ACTION_DOWN; pullEvent measures the pull from here, not from
     * where the slop was crossed.
     */
    private float mInitialMotion;
    private float mLastMotion;
    /**
     * Position across the pull axis at ACTION_DOWN, so a mainly sideways swipe never starts a
     * pull.
     */
    private float mInitialCross;
    /**
     * Set by onInterceptTouchEvent once a pull starts, and cleared on up or cancel; onTouchEvent
     * only moves the wrapper while it is true.
     */
    private boolean mIsBeingDragged = false;
    /**
     * Held so that a new scroll, an immediate REFRESHING scroll or detaching can cancel a running
     * one.
     */
    private ValueAnimator mScrollAnimator;
    private final Interpolator mScrollInterpolator = new DecelerateInterpolator();

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context, attrs);
    }

    /**
     * init has already built the layouts for PULL_FROM_START, so setMode adds or removes them for
     * the requested mode.
     */
    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        setMode(mode);
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** The refreshable view shows its first item from the start: a pull from the start can begin. */
    protected abstract boolean isReadyForPullStart();

    /** The refreshable view shows its end: a pull from the end can begin. */
    protected abstract boolean isReadyForPullEnd();

    /**
     * Orientation must be set before the children are added, so that the header, wrapper and
     * footer line up along the pull direction.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Goes through super.addView because this class's addView sends children into the
        // refreshable view.
        super.addView(mRefreshableViewWrapper, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        updateLoadingLayouts();
    }

    /**
     * Views added from XML (or by callers) go into the refreshable view when it is a ViewGroup.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Declared XML children arrive here during inflation, after init, so they land inside the
        // refreshable view rather than beside the loading layouts.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    @Override
    public final T getRefreshableView() {
        return mRefreshableView;
    }

    @Override
    public final Mode getMode() {
        return mMode;
    }

    @Override
    public final void setMode(Mode mode) {
        // A mode equal to the current one does nothing, so the loading layouts are not reset
        // without need.
        if (mode != mMode) {
            mMode = mode;
            updateLoadingLayouts();
        }
    }

    public final LoadingLayoutCreator getLoadingLayoutCreator() {
        return mLoadingLayoutCreator;
    }

    /**
     * Replaces the header and footer with the creator's layouts.
     */
    public final void setLoadingLayoutCreator(LoadingLayoutCreator creator) {
        mLoadingLayoutCreator = creator;
        // The old layouts are dropped and nulled so that updateLoadingLayouts builds new ones with
        // the creator; its requestLayout covers the layout skipped by removeViewInLayout.
        if (mHeaderLayout != null) {
            removeViewInLayout(mHeaderLayout);
            mHeaderLayout = null;
        }
        if (mFooterLayout != null) {
            removeViewInLayout(mFooterLayout);
            mFooterLayout = null;
        }
        updateLoadingLayouts();
    }

    public final void setOnRefreshListener(Function2<? super PullToRefreshBase<T>, ? super Boolean, ?> listener) {
        mOnRefreshListener = listener;
    }

    @Override
    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    @Override
    public final void setRefreshing(boolean doScroll) {
        // A second call while refreshing, or a call in DISABLED mode, is ignored.
        if (isRefreshing() || !mMode.permitsPullToRefresh()) {
            return;
        }
        // In BOTH mode a programmatic refresh uses the header.
        mCurrentMode = mMode.showHeaderLoadingLayout() ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        startRefreshing(doScroll);
    }

    @Override
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    private LoadingLayout createLoadingLayout(boolean headerOrFooter) {
        if (mLoadingLayoutCreator != null) {
            return mLoadingLayoutCreator.createLoadingLayout(getContext(), headerOrFooter, getPullToRefreshScrollDirection());
        }
        // Without a creator the header uses the NORMAL style and the footer the MORE style.
        return new PullToRefreshHeader(getContext(),
                headerOrFooter ? PullToRefreshHeader.Style.NORMAL : PullToRefreshHeader.Style.MORE);
    }

    /**
     * Adds the header before and the footer after the refreshable view as the mode needs them.
     */
    private void updateLoadingLayouts() {
        if (mMode.showHeaderLoadingLayout()) {
            if (mHeaderLayout == null) {
                mHeaderLayout = createLoadingLayout(true);
            }
            if (mHeaderLayout.getParent() != this) {
                // Index 0 puts the header before the wrapper.
                super.addView(mHeaderLayout, 0, mHeaderLayout.createLayoutParams());
            }
        } else if (mHeaderLayout != null && mHeaderLayout.getParent() == this) {
            removeView(mHeaderLayout);
        }
        if (mMode.showFooterLoadingLayout()) {
            if (mFooterLayout == null) {
                mFooterLayout = createLoadingLayout(false);
            }
            if (mFooterLayout.getParent() != this) {
                // Index -1 appends the footer after the wrapper.
                super.addView(mFooterLayout, -1, mFooterLayout.createLayoutParams());
            }
        } else if (mFooterLayout != null && mFooterLayout.getParent() == this) {
            removeView(mFooterLayout);
        }
        // A layout that was removed is still reset, so it starts from its idle look if a later
        // mode adds it back.
        if (mHeaderLayout != null) {
            mHeaderLayout.reset();
        }
        if (mFooterLayout != null) {
            mFooterLayout.reset();
        }
        requestLayout();
    }

    private boolean isVertical() {
        return getPullToRefreshScrollDirection() != Orientation.HORIZONTAL;
    }

    private int headerSize() {
        // A layout that the mode has removed counts as 0, so padding and scroll targets ignore it.
        return mHeaderLayout != null && mHeaderLayout.getParent() == this ? mHeaderLayout.getContentSize() : 0;
    }

    private int footerSize() {
        return mFooterLayout != null && mFooterLayout.getParent() == this ? mFooterLayout.getContentSize() : 0;
    }

    /**
     * The refreshable view fills the wrapper's size; the loading layouts sit outside it, hidden by
     * negative padding, and come into sight as the wrapper scrolls. Sizes are known after a layout
     * pass, so a change is applied and laid out again.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int header = headerSize();
        int footer = footerSize();
        boolean relayout = false;
        if (isVertical()) {
            // With a header 60 high and a footer 50 high, the padding becomes top -60 and bottom
            // -50, which pushes both layouts just outside the visible area.
            if (getPaddingTop() != -header || getPaddingBottom() != -footer) {
                setPadding(getPaddingLeft(), -header, getPaddingRight(), -footer);
                relayout = true;
            }
        } else if (getPaddingLeft() != -header || getPaddingRight() != -footer) {
            setPadding(-header, getPaddingTop(), -footer, getPaddingBottom());
            relayout = true;
        }
        // The wrapper is given this view's full length, for example 800 for a height of 800, so
        // the loading layouts lie beyond it rather than squeezing it.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRefreshableViewWrapper.getLayoutParams();
        int size = isVertical() ? b - t : r - l;
        if (size > 0) {
            if (isVertical() && lp.height != size) {
                lp.height = size;
                relayout = true;
            } else if (!isVertical() && lp.width != size) {
                lp.width = size;
                relayout = true;
            }
        }
        if (relayout) {
            // Changed padding or size only takes effect in another pass, which is posted because a
            // layout cannot be requested from inside onLayout.
            post(this::requestLayout);
        }
    }

    private boolean isReadyForPull() {
        switch (mMode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                // In BOTH mode either end being reached allows a pull; the move's direction later
                // picks which one.
                return isReadyForPullStart() || isReadyForPullEnd();
            default:
                return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullToRefresh()) {
            return false;
        }
        int action = event.getActionMasked();
        // Ending the gesture clears the drag, so the next gesture starts fresh.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once dragging, each later event is taken from the child, which then receives a cancel.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    // The start position is recorded only when an end is reached; otherwise the
                    // values from the last gesture stay.
                    mLastMotion = mInitialMotion = isVertical() ? event.getY() : event.getX();
                    mInitialCross = isVertical() ? event.getX() : event.getY();
                    mIsBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRefreshing()) {
                    // While refreshing the list scrolls as usual.
                    return false;
                }
                if (isReadyForPull()) {
                    float motion = isVertical() ? event.getY() : event.getX();
                    float cross = isVertical() ? event.getX() : event.getY();
                    float diff = motion - mLastMotion;
                    float absDiff = Math.abs(diff);
                    // The move must pass the slop and be longer than the cross-axis drift; for
                    // example, 30 down with 40 sideways does not start a pull.
                    if (absDiff > mTouchSlop && absDiff > Math.abs(cross - mInitialCross)) {
                        // A positive diff (down or right) pulls the header and a negative one the
                        // footer, each only when its end is reached and the mode shows it.
                        if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                            mLastMotion = motion;
                            mIsBeingDragged = true;
                            mCurrentMode = Mode.PULL_FROM_START;
                        } else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                            mLastMotion = motion;
                            mIsBeingDragged = true;
                            mCurrentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming ACTION_DOWN here keeps the rest of the gesture coming to this view when
                // no child took it.
                if (isReadyForPull()) {
                    mLastMotion = mInitialMotion = isVertical() ? event.getY() : event.getX();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotion = isVertical() ? event.getY() : event.getX();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Only a release beyond the layout's size refreshes; any other release scrolls
                    // back and resets.
                    if (mState == State.RELEASE_TO_REFRESH) {
                        startRefreshing(true);
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Moves the wrapper by the damped pull distance and updates the loading layout's state.
     */
    private void pullEvent() {
        int newScroll;
        int itemSize;
        LoadingLayout layout;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            // Footer pull: with an initial position of 500 and a last position of 340, the result
            // is 160/2 = 80, so the wrapper scrolls to +80; moving back past the start clamps it
            // to 0.
            newScroll = Math.round(Math.max(mInitialMotion - mLastMotion, 0) / FRICTION);
            itemSize = footerSize();
            layout = mFooterLayout;
        } else {
            // Header pull: with an initial position of 100 and a last position of 260, the result
            // is -160/2 = -80, so the wrapper scrolls to -80 and shows the header.
            newScroll = Math.round(Math.min(mInitialMotion - mLastMotion, 0) / FRICTION);
            itemSize = headerSize();
            layout = mHeaderLayout;
        }
        scrollToPull(newScroll);
        // onPull gets the pulled share of the layout; for example, -80 over a header of 60 gives
        // 1.33. The state moves to PULL_TO_REFRESH while within the size, and to
        // RELEASE_TO_REFRESH once beyond it from PULL_TO_REFRESH.
        if (newScroll != 0 && layout != null && itemSize > 0) {
            float scale = Math.abs(newScroll) / (float) itemSize;
            layout.onPull(scale);
            if (mState != State.PULL_TO_REFRESH && itemSize >= Math.abs(newScroll)) {
                setState(State.PULL_TO_REFRESH);
            } else if (mState == State.PULL_TO_REFRESH && itemSize < Math.abs(newScroll)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private void scrollToPull(int value) {
        setHeaderScroll(value);
    }

    /**
     * Scrolls the wrapper so that a negative value shows the header and a positive one the footer.
     */
    public final void setHeaderScroll(int value) {
        if (isVertical()) {
            scrollTo(0, value);
        } else {
            scrollTo(value, 0);
        }
    }

    public final Interpolator getScrollInterpolator() {
        return mScrollInterpolator;
    }

    /**
     * Without a scroll, setState has already jumped into place, so the listener is called here at
     * once.
     */
    private void startRefreshing(boolean doScroll) {
        setState(State.REFRESHING, doScroll);
        if (!doScroll) {
            onSmoothScrollFinished();
        }
    }

    /**
     * Called when a scroll of the loading layout ends: a refresh that scrolled its layout into
     * sight calls the listener now.
     */
    public void onSmoothScrollFinished() {
        // After a RESET scroll the state is no longer REFRESHING, so only the end of a refresh
        // scroll calls the listener.
        if (isRefreshing() && mOnRefreshListener != null) {
            mOnRefreshListener.invoke(this, mCurrentMode == Mode.PULL_FROM_START);
        }
    }

    private void setState(State state) {
        setState(state, true);
    }

    private void setState(State state, boolean doScroll) {
        mState = state;
        // mCurrentMode picks which of the two layouts the state change is shown on.
        LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
        switch (state) {
            case RESET:
                if (mHeaderLayout != null) {
                    mHeaderLayout.reset();
                }
                if (mFooterLayout != null) {
                    mFooterLayout.reset();
                }
                // Both layouts are reset because the finished pull may have used either end.
                smoothScrollTo(0);
                break;
            case PULL_TO_REFRESH:
                if (layout != null) {
                    layout.pullToRefresh();
                }
                break;
            case RELEASE_TO_REFRESH:
                if (layout != null) {
                    layout.releaseToRefresh();
                }
                break;
            case REFRESHING:
                if (layout != null) {
                    layout.refreshing();
                }
                if (doScroll) {
                    // The scroll stops exactly at the layout's size: -headerSize for the header,
                    // +footerSize for the footer. The listener runs when that scroll ends.
                    smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END ? footerSize() : -headerSize());
                } else {
                    // A running scroll is cancelled first, so its updates do not move the wrapper
                    // away from the position set next.
                    if (mScrollAnimator != null) {
                        mScrollAnimator.cancel();
                    }
                    setHeaderScroll(mCurrentMode == Mode.PULL_FROM_END ? footerSize() : -headerSize());
                }
                break;
            default:
                break;
        }
    }

    private void smoothScrollTo(int target) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        int current = isVertical() ? getScrollY() : getScrollX();
        // If the wrapper is already at the target, no animator runs and the finish handling
        // happens at once.
        if (current == target) {
            onSmoothScrollFinished();
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(current, target);
        mScrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        mScrollAnimator.setInterpolator(mScrollInterpolator);
        mScrollAnimator.addUpdateListener(animation -> scrollToPull((Integer) animation.getAnimatedValue()));
        // cancel() also reports an end, so this flag keeps a cancelled scroll, one replaced by a
        // newer scroll or stopped by detaching, from calling onSmoothScrollFinished.
        mScrollAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled) {
                    onSmoothScrollFinished();
                }
            }
        });
        mScrollAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops scroll updates to a detached view; a refresh whose scroll is cancelled here never
        // calls the listener.
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
