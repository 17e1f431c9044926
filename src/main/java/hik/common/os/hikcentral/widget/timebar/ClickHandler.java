package hik.common.os.hikcentral.widget.timebar;

import android.graphics.Rect;

/**
 * Tracks one touch gesture. It counts as a click only if it starts inside the cursor or label rect
 * and never moves more than TOUCH_SLOP pixels from the down point.
 */
class ClickHandler {
    private static final String TAG = "ClickHandler";
    /**
     * 表示鼠标点击的距离阈值
     */
    private static final int TOUCH_SLOP = 50;
    /**
     * 当前鼠标按下的位置，X轴
     */
    private float mDownX;
    /**
     * 当前鼠标按下的位置，Y轴
     */
    private float mDownY;
    /**
     * 该帧的点击事件是否可用
     */
    private boolean mClickable = true;
    /**
     * 时间游标可点击区域
     */
    public Rect mCursorRect = new Rect();
    /**
     * 字体告警区域可点击区域
     */
    public Rect mLabelRect = new Rect();

    public ClickHandler() {
    }

    /**
     * 获取两个点的距离
     *
     * @param x1 x轴坐标1值
     * @param y1 y轴坐标1值
     * @param x2 x轴坐标2值
     * @param y2 y轴坐标2值
     * @return 返回两点间的距离
     */
    private float getDistance(float x1, float y1, float x2, float y2) {
        double foo1 = Math.pow(x1 - x2, 2.0d);
        double foo2 = Math.pow(y1 - y2, 2.0d);
        double foo3 = Math.sqrt(foo1 + foo2);
        return (float) foo3;
    }

    /**
     * 置该帧为不可点击
     */
    public void cancel() {
        mClickable = false;
    }

    /**
     * @return 该帧是否可点击
     */
    public boolean clickable() {
        return mClickable;
    }

    /**
     * @return 获取当前手指按下的X轴值
     */
    public float getDownX() {
        return mDownX;
    }

    /**
     * @param x X轴值
     * @param y Y轴值
     * @return 判断xy值是否在游标可点击区域内
     */
    public boolean inCursorRect(float x, float y) {
        // The coordinates are cut to int first. Rect.contains includes the left and top edges but
        // excludes the right and bottom edges.
        return mCursorRect.contains((int) x, (int) y);
    }

    /**
     * 手指按下的操作,判断手指是否按在游标或者字体上，以此确定该帧是否被点击
     *
     * @param x X轴值
     * @param y Y轴值
     */
    public void onActionDown(float x, float y) {
        mDownX = x;
        mDownY = y;
        // Every down resets clickability, so a cancel() from the previous gesture does not carry
        // over.
        mClickable = mCursorRect.contains((int) mDownX, (int) mDownY)
                || mLabelRect.contains((int) mDownX, (int) mDownY);
    }

    /**
     * 手指移动操作，判断移动区域是否超出阈值
     *
     * @param x X轴值
     * @param y Y轴值
     */
    public void onActionMove(float x, float y) {
        // Once false, this stays false until the next down. Moving back inside the slop does not
        // restore it.
        if (mClickable) {
            final float distance = getDistance(x, y, mDownX, mDownY);
            // Straight-line distance: a move of (30, 40) gives 50 and stays clickable, while 51
            // ends the click.
            mClickable = distance <= TOUCH_SLOP;
        }
    }

    /**
     * 设置游标可点击区域
     *
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     */
    public void setCursorClickableRect(float left, float top, float right, float bottom) {
        mCursorRect.set((int) left, (int) top, (int) right, (int) bottom);
    }

    /**
     * 设置字体可点击区域
     *
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     */
    public void setLabelClickableRect(float left, float top, float right, float bottom) {
        mLabelRect.set((int) left, (int) top, (int) right, (int) bottom);
    }


}
