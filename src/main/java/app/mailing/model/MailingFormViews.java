package app.mailing.model;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Holder for the mailing form views; each field is null until assigned.
 */
public final class MailingFormViews {
    public EditText recipientInput;
    public EditText senderInput;
    public TextView statusView;
}
