/*
 * Click handler that makes a tap on a view act like the system back key, by calling onBackPressed
 * on the camera-binding activity it holds.
 */
package app.detector;

import android.view.View;

import com.hikvision.hikconnect.axiom2.setting.zone.DetectorBindCameraActivity;

public final class BackClickListener implements View.OnClickListener {

    public final DetectorBindCameraActivity activity;

    public BackClickListener(DetectorBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
