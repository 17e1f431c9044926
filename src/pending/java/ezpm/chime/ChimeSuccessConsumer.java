package ezpm.chime;

import ezpm.doorbell.presenter.DoorBellChimePresenter;
import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.config.DoorbellDeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.ui.chime.ChimeTypeOperationActivity;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Success of DoorBellChimePresenter.setDoorBellChime: the chime type is saved on the device, so
 * the operation screen confirms it and closes. The chime screens reload the device's settings on
 * resume, so nothing else is refreshed here.
 */
public final class ChimeSuccessConsumer implements Consumer<Object> {
    public final DoorBellChimePresenter presenter;
    /** The chime type that was sent (1 mechanical, 2 electronic, 3 not installed). */
    public final int chimeType;
    /** Handed in empty by the presenter. */
    public final HashMap parameters;

    public ChimeSuccessConsumer(DoorBellChimePresenter presenter, int chimeType, HashMap parameters) {
        this.presenter = presenter;
        this.chimeType = chimeType;
        this.parameters = parameters;
    }

    @Override
    public final void accept(Object result) {
        // A result that arrives after the view detached changes nothing.
        if (!presenter.isViewAttached()) {
            return;
        }
        DoorBellChimePresenter.boundViewOf(presenter).hideLoading();
        // The config screen's arrow follows the saved type until its own reload finishes.
        DoorbellDeviceConfigActivity.chimeType = chimeType;
        ChimeTypeOperationActivity activity = (ChimeTypeOperationActivity) DoorBellChimePresenter.currentViewOf(presenter);
        CommonUtils2.showSuccessToast(activity, activity.getString(R.string.kOSCVGSettingSuccess));
        // Back to the chime type list, whose onResume loads the saved settings again.
        activity.finish();
    }
}
