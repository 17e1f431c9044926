package hik.business.os.convergence.component.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.SiteTransferStart;
import hik.business.os.convergence.feature.site.transfer.ui.TransferResultActivity;
import hik.business.os.ep2.activity.CommonFlutterActivity;

/**
 * The free maintenance package offer of a transfer result: when the package check answers that the moved camera
 * can claim one, the offer opens; its confirm claims the package for that camera, and the claim's answer opens the
 * free package result page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceGetOpsPackEntranceDialogTest {

    @Test
    public void theOfferClaimsTheCamerasPackage() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            server.answer("/hpp/site/device/package/v2/be/claim",
                    "{\"errorCode\":\"0\",\"data\":[{\"deviceIsGetList\":[{\"serial\":\"SN1\",\"canClaim\":true,\"beClaim\":false}],\"theFreeTime\":30}]}");
            server.answer("/hpp/site/device/package/v1/claim", "{\"errorCode\":\"0\",\"data\":{}}");
            TransferResultActivity result = SiteTransferStart.resultOfCameraSN1();
            CloudServerStart.waitFor(() -> offer(result) != null);

            offer(result).mConfirmButton.performClick();
            // the claim's answer opens the free package result page
            CloudServerStart.waitFor(() -> "free_ops_result_page".equals(CommonFlutterActivity.Companion.getCurrentRoute()));
            String claim = server.requests("/hpp/site/device/package/v1/claim").get(0).body;
            assertTrue(claim, claim.contains("\"SN1\""));
            assertEquals(null, offer(result));
        }
    }

    private static DeviceGetOpsPackEntranceDialog offer(TransferResultActivity result) {
        for (Fragment f : result.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceGetOpsPackEntranceDialog) return (DeviceGetOpsPackEntranceDialog) f;
        }
        return null;
    }
}
