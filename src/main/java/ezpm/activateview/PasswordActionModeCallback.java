package ezpm.activateview;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Selection menu of a password field (0 new, 1 confirm): no menu is created, so the password
 * can't be cut, copied or pasted (the fields are not long-clickable either).
 */
public final class PasswordActionModeCallback implements ActionMode.Callback {
    private final int field;

    public PasswordActionModeCallback(int field) {
        this.field = field;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
