/*
 * Extends the Material text field layout with per-type input validation, a red required-field
 * asterisk in the hint, and an optional suffix view that holds a countdown label and a progress
 * bar. The constructor reads the field type, required flag, error text, focus hint and maximum
 * length from XML attributes. validate() picks a rule, checkRuler first and then the field type,
 * and hands each outcome to showError, clearError or checkEmptyRequired. Those methods keep
 * showingError, the helper text, the helper colour and the error or normal backgrounds of the edit
 * text, suffix view and container in step. The countdown and padding helpers only act after a
 * suffix view is attached through setCustomSuffixView.
 */
package hik.business.os.convergence.component.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;

import ezpm.dispatch2.SwitchRunnable;
import app.format.CodeUtils;
import ezpm.register.ClearEditTextClickListener;
import ezpm.runner.DispatchRunnable;
import app.timer.CountDownTimer2;
import ezpm.util6.CommonUtils2;
import ezpm.util6.StringUtils;
import ezpm.util6.SystemUtils;
import app.wrappers.Action2;
import app.wrappers.ClearAction;
import app.wrappers.FocusChangeListener;
import app.wrappers.InvalidInputFilter;
import app.wrappers.StringResolver;

import hik.business.os.convergence.R;

import java.util.ArrayList;

public class CustomTextInputLayout extends TextInputLayout {
    /**
     * Zero, used as the default style resource and as the fallback text colour in the constructor.
     */
    public static final int DEFAULT_FLAG = 0;
    public final boolean customEndIconClick;
    public final ClearEditTextType clearEditTextType;
    public CountDownTimer2 countDownTimer = null;
    /**
     * Helper text restored by clearError; when it is empty, clearError does not enable the helper
     * line.
     */
    public String defaultWarningMessage = "";
    /**
     * Zero, the attribute default, means validate installs no length filter for user names.
     */
    public final int maxLength;
    /**
     * Value returned by validate; it is set by showError, clearError and checkEmptyRequired.
     */
    public boolean showingError = false;
    public FocusChangeListener onCustomFocusChangeListener;
    public StringResolver checkRuler;
    public String errorText;
    public boolean passwordHidden = false;
    public boolean skipValidation = false;
    public String focusHint;
    public boolean required = false;
    /**
     * When true, checkEmptyRequired reports no error for an empty field even if required is set.
     */
    public boolean ignoreEmpty = false;

    public boolean enableCustomPrefixView = false;
    public boolean enableCustomSuffixView = false;
    public FrameLayout container;
    public TextView prefixView;
    public TextView countDownView;
    public View customSuffixView;
    public ProgressBar progressBar;
    public boolean showEndIcon = false;
    public String prefixText;
    /**
     * Falls back to 0 when the attribute is absent.
     */
    public final int customTextColor;
    public Action2 suffixTextViewListener;
    public ClearAction prefixViewListener;

    public CustomTextInputLayout(Context context) {
        this(context, null);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceAsColor")
    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextInputLayout, defStyleAttr, DEFAULT_FLAG);
        this.enableCustomPrefixView = typedArray.getBoolean(R.styleable.CustomTextInputLayout_enableCustomPrefixView, false);
        this.enableCustomSuffixView = typedArray.getBoolean(R.styleable.CustomTextInputLayout_enableCustomSuffixView,false);

        // Raw attribute integer, mapped to the enum below; an absent or unmatched value ends as
        // Unknown.
        int inputTypeValue = typedArray.getInteger(R.styleable.CustomTextInputLayout_textInputType,ClearEditTextType.Unknown.getValue());
        this.showEndIcon = typedArray.getBoolean(R.styleable.CustomTextInputLayout_showEndIcon,false);
        customTextColor = typedArray.getColor(R.styleable.CustomTextInputLayout_customTextColor, DEFAULT_FLAG);
        ClearEditTextType inputType = null;
        // Linear search by getValue; the first constant whose value matches is taken.
        for (ClearEditTextType type : ClearEditTextType.values()) {
            if (type.getValue() == inputTypeValue) {
                inputType = type;
                break;
            }
        }
        clearEditTextType = inputType == null ? ClearEditTextType.Unknown : inputType;

        errorText = typedArray.getString(R.styleable.CustomTextInputLayout_errorText);
        this.required = typedArray.getBoolean(R.styleable.CustomTextInputLayout_required,false);
        this.customEndIconClick = typedArray.getBoolean(R.styleable.CustomTextInputLayout_customEndIconClick, false);
        maxLength = typedArray.getInteger(R.styleable.CustomTextInputLayout_maxLength, 0);
        focusHint = typedArray.getString(R.styleable.CustomTextInputLayout_focusHint);
        // Recycled only after every attribute has been read, because a recycled TypedArray must
        // not be accessed again.
        typedArray.recycle();
        // Posted to the view's message queue, so the work runs on a later pass of the UI thread
        // rather than inside the constructor.
        post(new DispatchRunnable(this, 24));
    }

    /**
     * Collects direct LinearLayout children in child-index order, but only when the frame has at
     * least two children; a frame whose single child is a LinearLayout gives an empty list.
     */
    public static ArrayList<LinearLayout> findLinearLayouts(FrameLayout frameLayout) {
        ArrayList<LinearLayout> linearLayouts = new ArrayList<>();
        if (frameLayout.getChildCount() >= 2) {
            for (int i = 0; i < frameLayout.getChildCount(); i++) {
                View view = frameLayout.getChildAt(i);
                if (view instanceof LinearLayout) {
                    linearLayouts.add((LinearLayout) view);
                }
            }
        }
        return linearLayouts;
    }

    // Returns whether an error is being shown after checking the input
    public final boolean validate() {
        // Skipped validation returns false without touching the helper text or showingError.
        if (skipValidation) {
            return false;
        }
        // A hidden or gone field never reports an error and clears the flag.
        if (getVisibility() != View.VISIBLE) {
            showingError = false;
            return false;
        }
        // A custom resolver takes precedence over every type rule: a non-null string it returns is
        // shown as the error, and null clears the error.
        if (checkRuler != null) {
            if (getEditText() != null) {
                String error = checkRuler.resolve(getContext(), getEditText().getText().toString());
                if (error != null) {
                    showError(error);
                } else {
                    clearError();
                }
            }
        } else if (clearEditTextType == ClearEditTextType.Password) {
            if (getEditText() != null) {
                String get = getEditText().getText().toString();
                if (TextUtils.isEmpty(get)) {
                    showError(getContext().getString(R.string.kOSCVGRegisterPasswordEmpty));
                } else {
                    // Both failures show the same tip; for example, a seven-character value fails
                    // the length test before the complexity check runs.
                    if (get.length() < 8 || !CommonUtils2.isComplexPassword(get)) {
                        showError(getContext().getString(R.string.kOSCVGStrongPasswordTip));
                    } else {
                        clearError();
                    }
                }
            }
        } else if (clearEditTextType == ClearEditTextType.Email) {
            if (getEditText() != null) {
                String get = getEditText().getText().toString();
                // An empty email only produces an error when required is set; otherwise the helper
                // state and showingError stay as they were.
                if (TextUtils.isEmpty(get)) {
                    if (required) {
                        showError(getContext().getString(R.string.kOSCVGEmailEmpty));
                    }
                } else {
                    if (!StringUtils.isEmail(get)) {
                        showError(getContext().getString(R.string.kOSCVGEnterValidEmail));
                    } else {
                        clearError();
                    }
                }
            }
        } else if (clearEditTextType == ClearEditTextType.UserName) {
            // The empty-required check runs first, and a value over 32 characters then replaces
            // its message with the user name tip.
            checkEmptyRequired();
            TextView editText = getEditText();
            if (editText != null) {
                if (editText.length() > 32) {
                    showError(getContext().getString(R.string.kOSCVGUserNameErrorTips));
                }
            }
            if (editText != null) {
                // Filters are reinstalled on every validate; with maxLength 20 the field also caps
                // input at 20 characters.
                if (maxLength > 0) {
                    editText.setFilters(new InputFilter[]{new InvalidInputFilter(), new InputFilter.LengthFilter(maxLength)});
                }else {
                    editText.setFilters(new InputFilter[]{new InvalidInputFilter()});
                }
            }
        } else {
            // Types without a rule of their own are only checked for a required value left empty.
            checkEmptyRequired();
        }
        return showingError;
    }

    // Masks the input and shows the closed-eye end icon
    public final void setupPasswordMode() {
        passwordHidden = false;
        setEndIconContentDescription("Password Icon");
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.login_v2_password_close_selector);
        // Alpha 60 out of 255 dims the icon drawable.
        drawable.setAlpha(60);
        setEndIconDrawable(drawable);
        if (getEditText() != null) {
            getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public StringResolver getCheckRuler() {
        return checkRuler;
    }

    public boolean getRequired() {
        return required;
    }

    public final void checkEmptyRequired() {
        // An error only when the edit text exists, its text is empty, required is set and
        // ignoreEmpty is not; otherwise the flag is cleared and the normal background restored,
        // but helper text from an earlier error is not reset.
        showingError = getEditText() != null && TextUtils.isEmpty(getEditText().getText().toString()) && required && !ignoreEmpty;
        updateBackground(showingError);
        if (showingError) {
            showError(errorText);
        }
    }

    public final void clearError() {
        setHelperText(defaultWarningMessage);
        if (!TextUtils.isEmpty(defaultWarningMessage)) {
            setHelperTextEnabled(true);
        }
        showingError = false;
        updateBackground(false);
        int enabled = Color.parseColor("#B3000000");
        // Selected and plain enabled states get the same colour, so the helper colour does not
        // change with selection; showError builds the same state list with its error colour.
        setHelperTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected, android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled}}, new int[]{enabled, enabled}));
    }

    public final void updateRequiredHint() {
        CharSequence hint = getHint();
        // Without a hint there is nothing to mark.
        if (hint == null) return;

        String hintStr = hint.toString();

        if (!required) {
            // If not required, remove asterisk if present
            if (hintStr.startsWith("*") && hintStr.length() > 1) {
                hintStr = hintStr.substring(1);
            } else if (hintStr.endsWith("*") && hintStr.length() > 1) {
                hintStr = CodeUtils.substringTrimmed(1,0,hintStr);
            }
            setHint(hintStr);
        } else if (!hintStr.startsWith("*") && !hintStr.endsWith("*")) {
            // If required and asterisk is not present, add a red asterisk
            SpannableStringBuilder builder = new SpannableStringBuilder("*");
            ForegroundColorSpan errorColor = new ForegroundColorSpan(Color.parseColor("#ff0000"));
            builder.setSpan(errorColor, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // In left-to-right layouts the asterisk comes before the hint, and in right-to-left
            // layouts it follows it, so "Name" becomes "*Name" or "Name*". Because the test above
            // looks for a literal asterisk at either end, calling this again does not add a second
            // one.
            if (getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) {
                builder.append(hint);
            } else {
                builder.insert(0, hint);
            }
            setHint(builder);
        }
    }

    public final void initCustomSuffixView(View view) {
        customSuffixView = view;
        // The countdown label is optional; if the view has no R.id.verify_count_down child,
        // countDownView is not set and the padding helpers do nothing.
        TextView countDown = view.findViewById(R.id.verify_count_down);
        if (countDown != null) {
            countDownView = countDown;
            countDown.setEnabled(true);
            countDown.setTextColor(ContextCompat.getColor(getContext(), R.color.oscvg_color_click));
            countDown.setVisibility(VISIBLE);
            String text;
            // Only the two code types get label text; every other type gets an empty label, so
            // adjustPadding reserves just the 8 dp margin.
            if (clearEditTextType == ClearEditTextType.RegisterVerifyCode) {
                text = getContext().getString(R.string.kOSCVGSendSecurityCode);
            } else if (clearEditTextType == ClearEditTextType.RegisterAuthCode) {
                text = getContext().getString(R.string.kOSCVGCompanyAuthCodeTips);
            } else {
                text = "";
            }
            countDown.setText(text);
            adjustPadding(getEditText(), text);
            countDown.setOnClickListener(new ClearEditTextClickListener(this, 5));
        }
        // May be null if the view has no such child; cancelCountDown checks for null before hiding
        // it.
        progressBar = view.findViewById(R.id.load_progress);
    }

    public final boolean checkBlankInput() {
        String text = getEditText() != null ? getEditText().getText().toString() : "";
        // Blank means non-empty but whitespace only: "  " shows the notice and returns true, while
        // "" returns false.
        boolean isBlank = !TextUtils.isEmpty(text) && TextUtils.isEmpty(text.trim());
        if (isBlank) {
            showError(getContext().getString(R.string.kOSCVGInputNotice));
        }
        return isBlank;
    }

    public final void setupCleanIcon() {
        setEndIconMode(END_ICON_CLEAR_TEXT);
        if (getEditText() != null) {
            getEditText().setCursorVisible(true);
            getEditText().setFocusable(true);
            getEditText().setFocusableInTouchMode(true);
        }
        setEndIconDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_icon_login_v2_clean));
        // The clear icon starts hidden.
        setEndIconVisible(false);
    }

    public final void setupSelectMode() {
        setEndIconContentDescription("Select");
        if (getEditText() != null) {
            // Turning off cursor and focus means taps do not start text editing, so the field acts
            // as a selector with its detail icon shown.
            getEditText().setCursorVisible(false);
            getEditText().setFocusable(false);
            getEditText().setFocusableInTouchMode(false);
        }
        setEndIconDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_icon_right_detail));
        setEndIconVisible(true);
    }

    public final void showRequestAgain() {
        if (countDownView != null) {
            // Stops any running timer and hides the progress bar before the label is re-enabled;
            // the padding is then resized to the new label text.
            cancelCountDown();
            countDownView.setVisibility(VISIBLE);
            String text = getContext().getString(R.string.kOSCVGRequestAgain);
            countDownView.setText(text);
            adjustPadding(getEditText(), text);
            countDownView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_accent));
            countDownView.setEnabled(true);
        }
    }

    public final void showError(String msg) {
        setHelperText(msg);
        setHelperTextEnabled(true);
        showingError = true;
        updateBackground(true);
        int error = Color.parseColor("#FFFA3239");
        setHelperTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected, android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled}}, new int[]{error, error}));
    }

    /**
     * Each of the edit text, suffix view and container gets the same drawable choice; any of them
     * that is null is skipped.
     */
    public final void updateBackground(boolean showingErrorValue) {
        if (getEditText() != null) {
            getEditText().setBackground(showingErrorValue ? ContextCompat.getDrawable(getContext(), R.drawable.register_item_error_common_selector) : ContextCompat.getDrawable(getContext(), R.drawable.register_item_normal_common_selector));
        }
        if (customSuffixView != null) {
            customSuffixView.setBackground(showingErrorValue ? ContextCompat.getDrawable(getContext(), R.drawable.register_item_error_common_selector) : ContextCompat.getDrawable(getContext(), R.drawable.register_item_normal_common_selector));
        }
        if (container != null) {
            container.setBackground(showingErrorValue ? ContextCompat.getDrawable(getContext(), R.drawable.register_item_error_common_selector) : ContextCompat.getDrawable(getContext(), R.drawable.register_item_normal_common_selector));
        }
    }

    public final void adjustPadding(EditText editText, String text) {
        if (editText != null && countDownView != null) {
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            // End padding is the measured label width plus 8 dp; for example, a 60 px label with 8
            // dp converting to 16 px gives 76 px.
            float dp = countDownView.getPaint().measureText(text);
            // Start padding is forced to 0 here, which replaces any start padding set earlier,
            // such as the phone prefix padding.
            ViewCompat.setPaddingRelative(editText, 0, editText.getPaddingTop(), (int) (dp + SystemUtils.dpToPx(getContext(), 8.0F)), editText.getPaddingBottom());
        }
    }

    public void setCheckRuler(StringResolver checkRuler) {
        this.checkRuler = checkRuler;
    }

    public void setCustomSuffixView(View view) {
        initCustomSuffixView(view);
    }

    public void setDefaultWarningMessage(String message) {
        defaultWarningMessage = message;
        // Shown at once as helper text without enabling the helper line; clearError restores it
        // later.
        setHelperText(message);
    }

    public void setErrorMessage(String errorMessage) {
        // Only checkEmptyRequired uses this text; the other rules supply their own messages.
        errorText = errorMessage;
    }

    public void setFocusHint(String focusHint) {
        this.focusHint = focusHint;
    }

    public void setOnCustomFocusChangeListener(FocusChangeListener listener) {
        onCustomFocusChangeListener = listener;
    }

    public void setPrefixViewListener(ClearAction prefixViewListener) {
        this.prefixViewListener = prefixViewListener;
    }

    public void setRequired(boolean required) {
        this.required = required;
        // Adds or removes the hint asterisk at once, so the hint follows the flag.
        updateRequiredHint();
    }

    public void setSuffixTextViewListener(Action2 suffixTextViewListener) {
        this.suffixTextViewListener = suffixTextViewListener;
    }

    public void setSuffixTextViewVisibility(int visibility) {
        // Applied later through the view's message queue rather than immediately.
        post(new SwitchRunnable(this, visibility,13));
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    public final void setPhoneNumberPrefix(String prefix, String number) {
        // Ignored for every type other than PhoneNumber.
        if (clearEditTextType == ClearEditTextType.PhoneNumber) {
            prefixText = prefix;
            if (prefixView != null) {
                prefixView.setText(prefix);
                float dimen = prefixView.getPaint().measureText(TextUtils.isEmpty(prefix) ? "" : prefix);
                // Prefix width plus 28 dp, and 8 dp more below; for example, a 30 px prefix with
                // 28 dp and 8 dp converting to 56 px and 16 px gives a start padding of 102 px.
                float dp = dimen + SystemUtils.dpToPx(getContext(), 28.0F);
                EditText editText = getEditText();
                if (editText != null) {
                    ViewCompat.setPaddingRelative(editText, (int) (dp + SystemUtils.dpToPx(getContext(), 8.0F)), editText.getPaddingTop(), 0, editText.getPaddingBottom());
                }
            }
            // The number is set even when no prefix view exists.
            if (getEditText() != null) {
                getEditText().setText(number);
            }
        }
    }

}
