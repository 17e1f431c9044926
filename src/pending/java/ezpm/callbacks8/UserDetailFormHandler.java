package ezpm.callbacks8;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import hik.common.os.axalarmmodule.setting.user.detail.UserDetailActivity;

import kotlin.jvm.functions.Function3;

// Passes an input field, its label and a button to the UserDetailActivity handler picked by action
public final class UserDetailFormHandler implements Function3 {
    private final int action;
    private final UserDetailActivity activity;

    /**
     * Action 0 binds the name input, and any other value binds the password input.
     */
    public UserDetailFormHandler(UserDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        final int action = this.action;
        // The casts run before the switch for every action, so the arguments must be EditText,
        // TextView and AppCompatButton in this order, or ClassCastException is thrown.
        final EditText editText = (EditText) p1;
        final TextView textView = (TextView) p2;
        final AppCompatButton button = (AppCompatButton) p3;
        switch (action) {
            case 0:
                return UserDetailActivity.bindNameInput(activity, editText, textView, button);
            default:
                return UserDetailActivity.bindPasswordInput(activity, editText, textView, button);
        }
    }
}
