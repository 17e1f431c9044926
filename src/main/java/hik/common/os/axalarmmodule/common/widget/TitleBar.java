/*
 * Builds a title bar by inflating a layout into this FrameLayout and routing added views into a
 * left row, a right row or a central title area. The constructor reads styled values (text colour,
 * text-button colours, background, title text) into fields before init() inflates the layout and
 * applies them, so that order must hold. Buttons, text buttons, images and arbitrary views can be
 * added to either row, and each is inserted at index 0, so the newest addition comes first in its
 * row. Children declared in XML carry TitleBar.LayoutParams, whose align value picks the row.
 * After each layout pass the text block is resized so it stays centred between the wider of the
 * two rows.
 */
package hik.common.os.axalarmmodule.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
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

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.axalarmmodule.common.utils.Util;

public class TitleBar extends FrameLayout {

    @ColorInt
    private int mTextColor;
    private ColorStateList mTextButtonColor;
    private Drawable mBackground;
    private Drawable mBackButton;
    private LinearLayout mLeftLayout;
    private LinearLayout mRightLayout;

    private TextView mTextView;
    private TextView mSubTextView;
    private ViewGroup mTextLayout;
    private ViewGroup mTitleLayout;

    private View mTitleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes missing from both the XML and defStyle fall back to the TitleBar_Light style
        // resource; textColor ends up transparent only if no source supplies it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar,
                defStyle, R.style.TitleBar_Light);

        mTextColor = typedArray.getColor(R.styleable.TitleBar_textColor, Color.TRANSPARENT);
        mTextButtonColor = typedArray.getColorStateList(R.styleable.TitleBar_textButtonColor);
        mBackground = typedArray.getDrawable(R.styleable.TitleBar_titleBackground);
        // The back drawable is not styleable here; setBackButton can replace it later.
        mBackButton = ContextCompat.getDrawable(context, R.drawable.title_back_axalarm);

        // The title is read before recycle(), because no attribute may be read from the array
        // after it is recycled.
        String str = typedArray.getString(R.styleable.TitleBar_titleText);
        typedArray.recycle();

        // init() must run before the next line, since mTextView is only assigned there.
        init();

        // This sets the text directly, so unlike setTitle(CharSequence) it does not change the
        // visibility of the text block.
        mTextView.setText(str);

    }

    /**
     * Inflates the bar's layout with this view as the parent, then caches the sub-views. It uses
     * mBackground and mTextColor, so the constructor must fill them first. The layout must supply
     * these ids with matching types, or the casts fail.
     */
    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.title_bar_axalarmmodule_common, this);

        mTitleLayout = (ViewGroup) findViewById(R.id.title_layout);
        mTitleLayout.setBackgroundDrawable(mBackground);

        mTextLayout = (ViewGroup) findViewById(R.id.title_text_layout);
        mTextView = (TextView) findViewById(R.id.title_text);
        mSubTextView = (TextView) findViewById(R.id.sub_title_text);
        mTextView.setTextColor(mTextColor);
        mSubTextView.setTextColor(mTextColor);

        mLeftLayout = (LinearLayout) findViewById(R.id.title_left);
        mRightLayout = (LinearLayout) findViewById(R.id.title_right);
    }

    public Button addBackButton(View.OnClickListener listener) {
        return addLeftButton(mBackButton, listener);
    }

    public Button addBackButtonFinish() {
        // Uses finishActivity, so a click finishes the host only when the context is an Activity
        // and otherwise does nothing.
        return addBackButton(this::finishActivity);
    }

    /**
     * The centring rules take effect only because the view goes into title_layout as
     * RelativeLayout.LayoutParams; unlike setTitle(View), the text block stays visible.
     */
    public void addCenterView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mTitleLayout.addView(view, params);
    }

    public Button addLeftButton(int resourceId, OnClickListener listener) {
        return addLeftButton(resourceId, 0, listener);
    }

    public Button addLeftButton(int resourceId, int margin, OnClickListener listener) {
        return addLeftButton(getResources()
                .getDrawable(resourceId), margin, listener);
    }

    public Button addLeftButton(Drawable drawable, OnClickListener listener) {
        return addLeftButton(drawable, 0, listener);
    }

    /**
     * Every left button gets the same id, title_bar_back_finish, whichever overload created it.
     */
    public Button addLeftButton(Drawable drawable, int margin,
                                OnClickListener listener) {
        Button button = new Button(getContext());
        button.setId(R.id.title_bar_back_finish);
        button.setBackgroundDrawable(drawable);
        button.setOnClickListener(listener);

        addLeftView(button, margin);
        return button;
    }

    //the external view
    public void addLeftView(View view) {
        addLeftView(view, 0);
    }

    //the external view
    public void addLeftView(View view, int margin) {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        mLeftLayout.addView(view, 0, params);
    }

    public Button addRightButton(int resourceId, OnClickListener listener) {
        return addRightButton(resourceId, 0, listener);
    }

    public Button addRightButton(int resourceId, int margin, OnClickListener listener) {
        return addRightButton(getResources()
                .getDrawable(resourceId), margin, listener);
    }

    public Button addRightButton(Drawable drawable, OnClickListener listener) {
        return addRightButton(drawable, 0, listener);
    }

    public Button addRightButton(Drawable drawable, int margin, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setId(R.id.title_bar_right_save);
        button.setBackgroundDrawable(drawable);
        button.setOnClickListener(listener);

        addRightView(button, margin);
        return button;
    }

    /**
     * Builds a toggle whose label alternates between text (unchecked) and checkedText (checked).
     * Width is capped at 88dp, and it uses the styled text-button colours and the f6 dimension in
     * pixels.
     */
    public CheckTextButton addRightCheckedText(final CharSequence text, final CharSequence checkedText,
                                               final CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        AutoCheckTextSizeButton ctb = new AutoCheckTextSizeButton(getContext());
        ctb.setMaxWidth(Util.dip2px(getContext(), 88));
        int padding = Util.dip2px(getContext(), 5);
        ctb.setGravity(Gravity.CENTER);
        ctb.setClickable(true);
        ctb.setPadding(padding, padding, padding, padding);
        ctb.setText(text);
        ctb.setTextColor(mTextButtonColor);
        ctb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.f6));
        ctb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The label is swapped before the caller's listener runs, so the listener sees the
                // new text; a null listener just means no forwarding.
                buttonView.setText(isChecked ? checkedText : text);
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
        // The right margin is 15dp less the 5dp padding, so the text itself sits about 15dp from
        // its neighbour.
        addRightView(ctb, Util.dip2px(getContext(), 15) - padding);
        return ctb;
    }

    /**
     * Adds an image using the refresh_btn_selector drawable with a 10dp right margin and returns
     * it so the caller can drive it.
     */
    public ImageView addRightProgress() {
        ImageView refreshIv = new ImageView(getContext());
        refreshIv.setImageResource(R.drawable.refresh_btn_selector);
        addRightView(refreshIv, Util.dip2px(getContext(), 10));
        return refreshIv;
    }


    public Button addRightTextButton(CharSequence text, OnClickListener listener) {
        // Passing null attrs and defStyleAttr 0 skips the theme's button style, and clearing the
        // background leaves a plain text button styled like addRightCheckedText.
        Button button = new Button(getContext(), null, 0);
        int padding = Util.dip2px(getContext(), 5);
        button.setBackgroundDrawable(null);
        button.setOnClickListener(listener);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(mTextButtonColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.f6));
        button.setPadding(padding, padding, padding, padding);
        addRightView(button, Util.dip2px(getContext(), 15) - padding);
        return button;
    }

    //the external view
    public void addRightView(View view) {
        addRightView(view, 0);
    }

    //the external view
    public void addRightView(View view, int margin) {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = margin;
        addRightView(view, params);
    }

    /**
     * Lets callers supply full LinearLayout params; this is also an index-0 insert.
     */
    public void addRightView(View view, LinearLayout.LayoutParams params) {
        mRightLayout.addView(view, 0, params);
    }

    /**
     * Returns an ImageView rather than a Button. It sits RIGHT_OF the text block with
     * CENTER_IN_PARENT, whereas addTitleView uses CENTER_VERTICAL.
     */
    public ImageView addTitleButton(int resourceId, OnClickListener listener) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(resourceId);
        button.setOnClickListener(listener);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.title_text_layout);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitleLayout.addView(button, params);

        return button;
    }

    //the external view
    public void addTitleView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.title_text_layout);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mTitleLayout.addView(view, params);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        LayoutParams titlebarParams = (LayoutParams) params;
        //left
        if (titlebarParams.align == LayoutParams.ALIGN_LEFT) {
            // Copying through the MarginLayoutParams constructor keeps size and margins but drops
            // FrameLayout gravity and align.
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(titlebarParams);
            mLeftLayout.addView(child, layoutParams);
        }
        //right
        else if (titlebarParams.align == LayoutParams.ALIGN_RIGHT) {
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(titlebarParams);
            mRightLayout.addView(child, layoutParams);
        }
        //the default operation
        else {
            super.addView(child, index, titlebarParams);
        }
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this nested type passes, so ViewGroup converts any other params through
        // generateLayoutParams(ViewGroup.LayoutParams).
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // The argument's static type selects the ViewGroup.LayoutParams constructor, so only width
        // and height survive and align stays -1, which sends the child to the default branch.
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Used when children are declared in XML, so their layout_align attribute is read.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int leftWidth = mLeftLayout.getWidth();
        int rightWidth = mRightLayout.getWidth();
        int maxWidth = getWidth() - 2 * (leftWidth > rightWidth ? leftWidth : rightWidth);

        ViewGroup.LayoutParams params = mTextLayout.getLayoutParams();
        if (params.width != maxWidth) {
            params.width = maxWidth;
            mTextLayout.setLayoutParams(params);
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

    /**
     * Only back buttons added after this call get the new drawable; existing ones keep theirs.
     */
    public void setBackButton(int resourceId) {
        mBackButton = getResources().getDrawable(resourceId);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        mTitleLayout.setBackgroundColor(color);
    }

    public void setOnTitleClickListener(OnClickListener listener) {
        // Clicks anywhere in the text block, including the subtitle, reach this listener.
        mTextLayout.setOnClickListener(listener);
    }

    public TextView setSubTitle(int resourceId) {
        return setSubTitle(getContext().getText(resourceId));
    }

    public TextView setSubTitle(CharSequence charSequence) {
        mSubTextView.setText(charSequence);
        // Null or empty text makes the subtitle GONE so it takes no space.
        mSubTextView.setVisibility(TextUtils.isEmpty(charSequence) ? GONE : VISIBLE);
        return mSubTextView;
    }

    public void setTextColor(int textColor) {
        // The colour is stored and applied to both the title and the subtitle.
        mTextColor = textColor;
        mTextView.setTextColor(mTextColor);
        mSubTextView.setTextColor(mTextColor);
    }

    public TextView setTitle(int resourceId) {
        return setTitle(getContext().getText(resourceId));
    }

    public TextView setTitle(CharSequence charSequence) {
        mTextView.setText(charSequence);
        // The text block is shown only when the text is non-empty and no custom title view is set;
        // while one is set, the text is stored but stays hidden.
        boolean isViewVisiable = !TextUtils.isEmpty(charSequence);
        if (mTitleView != null) {
            isViewVisiable = false;
        }
        mTextLayout.setVisibility(isViewVisiable ? VISIBLE : GONE);

        return mTextView;
    }

    /**
     * Replaces any previous custom title view. Passing null removes it and shows the text block
     * again even if the title text is empty.
     */
    public View setTitle(View view) {
        if (mTitleView != null) {
            mTitleLayout.removeView(mTitleView);
        }
        if (view != null) {
            RelativeLayout.LayoutParams params;
            if (view.getLayoutParams() == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
            } else {
                // Existing params are copied through the ViewGroup.LayoutParams constructor, so
                // only width and height carry over before the view is centred.
                params = new RelativeLayout.LayoutParams(view.getLayoutParams());
            }
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mTitleLayout.addView(view, params);
            mTextLayout.setVisibility(GONE);
        } else {
            mTextLayout.setVisibility(VISIBLE);
        }
        mTitleView = view;

        return view;
    }

    /**
     * Its signature matches View.OnClickListener, so it can be passed as this::finishActivity.
     */
    private void finishActivity(View view) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Adds align to FrameLayout params. addView sends ALIGN_LEFT or ALIGN_RIGHT children to the
     * rows and keeps the default -1 in the frame itself.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        public static final int ALIGN_LEFT = 0;
        public static final int ALIGN_RIGHT = 1;

        /**
         * The align of view
         */
        public int align = -1;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            TypedArray typedArray = c.obtainStyledAttributes(attrs, R.styleable.TitleBar_Layout);
            // If layout_align is absent, align keeps its -1 default.
            align = typedArray.getInt(R.styleable.TitleBar_Layout_layout_align, align);
            typedArray.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            // The cast selects the MarginLayoutParams constructor, so size and margins are copied
            // but gravity is not; align is copied afterwards.
            super((MarginLayoutParams) source);
            align = source.align;
        }

    }

}
