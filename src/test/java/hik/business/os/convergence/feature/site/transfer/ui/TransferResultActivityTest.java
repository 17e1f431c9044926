/*
 * Builds the transfer result screen from an intent carrying a result model for one device, then
 * checks the title and detail text. It then feeds an empty answer to the maintenance check and
 * expects that panel hidden.
 */
package hik.business.os.convergence.feature.site.transfer.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.webview2.ScanOwner;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.transfer.model.NameAndSerial;
import hik.business.os.convergence.feature.site.transfer.model.TransResultModel;

/** The device transfer result, as the transfer screen's showTransResult opens it: all devices moved. */
@RunWith(RobolectricTestRunner.class)
public class TransferResultActivityTest {

    @Test
    public void showsThatAllDevicesMoved() throws Exception {
        SavedLogin.logInAtStart();

        // Holds one named device with a serial and an empty list as the last argument; the title
        // checked below is the all-transferred one.
        TransResultModel result = new TransResultModel(
                new NameAndSerial[] {new NameAndSerial("Camera", "SN1")}, "Camera", 1, Collections.emptyList());
        // The model goes under the key_trans_data key and hcType is set to 0; putExtra accepts the
        // model only as a Serializable or Parcelable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferResultActivity.class)
                .putExtra("key_trans_data", result).putExtra("hcType", 0);
        TransferResultActivity activity = Robolectric.buildActivity(TransferResultActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.kOSCVGDeviceAllTransfered),
                activity.getBinding().transferResultTitle.getText().toString());
        assertEquals("Camera", activity.getBinding().transferResultDetail.getText().toString());

        // The maintenance capability check answers with no devices: no package panel is offered.
        new ScanOwner(activity.getPresenter(), 7).onSuccess(Collections.emptyList());
        // No looper idle happens between the callback and this check.
        assertEquals(View.GONE, activity.getBinding().maintainServiceInfo.getRoot().getVisibility());
    }
}
