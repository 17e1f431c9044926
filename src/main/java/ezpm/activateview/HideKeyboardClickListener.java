package ezpm.activateview;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the page outside the fields closes the soft keyboard.
 */
public final class HideKeyboardClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
