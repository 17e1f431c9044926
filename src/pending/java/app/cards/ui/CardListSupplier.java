/*
 * Supplies, on each invoke, one of four values resolved from a CardListActivity, picked by the
 * stored index.
 */
package app.cards.ui;

import hik.common.os.axalarmmodule.setting.user.card.CardListActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies values for CardListActivity, chosen by index.
 */
public final class CardListSupplier implements Function0 {

    public final int index;
    public final CardListActivity activity;

    public CardListSupplier(CardListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Simple dispatch based on index
        if (index == 0) return CardListActivity.resolveDeviceIdObj(this.activity);
        // Indices 0 to 2 each map to one resolver; the checks run in order and the first match
        // returns.
        if (index == 1) return CardListActivity.resolveDeviceId(this.activity);
        if (index == 2) return CardListActivity.resolveKmpDeviceId(this.activity);
        // Any index above 2 or below 0, for example 3 or -1, falls through to the data manager.
        return CardListActivity.resolveDataManager(this.activity);
    }

}
