/*
 * Stacks an image above a text label and puts a badge at the image's top-right, pulled over the
 * image's edge by a negative left margin. init builds the three children with fixed defaults.
 * onMeasure measures each child and derives the group's size from those sizes and margins.
 * onLayout reads the same measured sizes, so it relies on onMeasure having run, and centres the
 * narrower of image and text on the wider one. The getters and setters let callers restyle the
 * children after construction.
 */
package hik.common.os.commonwidget.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.util.Util;

public class CenterAlignedLayout extends ViewGroup {

    private final String DEF_HUI_BG_COLOR = "#E72528";
    private final String DEF_HUI_TEXT_COLOR = "#ffffff";
    private final int DEF_HUI_COUNT = 123;
    private final int DEF_HUI_TEXT_SIZE = 10;
    private final String DEF_TEXT = "徽标文字";
    private final int DEF_TEXT_SIZE = 14;
    private final String DEF_TEXT_COLOR = "#E6000000";


    private TextView textView;
    private ImageView imageView;
    private BadgeView huiBadgeView;

    public CenterAlignedLayout(Context context) {
        super(context);
        init();
    }

    public CenterAlignedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * The margin params set here are cast back to MarginLayoutParams in onMeasure and onLayout, so
     * giving a child plain LayoutParams through a getter would throw ClassCastException. The 6dp
     * top margin lowers the image while the badge stays at the top edge. The negative 6dp left
     * margin makes the badge overlap the image. The badge is added last, so it draws over the
     * image.
     */
    private void init() {
        imageView = new ImageView(getContext());
        imageView.setBackgroundResource(R.drawable.os_cw_badge_image);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, Util.dp2px(getContext(), 6.0F), 0, 0);
        imageView.setLayoutParams(layoutParams);
        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEF_TEXT_SIZE);
        textView.setText(DEF_TEXT);
        textView.setTextColor(Color.parseColor(DEF_TEXT_COLOR));
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        huiBadgeView = new BadgeView(getContext());
        ViewGroup.MarginLayoutParams layoutParams2 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(-Util.dp2px(getContext(), 6.0F), 0, 0, 0);
        huiBadgeView.setLayoutParams(layoutParams2);
        huiBadgeView.setBadgeCount(DEF_HUI_COUNT);
        huiBadgeView.setBadgeBgColor(Color.parseColor(DEF_HUI_BG_COLOR));
        huiBadgeView.setTextSize((float) DEF_HUI_TEXT_SIZE);
        huiBadgeView.setTextColor(Color.parseColor(DEF_HUI_TEXT_COLOR));
        addView(textView);
        addView(imageView);
        addView(huiBadgeView);
        // addView without explicit params uses a child's existing params, so these wrap-content
        // params apply when a parent adds this view that way.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public BadgeView getHUIBadgeView() {
        return huiBadgeView;
    }

    public void setImageResource(@DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    public void setImageBackground(@DrawableRes int resId) {
        imageView.setBackgroundResource(resId);
    }

    public void hideHUIBadgeView(){
        huiBadgeView.setVisibility(GONE);
    }

    public void showHUIBadgeView(){
        huiBadgeView.setVisibility(VISIBLE);

    }

    /**
     * The wider of image and text anchors the row. Trace of the first branch with getWidth 100,
     * image 40, badge 20 and leftMargin -12 at density 2: start = left + (100 - 40 - 8) / 2 = left
     * + 26, and the badge begins at 26 + 40 - 12 = 54.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int top  = getPaddingTop();
        int left = getPaddingLeft();
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) huiBadgeView.getLayoutParams();
        ViewGroup.MarginLayoutParams imlp = (MarginLayoutParams) imageView.getLayoutParams();
        if(imageView.getMeasuredWidth() > textView.getMeasuredWidth()){
            int start = left + (getWidth() - imageView.getMeasuredWidth() - (huiBadgeView.getMeasuredWidth() + lp.leftMargin))/2;
            imageView.layout(start, top + imlp.topMargin, start + imageView.getMeasuredWidth(), top + imlp.topMargin + imageView.getMeasuredHeight());
            //居中让出文字的偏移量
            int textOffset = (imageView.getMeasuredWidth() - textView.getMeasuredWidth())/2;
            // The text sits directly below the image, including the image's top margin.
            textView.layout(textOffset + start, top + imageView.getMeasuredHeight() + imlp.topMargin, textOffset + start + textView.getMeasuredWidth(), top + imageView.getMeasuredHeight() + imlp.topMargin + textView.getMeasuredHeight());
            huiBadgeView.layout(start + imageView.getMeasuredWidth() + lp.leftMargin, top, start + imageView.getMeasuredWidth() + lp.leftMargin + huiBadgeView.getMeasuredWidth(), top + huiBadgeView.getMeasuredHeight());
        }else {
            //文字宽度不小于图片
            //居中让出图片的偏移量
            int imageOffset = (textView.getMeasuredWidth() - imageView.getMeasuredWidth())/2;
            imageView.layout(imageOffset + left, top + imlp.topMargin, imageOffset + left + imageView.getMeasuredWidth(), top + imlp.topMargin + imageView.getMeasuredHeight());
            textView.layout(left, top + imlp.topMargin + imageView.getMeasuredHeight(), left + textView.getMeasuredWidth(), top + imlp.topMargin + imageView.getMeasuredHeight() + textView.getMeasuredHeight());

            // The badge follows the image's right edge, not the text's.
            int start = left + imageOffset + imageView.getMeasuredWidth() + lp.leftMargin;
            huiBadgeView.layout(start, top, start + huiBadgeView.getMeasuredWidth(), top + huiBadgeView.getMeasuredHeight());
        }
    }

    /**
     * super.onMeasure only sets a provisional size that setMeasuredDimension replaces below.
     * measureChild measures each child against this view's specs minus its padding.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(textView, widthMeasureSpec, heightMeasureSpec);
        measureChild(imageView, widthMeasureSpec, heightMeasureSpec);
        measureChild(huiBadgeView, widthMeasureSpec, heightMeasureSpec);

        //宽度由图片、文字及徽标共同决定
        int width = 0;
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) huiBadgeView.getLayoutParams();
        if(imageView.getMeasuredWidth() >= textView.getMeasuredWidth()){
            width = imageView.getMeasuredWidth() + huiBadgeView.getMeasuredWidth() + lp.leftMargin;
        }else {
            //如果图片宽度的一半，加上徽标及间距不小于文字宽度的一半，取图片一侧，否则取文字宽度
            if(imageView.getMeasuredWidth()/2 + huiBadgeView.getMeasuredWidth() + lp.leftMargin >= textView.getMeasuredWidth()/2){
                // Half the text lies left of the shared centre, and half the image, the badge and
                // its margin lie right of it.
                width = textView.getMeasuredWidth()/2 + imageView.getMeasuredWidth()/2 + huiBadgeView.getMeasuredWidth() + lp.leftMargin;
            }else {
                width = textView.getMeasuredWidth();
            }
        }
        ViewGroup.MarginLayoutParams imlp = (MarginLayoutParams) imageView.getLayoutParams();

        // The badge height is left out because the badge starts at the top edge.
        int height = textView.getMeasuredHeight() + imageView.getMeasuredHeight() + imlp.topMargin;
        // resolveSize uses the spec size under EXACTLY and caps the value at the spec size under
        // AT_MOST.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),resolveSize(height, heightMeasureSpec));

    }
}
