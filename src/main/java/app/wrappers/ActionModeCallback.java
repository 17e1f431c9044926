/*
 * Action mode callback that rejects every action mode before it starts, with empty or false
 * handlers for the remaining hooks.
 */
package app.wrappers;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class ActionModeCallback implements ActionMode.Callback {

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem menuitem) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionmode) {
    }

}
