/*
 * Dialog subclass that only forwards its context and theme resource to Dialog.
 */
package picker.ui;

import android.app.Dialog;
import android.content.Context;

public final class PickerDialog extends Dialog {


    public PickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
