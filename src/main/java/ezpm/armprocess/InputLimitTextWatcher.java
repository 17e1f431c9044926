/*
 * Watches an EditText and, after each edit, applies a length limit to it. It enables the button
 * only while there is text, and shows a limit hint once the measured length reaches maxLength.
 * Only afterTextChanged does any work; the other two callbacks return at once. Both mode values
 * run identical steps.
 */
package ezpm.armprocess;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.util4.CommonUtils2;

import com.hikvision.hikconnect.axiom2.R;

public final class InputLimitTextWatcher implements TextWatcher {
    public final int mode;
    public final AppCompatButton button;
    public final EditText editText;
    /**
     * Passed to CommonUtils2.limitTextLength and also compared with the measured length to decide
     * whether the hint shows.
     */
    public final int maxLength;
    public final TextView limitHint;

    public InputLimitTextWatcher(EditText editText, int maxLength, AppCompatButton button, TextView limitHint, int mode) {
        this.mode = mode;
        this.editText = editText;
        this.maxLength = maxLength;
        this.button = button;
        this.limitHint = limitHint;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                EditText editText = this.editText;
                CommonUtils2.limitTextLength(editText, String.valueOf(editable), this.maxLength);
                // Reads the field again after limitTextLength instead of using the editable
                // argument, so the measurement covers whatever the field holds after that call.
                int utf8ByteLengthChecked = CommonUtils2.utf8ByteLengthChecked(editText.getText().toString());
                boolean z = true;
                // A measured length below 1, as for empty text, disables the button; any other
                // value enables it.
                if (utf8ByteLengthChecked < 1) {
                    z = false;
                }
                this.button.setEnabled(z);
                TextView textView = this.limitHint;
                // With maxLength 20, for example, a measured length of 20 or more shows the hint
                // with the limit message, while 19 hides it.
                if (utf8ByteLengthChecked >= this.maxLength) {
                    textView.setVisibility(0);
                    textView.setText(R.string.ax_alarm_textinput_limit);
                    return;
                }
                // 4 is View.INVISIBLE, which hides the hint but keeps its layout space; the 0
                // above is View.VISIBLE.
                textView.setVisibility(4);
                return;
            default:
                EditText editText2 = this.editText;
                CommonUtils2.limitTextLength(editText2, String.valueOf(editable), this.maxLength);
                int utf8ByteLengthChecked2 = CommonUtils2.utf8ByteLengthChecked(editText2.getText().toString());
                boolean z2 = true;
                if (utf8ByteLengthChecked2 < 1) {
                    z2 = false;
                }
                this.button.setEnabled(z2);
                TextView textView2 = this.limitHint;
                if (utf8ByteLengthChecked2 >= this.maxLength) {
                    textView2.setVisibility(0);
                    textView2.setText(R.string.ax_alarm_textinput_limit);
                    return;
                }
                textView2.setVisibility(4);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
            default:
                return;
        }
    }
}
