package hik.common.os.commonwidget.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.List;

import ezpm.accountui.SwitchTouchListener;
import ezpm.dispatch16.TaskRunnable;
import hik.common.os.commonwidget.wheelview.adapter.ArrayWheelAdapter;
import hik.common.os.commonwidget.wheelview.adapter.BaseWheelAdapter;

/**
 * A wheel picker: a list of {@link #setWheelSize wheelSize} rows (odd, 3 by default) whose middle
 * row is the selected item. It snaps to whole rows when a scroll ends and then tells the
 * {@link OnWheelItemSelectedListener} of a changed selection; {@link #setSelection} and a tap on a
 * row select directly. With {@link #setLoop loop} the items repeat without end. The
 * {@link Skin#Holo} skin draws lines above and below the middle row; the {@link WheelViewStyle}
 * fades the other rows and may tilt them away from the middle (3D effect).
 */
public class WheelView<T> extends ListView implements BaseWheelAdapter.OnItemClickListener {

    public enum Skin {
        Holo,
        None
    }

    public static class WheelViewStyle {
        /** Tilts and shrinks the rows with their distance from the middle. */
        public boolean enable3DEffect = false;
        /** Alpha of the rows other than the middle one; below 0 they are not faded. */
        public float textAlpha = -1f;

        public WheelViewStyle() {
        }
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private static final int DEFAULT_WHEEL_SIZE = 3;
    private static final int HOLO_LINE_COLOR = Color.LTGRAY;
    private static final float MAX_TILT_DEGREES = 25f;

    private int mWheelSize = DEFAULT_WHEEL_SIZE;
    private boolean mLoop = false;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private BaseWheelAdapter mWheelAdapter;
    private OnWheelItemSelectedListener<T> mListener;
    private int mItemHeight = 0;
    private int mCurrentPosition = -1;
    private int mSelection = 0;
    private boolean mNotifyOnAttach = false;
    private final Rect mSelectedRect = new Rect();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setScrollingCacheEnabled(false);
        setCacheColorHint(Color.TRANSPARENT);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        mLinePaint.setColor(HOLO_LINE_COLOR);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setOnTouchListener(new SwitchTouchListener(3));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snapToRow();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                refreshVisibleItems();
            }
        });
    }

    /** The wheel's own touch listener: a scrolling parent leaves the gesture to the wheel. */
    public static boolean onWheelTouch(View view, MotionEvent motionEvent) {
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    /** Places the middle-row area once the wheel has its size. */
    public static void updateSelectedAreaRect(WheelView wheelView) {
        int itemHeight = wheelView.getItemHeight();
        int top = itemHeight * (wheelView.mWheelSize / 2);
        wheelView.mSelectedRect.set(0, top, wheelView.getWidth(), top + itemHeight);
        wheelView.refreshVisibleItems();
        wheelView.invalidate();
    }

    @SuppressWarnings("rawtypes")
    public void setWheelAdapter(BaseWheelAdapter adapter) {
        mWheelAdapter = adapter;
        mItemHeight = 0;
        adapter.setWheelSize(mWheelSize);
        adapter.setLoop(mLoop);
        adapter.setOnItemClickListener(this);
        super.setAdapter(adapter);
        requestLayout();
    }

    public void setWheelData(List<?> list) {
        if (mWheelAdapter == null) {
            throw new IllegalStateException("setWheelAdapter must be called before setWheelData");
        }
        int selection = getSelection();
        mWheelAdapter.setData(list);
        mCurrentPosition = -1;
        if (list != null && !list.isEmpty()) {
            setSelection(Math.max(0, Math.min(selection, list.size() - 1)));
        }
    }

    /** The number of rows shown: odd and at least 3. */
    public void setWheelSize(int wheelSize) {
        if (wheelSize < 3 || wheelSize % 2 == 0) {
            throw new IllegalArgumentException("wheel size must be an odd number of at least 3");
        }
        mWheelSize = wheelSize;
        if (mWheelAdapter != null) {
            mWheelAdapter.setWheelSize(wheelSize);
            reapplySelection();
        }
        requestLayout();
    }

    public void setLoop(boolean loop) {
        if (mLoop == loop) {
            return;
        }
        mLoop = loop;
        if (mWheelAdapter != null) {
            mWheelAdapter.setLoop(loop);
            reapplySelection();
        }
    }

    public void setSkin(Skin skin) {
        mSkin = skin == null ? Skin.None : skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style == null ? new WheelViewStyle() : style;
        refreshVisibleItems();
    }

    public void setEnable3DEffect(boolean enable) {
        mStyle.enable3DEffect = enable;
        refreshVisibleItems();
    }

    @SuppressWarnings("rawtypes")
    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    /** The selected data position, or -1 while the wheel has no data. */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /** The selected data position (the last one asked for while the wheel has no data). */
    public int getSelection() {
        return mCurrentPosition >= 0 ? mCurrentPosition : mSelection;
    }

    /** Moves data position {@code position} to the middle row. */
    @Override
    public void setSelection(int position) {
        mSelection = position;
        int count = dataCount();
        if (count == 0 || position < 0 || position >= count) {
            return;
        }
        int firstRow;
        if (mLoop) {
            int half = Integer.MAX_VALUE / 2;
            firstRow = half - half % count + position - mWheelSize / 2;
        } else {
            firstRow = position;
        }
        super.setSelection(firstRow);
        onSelected(position);
        refreshVisibleItems();
    }

    @Override
    public void onItemClick(int position) {
        setSelection(position);
    }

    private void reapplySelection() {
        if (dataCount() > 0) {
            setSelection(Math.max(0, Math.min(getSelection(), dataCount() - 1)));
        }
    }

    private int dataCount() {
        return mWheelAdapter == null ? 0 : mWheelAdapter.getData().size();
    }

    @SuppressWarnings("unchecked")
    private void onSelected(int position) {
        if (position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        // A selection made while the owner is still building its views (its own listeners not yet
        // in place) is told once the wheel is attached.
        mNotifyOnAttach = !isAttachedToWindow();
        if (mListener != null && !mNotifyOnAttach) {
            mListener.onItemSelected(position, (T) mWheelAdapter.getData().get(position));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mNotifyOnAttach && mListener != null && mCurrentPosition >= 0) {
            mListener.onItemSelected(mCurrentPosition, (T) mWheelAdapter.getData().get(mCurrentPosition));
        }
        mNotifyOnAttach = false;
    }

    private int getItemHeight() {
        if (mItemHeight == 0 && mWheelAdapter != null) {
            if (mWheelAdapter instanceof ArrayWheelAdapter) {
                mItemHeight = ((ArrayWheelAdapter<?>) mWheelAdapter).getItemHeight();
            } else if (getChildCount() > 0) {
                mItemHeight = getChildAt(0).getHeight();
            }
        }
        return mItemHeight;
    }

    /** Ends a scroll on a whole row, then takes the middle row as the selection. */
    private void snapToRow() {
        View first = getChildAt(0);
        int itemHeight = getItemHeight();
        if (first == null || itemHeight == 0) {
            return;
        }
        int top = first.getTop();
        if (top == 0) {
            int position = mWheelAdapter.getDataPosition(getFirstVisiblePosition() + mWheelSize / 2);
            if (position >= 0) {
                onSelected(position);
            }
            refreshVisibleItems();
        } else if (Math.abs(top) < itemHeight / 2) {
            smoothScrollBy(top, 50);
        } else {
            smoothScrollBy(top + itemHeight, 50);
        }
    }

    private void refreshVisibleItems() {
        int itemHeight = getItemHeight();
        if (itemHeight == 0) {
            return;
        }
        float middle = getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float rows = ((child.getTop() + child.getBottom()) / 2f - middle) / itemHeight;
            boolean selected = Math.abs(rows) < 0.5f;
            child.setAlpha(!selected && mStyle.textAlpha >= 0 ? mStyle.textAlpha : 1f);
            if (mStyle.enable3DEffect) {
                float limit = Math.max(1, mWheelSize / 2);
                float tilt = Math.max(-1f, Math.min(1f, rows / limit));
                child.setRotationX(-tilt * MAX_TILT_DEGREES);
                float scale = 1f - Math.abs(tilt) * 0.2f;
                child.setScaleX(scale);
                child.setScaleY(scale);
            } else {
                child.setRotationX(0f);
                child.setScaleX(1f);
                child.setScaleY(1f);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemHeight = getItemHeight();
        if (itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * mWheelSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new TaskRunnable(this, 27));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo && !mSelectedRect.isEmpty()) {
            canvas.drawLine(mSelectedRect.left, mSelectedRect.top, mSelectedRect.right, mSelectedRect.top, mLinePaint);
            canvas.drawLine(mSelectedRect.left, mSelectedRect.bottom, mSelectedRect.right, mSelectedRect.bottom, mLinePaint);
        }
    }
}
