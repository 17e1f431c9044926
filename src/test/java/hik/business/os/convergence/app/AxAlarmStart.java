package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.config.extdev.siren.SirenConfigActivity;
import hik.common.os.axalarmmodule.main.device.AlarmDeviceStatusActivity;
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;
import hik.common.os.axalarmmodule.setting.user.detail.UserDetailActivity;
import hik.common.os.axalarmmodule.setting.user.model.UserInfo;
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

/**
 * The alarm module tests' common starts for the host Q12345678, each as the program opens it: what the site's loads
 * leave in the repository, the host's status page, a local operator's detail page and a siren's operate sheet.
 */
public final class AxAlarmStart {

    private AxAlarmStart() {
    }

    /** What the site's device list load leaves (ParseSiteDevices: setSiteDeviceListInfo): the online host Q12345678 of site1, of the given kind, type and version. */
    public static void hostInSite(SiteDeviceSubType kind, String type, String version) {
        SiteDeviceModel host = new SiteDeviceModel();
        host.setId("Q12345678");
        host.setDeviceSerial("Q12345678");
        host.setDeviceCategory(SiteDeviceCategory.ALARMHOST);
        host.setDeviceSubType(kind);
        host.setDeviceType(type);
        host.setDeviceVersion(version);
        host.setDeviceOnlineStatus("1");
        host.setSiteId("site1");
        RepositoryManager.getInstance().setSiteDeviceListInfo("site1", Collections.singletonList(host));
    }

    /** The host's status page as the main page's status card opens it (AlarmMainDeviceViewListener.onDeviceStatusToDetail), logged in, set up and idle. */
    public static AlarmDeviceStatusActivity statusPage() throws Exception {
        SavedLogin.logInAtStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmDeviceStatusActivity.class)
                .putExtra("intent_name", "Hall panel")
                .putExtra("SUPPORT_OFFLINE_OPERATE", false)
                .putExtra("INTENT_DEVICE_ID", new DeviceId("Q12345678", "Q12345678"));
        AlarmDeviceStatusActivity page = Robolectric.buildActivity(AlarmDeviceStatusActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The detail page of the local operator "ann" (id 3) as the user list's row opens it (UserDetailActivity.enter), set up and idle. */
    public static UserDetailActivity operatorPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo user = new UserInfo();
        user.setUserId(3);
        user.setUsername("ann");
        user.setUserType("operator");
        user.setUserScope("local");
        user.setUserDuration("normal");
        UserDetailActivity.Companion.enter(host, user, new DeviceId("Q12345678", "Q12345678"));
        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The device-operate sheet that the given row opens on the settings of the siren of the given serial (opened as ExtDeviceStatusActivity opens them: SirenConfigActivity.startActivity), logged in; null where no sheet opens. */
    public static DeviceOperateFragmentDialog sirenSheet(String serial, int row) throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExtDeviceInfo siren = new ExtDeviceInfo();
        siren.setSerialNumber(serial);
        SirenConfigActivity.Companion.startActivity(host, new DeviceId("Q12345678", "Q12345678"), siren, null);
        SirenConfigActivity page = Robolectric.buildActivity(SirenConfigActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceOperateFragmentDialog sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceOperateFragmentDialog) sheet = (DeviceOperateFragmentDialog) f;
        }
        return sheet;
    }
}
