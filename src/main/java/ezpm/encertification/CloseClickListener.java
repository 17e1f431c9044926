/*
 * Click handler that closes the device certification screen by finishing the activity it was built
 * with.
 */
package ezpm.encertification;

import android.view.View;

import hik.business.os.convergence.feature.device.encertification.DeviceEnCertificationActivity;

public final class CloseClickListener implements View.OnClickListener {

    public final DeviceEnCertificationActivity activity;

    public CloseClickListener(DeviceEnCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
