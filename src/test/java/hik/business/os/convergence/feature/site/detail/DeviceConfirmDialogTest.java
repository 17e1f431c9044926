/*
 * Points the app at a scripted cloud server, scripts the package-check answer, then opens the
 * transfer result for camera SN1. The package panel becomes visible only after that answer is
 * handled, so the test polls with waitFor instead of asserting at once. Clicking the panel posts
 * the dialog, which appears in the fragment manager only after the main looper is idled. The
 * expected message joins three parts with newlines, and OK must then finish the result screen.
 */
package hik.business.os.convergence.feature.site.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.SiteTransferStart;
import hik.business.os.convergence.feature.site.transfer.ui.TransferResultActivity;

/**
 * The package confirmation of a transfer result: once the package check answers a 30-day free package for the moved
 * camera, tapping the result's package panel asks to confirm it for that camera; OK ends the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfirmDialogTest {

    @Test
    public void thePackagePanelAsksToConfirmTheCamerasPackage() throws Exception {
        // try-with-resources closes the server object when the test ends, even when an assert
        // fails.
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // The answer lists SN1 as claimable and not yet claimed, with 30 free days; both SN1
            // and 30 reappear in the expected message below.
            server.answer("/hpp/site/device/package/v2/be/claim",
                    "{\"errorCode\":\"0\",\"data\":[{\"deviceIsGetList\":[{\"serial\":\"SN1\",\"canClaim\":true,\"beClaim\":false}],\"theFreeTime\":30}]}");
            TransferResultActivity result = SiteTransferStart.resultOfCameraSN1();
            View panel = result.getBinding().maintainServiceInfo.getRoot();
            // Polled instead of asserted directly, because the panel turns visible only once the
            // scripted answer has been handled.
            CloudServerStart.waitFor(() -> panel.getVisibility() == View.VISIBLE);

            panel.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DeviceConfirmDialog confirm = null;
            for (Fragment f : result.getSupportFragmentManager().getFragments()) {
                if (f instanceof DeviceConfirmDialog) confirm = (DeviceConfirmDialog) f;
            }
            String message = ((TextView) confirm.requireView().findViewById(R.id.content)).getText().toString();
            // Worked example: the trial text with {1} replaced by 30, a newline, the detail tip, a
            // newline, then "1.Camera(SN1)": index 1, the name Camera and the serial in
            // parentheses.
            assertEquals(result.getString(R.string.hpp_health_service_trial_expired_with_days_msg).replace("{1}", "30") + "\n"
                    + result.getString(R.string.kOSCVGGetMaintainServiceDeatilTip) + "\n1.Camera(SN1)", message);
            // OK is clicked on the dialog's own view, and the idle that follows lets the finish
            // take effect before the check.
            confirm.requireView().findViewById(R.id.ok_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(result.isFinishing());
        }
    }
}
