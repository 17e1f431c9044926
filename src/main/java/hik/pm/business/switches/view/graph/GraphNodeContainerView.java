/*
 * Displays a graph whose nodes are views from a GraphAdapter and whose edges are drawn over them.
 * onMeasure creates and measures one view per adapter item, writes each measured size into the
 * matching GraphNode, has the adapter lay out the graph, and then takes the algorithm's graph size
 * as its own size. onLayout rebuilds the children and places each one at the position the adapter
 * reports for it. dispatchDraw draws the children first and then asks the algorithm to draw the
 * edges on top. A GestureDetector turns taps and long presses into view clicks and item clicks by
 * hit-testing the children.
 */
package hik.pm.business.switches.view.graph;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import hik.pm.business.switches.R;

class GraphNodeContainerView extends AdapterView {
    public static final int UNUSED_CONSTANT;

    /**
     * Passed with linePaint to the algorithm's drawEdges on every draw.
     */
    public NetStateEdgeColorStrategy colorStrategy;
    public Paint linePaint;
    public int lineColor;
    public int lineThickness;
    /**
     * Largest child size from the last onMeasure; onLayout reads both values when useMaxSize is
     * set, so a measure pass must run before layout.
     */
    public int maxChildWidth;
    public int maxChildHeight;

    /**
     * When true, every node is measured and laid out at the size of the largest child, so all
     * nodes come out the same size.
     */
    public boolean useMaxSize;

    public OnClickListener clickListener;
    public GestureDetector gestureDetector;

    public GraphAdapter<?> adapter;
    public AdapterDataObserver dataSetObserver;
    /**
     * Reused by indexOfChildAt so that hit-testing does not allocate a Rect on every touch.
     */
    public Rect hitRect;

    static {
        UNUSED_CONSTANT = 0;
    }

    public GraphNodeContainerView(Context context) {
        this(context, null);
    }

    public GraphNodeContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraphNodeContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint = new Paint();
        hitRect = new Rect();

        // Without attributes, lineThickness and lineColor keep their field defaults of 0; the
        // fallbacks of 3 px and black apply only when attributes are present.
        if (attrs != null) {
            Resources.Theme theme = context.getTheme();
            TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.GraphView,
                    0, 0);
            lineThickness = a.getDimensionPixelSize(R.styleable.GraphView_lineThickness, 3);
            lineColor = a.getColor(R.styleable.GraphView_lineColor, Color.BLACK);
            useMaxSize = a.getBoolean(R.styleable.GraphView_useMaxSize, false);
            a.recycle();
        }
        initPaint();

        gestureDetector = new GestureDetector(context, new GestureListener());
        colorStrategy = new NetStateEdgeColorStrategy(context);
    }

    public final void initPaint() {
        // Replaces the Paint built in the constructor so that the thickness and color read from
        // attributes take effect; the stroke is rounded by a corner radius of 10 px.
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineThickness);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setPathEffect(new CornerPathEffect(10));
    }

    public final void setAdapter(GraphAdapter adapter) {
        // The observer is removed from the old adapter before the new one is registered, so only
        // one adapter triggers relayouts. The new adapter must not be null, because the observer
        // is registered on it directly.
        if (this.adapter != null && dataSetObserver != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }

        this.adapter = adapter;
        dataSetObserver = new AdapterDataObserver();
        this.adapter.registerDataSetObserver(dataSetObserver);

        requestLayout();
    }

    @Override
    public final void setAdapter(Adapter adapter) {
        // Any adapter passed here must be a GraphAdapter, or the cast throws.
        setAdapter((GraphAdapter) adapter);
    }

    @Override
    public final Adapter getAdapter() {
        return adapter;
    }

    @Override
    public final View getSelectedView() {
        // We don't support selection, just return null;
        return null;
    }

    @Override
    public final void setSelection(int position) {
        // We don't support selection.
    }

    @Override
    public final void setOnClickListener(OnClickListener listener) {
        // AdapterView itself rejects plain click listeners, so the listener is only stored here
        // and is called from onSingleTapUp.
        clickListener = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // onDown always returns true, so the detector claims each gesture from its first event and
        // can then report taps and long presses.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (adapter == null) {
            return;
        }

        int mostRight = Integer.MIN_VALUE;
        int mostBottom = Integer.MIN_VALUE;
        int mostLeft = Integer.MAX_VALUE;
        int mostTop = Integer.MAX_VALUE;

        // Children are rebuilt in adapter order, so a child's index always equals its adapter
        // position, which the gesture handlers rely on.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View childView = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = childView.getLayoutParams();
            // Ensure the child has some kind of LayoutParams set on it.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(childView, -1, params, false);

            /* Try using the view's LayoutParams first. If undefined then fallback to actual view size.  */
            int childWidth = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY) : MeasureSpec.UNSPECIFIED;
            int childHeight = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY) : MeasureSpec.UNSPECIFIED;

            if (useMaxSize) {
                childWidth = MeasureSpec.makeMeasureSpec(maxChildWidth, MeasureSpec.EXACTLY);
                childHeight = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
            }

            // Measure the view.
            childView.measure(childWidth, childHeight);

            // Layout the view on a specific location on screen.
            int viewWidth = childView.getMeasuredWidth();
            int viewHeight = childView.getMeasuredHeight();

            /* Layout each child view.  */
            NodePosition center = adapter.getNodePosition(i);
            // The node position is used as the top-left corner of the child. Example: a position
            // of (100, 40) and a measured size of 80x30 give the bounds 100, 40, 180, 70.
            int childLeft = (int) center.x;
            int childTop = (int) center.y;
            int childRight = childLeft + viewWidth;
            int childBottom = childTop + viewHeight;
            childView.layout(childLeft, childTop, childRight, childBottom);

            // Calculate the graph bounds.
            mostRight = Math.max(mostRight, childRight);
            mostLeft = Math.min(mostLeft, childLeft);
            mostTop = Math.min(mostTop, childTop);
            mostBottom = Math.max(mostBottom, childBottom);
        }

        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (adapter == null) {
            return;
        }
        maxChildWidth = 0;
        maxChildHeight = 0;
        int minChildHeight = Integer.MAX_VALUE;

        for (int i = 0; i < adapter.getCount(); i++) {
            // Each pass asks for a new view, since no view is passed in for reuse, and measures it
            // the same way onLayout does.
            View childView = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = childView.getLayoutParams();
            // Ensure the child has some kind of LayoutParams set on it.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            addViewInLayout(childView, -1, params, true);

            /* Try using the view's LayoutParams first. If undefined then fallback to actual view size.  */
            int childWidth = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY) : MeasureSpec.UNSPECIFIED;
            int childHeight = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY) : MeasureSpec.UNSPECIFIED;
            childView.measure(childWidth, childHeight);

            GraphNode node = adapter.getNode(i);
            int width = childView.getMeasuredWidth();
            int height = childView.getMeasuredHeight();
            // The measured size is written back into the graph node so that the layout run below
            // can use each node's real size.
            node.size = new Size(width, height);
            maxChildWidth = Math.max(maxChildWidth, width);
            maxChildHeight = Math.max(maxChildHeight, height);
            minChildHeight = Math.min(minChildHeight, height);
        }

        if (useMaxSize) {
            // The views from the first loop are dropped and every node is measured again at the
            // exact maximum size, overwriting the sizes stored above.
            removeAllViewsInLayout();
            /* Recalculate all node bounds using the maximum dimensions of a view.  */
            for (int i = 0; i < adapter.getCount(); i++) {
                View childView = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = childView.getLayoutParams();
                // Ensure the child has some kind of LayoutParams set on it.
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                addViewInLayout(childView, -1, params, true);
                int childWidth = MeasureSpec.makeMeasureSpec(maxChildWidth, MeasureSpec.EXACTLY);
                int childHeight = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
                childView.measure(childWidth, childHeight);
                GraphNode node = adapter.getNode(i);
                int width = childView.getMeasuredWidth();
                int height = childView.getMeasuredHeight();
                node.size = new Size(width, height);
            }
        }

        // The graph is laid out only after every node size has been written, and the algorithm's
        // graph size then replaces the size chosen by super.onMeasure, whatever specs the parent
        // passed.
        adapter.layoutGraph();
        Size bounds = adapter.getAlgorithm().getGraphSize();
        setMeasuredDimension(bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The edges are drawn after the children, so lines appear over the node views; an empty or
        // missing graph draws no edges.
        super.dispatchDraw(canvas);
        if (adapter == null) {
            return;
        }

        NodeGraph graph = adapter.getGraph();
        if (graph != null && graph.nodes.size() > 0) {
            adapter.getAlgorithm().drawEdges(canvas, adapter.getGraph(), linePaint, colorStrategy);
        }
    }

    /**
     * Computes the index of the item in the adapter that is visible on the screen at the given pair of coordinates.
     *
     * @param x The x coordinate
     * @param y The y coordinate
     * @return The index of the child that contains the point or -1 if point is not in any view region.
     */
    public final int indexOfChildAt(int x, int y) {
        if (hitRect == null) {
            hitRect = new Rect();
        }

        // Hit rects are in this view's coordinates, the same as the touch point. When children
        // overlap, the lowest index wins.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                return i;
            }
        }
        return AdapterView.INVALID_POSITION;
    }

    /**
     * The gesture callback listener. With this we can detect which node was clicked so we can perform our onClick listener.
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            // The view's click listener fires on every tap, even one that lands outside all nodes;
            // the item click follows only when a child is hit.
            if (clickListener != null) {
                clickListener.onClick(GraphNodeContainerView.this);
            }
            int index = indexOfChildAt((int) e.getX(), (int) e.getY());
            if (index != AdapterView.INVALID_POSITION) {
                // Because child indexes match adapter positions, the index can be passed straight
                // to the adapter to get the item id.
                performItemClick(getChildAt(index), index, adapter.getItemId(index));
            }
            return true;
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            int activeIndex = AdapterView.INVALID_POSITION;

            activeIndex = indexOfChildAt(x, y);

            // The long-click listener runs only when the press lands on a child and a listener is
            // set; its return value is ignored.
            if (activeIndex != AdapterView.INVALID_POSITION) {
                View item = getChildAt(activeIndex);
                long id = adapter.getItemId(activeIndex);
                OnItemLongClickListener onItemLongClickListener = getOnItemLongClickListener();
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(GraphNodeContainerView.this, item, activeIndex, id);
                }
            }
        }
    }

    /**
     * The Data Observer which refreshes the data as it changes.
     */
    public final class AdapterDataObserver extends DataSetObserver {

        @Override
        public final void onChanged() {
            super.onChanged();
            // Any data change, or invalidation, remeasures the nodes, reruns the graph layout and
            // redraws the edges.
            requestLayout();
            invalidate();
        }

        @Override
        public final void onInvalidated() {
            super.onInvalidated();
            requestLayout();
            invalidate();
        }
    }
}
