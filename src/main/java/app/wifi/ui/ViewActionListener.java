/*
 * Click handler that only hides the soft keyboard for the tapped view.
 */
package app.wifi.ui;

import android.view.View;

import ezpm.util6.SystemUtils;

public final class ViewActionListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        SystemUtils.hideKeyboard(view);
    }
}
