/*
 * Draws a dimming overlay with a transparent cutout around a target rectangle, plus a small
 * triangle pointing from the cutout toward child content views placed next to it. Callers first
 * set the target rectangle and appearance through the setters. onMeasure then widens the target
 * once by the padding values. onLayout picks a side for each child, clamps it to the screen and
 * computes the triangle bounds. onDraw renders mask, cutout and triangle into an offscreen bitmap,
 * and dispatchDraw draws the children over it. mTargetRect, mTriangleRect and mChildTmpRect are
 * shared between these steps, so measure must run before layout and layout before draw.
 */
package hik.common.os.commonwidget.guideview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import hik.common.os.commonwidget.guideview.util.DimenUtil;

public class GuideView extends ViewGroup {
    /**
     * Extra dp clearance, beyond the child's own height, that onLayout requires before it keeps a
     * child on its requested top or bottom side.
     */
    private static final int safetyMinHeight = 73;

    // contentView距离三角形的y方向偏移距离
    private static final int contentOffsetY = 23;

    /**
     * Value for setHighTargetGraphStyle: a rounded rectangle cutout with radius mCorner, also used
     * for any unrecognised style.
     */
    public static final int ROUNDRECT = 0;

    /**
     * Value for setHighTargetGraphStyle: a circular cutout centred on the target, whose radius is
     * half the target width, so a wide target gives a circle overflowing its top and bottom.
     */
    public static final int CIRCLE = 1;

    /**
     * When true and the style is ROUNDRECT, onDraw outlines the cutout with strokePaint; the
     * circle style never draws a stroke.
     */
    private boolean isDrawStroke;

    // 镂空目标区域
    private final RectF mTargetRect = new RectF();

    /**
     * Bounds of the pointer triangle in view pixels, written by onLayout and the two position
     * helpers and read by onDraw to choose the triangle's direction.
     */
    private final RectF mTriangleRect = new RectF();

    // 全局蒙版区域
    private final RectF mOverlayRect = new RectF();

    // contentView的展示区域
    private final RectF mChildTmpRect = new RectF();

    /**
     * Offscreen layer that onDraw fills and cuts each frame, then copies onto the view canvas; it
     * is sized to the real screen at construction.
     */
    private Bitmap mEraserBitmap;

    /**
     * Draws into mEraserBitmap; final, so onDetachedFromWindow detaches its bitmap rather than
     * replacing it.
     */
    private final Canvas mEraserCanvas;

    // mEraserCanvas用到的paint
    private final Paint mFullingPaint;

    /**
     * CLEAR transfer mode makes the shapes drawn with this paint punch fully transparent holes in
     * the layer rather than paint colour.
     */
    private final Paint mEraser;

    /**
     * Outline paint for the rounded cutout; its colour and width are changed by setStrokeColor and
     * setStrokeWidth.
     */
    private final Paint strokePaint;
    // 三角形paint
    private final Paint trianglePaint;

    // 镂空区域的四边缩放值
    private int mPadding = 0;

    /**
     * Side-specific paddings replace mPadding on their own side when non-zero instead of adding to
     * it; see resetPadding.
     */
    private int mPaddingLeft = 0;

    private int mPaddingTop = 0;

    private int mPaddingRight = 0;

    private int mPaddingBottom = 0;

    /**
     * Corner radius in pixels for the rounded rectangle cutout.
     */
    private int mCorner = 0;

    private int mStyle = 0;

    /**
     * Set by resetPadding after its first run so later measure passes don't widen the target
     * again.
     */
    private boolean ignoreRepadding;
    /**
     * Gaps in raw pixels, with no density conversion, kept between a clamped child and the screen
     * or target edge by the two position helpers.
     */
    private int contentPaddingLeft = 12;
    private int contentPaddingTop = 12;
    private int contentPaddingBottom = 12;
    private int contentPaddingRight = 12;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without setWillNotDraw(false) a ViewGroup skips onDraw and the mask would never appear. The
     * real display metrics include system bar areas, so the layer covers the whole physical
     * screen.
     */
    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);

        WindowManager windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        int mScreenWidth = metrics.widthPixels;
        int mScreenHeight = metrics.heightPixels;

        // Initial overlay bounds; onMeasure replaces them with the measured size, while the bitmap
        // keeps the screen size.
        mOverlayRect.set(0, 0, mScreenWidth, mScreenHeight);

        mEraserBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight,
                Bitmap.Config.ARGB_8888);
        mEraserCanvas = new Canvas(mEraserBitmap);

        mFullingPaint = new Paint();

        mEraser = new Paint();
        mEraser.setColor(0xFFFFFFFF);
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mEraser.setFlags(Paint.ANTI_ALIAS_FLAG);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(2);
        trianglePaint = new Paint();
        trianglePaint.setColor(Color.WHITE);
        trianglePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Returns this class's LayoutParams because onLayout casts every child's params to it; the
     * defaults are ANCHOR_TOP and PARENT_START with no offset.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * Copies the rectangle; the padding is added later in the first onMeasure, so set the target
     * and the padding values before the view is first measured.
     */
    public void setTargetRect(Rect rect) {
        mTargetRect.set(rect);
    }

    public int getContentPaddingBottom() {
        return contentPaddingBottom;
    }

    public int getContentPaddingTop() {
        return contentPaddingTop;
    }

    /**
     * Detaches the bitmap from the canvas and drops the field so the screen-sized buffer can be
     * reclaimed; exceptions are printed and swallowed.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            clearFocus();
            mEraserCanvas.setBitmap(null);
            mEraserBitmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each frame rebuilds the layer from scratch: clear to transparent, fill with the overlay
     * colour, erase the cutout, then paint the triangle, which uses a normal paint so it shows up
     * white on the mask.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clearing first matters when the overlay colour is translucent, since drawColor blends
        // with what the layer already holds.
        mEraserBitmap.eraseColor(0x00000000);
        mEraserCanvas.drawColor(mFullingPaint.getColor());

        switch (mStyle) {
            case ROUNDRECT:
                mEraserCanvas.drawRoundRect(mTargetRect, mCorner, mCorner,
                        mEraser);
                // The stroke is drawn after the erase so the outline lands on the hole's edge
                // instead of being cleared.
                if (isDrawStroke) {
                    mEraserCanvas.drawRoundRect(mTargetRect, mCorner, mCorner,
                            strokePaint);
                }
                break;
            case CIRCLE:
                mEraserCanvas.drawCircle(mTargetRect.centerX(),
                        mTargetRect.centerY(), mTargetRect.width() / 2, mEraser);
                break;
            default:
                mEraserCanvas.drawRoundRect(mTargetRect, mCorner, mCorner,
                        mEraser);
                break;
        }

        // 画三角形
        Path path = new Path();
        // The direction comes from where the triangle sits relative to the target, and the tip
        // always faces the target: a triangle right of it gets its tip on its left edge at
        // mid-height. A triangle above the target falls to the last branch, with its tip at the
        // bottom centre.
        if (mTriangleRect.left > mTargetRect.right) { // 画右侧的三角形
            path.moveTo(mTriangleRect.right, mTriangleRect.top);
            path.lineTo(mTriangleRect.left, mTriangleRect.top
                    + mTriangleRect.height() / 2);
            path.lineTo(mTriangleRect.right, mTriangleRect.bottom);
        } else if (mTriangleRect.right < mTargetRect.left) { // 画左侧的三角形
            path.moveTo(mTriangleRect.left, mTriangleRect.top);
            path.lineTo(mTriangleRect.right, mTriangleRect.top
                    + mTriangleRect.height() / 2);
            path.lineTo(mTriangleRect.left, mTriangleRect.bottom);
        } else if (mTriangleRect.top > mTargetRect.bottom) { // 画下面的三角形
            path.moveTo(mTriangleRect.left + mTriangleRect.width() / 2,
                    mTriangleRect.top);
            path.lineTo(mTriangleRect.left, mTriangleRect.bottom);
            path.lineTo(mTriangleRect.right, mTriangleRect.bottom);
        } else {
            // 其他情况）画上面的三角形
            path.moveTo(mTriangleRect.left, mTriangleRect.top);
            path.lineTo(mTriangleRect.right, mTriangleRect.top);
            path.lineTo(mTriangleRect.left + mTriangleRect.width() / 2,
                    mTriangleRect.bottom);
        }
        path.close();
        // Painted after the cutout, so where the triangle overlaps the hole it covers it.
        mEraserCanvas.drawPath(path, trianglePaint);

        // The view's own canvas receives the layer before dispatchDraw runs, so children appear on
        // top of the mask.
        canvas.drawBitmap(mEraserBitmap, mOverlayRect.left, mOverlayRect.top,
                null);
    }

    /**
     * Each child is placed relative to the target in four steps: settle its side, build its
     * rectangle in mChildTmpRect, clamp it through a helper, then add the dp offset. The triangle
     * also ends up beside the target; with several children the last one to write mTriangleRect
     * decides where it is drawn.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        int count = getChildCount();

        // Screen density, used to turn the dp offsets in LayoutParams into pixels.
        float scale = getResources().getDisplayMetrics().density;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child != null) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp != null) {
                    // A top anchor stays only if the space above the target exceeds the child
                    // height plus the safety margin. Example: top 300 px, child 150 px and a
                    // margin of 146 px leave 4 px, so it stays; a 160 px child flips to the
                    // bottom.
                    if (lp.targetAnchor == LayoutParams.ANCHOR_TOP) {
                        float layoutNeedHeight = child.getMeasuredHeight();
                        if ((mTargetRect.top - layoutNeedHeight - DimenUtil
                                .dpToPx(getContext(), safetyMinHeight)) > 0) {
                            // Writing the result back into the params means the flip persists: the
                            // next layout starts from the new side and checks that side's space
                            // instead.
                            lp.targetAnchor = LayoutParams.ANCHOR_TOP; // 显示在上方
                        } else {
                            lp.targetAnchor = LayoutParams.ANCHOR_BOTTOM; // 显示在下方
                        }
                    } else if (lp.targetAnchor == LayoutParams.ANCHOR_BOTTOM) {
                        // Space below is measured against DimenUtil's screen height, not this
                        // view's height, so the check assumes the view spans the screen.
                        float bottomDis = DimenUtil
                                .getScreenHeight(getContext())
                                - mTargetRect.bottom;
                        float layoutNeedHeight = child.getMeasuredHeight();

                        if ((bottomDis - layoutNeedHeight - DimenUtil
                                .dpToPx(getContext(), safetyMinHeight)) > 0) {
                            lp.targetAnchor = LayoutParams.ANCHOR_BOTTOM; // 显示在下方
                        } else {
                            lp.targetAnchor = LayoutParams.ANCHOR_TOP; // 显示在上方
                        }
                    }
                    switch (lp.targetAnchor) {
                        case LayoutParams.ANCHOR_TOP:
                            // The triangle fills the band from 23 dp to 8 dp above the target, and
                            // the child's bottom edge sits at the band's top; the helper then
                            // fills in the horizontal positions of both.
                            mTriangleRect.top = (mTargetRect.top - DimenUtil
                                    .dpToPx(getContext(), contentOffsetY));
                            mTriangleRect.bottom = (mTargetRect.top - DimenUtil
                                    .dpToPx(getContext(), 8));
                            mChildTmpRect.bottom = (mTargetRect.top - DimenUtil
                                    .dpToPx(getContext(), contentOffsetY));
                            mChildTmpRect.top = mChildTmpRect.bottom
                                    - child.getMeasuredHeight();
                            horizontalChildPositionLayout(child, mChildTmpRect,
                                    lp.targetParentPosition);
                            break;
                        case LayoutParams.ANCHOR_BOTTOM:
                            mTriangleRect.top = (mTargetRect.bottom + DimenUtil
                                    .dpToPx(getContext(), 8));
                            mTriangleRect.bottom = (mTargetRect.bottom + DimenUtil
                                    .dpToPx(getContext(), contentOffsetY));
                            mChildTmpRect.top = (mTargetRect.bottom + DimenUtil
                                    .dpToPx(getContext(), contentOffsetY));
                            mChildTmpRect.bottom = mChildTmpRect.top
                                    + child.getMeasuredHeight();
                            horizontalChildPositionLayout(child, mChildTmpRect,
                                    lp.targetParentPosition);
                            break;
                        // Left and right anchors are used as given with no space check; the
                        // triangle band runs horizontally and the helper centres both child and
                        // triangle vertically.
                        case LayoutParams.ANCHOR_LEFT:
                            mTriangleRect.right = (mTargetRect.left - DimenUtil
                                    .dpToPx(getContext(), 8));
                            mTriangleRect.left = (mTargetRect.left - DimenUtil
                                    .dpToPx(getContext(), contentOffsetY));
                            mChildTmpRect.right = (mTargetRect.left - DimenUtil
                                    .dpToPx(getContext(), contentOffsetY));
                            mChildTmpRect.left = mChildTmpRect.right
                                    - child.getMeasuredWidth();
                            verticalChildPositionLayout(child, mChildTmpRect,
                                    lp.targetParentPosition);
                            break;
                        case LayoutParams.ANCHOR_RIGHT:
                            mTriangleRect.left = (mTargetRect.right + DimenUtil
                                    .dpToPx(getContext(), 8));
                            mTriangleRect.right = (mTargetRect.right + DimenUtil
                                    .dpToPx(getContext(), contentOffsetY));
                            mChildTmpRect.left = (mTargetRect.right + DimenUtil
                                    .dpToPx(getContext(), contentOffsetY));
                            mChildTmpRect.right = mChildTmpRect.left
                                    + child.getMeasuredWidth();
                            verticalChildPositionLayout(child, mChildTmpRect,
                                    lp.targetParentPosition);
                            break;
                        // Centres the child on the target: with a 200 px wide target and a 100 px
                        // child, left is 50 and right 150 before shifting by the target origin.
                        // The triangle bounds are left as they were.
                        case LayoutParams.ANCHOR_OVER:
                            mChildTmpRect.left = ((int) mTargetRect.width() - child
                                    .getMeasuredWidth()) >> 1;
                            mChildTmpRect.top = ((int) mTargetRect.height() - child
                                    .getMeasuredHeight()) >> 1;
                            mChildTmpRect.right = ((int) mTargetRect.width() + child
                                    .getMeasuredWidth()) >> 1;
                            mChildTmpRect.bottom = ((int) mTargetRect.height() + child
                                    .getMeasuredHeight()) >> 1;
                            mChildTmpRect.offset(mTargetRect.left,
                                    mTargetRect.top);
                            break;
                        // An unknown anchor leaves mChildTmpRect untouched, so the child reuses
                        // the rectangle of the previous child or layout pass.
                        default:
                            break;
                    }
                    // Offsets are in dp and rounded to the nearest pixel: offsetX 10 at density
                    // 2.75 gives (int)(27.5 + 0.5) = 28 px.
                    mChildTmpRect.offset((int) (lp.offsetX * scale + 0.5f),
                            (int) (lp.offsetY * scale + 0.5f));
                    child.layout((int) mChildTmpRect.left,
                            (int) mChildTmpRect.top, (int) mChildTmpRect.right,
                            (int) mChildTmpRect.bottom);
                }
            }
        }
    }

    /**
     * 处理内容View偏移位置,主要是实现了居中对齐
     *
     * @param child             需要偏移的view
     * @param childRect         偏移之前的位置
     */
    private void horizontalChildPositionLayout(View child, RectF childRect,
                                               int targetParentStart) {
        // Tests whether a child centred on the target's centre would pass the screen's right edge
        // or go left of zero once the content padding is included. Example: screen 1080, centre
        // 1000, child 300, padding 12 gives 1000 + 150 + 12 = 1162 > 1080, so the child is placed
        // from 768 to 1068.
        boolean maxX = ((mTargetRect.left + mTargetRect.width() / 2)
                + child.getMeasuredWidth() / 2f + contentPaddingRight) > DimenUtil
                .getScreenWidth(getContext());
        boolean minX = (mTargetRect.left + mTargetRect.width() / 2)
                - child.getMeasuredWidth() / 2f - contentPaddingLeft < 0;
        if (maxX) { // 屏幕右侧溢出
            childRect.right = DimenUtil.getScreenWidth(getContext())
                    - contentPaddingRight;
            childRect.left = childRect.right - child.getMeasuredWidth();
        } else if (minX) { // 屏幕左侧侧溢出
            childRect.left = contentPaddingLeft;
            childRect.right = childRect.left + child.getMeasuredWidth();
        } else {
            // No overflow: centre the child on the target, computing relative to the target's left
            // edge and then shifting by it.
            childRect.left = (mTargetRect.width() - child.getMeasuredWidth())
                    / 2;
            childRect.right = (mTargetRect.width() + child.getMeasuredWidth())
                    / 2;
            childRect.offset(mTargetRect.left, 0);
        }

        // The triangle starts 26 dp wide, centred on the target's centre, whichever way the child
        // was clamped.
        mTriangleRect.left = (mTargetRect.width() / 2 - DimenUtil.dpToPx(
                getContext(), 13)) + mTargetRect.left;
        mTriangleRect.right = (mTargetRect.width() / 2 + DimenUtil.dpToPx(
                getContext(), 13)) + mTargetRect.left;

        // Keeps the triangle within the child's width. If the child's right edge is less than 12
        // dp past the triangle's, the triangle shifts by dx1 so both right edges line up: dx1
        // of -5 px moves it left 5 px.
        float dx1 = childRect.right - mTriangleRect.right;
        // The left edge is checked only if the right edge was not adjusted: if the triangle starts
        // less than 12 dp inside the child's left edge, it is moved so the left edges line up.
        float dx2 = mTriangleRect.left - childRect.left;
        if (dx1 < DimenUtil.dpToPx(getContext(), 12)) {
            mTriangleRect.left = mTriangleRect.left + dx1;
            mTriangleRect.right = mTriangleRect.right + dx1;
        } else if (dx2 < DimenUtil.dpToPx(getContext(), 12)) {
            mTriangleRect.left = mTriangleRect.left - dx2;
            mTriangleRect.right = mTriangleRect.right - dx2;
        }

    }

    /**
     * 处理内容View偏移位置,主要是实现了居中对齐
     *
     * @param child             需要偏移的view
     * @param childRect         偏移之前的位置
     */
    private void verticalChildPositionLayout(View child, RectF childRect,
                                             int targetParentStart) {
        // Same clamping vertically, except that the top limit also subtracts the status bar height
        // from DimenUtil, so a child is pushed down before it would slide under the bar.
        boolean maxY = ((mTargetRect.top + mTargetRect.height() / 2)
                + child.getMeasuredHeight() / 2f + contentPaddingBottom) > DimenUtil
                .getScreenHeight(getContext());
        boolean minY = (mTargetRect.top + mTargetRect.height() / 2)
                - child.getMeasuredHeight() / 2f - contentPaddingTop
                - DimenUtil.getStatusHeight(getContext()) < 0;

        if (maxY) {
            // A bottom overflow aligns the child to the target's bottom edge less the padding, not
            // to the screen's bottom.
            childRect.bottom = mTargetRect.bottom - contentPaddingBottom;
            childRect.top = childRect.bottom - child.getMeasuredHeight();
        } else if (minY) {
            // A top overflow aligns the child to the target's top edge plus the padding.
            childRect.top = mTargetRect.top + contentPaddingTop;
            childRect.bottom = childRect.top + child.getMeasuredHeight();
        } else {
            childRect.top = (mTargetRect.height() - child.getMeasuredHeight())
                    / 2;
            childRect.bottom = (mTargetRect.height() + child.getMeasuredHeight())
                    / 2;
            childRect.offset(0, mTargetRect.top);
        }

        // The triangle starts 16 dp tall, centred on the target's vertical centre, then is pulled
        // inside the child when it comes within 12 dp of the child's bottom or top, checked in
        // that order.
        mTriangleRect.top = (mTargetRect.top + mTargetRect.height() / 2 - DimenUtil
                .dpToPx(getContext(), 8));
        mTriangleRect.bottom = (mTargetRect.top + mTargetRect.height() / 2 + DimenUtil
                .dpToPx(getContext(), 8));
        float dy1 = childRect.bottom - mTriangleRect.bottom;
        float dy2 = mTriangleRect.top - childRect.top;
        if (dy1 < DimenUtil.dpToPx(getContext(), 12)) {
            mTriangleRect.top = mTriangleRect.top + dy1;
            mTriangleRect.bottom = mTriangleRect.bottom + dy1;
        } else if (dy2 < DimenUtil.dpToPx(getContext(), 12)) {
            mTriangleRect.top = mTriangleRect.top - dy2;
            mTriangleRect.bottom = mTriangleRect.bottom - dy2;
        }
    }

    /**
     * Takes the full size offered by the parent whatever the mode, so the overlay matches the
     * parent's area; children are measured with the same specs and can be as large as the view.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);

        mOverlayRect.set(0, 0, width, height);

        // Must run before any layout, since onLayout reads the widened target.
        resetPadding();

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child != null) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * Widens each side of the target by its own padding if non-zero, otherwise by mPadding.
     * Example: mPadding 10 and mPaddingLeft 4 widen the left side by 4 and the other three sides
     * by 10. Negative values shrink the target.
     */
    private void resetPadding() {
        if (ignoreRepadding) {
            return;
        }

        if (mPadding != 0 && mPaddingLeft == 0) {
            mTargetRect.left = mTargetRect.left - mPadding;
        }

        if (mPadding != 0 && mPaddingTop == 0) {
            mTargetRect.top = mTargetRect.top - mPadding;
        }

        if (mPadding != 0 && mPaddingRight == 0) {
            mTargetRect.right = mTargetRect.right + mPadding;
        }

        if (mPadding != 0 && mPaddingBottom == 0) {
            mTargetRect.bottom = mTargetRect.bottom + mPadding;
        }

        if (mPaddingLeft != 0) {
            mTargetRect.left = mTargetRect.left - mPaddingLeft;
        }

        if (mPaddingTop != 0) {
            mTargetRect.top = mTargetRect.top - mPaddingTop;
        }

        if (mPaddingRight != 0) {
            mTargetRect.right = mTargetRect.right + mPaddingRight;
        }

        if (mPaddingBottom != 0) {
            mTargetRect.bottom = mTargetRect.bottom + mPaddingBottom;
        }
        // Once set, later calls return at once even if setTargetRect supplies a new rectangle, so
        // a rectangle set after the first measure is used without padding.
        ignoreRepadding = true;
    }

    /**
     * Draws every child directly, without calling the superclass; a NullPointerException while
     * drawing is printed and the remaining children for that frame are skipped.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        long drawingTime = getDrawingTime();
        try {
            for (int i = 0; i < getChildCount(); i++) {
                drawChild(canvas, getChildAt(i), drawingTime);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setHighTargetCorner(int corner) {
        mCorner = corner;
    }

    /**
     * Accepts ROUNDRECT or CIRCLE; any other value draws a rounded rectangle.
     */
    public void setHighTargetGraphStyle(int style) {
        mStyle = style;
    }

    /**
     * Colour of the mask outside the cutout; its alpha sets how much of the underlying screen
     * shows through.
     */
    public void setFullingColor(int color) {
        mFullingPaint.setColor(color);
    }

    /**
     * Default widening applied by resetPadding to every side without its own padding; it has no
     * effect once the first measure has run.
     */
    public void setPadding(int padding) {
        mPadding = padding;
    }

    public void setPaddingLeft(int paddingLeft) {
        mPaddingLeft = paddingLeft;
    }

    public void setPaddingTop(int paddingTop) {
        mPaddingTop = paddingTop;
    }

    public void setPaddingRight(int paddingRight) {
        mPaddingRight = paddingRight;
    }

    public void setPaddingBottom(int paddingBottom) {
        mPaddingBottom = paddingBottom;
    }

    /**
     * The four content paddings are raw pixels and only take effect on the next layout.
     */
    public void setContentPaddingLeft(int paddingLeft) {
        this.contentPaddingLeft = paddingLeft;
    }

    public void setContentPaddingRight(int paddingRight) {
        this.contentPaddingRight = paddingRight;
    }

    public void setContentPaddingTop(int paddingTop) {
        this.contentPaddingTop = paddingTop;
    }

    public void setContentPaddingBottom(int paddingBottom) {
        this.contentPaddingBottom = paddingBottom;
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
    }

    public void setStrokeWidth(int width) {
        strokePaint.setStrokeWidth(width);
    }

    public void setNeedDrawStroke(boolean isDrawStroke) {
        this.isDrawStroke = isDrawStroke;
    }

    /**
     * Per-child placement data read by onLayout; the defaults put a child above the target with no
     * offset.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * ANCHOR_TOP and ANCHOR_BOTTOM may be swapped by onLayout when the requested side lacks
         * room; ANCHOR_LEFT, ANCHOR_RIGHT and ANCHOR_OVER are used as given.
         */
        public static final int ANCHOR_TOP = 1; // 判断显示在上方还是下方

        public static final int ANCHOR_BOTTOM = 2;

        public static final int ANCHOR_LEFT = 3;

        public static final int ANCHOR_RIGHT = 4;

        public static final int ANCHOR_OVER = 5;

        /**
         * Values stored in targetParentPosition and passed to the position helpers.
         */
        public static final int PARENT_START = 0x00000010;

        public static final int PARENT_END = 0x00000030;

        public static final int PARENT_CENTER = 0x00000020;

        public int targetAnchor = ANCHOR_TOP;

        public int targetParentPosition = PARENT_START;

        /**
         * Offsets in dp, converted with display density and added after the child has been placed
         * and clamped, so they can move it past the clamping limits.
         */
        public int offsetX = 0;

        public int offsetY = 0;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
