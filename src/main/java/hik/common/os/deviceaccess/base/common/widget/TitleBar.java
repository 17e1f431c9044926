/*
 * A toolbar view that inflates its own layout and sorts content into three areas: a left row and a
 * right row for buttons and views, and a central region holding the title and subtitle text or a
 * custom title view. The constructor reads colors, background and title text from styled
 * attributes, then init inflates the layout and looks up the child views. The attribute fields
 * must be filled before init because init applies them. Views added to either row go in at index
 * 0, so the newest comes first. onLayout keeps the title centered by sizing the text area from the
 * wider row.
 */
package hik.common.os.deviceaccess.base.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import hik.common.os.axalarmmodule.common.widget.AutoCheckTextSizeButton;
import hik.common.os.axalarmmodule.common.widget.CheckTextButton;
import hik.common.os.deviceaccess.base.unionlib.utils.DipUtil;

public class TitleBar extends FrameLayout {
    private TextView mTextView;
    private TextView mSubTextView;
    /**
     * Applied to both title and subtitle; 0, which is fully transparent, when neither XML nor
     * style gives a textColor.
     */
    private int mTextColor;
    /**
     * Color state list for the text buttons added on the right, so they can change color with
     * state such as pressed or checked.
     */
    private ColorStateList mTextButtonColor;
    private Drawable mBackground;
    /**
     * Drawable that addBackButton uses; it starts as title_back rather than coming from a styled
     * attribute, and setBackButton replaces it only for buttons added afterwards.
     */
    private Drawable mBackButton;
    private LinearLayout mLeftLayout, mRightLayout;
    private ViewGroup mTextLayout, mTitleLayout;
    /**
     * Custom title view set through setTitle(View); while it is non-null the text area stays
     * hidden.
     */
    private View mTitleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes set neither in XML nor through defStyle fall back to the
        // Device_Access_TitleBar_Light style resource.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, hik.common.os.deviceaccess.base.R.styleable.TitleBar, defStyle,
                hik.common.os.deviceaccess.base.R.style.Device_Access_TitleBar_Light);
        mTextColor = typedArray.getColor(hik.common.os.deviceaccess.base.R.styleable.TitleBar_textColor, 0);
        mTextButtonColor = typedArray.getColorStateList(hik.common.os.deviceaccess.base.R.styleable.TitleBar_textButtonColor);
        mBackground = typedArray.getDrawable(hik.common.os.deviceaccess.base.R.styleable.TitleBar_titleBackground);
        mBackButton = ContextCompat.getDrawable(context, hik.common.os.deviceaccess.base.R.drawable.title_back);

        // The title is read before recycle, since the TypedArray can't be used afterwards, but it
        // is applied only after init has found the text view.
        String title = typedArray.getString(hik.common.os.deviceaccess.base.R.styleable.TitleBar_titleText);
        typedArray.recycle();
        init();
        // Set directly rather than through setTitle, so an empty title does not hide the text area
        // at this point.
        mTextView.setText(title);
    }

    private void init() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Inflating with this as root sends each inflated view through the addView override below,
        // with params from generateLayoutParams(AttributeSet); without layout_align they keep
        // align -1 and go into the frame itself.
        mInflater.inflate(hik.common.os.deviceaccess.base.R.layout.title_bar_device_access, this);
        mTitleLayout = (ViewGroup) findViewById(hik.common.os.deviceaccess.base.R.id.title_layout);
        // A null background from the style leaves the title region with no background drawable.
        mTitleLayout.setBackgroundDrawable(mBackground);
        mTextLayout = (ViewGroup) findViewById(hik.common.os.deviceaccess.base.R.id.title_text_layout);
        mTextView = (TextView) findViewById(hik.common.os.deviceaccess.base.R.id.title_text);
        mSubTextView = (TextView) findViewById(hik.common.os.deviceaccess.base.R.id.sub_title_text);
        mTextView.setTextColor(mTextColor);
        mSubTextView.setTextColor(mTextColor);
        mLeftLayout = (LinearLayout) findViewById(hik.common.os.deviceaccess.base.R.id.title_left);
        mRightLayout = (LinearLayout) findViewById(hik.common.os.deviceaccess.base.R.id.title_right);
    }

    /**
     * The signature matches OnClickListener so this can be passed as a method reference; the
     * clicked view is ignored, and nothing happens when the view's context is not itself an
     * Activity.
     */
    private void finishHostActivity(View view) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public Button addBackButton(OnClickListener onClickListener) {
        return addLeftButton(mBackButton, onClickListener);
    }

    public Button addBackButtonFinish() {
        return addBackButton(this::finishHostActivity);
    }

    public void addCenterView(View view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centers the view both ways in the title region; these rules take effect only because
        // title_layout is a RelativeLayout.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mTitleLayout.addView(view, layoutParams);
    }

    public Button addLeftButton(int resId, OnClickListener onClickListener) {
        return addLeftButton(resId, 0, onClickListener);
    }

    public Button addLeftButton(int resId, int leftMargin, OnClickListener onClickListener) {
        return addLeftButton(getResources().getDrawable(resId), leftMargin, onClickListener);
    }

    public Button addLeftButton(Drawable drawable, int leftMargin, OnClickListener onClickListener) {
        Button button = new Button(getContext());
        // Every button built by this method gets this same id, so when several are added a lookup
        // by id finds only one of them.
        button.setId(hik.common.os.deviceaccess.base.R.id.title_bar_back_finish);
        button.setBackgroundDrawable(drawable);
        button.setOnClickListener(onClickListener);
        addLeftView(button, leftMargin);
        return button;
    }

    public Button addLeftButton(Drawable drawable, OnClickListener onClickListener) {
        return addLeftButton(drawable, 0, onClickListener);
    }

    public void addLeftView(View view) {
        addLeftView(view, 0);
    }

    public void addLeftView(View view, int leftMargin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = leftMargin;
        // Index 0 puts the newest view first in the row; adding A and then B gives the order B, A.
        // The margin is in pixels.
        mLeftLayout.addView(view, 0, layoutParams);
    }

    public Button addRightButton(int nDrawableId, OnClickListener onClickListener) {
        return addRightButton(nDrawableId, 0, onClickListener);
    }

    public Button addRightButton(int resId, int rightMargin, OnClickListener onClickListener) {
        return addRightButton(getResources().getDrawable(resId), rightMargin, onClickListener);
    }

    public Button addRightButton(Drawable drawable, int rightMargin, OnClickListener onClickListener) {
        Button button = new Button(getContext());
        // All right buttons built here share this id, as the left buttons share theirs.
        button.setId(hik.common.os.deviceaccess.base.R.id.title_bar_right_save);
        button.setBackgroundDrawable(drawable);
        button.setOnClickListener(onClickListener);
        addRightView(button, rightMargin);
        return button;
    }

    public Button addRightButton(Drawable drawable, OnClickListener onClickListener) {
        return addRightButton(drawable, 0, onClickListener);
    }

    public CheckTextButton addRightCheckedText(CharSequence text, final CharSequence checkedText,
                                               final CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        final AutoCheckTextSizeButton button = new AutoCheckTextSizeButton(getContext());
        // Width is capped at 88dp; padding is 5dp on every side.
        button.setMaxWidth(DipUtil.INSTANCE.dip2px(getContext(), 88));
        int pandingSize = DipUtil.INSTANCE.dip2px(getContext(), 5);
        button.setGravity(Gravity.CENTER);
        button.setClickable(true);
        button.setPadding(pandingSize, pandingSize, pandingSize, pandingSize);
        button.setText(text);
        button.setTextColor(mTextButtonColor);
        // getDimension already returns pixels, so the unit is PX to keep the size from being
        // scaled twice.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(hik.common.os.deviceaccess.base.R.dimen.f6));
        // On each toggle the label swaps between text and checkedText, and the call is then passed
        // on to the caller's listener if one was given.
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonView.setText(checkedText);
                } else {
                    buttonView.setText(text);
                }
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
        // The margin is 15dp minus the 5dp padding, so the text itself ends up about 15dp from its
        // neighbour or the edge.
        addRightView(button, DipUtil.INSTANCE.dip2px(getContext(), 15) - pandingSize);
        return button;
    }

    public ImageView addRightProgress() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(hik.common.os.deviceaccess.base.R.drawable.refresh_btn_selector);
        // 20dp right margin; addRightProgressView forces the view to a 20dp square.
        addRightProgressView(imageView, DipUtil.INSTANCE.dip2px(getContext(), 20));
        return imageView;
    }

    public void addRightProgressView(View view, int rightMargin) {
        // Fixed 20dp by 20dp size, whatever the view's own content size is.
        LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(DipUtil.INSTANCE.dip2px(getContext(), 20),
                DipUtil.INSTANCE.dip2px(getContext(), 20));
        pl.rightMargin = rightMargin;
        addRightView(view, pl);
    }

    public Button addRightTextButton(CharSequence text, final OnClickListener onClickListener) {
        // defStyleAttr 0 keeps the theme's button style from applying, and with the background
        // cleared the result is a plain text label.
        Button button = new Button(getContext(), null, 0);
        final int pandingSize = DipUtil.INSTANCE.dip2px(getContext(), 5);
        button.setBackgroundDrawable(null);
        button.setOnClickListener(onClickListener);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(mTextButtonColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(hik.common.os.deviceaccess.base.R.dimen.f6));
        button.setPadding(pandingSize, pandingSize, pandingSize, pandingSize);
        addRightView(button, DipUtil.INSTANCE.dip2px(getContext(), 15) - pandingSize);
        return button;
    }

    /**
     * Same as the overload above, but with one fixed color instead of the state list, so the color
     * does not change with state.
     */
    public Button addRightTextButton(CharSequence text, int color, OnClickListener onClickListener) {
        Button button = new Button(getContext(), null, 0);
        final int pandingSize = DipUtil.INSTANCE.dip2px(getContext(), 5);
        button.setBackgroundDrawable(null);
        button.setOnClickListener(onClickListener);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(hik.common.os.deviceaccess.base.R.dimen.f6));
        button.setPadding(pandingSize, pandingSize, pandingSize, pandingSize);
        addRightView(button, DipUtil.INSTANCE.dip2px(getContext(), 15) - pandingSize);
        return button;
    }

    public void addRightView(View view) {
        addRightView(view, 0);
    }

    public void addRightView(View view, int rightMargin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = rightMargin;
        addRightView(view, layoutParams);
    }

    public void addRightView(View view, LinearLayout.LayoutParams layoutParams) {
        // Every right-side addition ends here; index 0 puts the newest view first in the row, so
        // the view added first stays last.
        mRightLayout.addView(view, 0, layoutParams);
    }

    public ImageView addTitleButton(int resId, OnClickListener onClickListener) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        imageView.setOnClickListener(onClickListener);
        RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Placed to the right of title_text_layout inside the title region.
        pl.addRule(RelativeLayout.RIGHT_OF, hik.common.os.deviceaccess.base.R.id.title_text_layout);
        pl.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitleLayout.addView(imageView, pl);
        return imageView;
    }

    public void addTitleView(View view) {
        RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        pl.addRule(RelativeLayout.RIGHT_OF, hik.common.os.deviceaccess.base.R.id.title_text_layout);
        // Same placement as addTitleButton, but centered only vertically.
        pl.addRule(RelativeLayout.CENTER_VERTICAL);
        mTitleLayout.addView(view, pl);
    }

    /**
     * Children declared in XML inside a TitleBar are routed by align: 0 goes to the left row, 1 to
     * the right row, and anything else (default -1) into the frame at the given index. For the
     * rows the index is ignored and the view is appended. The new LinearLayout params copy width,
     * height and margins, but not gravity.
     */
    public void addView(View view, int index, ViewGroup.LayoutParams params) {
        LayoutParams layoutParams = (LayoutParams) params;
        if (layoutParams.align == 0) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(layoutParams);
            mLeftLayout.addView(view, linearParams);
        } else if (layoutParams.align == 1) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(layoutParams);
            mRightLayout.addView(view, linearParams);
        } else {
            super.addView(view, index, params);
        }
    }

    /**
     * Only TitleBar.LayoutParams count as valid, so on the superclass path other params are
     * converted through generateLayoutParams.
     */
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int leftWidth = mLeftLayout.getWidth();
        int rightWidth = mRightLayout.getWidth();
        // The text area gets the bar width minus twice the wider row, so it stays centered
        // whatever the rows hold; for example, width 1080, left 200 and right 150 give 1080 - 2 ×
        // 200 = 680.
        int contentWidth = getWidth() - Math.max(leftWidth, rightWidth) * 2;
        ViewGroup.LayoutParams lp = mTextLayout.getLayoutParams();
        // The params are reassigned only on a change, because setLayoutParams requests another
        // layout and doing it on every pass would keep relayouting.
        if (lp.width != contentWidth) {
            lp.width = contentWidth;
            mTextLayout.setLayoutParams(lp);
        }
    }

    public void removeAllLeftView() {
        mLeftLayout.removeAllViews();
    }

    public void removeAllRightView() {
        mRightLayout.removeAllViews();
    }

    public void removeLeftView(View view) {
        mLeftLayout.removeView(view);
    }

    public void removeRightView(View view) {
        mRightLayout.removeView(view);
    }

    public void setBackButton(int nDrawableId) {
        // Only buttons added after this call pick up the new drawable; existing ones keep theirs.
        mBackButton = getResources().getDrawable(nDrawableId);
    }

    public void setBackgroundColor(int color) {
        // Overrides View.setBackgroundColor to color the inner title region instead of the frame.
        mTitleLayout.setBackgroundColor(color);
    }

    public void setOnTitleClickListener(OnClickListener onClickListener) {
        // Clicks register on the whole text area, not only on the title TextView.
        mTextLayout.setOnClickListener(onClickListener);
    }

    public TextView setSubTitle(int r) {
        return setSubTitle(getContext().getText(r));
    }

    public TextView setSubTitle(CharSequence title) {
        mSubTextView.setText(title);
        // A null or empty subtitle is set to GONE, so it takes no space.
        mSubTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return mSubTextView;
    }

    public void setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        mTextView.setTextColor(mTextColor);
        mSubTextView.setTextColor(this.mTextColor);
    }

    public TextView setTitle(int r) {
        return setTitle(getContext().getText(r));
    }

    public TextView setTitle(CharSequence title) {
        mTextView.setText(title);
        // The text area shows only when the title is non-empty and no custom title view is set;
        // for example, setTitle("") hides it, and with a view set through setTitle(View) the text
        // is stored but stays hidden.
        mTextLayout.setVisibility(!TextUtils.isEmpty(title) && mTitleView == null ? View.VISIBLE : View.GONE);
        return mTextView;
    }

    /**
     * Replaces any earlier custom title view and centers the new one in the title region, keeping
     * its existing width and height. Passing null removes it and shows the text area again, even
     * when the title is empty.
     */
    public View setTitle(View view) {
        if (mTitleView != null) {
            mTitleLayout.removeView(mTitleView);
        }
        if (view != null) {
            RelativeLayout.LayoutParams layoutParams;
            if (view.getLayoutParams() == null) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
            }
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mTitleLayout.addView(view, layoutParams);
            mTextLayout.setVisibility(View.GONE);
        } else {
            mTextLayout.setVisibility(View.VISIBLE);
        }
        mTitleView = view;
        return view;
    }

    public void setTitleBackground(@DrawableRes int drawable) {
        mBackground = getResources().getDrawable(drawable);
        mTitleLayout.setBackgroundDrawable(mBackground);
    }

    @Override
    public TitleBar.LayoutParams generateDefaultLayoutParams() {
        return new TitleBar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public TitleBar.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new TitleBar.LayoutParams(getContext(), attrs);
    }

    @Override
    public TitleBar.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new TitleBar.LayoutParams(layoutParams);
    }

    /**
     * Adds align, read from the layout_align XML attribute: 0 for the left row, 1 for the right
     * row, -1 (the default) for the frame.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int align = -1;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, hik.common.os.deviceaccess.base.R.styleable.TitleBar_Layout);
            align = a.getInt(hik.common.os.deviceaccess.base.R.styleable.TitleBar_Layout_layout_align, -1);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Only this copy constructor carries align over; the other constructors leave it at -1.
         */
        public LayoutParams(LayoutParams source) {
            super((MarginLayoutParams) source);
            align = source.align;
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
