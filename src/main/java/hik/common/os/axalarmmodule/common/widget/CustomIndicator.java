/*
 * Draws a row of indicator dots, with the selected dot larger and in its own colour. Radii,
 * colours, count and spacing come from XML. measureIndicator turns them into a list of centres and
 * radii that onDraw paints, and onMeasure sizes the view from the same values. setCount rebuilds
 * the list and requests a new layout; setPosition rebuilds it and only redraws, because the view's
 * size does not depend on which dot is selected.
 */
package hik.common.os.axalarmmodule.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.axalarmmodule.common.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class CustomIndicator extends View {

    /**
     * Rebuilt in full by measureIndicator; onDraw only reads it.
     */
    private List<Indicator> mList = new ArrayList<>();
    private Paint mNormalPaint;
    private Paint mSelectedPaint;
    //正常状态时小点的半径
    private float mNormalRadius;
    //选中后小点的半径
    private float mSelectedRadius;
    //小点之间的最小间距
    private float mMinDistance;
    //小点的个数
    private int mCount;
    //相邻小点圆心之间的距离
    private float mDistance;
    //当前选中位置
    private int mPosition;

    public CustomIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomIndicator);
        mNormalPaint = new Paint();
        mNormalPaint.setStyle(Paint.Style.FILL);
        mNormalPaint.setAntiAlias(true);
        mNormalPaint.setColor(ta.getColor(R.styleable.CustomIndicator_normalColor, context.getResources().getColor(R.color.c4)));
        mSelectedPaint = new Paint();
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setColor(ta.getColor(R.styleable.CustomIndicator_selectedColor, context.getResources().getColor(R.color.c5)));
        mNormalRadius = ta.getDimension(R.styleable.CustomIndicator_normalRadius, Util.dip2px(context, 5));
        mSelectedRadius = ta.getDimension(R.styleable.CustomIndicator_selectedRadius, Util.dip2px(context, 8));
        // Two dots when the attribute is absent.
        mCount = ta.getInt(R.styleable.CustomIndicator_count, 2);
        //小圆点间的距离为圆点的半径加最小间距
        mMinDistance = ta.getDimension(R.styleable.CustomIndicator_minDistance, 3);
        // Centre-to-centre step: selected radius plus normal radius plus gap, so a selected dot
        // and its neighbour keep mMinDistance between their edges. Example: radii 10 and 16 with
        // gap 3 give 29.
        mDistance = mMinDistance + mNormalRadius + mSelectedRadius;
        ta.recycle();

        //计算圆点的位置
        measureIndicator();
    }

    /**
     * 计算Indicator的坐标值
     */
    private void measureIndicator() {
        mList.clear();
        for (int i = 0; i < mCount; i++) {
            Indicator indicator = new Indicator();
            if (mPosition == i) {
                indicator.radius = mSelectedRadius;
            } else {
                indicator.radius = mNormalRadius;
            }

            //圆心坐标在 selectedRadius 之外再留出 2 像素边距
            indicator.x = mSelectedRadius + (mDistance) * i + 1 + 1;
            indicator.y = mSelectedRadius + 1 + 1;
            mList.add(indicator);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < mList.size(); i++) {
            Indicator indicator = mList.get(i);
            // The radius was already chosen in measureIndicator; here the index only picks the
            // paint.
            if (i == mPosition) {
                canvas.drawCircle(indicator.x, indicator.y, indicator.radius, mSelectedPaint);
            } else {
                canvas.drawCircle(indicator.x, indicator.y, indicator.radius, mNormalPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. Width runs from the first dot's left edge to the last
        // dot's right edge at the selected radius, plus 4px. Example with 3 dots, radii 10 and 16,
        // gap 3: 29*2 + 32 + 4 = 94, and the height is 32 + 4 = 36.
        int measuredWidth = (int) ((mNormalRadius + mSelectedRadius + mMinDistance) *
                (mCount - 1) + mSelectedRadius * 2) + 1 + 1 + 1 + 1;
        int measuredHeight = (int) (mSelectedRadius * 2) + 1 + 1 + 1 + 1;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * 设置提示圆点的个数
     */
    public void setCount(int icount) {
        mCount = icount;
        measureIndicator();
        // Width depends on the count, so a new layout is requested rather than just a redraw.
        requestLayout();
    }

    /**
     * 设置选中的位置
     */
    public void setPosition(int position) {
        mPosition = position;
        measureIndicator();
        invalidate();
    }

    public static class Indicator {
        public float x;
        public float y;
        public float radius;
    }

}
