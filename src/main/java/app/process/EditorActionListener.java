package app.process;

import android.view.KeyEvent;
import android.widget.TextView;

import hik.business.os.convergence.feature.device.arc.ArcListActivity;

/**
 * Editor action listener of two screens' input fields; kind names the target. Kind 2 is
 * ArcListActivity's search field, where the keyboard's search key starts the ARC search. Kind 0 is
 * CreateSiteActivity's state field, which the activity handles nowhere else: the action is not
 * consumed, so the editor's default handling runs.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public EditorActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 2:
                return ArcListActivity.handleSearchAction((ArcListActivity) target, actionId);
            default:
                return false;
        }
    }
}
