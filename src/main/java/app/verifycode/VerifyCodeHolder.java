/*
 * Holder for one hint TextView field, which stays null until assigned.
 */
package app.verifycode;

import android.widget.TextView;

public final class VerifyCodeHolder {
    public TextView hintView;
}
