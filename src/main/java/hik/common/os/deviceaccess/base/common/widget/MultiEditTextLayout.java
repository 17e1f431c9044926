/*
 * A FrameLayout that wraps one child EditText and adds a clear button, an eye checkbox that shows
 * or masks the text, and a bottom divider line. init reads the XML attributes and builds the three
 * helper views. Each onMeasure runs initView, which attaches the helpers once, finds the first
 * EditText child, and installs a watcher. That watcher forwards callbacks to the caller's watcher
 * and ties the clear button and the relation view to whether the text is empty. onLayout places
 * the eye and clear views from the right edge, gives the EditText the width left over, and
 * thickens and highlights the divider while the EditText has focus.
 */
package hik.common.os.deviceaccess.base.common.widget;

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
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.AppUtils2;
import ezpm.path.PathOps;

import hik.common.os.deviceaccess.base.R;

public class MultiEditTextLayout extends FrameLayout {

    public static final String TAG = "MultiEditTextLayout";

    private CheckBox mEyeCB;
    private ImageView mClearIV;
    private EditText mEditText;
    /**
     * Optional external view whose enabled state tracks whether the EditText holds any text.
     */
    private View mRelationView;
    /**
     * Caller's watcher; the inner watcher reads this field on each callback, so it can be set
     * before or after the first layout.
     */
    private TextWatcher mTextWatcher;
    /**
     * Kept so initView can remove the previous instance before adding a new one; otherwise every
     * measure pass would stack another listener.
     */
    private TextWatcher mInnerWatcher;
    private View mDivider;
    private int mDividerColor;
    private int mDividerHighlightColor;
    private boolean mClearEnable = true;
    private boolean mEyeEnable = false;
    private boolean mDividerEnable = false;
    /**
     * Null until the first initView, then true when text is shown in plain form and false when
     * masked; it survives repeated measure passes.
     */
    private Boolean mIsShowPwd = null;

    public MultiEditTextLayout(Context context) {
        this(context, null);
    }

    public MultiEditTextLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiEditTextLayout(Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Returns v's child index or -1; initView uses it so helpers are added only once even though
     * it runs on every measure.
     */
    private int hasChild(View v) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == v) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Defaults when an attribute is absent: clear button on, eye off, divider off.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.MultiEditTextLayout);
        mClearEnable = type.getBoolean(R.styleable.MultiEditTextLayout_clearBtn, true);
        mEyeEnable = type.getBoolean(R.styleable.MultiEditTextLayout_eyeBtn, false);
        int clearDrawable = type.getResourceId(R.styleable.MultiEditTextLayout_clearDrawable,
            R.drawable.icon_device_access_delete_et);
        int eyeDrawable = type.getResourceId(R.styleable.MultiEditTextLayout_eyeDrawable,
            R.drawable.pwd_eye_check_selector);

        mDividerEnable = type.getBoolean(R.styleable.MultiEditTextLayout_dividerShow, false);
        mDividerColor = type.getColor(R.styleable.MultiEditTextLayout_dividerNormalColor,
            getContext().getResources().getColor(R.color.c5));
        mDividerHighlightColor =
            type.getColor(R.styleable.MultiEditTextLayout_dividerHighlightColor,
                getContext().getResources().getColor(R.color.c4));

        type.recycle();

        // One pixel tall and full width; its vertical position and thickness are set in onLayout.
        mDivider = new View(getContext());
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        mDivider.setLayoutParams(dividerParams);
        mDivider.setBackgroundColor(mDividerColor);
        mDivider.setVisibility(mDividerEnable ? VISIBLE : GONE);

        // The clear image and the eye checkbox share this one LayoutParams object, so both use the
        // same leftMargin, which onLayout subtracts as a gap.
        LayoutParams clearParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT);
        clearParams.gravity = Gravity.CENTER;
        clearParams.leftMargin = AppUtils2.dpToPx(20f);
        mClearIV = new ImageView(getContext());
        mClearIV.setLayoutParams(clearParams);
        mClearIV.setClickable(true);
        mClearIV.setImageResource(clearDrawable);
        // Stays hidden until the watcher or setClearEnable finds text.
        mClearIV.setVisibility(GONE);

        mEyeCB = new CheckBox(getContext());
        mEyeCB.setLayoutParams(clearParams);
        mEyeCB.setButtonDrawable(eyeDrawable);

        setPadding(0, 0, 0, 0);

        // Clearing the text fires afterTextChanged, which then hides this button and disables the
        // relation view.
        mClearIV.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mClearEnable && mEditText != null) {
                    mEditText.setText("");
                }
            }
        });

        // Checked means plain text, unchecked means masked.
        mEyeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setEditTextPasswordEnable(isChecked);
            }
        });
    }

    /**
     * Runs on every measure pass, so each step is repeatable: helpers are added only if absent,
     * and the focus listener and inner watcher are replaced, not stacked.
     */
    private void initView() {

        if (hasChild(mClearIV) < 0) {
            addView(mClearIV);
        }

        if (hasChild(mEyeCB) < 0) {
            addView(mEyeCB);
        }

        if (hasChild(mDivider) < 0) {
            addView(mDivider);
        }

        mEyeCB.setVisibility(mEyeEnable ? VISIBLE : GONE);
        int count = getChildCount();

        // The helpers are added after the inflated children and are not EditTexts, so the first
        // inflated EditText is the one found.
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v instanceof EditText) {
                mEditText = (EditText)v;
                break;
            }
        }

        // A layout with no EditText child fails here on its first measure.
        if (mEditText == null) {
            throw new RuntimeException("MultEditTextLayout Only EditText can be included");
        }

        // The relayout lets onLayout switch the divider's color and thickness. This replaces any
        // focus listener set on the EditText elsewhere.
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                requestLayout();
            }
        });

        mEditText.removeTextChangedListener(mInnerWatcher);
        mInnerWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mTextWatcher != null) {
                    mTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mTextWatcher != null) {
                    mTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTextWatcher != null) {
                    mTextWatcher.afterTextChanged(s);
                }
                // Read after forwarding, so a caller's watcher that edits the text is reflected in
                // the button and relation-view state.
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

        // Syncs visibility for text that was set before the first measure, when no watcher was
        // installed yet.
        if (mEditText != null && mClearEnable) {
            mClearIV.setVisibility(
                PathOps.textLength(mEditText) > 0 ? VISIBLE : GONE);
        } else {
            mClearIV.setVisibility(GONE);
        }

        if (mEditText != null && mRelationView != null) {
            mRelationView.setEnabled(PathOps.textLength(mEditText) > 0);
        }

        // Seeded only once. Example: an EditText inflated with a PasswordTransformationMethod
        // gives false, so the box is left unchecked and the text stays masked. Later passes reuse
        // the stored value, so a user's toggle is not lost.
        if (mIsShowPwd == null) {
            mIsShowPwd = mEditText.getTransformationMethod() instanceof PasswordTransformationMethod
                ? Boolean.FALSE
                : Boolean.TRUE;
        }

        setEditTextPasswordEnable(mIsShowPwd);
    }

    /**
     * Example: the box is unchecked and true arrives. setChecked(true) fires the listener, which
     * calls this again with true; the states now match, so the mode is stored and applied once.
     * The early return prevents applying it twice.
     */
    private void setEditTextPasswordEnable(boolean bShow) {

        // Changing the check state calls back into this method through the listener
        if (mEyeCB.isChecked() != bShow) {
            mEyeCB.setChecked(bShow);
            return;
        }

        mIsShowPwd = bShow;

        // Before the first measure only the state is stored; initView applies it later.
        if (mEditText == null) {
            return;
        }

        if (bShow) {
            mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public EditText getEditText() {
        return mEditText;
    }

    public View getRelationView() {
        return mRelationView;
    }

    public TextWatcher getTextWatcher() {
        return mTextWatcher;
    }

    public void hidePwd() {
        setPwdShow(false);
    }

    public boolean isClearEnable() {
        return mClearEnable;
    }

    public boolean isDividerEnable() {
        return mDividerEnable;
    }

    public boolean isEyeEnable() {
        return mEyeEnable;
    }

    /**
     * Example: width 300, eye 40, clear 30, margin 20. The eye takes 260–300 and the offset
     * becomes 240. Clear takes 210–240 and the offset becomes 190. The EditText takes 0–190. These
     * calls override the positions FrameLayout gave in super.onLayout.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Buttons are placed from the right edge; the EditText takes the remaining width
        int offset = getMeasuredWidth();
        mEyeCB.invalidate();

        if (mEyeCB.getVisibility() == VISIBLE) {
            offset -= mEyeCB.getMeasuredWidth();
            mEyeCB.layout(offset, 0, offset + mEyeCB.getMeasuredWidth(), getMeasuredHeight());
            offset -= ((FrameLayout.LayoutParams)mEyeCB.getLayoutParams()).leftMargin;
        }

        if (mClearIV.getVisibility() == VISIBLE) {
            offset -= mClearIV.getMeasuredWidth();
            mClearIV.layout(offset, 0, offset + mClearIV.getMeasuredWidth(), getMeasuredHeight());
            offset -= ((FrameLayout.LayoutParams)mClearIV.getLayoutParams()).leftMargin;
        }

        mEditText.layout(0, 0, offset, getMeasuredHeight());
        int dividerHeight;

        // While focused, the divider uses the highlight color and is 2px thick; otherwise it uses
        // the normal color and is 1px.
        if (mEditText.isFocused()) {
            mDivider.setBackgroundColor(mDividerHighlightColor);
            dividerHeight = 2;
        } else {
            mDivider.setBackgroundColor(mDividerColor);
            dividerHeight = 1;
        }

        // Sits along the bottom edge and overlaps the EditText's last pixel rows.
        mDivider.layout(0, getMeasuredHeight() - dividerHeight, getMeasuredWidth(),
            getMeasuredHeight());
    }

    /**
     * initView runs before super so the helpers are children, with their visibility settled, when
     * FrameLayout measures them.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        initView();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setClearBackground(int drawable) {
        if (mClearIV != null) {
            mClearIV.setImageResource(drawable);
        }
    }

    /**
     * Disabling hides the button at once; enabling shows it only when text exists. onClick also
     * checks the flag.
     */
    public void setClearEnable(boolean enable) {
        mClearEnable = enable;
        if (mEditText != null && enable) {
            mClearIV.setVisibility(
                PathOps.textLength(mEditText) > 0 ? VISIBLE : GONE);
        } else {
            mClearIV.setVisibility(GONE);
        }
    }

    public void setDividerEnable(boolean enable) {
        mDividerEnable = enable;
        if (mDivider != null) {
            mDivider.setVisibility(enable ? VISIBLE : GONE);
            this.invalidate();
        }
    }

    /**
     * Reapplies the box's current state to the EditText; hiding the eye does not change the
     * masking mode.
     */
    public void setEyeEnable(boolean enable) {
        mEyeEnable = enable;

        mEyeCB.setVisibility(mEyeEnable ? VISIBLE : GONE);

        if (mEditText != null) {
            setEditTextPasswordEnable(mEyeCB.isChecked());
        }
    }

    public void setPwdShow(boolean show) {
        setEditTextPasswordEnable(show);
    }

    /**
     * With no EditText yet, initView sets the enabled state on the next measure.
     */
    public void setRelationView(View relationView) {
        mRelationView = relationView;

        if (mEditText != null && relationView != null) {
            mRelationView.setEnabled(PathOps.textLength(mEditText) > 0);
        }
    }

    /**
     * No re-registration is needed, because the inner watcher reads this field on each callback.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        mTextWatcher = textWatcher;
    }

    public void showPwd() {
        setPwdShow(true);
    }
}
