/*
 * Combines an image and a BadgeView, both taken from one inflated layout, into a single view. Its
 * methods change the image, show or hide the badge, and shift the badge by margins. setBadgeMargin
 * stores the left and top margins, and onMeasure adds them to the children's summed size so the
 * layout grows to make room for the shifted badge.
 */
package hik.common.os.commonwidget.badgeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import hik.common.os.commonwidget.R;

/**
 * 描述: 自定义控件：可设置显示小红点的ImageView
 */
public class BadeViewImageLayout extends RelativeLayout {
    /**
     * 小红点
     */
    private BadgeView huiBadgeView;
    /**
     * 主图标
     */
    private ImageView imageView;
    /**
     * 小红点距左边距
     */
    private int marginBadgeLeft;
    /**
     * 小红点距上边距
     */
    private int marginBadgeTop;

    public BadeViewImageLayout(Context context) {
        this(context, null);
    }

    public BadeViewImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadeViewImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated straight into this view, so the image and the badge become its
        // children and initView can find them here.
        initView(LayoutInflater.from(context).inflate(R.layout.os_cw_badge_view_image_layout, this));
    }

    private void initView(View view) {
        imageView = view.findViewById(R.id.image_view);
        huiBadgeView = view.findViewById(R.id.badge_view);
    }

    /**
     * 获取角标控件
     *
     * @return
     */
    public BadgeView getHUIBadgeView() {
        return huiBadgeView;
    }

    /**
     * 获取主图标控件
     *
     * @return
     */
    public ImageView getImageView() {
        return imageView;
    }

    /**
     * 隐藏角标控件
     */
    public void hideHUIBadgeView() {
        huiBadgeView.setVisibility(GONE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The result of super.onMeasure is overwritten by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;

        // Width and height are each the sum over all children, not the largest child, plus the
        // stored margins. For example, a 40×40 image and a 16×16 badge with margins 30 and 0 give
        // 86×56.
        for (int j = 0; j < getChildCount(); j++) {
            View chidView = getChildAt(j);
            // Each child is measured again against this view's own specs before its size is read.
            measureChild(chidView, widthMeasureSpec, heightMeasureSpec);
            height += chidView.getMeasuredHeight();
            width += chidView.getMeasuredWidth();
        }
        width += marginBadgeLeft;
        height += marginBadgeTop;
        setMeasuredDimension(width, height);
    }

    /**
     * 设置角标边距
     *
     * @param marginBadgeLeft 左边距
     * @param marginBadgeTop  上边距
     * @param marginRight     右边距
     * @param marginBottom    下边距
     */
    public void setBadgeMargin(int marginBadgeLeft, int marginBadgeTop, int marginRight, int marginBottom) {
        // The cast assumes the badge sits directly inside this RelativeLayout, as the inflated
        // layout places it.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) huiBadgeView.getLayoutParams();
        lp.setMargins(marginBadgeLeft, marginBadgeTop, marginRight, marginBottom);
        // Only the left and top margins are kept for onMeasure; the right and bottom margins
        // affect the badge's own position only.
        this.marginBadgeLeft = marginBadgeLeft;
        this.marginBadgeTop = marginBadgeTop;
        // setLayoutParams requests a new layout, which is what makes onMeasure pick up the newly
        // stored margins.
        huiBadgeView.setLayoutParams(lp);
        invalidate();
    }

    /**
     * 设置imageview的背景
     *
     * @param id
     */
    public void setImageBackground(@DrawableRes int id) {
        imageView.setBackgroundResource(id);
    }

    /**
     * 设置imageview的图片
     *
     * @param id
     */
    public void setImageResource(@DrawableRes int id) {
        imageView.setImageResource(id);
    }

    /**
     * 显示角标控件
     */
    public void showHUIBadgeView() {
        huiBadgeView.setVisibility(VISIBLE);
    }

}
