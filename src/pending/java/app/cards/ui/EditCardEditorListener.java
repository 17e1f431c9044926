/*
 * Answers editor actions by delegating to EditCardActivity.isEnterKey with the text view, action
 * id and key event; that boolean becomes the return value.
 */
package app.cards.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import hik.common.os.axalarmmodule.setting.user.card.EditCardActivity;

/**
 * Edit card Activity 的 Edit Listener
 */
public final class EditCardEditorListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return EditCardActivity.isEnterKey(textView, i, keyEvent);
    }
}
