/*
 * Sends a click from the edit-card screen to one of five EditCardActivity handlers, chosen by the
 * stored index, passing the activity and the clicked view.
 */
package app.cards.ui;

import android.view.View;

import hik.common.os.axalarmmodule.setting.user.card.EditCardActivity;

/**
 * Edit card activity
 *
 * 视图点击监听器
 */
public final class EditCardClickListener implements View.OnClickListener {
    public final int index;
    public final EditCardActivity activity;

    public EditCardClickListener(EditCardActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (index == 0) {
            EditCardActivity.onBackClick(activity, view);
        } else if (index == 1) {
            EditCardActivity.onNameClick(activity, view);
        } else if (index == 2) {
            EditCardActivity.openTagTypePopup(activity, view);
        } else if (index == 3) {
            EditCardActivity.onDeleteClick(activity, view);
        } else {
            // Indices 0 to 3 match the branches above; every other value, such as 4 or 9, goes to
            // the linked-user handler.
            EditCardActivity.onLinkedUserClick(activity, view);
        }
    }
}
