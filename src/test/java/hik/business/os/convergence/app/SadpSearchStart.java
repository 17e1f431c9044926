package hik.business.os.convergence.app;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.detail.SADPDeviceSearchActivity;
import hik.business.os.convergence.feature.site.detail.SADPDeviceSearchFragment;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

/**
 * The LAN search tests' common start: logged in at the launcher, and SADPDeviceSearchActivity opened
 * for a site's device with the intent that DeviceNavigator.startSadpSearch builds (remote config).
 */
public final class SadpSearchStart {

    private SadpSearchStart() {
    }

    /** The search fragment of the page, set up, for the site's device DS-1. */
    public static SADPDeviceSearchFragment open() throws Exception {
        SavedLogin.logInAtStart();
        SiteDeviceModel device = new SiteDeviceModel();
        device.setDeviceSerial("DS-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SADPDeviceSearchActivity.class)
                .putExtra("siteDeviceModel", device).putExtra("entryType", "remoteConfig")
                .putExtra("customWebUrl", (String) null).putExtra("isPCWeb", false);
        SADPDeviceSearchActivity activity = Robolectric.buildActivity(SADPDeviceSearchActivity.class, intent).setup().get();
        return (SADPDeviceSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_root);
    }
}
