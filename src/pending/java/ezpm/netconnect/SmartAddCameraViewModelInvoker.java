/*
 * One-argument function bound to a SmartAddCameraViewModel: type 0 passes its argument as a
 * SmartAddCameraUiState to postUiState$lambda$15, any other type passes it as a
 * SmartAddCameraEvent to postEvent$lambda$16.
 */
package ezpm.netconnect;

import hik.common.os.deviceaccess.netconnect.SmartAddCameraEvent;
import hik.common.os.deviceaccess.netconnect.SmartAddCameraUiState;
import hik.common.os.deviceaccess.netconnect.SmartAddCameraViewModel;

import kotlin.jvm.functions.Function1;

public final class SmartAddCameraViewModelInvoker implements Function1 {
    public final int type;
    public final SmartAddCameraViewModel viewModel;

    public SmartAddCameraViewModelInvoker(SmartAddCameraViewModel smartAddCameraViewModel, int i) {
        this.type = i;
        this.viewModel = smartAddCameraViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast follows the type chosen at construction, so an argument of the other kind
        // throws ClassCastException.
        switch (this.type) {
            case 0:
                return SmartAddCameraViewModel.postUiState$lambda$15(this.viewModel, (SmartAddCameraUiState) obj);
            default:
                return SmartAddCameraViewModel.postEvent$lambda$16(this.viewModel, (SmartAddCameraEvent) obj);
        }
    }
}
