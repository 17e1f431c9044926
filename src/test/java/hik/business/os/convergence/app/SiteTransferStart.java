package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.site.transfer.model.NameAndSerial;
import hik.business.os.convergence.feature.site.transfer.model.TransResultModel;
import hik.business.os.convergence.feature.site.transfer.ui.TransferResultActivity;
import hik.business.os.convergence.feature.site.transfer.ui.TransferSiteConfigActivity;

/**
 * The site transfer tests' common start: logged in at the launcher, and the transfer's site-config step
 * opened with the extras that DeviceListActivity.navigateToNext gives, or its result screen.
 */
public final class SiteTransferStart {

    private SiteTransferStart() {
    }

    /** TransferSiteConfigActivity for the chosen device DS-1, set up and idle. */
    public static TransferSiteConfigActivity siteConfig() throws Exception {
        SavedLogin.logInAtStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferSiteConfigActivity.class)
                .putStringArrayListExtra("select_device_list", new ArrayList<>(Arrays.asList("DS-1")))
                .putExtra("KEY_FROM_HC_GUIDE", false)
                .putExtra("hcType", 0)
                .putExtra("ADD_DEVICE_FAIL_REASON", false);
        TransferSiteConfigActivity activity = Robolectric.buildActivity(TransferSiteConfigActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The transfer result of camera SN1 (all moved), as TransferSiteConfigActivity.showTransResult opens it, for an
     * account on the paid version (grayscale function 4, as the login answer gives it), so that it asks the cloud
     * server which moved devices can claim a free maintenance package; set up and idle.
     */
    public static TransferResultActivity resultOfCameraSN1() throws Exception {
        SavedLogin.logInAtStart();
        LoginServer.getInstance().getInstallerEntity().setGrayscaleFunctions(Collections.singletonList(4));
        TransResultModel result = new TransResultModel(
                new NameAndSerial[] {new NameAndSerial("Camera", "SN1")}, "Camera", 1, Collections.emptyList());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferResultActivity.class)
                .putExtra("key_trans_data", result).putExtra("hcType", 0);
        TransferResultActivity activity = Robolectric.buildActivity(TransferResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
