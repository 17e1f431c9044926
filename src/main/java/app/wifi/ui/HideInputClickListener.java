/*
 * Click handler that hides the soft keyboard for the clicked view.
 */
package app.wifi.ui;

import android.view.View;

import ezpm.util6.SystemUtils;

public final class HideInputClickListener implements View.OnClickListener {
    @Override public void onClick(View view) {
        SystemUtils.hideKeyboard(view);
    }
}
