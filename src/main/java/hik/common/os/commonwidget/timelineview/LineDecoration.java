/*
 * Draws a timeline next to the items of a RecyclerView as item decorations that first reserve room
 * through item offsets and then paint one marker per item, with line segments joining it to its
 * neighbours. Vertical puts the line to the left of each item and, in style 0, time text in a
 * column as wide as the widest time. Horizontal puts the line above the items. Both read items and
 * attributes from the host TimeLineView and split the items into a past group and a future group
 * at dividePosition, counted from the end when reverseTime is set. Each subclass caches icon sizes
 * lazily, and setDirtyState clears that cache so the next offset or draw pass measures the current
 * items again.
 */
package hik.common.os.commonwidget.timelineview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.util.Util;

import java.util.List;

/**
 * Shared base for both orientations: it holds the host view, the host's attribute set and a
 * context, and leaves each subclass to drop its own cached measurements.
 */
abstract class LineDecoration extends RecyclerView.ItemDecoration {
    @NonNull
    final TimeLineView mHost;
    @NonNull
    final TimeLineView.Attrs mAttrs;
    @NonNull
    final Context mContext;

    @NonNull
    public List<TimeLineView.DataItem> getDataItems() {
        // Reads the adapter's list on every call, so measuring and drawing always see the current
        // items; the positions the subclasses pass in are adapter positions that index this list.
        return mHost.mLineAdapter.mDataItems;
    }

    public LineDecoration(@NonNull Context context, @NonNull TimeLineView lineView) {
        mHost = lineView;
        // Keeps the Attrs object the host holds at construction time; if the host later assigns a
        // different Attrs object, this decoration keeps reading the old one.
        mAttrs = mHost.mAttrs;
        mContext = context;
    }

    /**
     * Callers invoke this when the items change, so that cached sizes are measured again before
     * the next offset or draw.
     */
    public abstract void setDirtyState();

    /**
     * Vertical timeline: reserves a strip on the left of each item and draws the line, markers and
     * optional time text inside that strip.
     */
    public final static class Vertical extends LineDecoration {

        /**
         * Boxed Float so that null can mean "not measured yet"; both fields are filled together by
         * initSizeData and cleared together by setDirtyState.
         */
        private Float mMaxTimeWidth;
        private Float mMaxImageWidth;

        /**
         * Pixel cap on icon width, used both when measuring and when scaling icons for drawing. A
         * maxIconSize of zero or less means no cap: 0 becomes Integer.MAX_VALUE, while 48 stays
         * 48.
         */
        private int MAX_IMAGE_SIZE = 0;

        /**
         * 实例化一个分隔线
         *
         * @param context  上下文
         * @param lineView 发起者
         */
        public Vertical(@NonNull Context context, @NonNull TimeLineView lineView) {
            super(context, lineView);
            MAX_IMAGE_SIZE = mAttrs.maxIconSize <= 0 ? Integer.MAX_VALUE : mAttrs.maxIconSize;
            mPaintPast = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaintPast.setColor(mAttrs.circlePastColor);

            mPaintFuture = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaintFuture.setColor(mAttrs.circleFutureColor);

            mPaintTime = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaintTime.setColor(mAttrs.timeColor);
            // Text size is 14sp converted to pixels. The same paint measures times in initSizeData
            // and draws them, so the reserved column matches the drawn text.
            mPaintTime.setTextSize(Util.INSTANCE.spToPx(context, 14));
        }

        @Override
        public void setDirtyState() {
            mMaxTimeWidth = null;
            mMaxImageWidth = null;
        }

        /**
         * 设置主体内容的间隔
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Only the first item gets no gap above it, so itemDistance separates items without
            // adding space at the top of the list.
            int itemDistance = position == 0 ? 0 : mAttrs.itemDistance;
            // Must run before the switch, because the arithmetic below unboxes the cached Float
            // fields and would throw a NullPointerException on a null value.
            initSizeData();
            switch (mAttrs.styleType) {
                case 0:
                    // Left offset is the whole time column plus both paddings: paddingLeft 8,
                    // widest time 60 and paddingRight 12 give 80 px, truncated to int.
                    float maxTimeWidth = (mAttrs.linePaddingLeft + mMaxTimeWidth + mAttrs.linePaddingRight);
                    outRect.set((int) maxTimeWidth, itemDistance, 0, 0);
                    break;
                case 1:
                    // Half the widest icon, rounded to nearest (45 px gives 23), but never less
                    // than circleRadius. Adding linePaddingRight places the line at that
                    // half-width from the strip's left edge, so a centred icon fits inside the
                    // strip.
                    int maxWidth = (int) (mMaxImageWidth / 2 + 0.5f);
                    maxWidth = Math.max(mAttrs.circleRadius, maxWidth);
                    outRect.set(maxWidth + mAttrs.linePaddingRight, itemDistance, 0, 0);
                    break;
                // Any other styleType leaves the offsets at zero, as set by the super call, and
                // onDraw draws nothing for it either.
                default:
                    break;
            }
        }

        /**
         * Measures once per dirty cycle. inJustDecodeBounds makes decodeResource read only the
         * image size into options without building pixels. Time widths come from mPaintTime. Icons
         * and times that are absent are skipped, so an empty list leaves both maxima at 0.
         */
        private void initSizeData() {
            if (mMaxImageWidth == null || mMaxTimeWidth == null) {
                mMaxTimeWidth = 0f;
                mMaxImageWidth = 0f;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                for (TimeLineView.DataItem item : getDataItems()) {
                    if (item.getImage() != 0) {
                        BitmapFactory.decodeResource(mContext.getResources(), item.getImage(), options);
                        mMaxImageWidth = Math.max(mMaxImageWidth, options.outWidth);
                    }
                    if (item.getTime() != null) {
                        mMaxTimeWidth = Math.max(mMaxTimeWidth, mPaintTime.measureText(item.getTime().toString()));
                    }
                }
                // The width cap matches the scaling done in drawLinePoint: a 200 px wide icon with
                // maxIconSize 48 is counted as 48.
                mMaxImageWidth = Math.min(mMaxImageWidth, MAX_IMAGE_SIZE);
            }
        }

        /**
         * The past and future paints are shared by markers and lines, so every draw helper sets
         * colour and stroke width again before it uses them.
         */
        private Paint mPaintPast;
        private Paint mPaintFuture;
        private Paint mPaintTime;

        /**
         * 绘制主体
         */
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            // Only attached children are visited; each one is mapped back to its adapter position
            // to find its data item.
            final int childCount = parent.getChildCount();
            // Fixed 10dp distance of the marker from the item's top or bottom edge, depending on
            // circleGravity.
            int offset = Util.dp2px(parent.getContext(), 10);
            for (int i = 0; i < childCount; i++) {
                final View view = parent.getChildAt(i);
                //线的开始坐标
                float startX = view.getLeft() - mAttrs.linePaddingRight;
                float startY;
                // circleGravity 1 centres the marker vertically on the item, 2 puts it 10dp above
                // the bottom, and any other value puts it 10dp below the top.
                switch (mAttrs.circleGravity) {
                    case 1:
                        startY = view.getTop() + view.getHeight() / 2f;
                        break;
                    case 2:
                        startY = view.getBottom() - offset;
                        break;
                    default:
                        startY = view.getTop() + offset;
                }
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // The call order sets which drawing lands on top where shapes overlap: style 1
                // draws the segments before the marker, and style 0 draws the marker first and
                // adds the time text last.
                switch (mAttrs.styleType) {
                    case 1:
                        drawUpLine(c, childAdapterPosition, view, startX, startY);
                        drawDownLine(c, childAdapterPosition, view, startX, startY);
                        drawLinePoint(c, childAdapterPosition, startX, startY);
                        break;
                    case 0:
                        drawLinePoint(c, childAdapterPosition, startX, startY);
                        drawUpLine(c, childAdapterPosition, view, startX, startY);
                        drawDownLine(c, childAdapterPosition, view, startX, startY);
                        drawLineLeftText(c, parent, view, startY);
                        break;
                    default:
                        break;

                }
            }
        }

        /**
         * 绘制圆点
         */
        private void drawLinePoint(@NonNull Canvas c, int childAdapterPosition, float parentX, float parentY) {
            // An image value of 0 means a plain coloured circle; two TimeLineView constants get
            // special drawings, and any other value is used as a drawable resource id.
            int imgRes = getDataItems().get(childAdapterPosition).getImage();
            if (imgRes != 0) {
                if (imgRes == TimeLineView.IC_DIVIDE) {
                    //画两层同心圆
                    int radius1 = Util.dp2px(mContext, 14 / 2f);
                    int radius2 = Util.dp2px(mContext, 6 / 2f);
                    // Outer circle is 14dp across at 20% alpha and the inner one is 6dp across,
                    // both in circlePastColor; the alpha read here is set back before the inner
                    // circle, because mPaintPast is shared.
                    int alpha = mPaintPast.getAlpha();
                    mPaintPast.setColor(mAttrs.circlePastColor);
                    mPaintPast.setAlpha((int) (0.2f * 255));
                    c.drawCircle(parentX, parentY, radius1, mPaintPast);
                    mPaintPast.setAlpha(alpha);
                    c.drawCircle(parentX, parentY, radius2, mPaintPast);
                } else if (imgRes == TimeLineView.IC_SUCCESS) {
                    //画一个主题色的对勾
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.os_cw_timelineview_ic_success);
                    // SRC_IN replaces the bitmap's colours with the theme colour while keeping its
                    // alpha shape; the filter is removed right after so later circles and lines
                    // drawn with mPaintPast are not tinted.
                    mPaintPast.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mContext, hik.common.os.skinmanagement.R.color.os_theme), PorterDuff.Mode.SRC_IN));
                    c.drawBitmap(bitmap, parentX - bitmap.getWidth() / 2f, parentY - bitmap.getHeight() / 2f, mPaintPast);
                    mPaintPast.setColorFilter(null);
                } else {
                    // BitmapFactory returns null for resources that are not bitmap files, such as
                    // XML drawables; those are rendered through their Drawable instead.
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), imgRes);
                    if (bitmap == null) {
                        bitmap = Util.INSTANCE.drawable2Bitmap(ContextCompat.getDrawable(mContext, imgRes));
                    }
                    if (bitmap != null) {
                        if (bitmap.getWidth() > MAX_IMAGE_SIZE) {
                            // Scales to the cap width and keeps the aspect ratio with integer
                            // arithmetic: 96x64 with a cap of 48 becomes 48x32. The unscaled
                            // bitmap is recycled once it is replaced.
                            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, MAX_IMAGE_SIZE, MAX_IMAGE_SIZE * bitmap.getHeight() / bitmap.getWidth(), false);
                            bitmap.recycle();
                            bitmap = newBitmap;
                        }
                        // Draws the icon centred on the marker point.
                        c.drawBitmap(bitmap, parentX - bitmap.getWidth() / 2f, parentY - bitmap.getHeight() / 2f, null);
                    }
                }
            } else {
                mPaintPast.setColor(mAttrs.circlePastColor);
                mPaintFuture.setColor(mAttrs.circleFutureColor);
                // Plain circle coloured by group. Normally positions 0 through dividePosition are
                // past; with reverseTime the group is counted from the end, so with 10 items and
                // dividePosition 3, positions 6 to 9 are past.
                if (mAttrs.reverseTime) {
                    if (childAdapterPosition >= getDataItems().size() - 1 - mAttrs.dividePosition) {
                        c.drawCircle(parentX, parentY, mAttrs.circleRadius, mPaintPast);
                    } else {
                        c.drawCircle(parentX, parentY, mAttrs.circleRadius, mPaintFuture);
                    }
                } else {
                    if (childAdapterPosition <= mAttrs.dividePosition) {
                        c.drawCircle(parentX, parentY, mAttrs.circleRadius, mPaintPast);
                    } else {
                        c.drawCircle(parentX, parentY, mAttrs.circleRadius, mPaintFuture);
                    }
                }
            }
        }

        /**
         * 绘制时间
         */
        private void drawLineLeftText(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull View view, float parentY) {
            // Draws each item's time at the marker's height, in the column reserved by
            // getItemOffsets for style 0.
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            //向下偏移以与圆点对齐
            int top = Util.dp2px(mContext, mAttrs.circleGravity == 0 ? 4 : 5);
            // The y passed to drawText is the text baseline, so this shift moves the baseline
            // below the marker centre.
            float startTextY = parentY + top;
            CharSequence dataBean = getDataItems().get(childAdapterPosition).getTime();
            // A null time draws an empty string; such items were also skipped when measuring the
            // column width.
            String timeText = dataBean == null ? "" : dataBean.toString();
            // Makes sure mMaxTimeWidth is set even if setDirtyState ran after the last
            // getItemOffsets call.
            initSizeData();
            // Every time starts at the same x, the left edge of the column, so shorter times line
            // up on the left: left 80, paddingRight 12, paddingLeft 8 and widest 60 give x = 0.
            float startTextX = view.getLeft() - mAttrs.linePaddingRight - mAttrs.linePaddingLeft - mMaxTimeWidth;
            c.drawText(timeText, startTextX, startTextY, mPaintTime);
        }

        /**
         * Draws the segment from the top of the gap above the item down to linePaddingVertical
         * above the marker, joining the previous item to this one. Position 0 has nothing above it
         * and gets no segment.
         */
        private void drawUpLine(@NonNull Canvas c, int childAdapterPosition, @NonNull View view, float parentX, float parentY) {
            float startX = parentX;
            float startY = view.getTop() - mAttrs.itemDistance;
            float stopX = startX;
            float stopY = parentY - mAttrs.linePaddingVertical;
            if (childAdapterPosition != 0) {
                mPaintPast.setStrokeWidth(mAttrs.lineStrokeWidth);
                mPaintFuture.setStrokeWidth(mAttrs.lineStrokeWidth);
                mPaintPast.setColor(mAttrs.linePastColor);
                mPaintFuture.setColor(mAttrs.lineFutureColor);
                if (mAttrs.reverseTime) {
                    // With 10 items and dividePosition 3, maxPosition is 6, the first past item in
                    // reversed order; segments above items after it are past, segments above items
                    // before it are future, and the boundary segment follows extendPast.
                    int maxPosition = getDataItems().size() - 1 - mAttrs.dividePosition;
                    if (childAdapterPosition == maxPosition) {
                        c.drawLine(startX, startY, stopX, stopY, mAttrs.extendPast ? mPaintPast : mPaintFuture);
                    } else if (childAdapterPosition > maxPosition) {
                        c.drawLine(startX, startY, stopX, stopY, mPaintPast);
                    } else {
                        c.drawLine(startX, startY, stopX, stopY, mPaintFuture);
                    }
                } else {
                    // Normally the boundary segment is the one above the first future item,
                    // dividePosition + 1; segments above earlier items join two past items and use
                    // the past paint.
                    if (childAdapterPosition == mAttrs.dividePosition + 1) {
                        c.drawLine(startX, startY, stopX, stopY, mAttrs.extendPast ? mPaintPast : mPaintFuture);
                    } else if (childAdapterPosition < mAttrs.dividePosition + 1) {
                        c.drawLine(startX, startY, stopX, stopY, mPaintPast);
                    } else {
                        c.drawLine(startX, startY, stopX, stopY, mPaintFuture);
                    }
                }
            }
        }

        /**
         * Draws the segment from linePaddingVertical below the marker down to the item's bottom
         * edge, toward the next item.
         */
        private void drawDownLine(@NonNull Canvas c, int childAdapterPosition, @NonNull View view, float parentX, float parentY) {
            float startX = parentX;
            float startY = parentY + mAttrs.linePaddingVertical;
            float stopX = startX;
            float stopY = view.getBottom();
            // True unless this is the last item (or beyond) and extendBottom is off, so the last
            // item's tail is drawn only when extendBottom is set.
            boolean condition = !(childAdapterPosition >= getDataItems().size() - 1 && !mAttrs.extendBottom);
            if (condition) {
                mPaintPast.setStrokeWidth(mAttrs.lineStrokeWidth);
                mPaintFuture.setStrokeWidth(mAttrs.lineStrokeWidth);
                mPaintPast.setColor(mAttrs.linePastColor);
                mPaintFuture.setColor(mAttrs.lineFutureColor);
                if (mAttrs.reverseTime) {
                    // With 10 items and dividePosition 3 this is 5, the last future item in
                    // reversed order, whose lower segment leads into past item 6.
                    int minPosition = getDataItems().size() - 1 - mAttrs.dividePosition - 1;
                    if (childAdapterPosition == minPosition) {
                        c.drawLine(startX, startY, stopX, stopY, mAttrs.extendPast ? mPaintPast : mPaintFuture);
                    } else if (childAdapterPosition > minPosition) {
                        c.drawLine(startX, startY, stopX, stopY, mPaintPast);
                    } else {
                        c.drawLine(startX, startY, stopX, stopY, mPaintFuture);
                    }
                } else {
                    // Normally the boundary is the lower segment of the last past item,
                    // dividePosition, and it is coloured by extendPast like the matching upper
                    // segment.
                    if (childAdapterPosition == mAttrs.dividePosition) {
                        c.drawLine(startX, startY, stopX, stopY, mAttrs.extendPast ? mPaintPast : mPaintFuture);
                    } else if (childAdapterPosition < mAttrs.dividePosition) {
                        c.drawLine(startX, startY, stopX, stopY, mPaintPast);
                    } else {

                        c.drawLine(startX, startY, stopX, stopY, mPaintFuture);
                    }
                }
            }
        }

    }

    /**
     * Horizontal timeline: reserves a strip above the items and draws the line left to right
     * through markers placed over each item.
     */
    public final static class Horizontal extends LineDecoration {

        /**
         * Height of the tallest icon, with null meaning not measured yet; unlike Vertical, there
         * is no size cap here.
         */
        private Float mMaxImageSize;

        public Horizontal(Context context, TimeLineView lineView) {
            super(context, lineView);
            mPaintPast = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaintPast.setColor(mAttrs.circlePastColor);

            mPaintFuture = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaintFuture.setColor(mAttrs.circleFutureColor);
        }

        @Override
        public void setDirtyState() {
            mMaxImageSize = null;
        }

        /**
         * 获取最大图标大小
         */
        private void initSizeData() {
            // Only heights are measured, because the reserved strip is above the items; the result
            // is not capped.
            if (mMaxImageSize == null) {
                mMaxImageSize = 0f;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                for (TimeLineView.DataItem item : getDataItems()) {
                    if (item.getImage() != 0) {
                        BitmapFactory.decodeResource(mContext.getResources(), item.getImage(), options);
                        mMaxImageSize = Math.max(mMaxImageSize, options.outHeight);
                    }
                }
            }
        }

        /**
         * 设置条目偏移
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            int itemDistance = position == 0 ? 0 : mAttrs.itemDistance;
            initSizeData();
            // Half the tallest icon, rounded (40 px gives 20), never less than circleRadius; the
            // top offset adds both paddings, so 8, 12 and radius 10 give 40 px.
            int maxSize = (int) (mMaxImageSize / 2 + 0.5f);
            maxSize = Math.max(mAttrs.circleRadius, maxSize);
            outRect.set(0, mAttrs.linePaddingLeft + mAttrs.linePaddingRight + maxSize, 0, 0);
        }

        private Paint mPaintPast;
        private Paint mPaintFuture;

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            final int childCount = parent.getChildCount();
            // Measures here too, because a draw can come before any getItemOffsets or follow
            // setDirtyState.
            initSizeData();
            // Half the tallest icon height, unrounded; it is used both as the marker's inset from
            // the item's sides and to raise the marker above the item.
            final float offset = mMaxImageSize / 2;
            for (int i = 0; i < childCount; i++) {
                final View view = parent.getChildAt(i);
                float startX;
                // circleGravity 1 centres the marker horizontally over the item, 2 insets it from
                // the right edge, and any other value insets it from the left edge.
                switch (mAttrs.circleGravity) {
                    case 1:
                        startX = view.getLeft() + view.getWidth() / 2f;
                        break;
                    case 2:
                        startX = view.getRight() - offset;
                        break;
                    default:
                        startX = view.getLeft() + offset;
                }

                //线的开始坐标
                float startY = view.getTop() - mAttrs.linePaddingRight - offset;
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // The marker is drawn before the segments on either side of it.
                drawLinePoint(c, childAdapterPosition, startX, startY);
                drawLeftLine(c, childAdapterPosition, view, startX, startY);
                drawRightLine(c, childAdapterPosition, view, startX, startY);
            }
        }

        /**
         * 绘制圆点
         */
        private void drawLinePoint(@NonNull Canvas c, int childAdapterPosition, float parentX, float parentY) {
            // Same marker rules as the vertical timeline, except that large icons are drawn at
            // their own size without scaling.
            int imgRes = getDataItems().get(childAdapterPosition).getImage();
            if (imgRes != 0) {
                if (imgRes == TimeLineView.IC_DIVIDE) {
                    //画两层同心圆
                    int radius1 = Util.dp2px(mContext, 14 / 2f);
                    int radius2 = Util.dp2px(mContext, 6 / 2f);
                    int alpha = mPaintPast.getAlpha();
                    mPaintPast.setColor(mAttrs.circlePastColor);
                    mPaintPast.setAlpha((int) (0.2f * 255));
                    c.drawCircle(parentX, parentY, radius1, mPaintPast);
                    mPaintPast.setAlpha(alpha);
                    c.drawCircle(parentX, parentY, radius2, mPaintPast);
                } else if (imgRes == TimeLineView.IC_SUCCESS) {
                    //画一个主题色的对勾
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.os_cw_timelineview_ic_success);
                    mPaintPast.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mContext, hik.common.os.skinmanagement.R.color.os_theme), PorterDuff.Mode.SRC_IN));
                    c.drawBitmap(bitmap, parentX - bitmap.getWidth() / 2f, parentY - bitmap.getHeight() / 2f, mPaintPast);
                    mPaintPast.setColorFilter(null);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), imgRes);
                    if (bitmap == null) {
                        bitmap = Util.INSTANCE.drawable2Bitmap(ContextCompat.getDrawable(mContext, imgRes));
                    }
                    if (bitmap != null) {
                        c.drawBitmap(bitmap, parentX - bitmap.getWidth() / 2f, parentY - bitmap.getHeight() / 2f, null);
                    }
                }
            } else {
                mPaintPast.setColor(mAttrs.circlePastColor);
                mPaintFuture.setColor(mAttrs.circleFutureColor);
                if (mAttrs.reverseTime) {
                    if (childAdapterPosition >= getDataItems().size() - 1 - mAttrs.dividePosition) {
                        c.drawCircle(parentX, parentY, mAttrs.circleRadius, mPaintPast);
                    } else {
                        c.drawCircle(parentX, parentY, mAttrs.circleRadius, mPaintFuture);
                    }
                } else {
                    if (childAdapterPosition <= mAttrs.dividePosition) {
                        c.drawCircle(parentX, parentY, mAttrs.circleRadius, mPaintPast);
                    } else {
                        c.drawCircle(parentX, parentY, mAttrs.circleRadius, mPaintFuture);
                    }
                }
            }
        }

        /**
         * Horizontal counterpart of drawUpLine: the segment runs from half the item's width left
         * of the marker to linePaddingVertical before it, and it uses the same past, future and
         * boundary choice.
         */
        private void drawLeftLine(@NonNull Canvas c, int childAdapterPosition, @NonNull View view, float parentX, float parentY) {
            float startX = parentX - view.getWidth() / 2f;
            float startY = parentY;
            float stopX = parentX - mAttrs.linePaddingVertical;
            float stopY = startY;
            if (childAdapterPosition != 0) {
                mPaintPast.setStrokeWidth(mAttrs.lineStrokeWidth);
                mPaintFuture.setStrokeWidth(mAttrs.lineStrokeWidth);
                mPaintPast.setColor(mAttrs.linePastColor);
                mPaintFuture.setColor(mAttrs.lineFutureColor);
                if (mAttrs.reverseTime) {
                    int maxPosition = getDataItems().size() - 1 - mAttrs.dividePosition;
                    if (childAdapterPosition == maxPosition) {
                        c.drawLine(startX, startY, stopX, stopY, mAttrs.extendPast ? mPaintPast : mPaintFuture);
                    } else if (childAdapterPosition > maxPosition) {
                        c.drawLine(startX, startY, stopX, stopY, mPaintPast);
                    } else {
                        c.drawLine(startX, startY, stopX, stopY, mPaintFuture);
                    }
                } else {
                    if (childAdapterPosition == mAttrs.dividePosition + 1) {
                        c.drawLine(startX, startY, stopX, stopY, mAttrs.extendPast ? mPaintPast : mPaintFuture);
                    } else if (childAdapterPosition < mAttrs.dividePosition + 1) {
                        c.drawLine(startX, startY, stopX, stopY, mPaintPast);
                    } else {
                        c.drawLine(startX, startY, stopX, stopY, mPaintFuture);
                    }
                }
            }
        }

        /**
         * Horizontal counterpart of drawDownLine, except that the last item never gets a trailing
         * segment, because extendBottom is not checked here.
         */
        private void drawRightLine(@NonNull Canvas c, int childAdapterPosition, @NonNull View view, float parentX, float parentY) {
            float startX = parentX + mAttrs.linePaddingVertical;
            float startY = parentY;
            float stopX = parentX + view.getWidth() / 2f;
            float stopY = startY;
            boolean condition = childAdapterPosition < getDataItems().size() - 1;
            if (condition) {
                mPaintPast.setStrokeWidth(mAttrs.lineStrokeWidth);
                mPaintFuture.setStrokeWidth(mAttrs.lineStrokeWidth);
                mPaintPast.setColor(mAttrs.linePastColor);
                mPaintFuture.setColor(mAttrs.lineFutureColor);
                if (mAttrs.reverseTime) {
                    int minPosition = getDataItems().size() - 1 - mAttrs.dividePosition - 1;
                    if (childAdapterPosition == minPosition) {
                        c.drawLine(startX, startY, stopX, stopY, mAttrs.extendPast ? mPaintPast : mPaintFuture);
                    } else if (childAdapterPosition > minPosition) {
                        c.drawLine(startX, startY, stopX, stopY, mPaintPast);
                    } else {
                        c.drawLine(startX, startY, stopX, stopY, mPaintFuture);
                    }
                } else {
                    if (childAdapterPosition == mAttrs.dividePosition) {
                        c.drawLine(startX, startY, stopX, stopY, mAttrs.extendPast ? mPaintPast : mPaintFuture);
                    } else if (childAdapterPosition < mAttrs.dividePosition) {
                        c.drawLine(startX, startY, stopX, stopY, mPaintPast);
                    } else {
                        c.drawLine(startX, startY, stopX, stopY, mPaintFuture);
                    }
                }
            }
        }
    }

}
