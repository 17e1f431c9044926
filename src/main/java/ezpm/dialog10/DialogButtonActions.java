package ezpm.dialog10;

import ezpm.http.HeaderValue;

/**
 * HeaderValue subclass carrying three optional ClickCallback2 actions and a dismissible flag
 * beside the int passed to HeaderValue.
 */
public final class DialogButtonActions extends HeaderValue {

    public ClickCallback2 positiveAction;

    public ClickCallback2 negativeAction;

    public ClickCallback2 neutralAction;

    public boolean dismissible;

    public DialogButtonActions(int value) {
        super(value);
    }
}
