/*
 * Wraps a single EditText child in a FrameLayout and adds a clear button, a show-password check
 * box and a bottom divider around it. init reads the styled attributes and builds the helper
 * views, and initView runs on every measure to attach them, bind the first EditText child and
 * reattach one inner TextWatcher. That watcher forwards to an optional outer watcher, then shows
 * the clear button and enables the relation view only while text is present. onLayout puts the eye
 * box at the right edge and the clear button to its left, shrinks the EditText to the remaining
 * width, and thickens and highlights the divider while the EditText has focus. Password display
 * state is routed through the check box so that the box and the text mode agree.
 */
package hik.common.os.videoplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.core.AppUtils2;
import ezpm.path.PathOps;

import hik.common.os.videoplayer.R;

/**
 * <p>功能：获取文本监听切换输入框模式，输入框中间分隔线，清空输入框文字，绑定按钮是否高亮</p><br>
 */
public class OSVPMultiEditTextLayout extends FrameLayout {
    public static final String TAG = "MultiEditTextLayout";
    /**
     * When false the clear button stays hidden and its click does nothing; it is read from the
     * clearBtn attribute and defaults to true.
     */
    private boolean mClearEnable = true;
    private boolean mEyeEnable = false; //显示密码按钮
    private boolean mDividerEnable = false; //分隔线
    private int mDividerColor, mDividerHighlightColor;

    /**
     * Null until the first initView, which derives it from the EditText's transformation method;
     * after that it holds the last applied show-password state, and every measure reapplies it.
     */
    private Boolean mIsShowPwd = null;
    private ImageView mClearIV;
    private CheckBox mEyeCB;
    private View mDivider; //分隔线
    /**
     * Optional caller watcher. The inner watcher forwards each callback to it first and reads this
     * field at call time, so replacing it needs no re-registration.
     */
    private TextWatcher mTextWatcher;
    /**
     * Kept so the next initView can detach it before registering a fresh one, which leaves a
     * single inner watcher on the EditText.
     */
    private TextWatcher mInnerWatcher;

    private EditText mEditText;

    /**
     * 关联的view,通常是按钮,根据输入框内容变化enabled状态(例如:点击登录按钮, 再输入内容后,按钮会变成可以点击状态)
     */
    private View mRelationView;

    public OSVPMultiEditTextLayout(Context context) {
        this(context, null);
    }

    public OSVPMultiEditTextLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OSVPMultiEditTextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    /**
     * Scans the children by identity and returns the matching index, or -1 if there is none;
     * initView uses it so the helper views are not added twice.
     */
    private int hasChild(View view) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) == view) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 初始化 清空按钮, 显示密码按钮
     */
    private void init(Context context, @Nullable AttributeSet attrs) {

        //自定义view 属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OSVPMultiEditTextLayout);
        // Only reads attributes and builds the helper views here; they are attached to the layout
        // later, in initView during measure.
        mClearEnable = typedArray.getBoolean(R.styleable.OSVPMultiEditTextLayout_clearBtn, true);
        mEyeEnable = typedArray.getBoolean(R.styleable.OSVPMultiEditTextLayout_eyeBtn, false);
        int clearBackground = typedArray.getResourceId(R.styleable.OSVPMultiEditTextLayout_clearDrawable, R.drawable.osvp_delete_et_ico_selector);
        int eyeDrawable = typedArray.getResourceId(R.styleable.OSVPMultiEditTextLayout_eyeDrawable, R.drawable.osvp_pwd_eye_check_selector);
        mDividerEnable = typedArray.getBoolean(R.styleable.OSVPMultiEditTextLayout_dividerShow, false);
        mDividerColor = typedArray.getColor(R.styleable.OSVPMultiEditTextLayout_dividerNormalColor, 0xFFBDBDBD);
        mDividerHighlightColor = typedArray.getColor(R.styleable.OSVPMultiEditTextLayout_dividerHighlightColor, 0xFF4C4C4C);
        typedArray.recycle();

        // One-pixel-high divider spanning the width; onLayout moves it to the bottom and changes
        // its height and color with focus.
        mDivider = new View(getContext());
        FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1);
        mDivider.setLayoutParams(dividerParams);
        mDivider.setBackgroundColor(mDividerColor);
        mDivider.setVisibility(mDividerEnable ? VISIBLE : GONE);

        //清楚按钮以及 显示密码按钮的布局
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The clear button and the eye box share this params object, so both get the same margins.
        // onLayout uses each view's leftMargin as the gap before the view to its left, and the
        // eye's rightMargin as its distance from the right edge.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = AppUtils2.dpToPx(20.0F);
        layoutParams.rightMargin = AppUtils2.dpToPx(16.0F);

        mClearIV = new ImageView(getContext());
        mClearIV.setLayoutParams(layoutParams);
        mClearIV.setClickable(true);
        mClearIV.setImageResource(clearBackground);
        // Hidden until there is text; the inner watcher and initView toggle it.
        mClearIV.setVisibility(GONE);

        mEyeCB = new CheckBox(getContext());
        mEyeCB.setLayoutParams(layoutParams);
        mEyeCB.setButtonDrawable(eyeDrawable);

        setPadding(0, 0, 0, 0);

        /**
         * 给清除按钮设置点击监听
         * 一键清除 edittext 内容
         */
        mClearIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs the inner watcher, which then hides this button and
                // disables the relation view.
                if (mClearEnable) {
                    if (mEditText != null) {
                        mEditText.setText("");
                    }
                }
            }
        });
        /**
         * CheckBox改变状态监听
         * 明文显示通过 checkbox 来设置
         */
        mEyeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Applies the new state. Because the value now matches the box,
                // setEditTextPasswordEnable updates mIsShowPwd and the transformation method
                // instead of toggling the box again.
                setEditTextPasswordEnable(isChecked);
            }
        });

    }

    /**
     * 初始化 清空按钮, 显示密码按钮, 分隔线
     */
    private void initView() {
        // This runs on every measure, so each helper is added only when it is not already a child.
        // Added after the XML children, the helpers are drawn above the EditText.
        if (hasChild(mClearIV) < 0) {
            this.addView(mClearIV);
        }

        if (hasChild(mEyeCB) < 0) {
            this.addView(mEyeCB);
        }

        if (hasChild(mDivider) < 0) {
            this.addView(mDivider);
        }

        mEyeCB.setVisibility(mEyeEnable ? VISIBLE : GONE);
        //绑定 EditText, 之只能绑定一个 EditText
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof EditText) {
                mEditText = (EditText) view;
                break;
            }
        }

        // Throws when there is no EditText child, because layout and the watchers depend on it.
        if (mEditText == null) {
            throw new RuntimeException("MultEditTextLayout Only EditText can be included");
        }

        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Requests a new layout so onLayout redraws the divider with the focused or normal
                // color and thickness.
                requestLayout();
            }
        });

        /**
         * 通过 TextWatcher，显示或者隐藏清除按钮
         */
        mEditText.removeTextChangedListener(mInnerWatcher);
        // Forwards each callback to mTextWatcher before its own updates. After a change it enables
        // the relation view and shows the clear button only while the text is non-empty.
        mInnerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mTextWatcher != null) {
                    mTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mTextWatcher != null) {
                    mTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTextWatcher != null) {
                    mTextWatcher.afterTextChanged(s);
                }

                String text = mEditText.getText().toString();
                if (mRelationView != null) {
                    mRelationView.setEnabled(text.length() > 0);
                }
                if (mClearEnable) {
                    mClearIV.setVisibility(text.length() > 0 ? VISIBLE : GONE);
                }
            }
        };
        mEditText.addTextChangedListener(mInnerWatcher);

        /**
         * 初始化清除按钮的隐藏显示
         */
        if (mEditText != null && mClearEnable) {
            // Syncs the button with any existing text, because text set before this point changed
            // without the inner watcher attached.
            mClearIV.setVisibility(PathOps.textLength(mEditText) > 0 ? VISIBLE : GONE);
        } else {
            mClearIV.setVisibility(GONE);
        }

        /**
         * 初始化关联的view的enabled
         */
        if (mEditText != null && mRelationView != null) {
            mRelationView.setEnabled(PathOps.textLength(mEditText) > 0);
        }

        /**
         * 初始化密码明文显示
         */
        if (mIsShowPwd == null) {
            // Runs on the first measure only: plain text is shown unless the EditText already uses
            // PasswordTransformationMethod, so an XML password input starts with mIsShowPwd false.
            mIsShowPwd = !(mEditText.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        setEditTextPasswordEnable(mIsShowPwd);

    }

    private void setEditTextPasswordEnable(boolean enable) {
        // When the box disagrees, only the box is changed, and its listener calls back here with
        // the same value, which now matches. Example: box unchecked and enable true gives
        // setChecked(true), then the listener calls this with true, mIsShowPwd becomes true and
        // HideReturnsTransformationMethod shows the text. When the box already matches, setChecked
        // would not fire the listener, so the work is done directly.
        if (mEyeCB.isChecked() != enable) {
            mEyeCB.setChecked(enable);
            return;
        }

        mIsShowPwd = enable;
        // Before the EditText is bound only the flag is kept, and initView reapplies it.
        if (mEditText == null) {
            return;
        }

        if (enable) {
            mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Binds the EditText and attaches the helper views before the framework measures the
        // children, so the helpers are measured in this same pass.
        initView();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Lets FrameLayout place the children first, then overrides the positions of the eye box,
        // clear button, EditText and divider from right to left.
        super.onLayout(changed, left, top, right, bottom);

        int measureWidth = getMeasuredWidth();

        //EyeCheckBox
        mEyeCB.invalidate();
        if (mEyeCB.getVisibility() == VISIBLE) {
            FrameLayout.LayoutParams eyeParams = (FrameLayout.LayoutParams) mEyeCB.getLayoutParams();
            // Example: width 400, eye 48 wide, right margin 40 and left margin 50 put the eye at
            // 312 to 360, and the remaining width becomes 262.
            int l = measureWidth - (mEyeCB.getMeasuredWidth() + eyeParams.rightMargin);
            mEyeCB.layout(l, 0, l + mEyeCB.getMeasuredWidth(), getMeasuredHeight());
            measureWidth = l - eyeParams.leftMargin;
        }

        //clear
        if (mClearIV.getVisibility() == VISIBLE) {
            // The clear button sits flush against the remaining width, and its gap to the eye
            // comes from the eye's left margin. With 262 left and a 48-wide button it spans 214 to
            // 262, which leaves 164 after its own left margin of 50.
            int l = measureWidth - mClearIV.getMeasuredWidth();
            mClearIV.layout(l, 0, l + mClearIV.getMeasuredWidth(), getMeasuredHeight());
            FrameLayout.LayoutParams clearParams = (FrameLayout.LayoutParams) mClearIV.getLayoutParams();
            measureWidth = l - clearParams.leftMargin;
        }

        //edit text,不包括清空按钮以及显示密码按钮
        mEditText.layout(0, 0, measureWidth, getMeasuredHeight());

        //divider
        int height = 1;
        // When focused the divider is two pixels in the highlight color, otherwise one pixel in
        // the normal color; every focus change requests layout, so this stays in step.
        if (mEditText.isFocused()) {
            height = 2;
            mDivider.setBackgroundColor(mDividerHighlightColor);
        } else {
            mDivider.setBackgroundColor(mDividerColor);
        }

        // Drawn across the full width at the bottom, over the lower edge of the EditText.
        mDivider.layout(0, getMeasuredHeight() - height, getMeasuredWidth(), getMeasuredHeight());

    }

    /**
     * Takes a drawable resource id for the clear button image.
     */
    public void setClearBackground(int clearBackground) {
        if (mClearIV != null) {
            mClearIV.setImageResource(clearBackground);
        }
    }

    /**
     * 清空按钮是否启用, 默认启用
     *
     * @param clearEnable 启用清空按钮 true, false
     */
    public void setClearEnable(boolean clearEnable) {
        // Applies visibility at once: disabling hides the button, and enabling shows it only if
        // the EditText is bound and non-empty.
        mClearEnable = clearEnable;
        if (mEditText != null && clearEnable) {
            mClearIV.setVisibility(PathOps.textLength(mEditText) > 0 ? VISIBLE : GONE);
        } else {
            mClearIV.setVisibility(GONE);
        }
    }

    /**
     * 显示密码按钮是否启用, 默认不启用
     *
     * @param eyeEnable 启用显示密码按钮 true, false
     */
    public void setEyeEnable(boolean eyeEnable) {
        mEyeEnable = eyeEnable;
        // Only the visibility changes; the password mode is reapplied from the box's current check
        // state, not reset.
        mEyeCB.setVisibility(eyeEnable ? VISIBLE : GONE);
        if (mEditText != null) {
            setEditTextPasswordEnable(mEyeCB.isChecked());
        }

    }

    /**
     * 分隔线是否启用, 默认不启用
     *
     * @param dividerEnable 启用分隔线 true, false
     */
    public void setDividerEnable(boolean dividerEnable) {
        mDividerEnable = dividerEnable;
        // Only the visibility changes here; onLayout decides the color and height.
        if (mDivider != null) {
            mDivider.setVisibility(dividerEnable ? VISIBLE : GONE);
            invalidate();
        }
    }

    /**
     * 设置EditText显示密码明文
     *
     * @param isShow 是否显示密码明文
     */
    public void setPwdShow(boolean isShow) {
        // Goes through the check box so that its state matches the text mode; before binding, only
        // mIsShowPwd is stored, and the next measure applies it.
        setEditTextPasswordEnable(isShow);
    }

    /**
     * 显示密码明文
     */
    public void showPwd() {
        setPwdShow(true);
    }

    /**
     * 隐藏密码明文
     */
    public void hidePwd() {
        setPwdShow(false);
    }

    public boolean isClearEnable() {
        return mClearEnable;
    }

    public boolean isEyeEnable() {
        return mEyeEnable;
    }

    public boolean isDividerEnable() {
        return mDividerEnable;
    }

    public EditText getEditText() {
        // Null until the first measure binds it.
        return mEditText;
    }

    public View getRelationView() {
        return mRelationView;
    }

    public void setRelationView(View relationView) {
        mRelationView = relationView;
        // Sets the enabled state at once if the EditText is bound; otherwise the next measure or
        // text change sets it.
        if (mEditText != null && mRelationView != null) {
            mRelationView.setEnabled(PathOps.textLength(mEditText) > 0);
        }
    }

    public TextWatcher getTextWatcher() {
        return mTextWatcher;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        // Takes effect on the next text change; null stops forwarding.
        mTextWatcher = textWatcher;
    }
}
