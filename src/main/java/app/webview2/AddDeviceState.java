/*
 * Immutable state for an add-device screen: the device model, a title, an edit-mode flag, and
 * callbacks for back, for dismiss and a three-argument confirm.
 */
package app.webview2;

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class AddDeviceState {

    public final Function3 onConfirm;
    public final Function0 onBack;
    public final Function0 onDismiss;
    public final AddDeviceModel model;
    public final String title;
    public final boolean editMode;

    /**
     * Parameters run in a different order from the fields, so callers pass onBack first and
     * onDismiss last.
     */
    public AddDeviceState(Function0 onBack, AddDeviceModel model, boolean editMode,
                          Function3 onConfirm, String title,
                          Function0 onDismiss) {
        this.onBack = onBack;
        this.model = model;
        this.editMode = editMode;
        this.onConfirm = onConfirm;
        this.title = title;
        this.onDismiss = onDismiss;
    }
}
