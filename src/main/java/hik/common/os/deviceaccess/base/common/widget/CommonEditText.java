package hik.common.os.deviceaccess.base.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The password / verification-code input of password_error_layout and verifycode_layout (the
 * new_password field, a plain EditText in the sibling ap_input_verifycode_layout).
 */
public class CommonEditText extends AppCompatEditText {

    public CommonEditText(Context context) {
        super(context);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
