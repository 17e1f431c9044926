/*
 * Draws a ring chart of PieDataEntity slices and lets a tap select one slice. setDataList sums the
 * values and gives each entity a sweep of at least 10 degrees, which onDraw reads back through
 * getAngle. onSizeChanged derives the ring's radius and rectangles from the content size. onDraw
 * lays the slices out clockwise from twelve o'clock and records each drawn sweep in angles.
 * onTouchEvent turns a tap into a clockwise angle, walks those sweeps to choose a slice, and
 * updates the selection that onDraw uses.
 */
package hik.business.os.convergence.component.widget.easychartwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.comparators.MultiComparator;
import app.marker.Marker2;
import app.util4.CommonUtils3;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.easychartwidget.entity.PieDataEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HollowPieChart extends View {

    //圆弧宽度
    public final int circleStrokeWidth;
    public final RectF outerRect;//圆弧的外矩形区域
    /**
     * This is outerRect grown by 10 px on each side.
     */
    public final RectF selectedRect;//选择的圆弧的外矩形区域
    /**
     * The stroke is centred on the arc rectangle, so this is the radius of the ring's centre line.
     */
    public float radius;//圆形半径

    //画线画笔
    public final Paint linePaint;
    //线条长度
    public final int lineLength;
    public final boolean drawLineText;
    /**
     * When true, the selected slice is drawn 10 px further out on selectedRect, and onSizeChanged
     * shrinks the radius by 10 px to make room for it.
     */
    public final boolean rectTouchMove;

    //文字画笔
    public final Paint textPaint;
    //圆弧画笔
    public final Paint arcPaint;

    //数据总和
    public float totalValue;

    //点击未命中任何图形时的默认索引
    public static final int DEFAULT_INDEX = 0;
    /**
     * This stays -1 until a tap lands inside the hit circle after data is set. Taps outside that
     * circle leave it unchanged.
     */
    public int selectedIndex = -1;
    //上一次点击的图形
    public int lastSelectedIndex = -1;
    //是否处于选中状态
    public boolean selected = false;

    //数据集合
    public List dataList;
    //角度集合，用户点击计算
    public float[] angles;
    //控件实际宽高
    public int width;
    public int height;

    public HollowPieChart(Context context) {
        this(context, null);
    }

    public HollowPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HollowPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HollowPieChartView);
        // Each attribute falls back to a dp default: 30dp ring width, 1dp line width and 15dp line
        // length. Both flags default to false.
        circleStrokeWidth = ta.getDimensionPixelSize(R.styleable.HollowPieChartView_circle_out_rect_width,
                CommonUtils3.dpToPx(context, 30));
        int linePaintWidth = ta.getDimensionPixelSize(R.styleable.HollowPieChartView_line_paint_width,
                CommonUtils3.dpToPx(context, 1));
        lineLength = ta.getDimensionPixelSize(R.styleable.HollowPieChartView_line_length,
                CommonUtils3.dpToPx(context, 15));
        drawLineText = ta.getBoolean(R.styleable.HollowPieChartView_line_text_draw, false);
        rectTouchMove = ta.getBoolean(R.styleable.HollowPieChartView_rect_touch_move, false);
        ta.recycle();
        //构造矩形
        outerRect = new RectF();
        selectedRect = new RectF();
        //圆弧
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(circleStrokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        //画线
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(linePaintWidth);
        linePaint.setColor(Color.BLACK);
        //文本
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(24);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setDataList has supplied the data and each slice's angle.
        if (dataList != null) {
            //将坐标原点移到中心
            canvas.translate(getPaddingLeft() + width / 2, getPaddingTop() + height / 2);

            float startAngle = -90;//记录偏移的总角度
            for (int i = 0; i < dataList.size(); i++) {
                float angle = ((PieDataEntity) dataList.get(i)).getAngle();
                //多个图形时留出一度间隔
                if (dataList.size() > 1) {
                    // Canvas angles run clockwise from three o'clock, so the first slice starts at
                    // -90. With several slices, each arc is drawn 1 degree short, and the start
                    // still advances by the full angle plus 1. For example, sweeps of 10, 173.2
                    // and 176.8 draw as 9, 172.2 and 175.8 at starts of -90, -80 and 93.2.
                    angle = angle - 1;
                }
                int color = ((PieDataEntity) dataList.get(i)).getColor();
                arcPaint.setColor(color);

                //判断是否是选中的点
                if (selectedIndex == i) {
                    // After any tap, lastSelectedIndex equals selectedIndex, so this really
                    // follows the toggled flag. A second tap on the same slice returns that slice
                    // to outerRect.
                    if (lastSelectedIndex == selectedIndex && selected) {
                        if (rectTouchMove) {
                            canvas.drawArc(selectedRect, startAngle, angle, false, arcPaint);
                        } else {
                            canvas.drawArc(outerRect, startAngle, angle, false, arcPaint);
                        }
                    } else {
                        canvas.drawArc(outerRect, startAngle, angle, false, arcPaint);
                    }
                } else {
                    canvas.drawArc(outerRect, startAngle, angle, false, arcPaint);
                }
                if (drawLineText) {
                    //线条起点所在半径
                    float xPointF = radius + circleStrokeWidth / 2;
                    //圆弧的中间角度
                    float mAngle = startAngle + angle / 2;

                    // The leader line starts on the ring's outer edge at the slice's middle angle
                    // and runs lineLength further out.
                    float yPointF2 = radius + circleStrokeWidth / 2;
                    //线条终点所在半径
                    float yPointF3 = yPointF2 + lineLength;

                    //x,y轴坐标点
                    float lineEndX = (float) (yPointF3 * Math.cos(Math.toRadians(mAngle)));
                    float lineEndY = (float) (yPointF3 * Math.sin(Math.toRadians(mAngle)));
                    // The stored sweep already lacks the 1 degree gap; onTouchEvent adds it back.
                    angles[i] = angle;
                    //记录每次循环的偏移量,+1去除边界不清晰
                    startAngle += angle + 1;

                    //画指示线
                    canvas.drawLine((float) (xPointF * Math.cos(Math.toRadians(mAngle))),//
                            (float) (yPointF2 * Math.sin(Math.toRadians(mAngle))),//
                            lineEndX, lineEndY, linePaint);

                    // The value is rounded half-up to two decimals by dividing by one at scale 2.
                    // For example, 1 out of 3 gives 33.333… and shows as 33.33%.
                    double percent = ((PieDataEntity) dataList.get(i)).getValue() / totalValue * 100;
                    BigDecimal b = new BigDecimal(Double.toString(percent));
                    BigDecimal divide = b.divide(new BigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP);

                    // The test uses the slice's middle angle. When that lies between 90 and 270 the
                    // text is drawn to the left of the line end. A negative angle keeps a negative
                    // remainder, so it falls to the right branch.
                    if (mAngle % 360 >= 90 && mAngle % 360 <= 270) {
                        //控制文字向左边偏移
                        float measureText = textPaint.measureText(String.valueOf(divide.doubleValue() + "%"));
                        // The same string is measured and drawn, so shifting left by its width
                        // makes the label end at the line's tip.
                        canvas.drawText(divide.doubleValue() + "%", lineEndX - measureText, lineEndY, textPaint);
                    } else {
                        canvas.drawText(divide.doubleValue() + "%", lineEndX, lineEndY, textPaint);
                    }
                } else {
                    angles[i] = angle;
                    //记录每次循环的偏移量,+1去除边界不清晰
                    startAngle += angle + 1;
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w - getPaddingLeft() - getPaddingRight();
        height = h - getPaddingTop() - getPaddingBottom();
        if (rectTouchMove) {
            // The extra 10 px keeps the enlarged arc inside the content. Adding 10 to the radius
            // and then half the stroke gives exactly half the shorter side. For example, a 300x200
            // content box with a 60 px stroke gives a radius of 100 - 30 - 10 = 60.
            radius = Math.min(width, height) / 2 - circleStrokeWidth / 2 - 10;
        } else {
            radius = Math.min(width, height) / 2 - circleStrokeWidth / 2;
        }

        outerRect.left = -radius;
        outerRect.top = -radius;
        outerRect.right = radius;
        outerRect.bottom = radius;

        selectedRect.left = -radius - 10;
        selectedRect.top = -radius - 10;
        selectedRect.right = radius + 10;
        selectedRect.bottom = radius + 10;
    }


    //事件监听
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        //点击区域
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is handled, with coordinates taken relative to the content centre,
            // as in onDraw.
            float x = event.getX() - getPaddingLeft() - width / 2;
            float y = event.getY() - getPaddingTop() - height / 2;
            //点击点相对中心的角度
            float f = (float) Math.toDegrees(Math.atan2(x, y)) - 90;

            //换算为与绘制起点一致的角度
            if ((y > 0 && x > 0) || (x < 0 && y > 0) || (x < 0 && y < 0)) {
                // Because atan2(x, y) is measured from the downward y axis, any point off both
                // axes ends with f = 180 minus that angle. This gives a clockwise angle from
                // twelve o'clock in the range 0 to 360: right gives 90, down 180 and left 270. A
                // point exactly on an axis skips both branches.
                f = 90 - f;
            } else if (x > 0 && y < 0) {
                f = 90 - f;
            }
            float r = (float) Math.sqrt(x * x + y * y);
            // The hit circle is twice the ring radius. Taps beyond it change nothing and do not
            // redraw.
            if (r < radius * 2) {
                if (angles != null) {
                    // Cumulative bounds of angles[i]+1 map the angle to a slice. For example,
                    // sweeps of 9, 172.2 and 175.8 give bounds of 10, 183.2 and 360, so f = 120
                    // picks index 1. An angle past every bound falls back to DEFAULT_INDEX.
                    int selectIndex = DEFAULT_INDEX;
                    float ang = 0;
                    for (int i = 0; i < angles.length; i++) {
                        ang += angles[i] + 1;
                        if (f <= ang) {
                            selectIndex = i;
                            break;
                        }
                    }
                    selectedIndex = selectIndex;
                }

                // Tapping the selected slice again toggles the flag. Tapping another slice selects
                // it and records it as lastSelectedIndex.
                if (lastSelectedIndex == selectedIndex) {
                    selected = !selected;
                } else {
                    selected = true;
                    lastSelectedIndex = selectedIndex;
                }
                invalidate();
            }
        }
        return super.onTouchEvent(event);
    }


    //设置数据
    public void setDataList(List<PieDataEntity> dataList) {
        // A null list throws in the summing loop. An empty list leaves angles empty, so nothing is
        // drawn.
        this.dataList = dataList;
        //计算数据总和
        totalValue = 0;
        for (PieDataEntity data : dataList) {
            totalValue += data.getValue();
        }
        angles = new float[this.dataList.size()];

        if (this.dataList != null && !this.dataList.isEmpty()) {
            List<Float> floatList = new ArrayList<>(this.dataList.size());
            Map<Float, Float> floatMap = new HashMap<>(this.dataList.size());
            for (PieDataEntity entity : (List<PieDataEntity>) this.dataList) {
                floatList.add(entity.getValue());
            }

            Collections.sort(floatList, new MultiComparator(0));
            float minimum = 10;
            boolean anglesResetFlag = false;
            float otherAngle = 0;
            // In the order given by MultiComparator(0), each value gets its share of 360, or 360/n
            // when the total is 0. A share under 10 is raised to 10 and sets the flag; after that,
            // later values split what is left in proportion. For example, with the order 1, 49,
            // 50: 1 gets 3.6, raised to 10; 49 gets 350 × 49/99 ≈ 173.2; 50 gets (360 − 183.2) ×
            // 50/50 = 176.8.
            for (int i = 0, length = floatList.size(); i < length; i++) {
                float angle = minimum;
                Float findFloat = floatMap.get(floatList.get(i));
                // A repeated value reuses the angle first computed for it, but otherAngle still
                // counts it again.
                if (findFloat != null) {
                    angle = findFloat;
                } else {
                    if (totalValue == 0) {
                        angle = (360f / length);
                    } else {
                        angle = (floatList.get(i) / totalValue * 360);
                    }
                    if (angle < 10) {
                        anglesResetFlag = true;
                        angle = minimum;
                    } else {
                        if (anglesResetFlag) {
                            float result = floatList.get(i);
                            float allResult = 0;
                            for (int j = i, end = Math.min(floatList.size(), length); j < end; j++) {
                                allResult += floatList.get(j);
                            }
                            angle = (360 - otherAngle) * (result / allResult);
                            if (angle < minimum) {
                                angle = minimum;
                            }
                        }
                    }
                }
                floatMap.put(floatList.get(i), angle);
                otherAngle += angle;
            }

            // Angles are written back by looking up each value, so entities with equal values
            // receive the same angle.
            for (int i = 0; i < this.dataList.size(); i++) {
                Float resultValue = floatMap.get(((PieDataEntity) this.dataList.get(i)).getValue());
                if (resultValue == null) {
                    resultValue = minimum;
                }
                ((PieDataEntity) this.dataList.get(i)).setAngle(resultValue);
            }
        }
        invalidate();
    }

    public void setOnItemPieClickListener(Marker2 clickListener) {
        //监听器未被保存
    }
}
