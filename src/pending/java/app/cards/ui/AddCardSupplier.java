/*
 * Returns, on each invoke, one of two values from an AddCardActivity, chosen by a
 * construction-time index.
 */
package app.cards.ui;

import hik.common.os.axalarmmodule.setting.user.card.AddCardActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies values for AddCardActivity, chosen by index.
 */
public final class AddCardSupplier implements Function0 {

    public final int index;
    public final AddCardActivity activity;

    public AddCardSupplier(AddCardActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Only 0 reads the device extra; any other index, such as 1 or 5, builds a presenter.
        return index == 0 ? AddCardActivity.getDeviceIntentExtra(this.activity) : AddCardActivity.buildPresenter(this.activity);
    }

}
