package hik.common.os.commonwidget.edittext;

import android.text.Editable;

/**
 * Text change callbacks that the edit text widgets of this package forward from their inner
 * TextWatcher, in the same order and with the same arguments.
 */
public interface TextListener {

    void beforeTextChanged(CharSequence s, int start, int count, int after);

    void onTextChanged(CharSequence s, int start, int before, int count);

    void afterTextChanged(Editable s);
}
