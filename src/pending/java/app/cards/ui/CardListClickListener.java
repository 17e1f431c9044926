/*
 * Forwards a click to CardListActivity's add or retry handler, chosen by the index given at
 * construction, along with the clicked view.
 */
package app.cards.ui;

import android.view.View;

import hik.common.os.axalarmmodule.setting.user.card.CardListActivity;

public final class CardListClickListener implements View.OnClickListener {
    public final int index;
    public final CardListActivity activity;

    public CardListClickListener(CardListActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any index other than 0, such as 1 or -1, triggers retry.
        if (index == 0) {
            CardListActivity.onAddClicked(this.activity, view);
        } else {
            CardListActivity.onRetryClicked(this.activity, view);
        }
    }
}
