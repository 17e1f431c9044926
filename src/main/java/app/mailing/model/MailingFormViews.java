/*
 * Plain holder for the mailing form's address and name inputs and a text view.
 */
package app.mailing.model;

import android.widget.EditText;
import android.widget.TextView;

public final class MailingFormViews {
    public EditText address;
    public EditText name;
    public TextView addressTest;
}
