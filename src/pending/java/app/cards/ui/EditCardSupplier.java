/*
 * Yields one of five values tied to an EditCardActivity, such as card info, device id, device
 * serial, data manager or a built presenter, selected by the stored type.
 */
package app.cards.ui;

import hik.common.os.axalarmmodule.setting.user.card.EditCardActivity;

import kotlin.jvm.functions.Function0;

/**
 * Edit Card Activity の Supplier を実装する
 */
public final class EditCardSupplier implements Function0 {

    public final int type;
    public final EditCardActivity activity;

    public EditCardSupplier(EditCardActivity activity, int index) {
        this.activity = activity;
        this.type = index;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return EditCardActivity.resolveCardInfo(activity);
            case 1:
                return EditCardActivity.resolveDeviceId(activity);
            case 2:
                return EditCardActivity.resolveDeviceSerial(activity);
            case 3:
                return EditCardActivity.resolveDataManager(activity);
            // Cases 0 to 3 are explicit; any other type, for example 4 or -2, builds a presenter.
            default:
                return EditCardActivity.buildPresenter(activity);
        }
    }

}
