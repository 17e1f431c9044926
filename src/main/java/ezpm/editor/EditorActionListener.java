package ezpm.editor;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Editor action listener of the linkage rule's name field: swallows the Enter key, so the name
 * stays on one line; every other action goes on as usual.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;

    public EditorActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
