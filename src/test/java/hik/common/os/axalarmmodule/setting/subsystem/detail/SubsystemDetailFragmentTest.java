package hik.common.os.axalarmmodule.setting.subsystem.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.AxAlarmStart;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.alarm.entiies.model.AlarmProductProfile;
import hik.common.os.alarm.entiies.model.AlarmProductProfileParserKt;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider;
import hik.common.os.axalarmmodule.setting.subsystem.SubSettingActivity;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

/** An area's settings page for a host whose product profile reports lateWarningEnable: the "settings" tab appears and shows the area's detail page. */
@RunWith(RobolectricTestRunner.class)
public class SubsystemDetailFragmentTest {

    /**
     * Seeds the capability store with a product profile for model "M1", version "V1.0", on an
     * AX_PRO host placed in site "site1". The profile's AlarmSubSystemMgr domain lists
     * lateWarningEnable in its SingleSubSystemBasicInfo schema. The profile goes through the same
     * gzip-and-Base64 parse the real load uses, and copy stamps it with the model and version
     * before it is upserted under those same keys. The test then opens area 1's settings and waits
     * for a second tab. Selecting that tab must resume the fragment ViewPager2 tags "f1" and show
     * its view.
     */
    @Test
    public void settingsTabOpensTheDetailPage() throws Exception {
        SavedLogin.logInAtStart();
        SavedLogin.site("site1", null);
        // The model "M1" and version "V1.0" here must match the keys used in the upsert below, or
        // the page would not find the profile.
        AxAlarmStart.hostInSite(SiteDeviceSubType.AX_PRO, "M1", "V1.0");
        // what the product profile load leaves (GetAlarmProductProfileUseCaseImpl: parse the gzip profile, upsertProductProfile)
        String json = "{\"resources\":[{\"resourceCategory\":\"global\",\"domains\":[{\"identifier\":\"AlarmSubSystemMgr\","
                + "\"props\":[{\"identifier\":\"SingleSubSystemBasicInfo\",\"schema\":\"{\\\"properties\\\":{\\\"lateWarningEnable\\\":{}}}\"}]}]}]}";
        // The schema is a JSON string nested inside JSON, so its inner quotes are escaped twice in
        // the literal above.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the gzip stream, which writes its trailer, before the bytes
        // are read.
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Encodes the gzip bytes as Base64 text, the form parseGzipAlarmProductProfileCapabilities
        // takes.
        AlarmProductProfile parsed = AlarmProductProfileParserKt.parseGzipAlarmProductProfileCapabilities(Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        // copy keeps the parsed raw profile, capabilities and user permission cap, and sets the
        // model to "M1" and the version to "V1.0".
        AlarmProductProfile profile = parsed.copy(parsed.getRawProfile(), "M1", "V1.0", parsed.getCapabilities(), parsed.getUserPermissionCap());
        // Stores the profile in the capability store reached through the provider's INSTANCE.
        AlarmMainKmpDependenciesProvider.INSTANCE.provide().getCapabilityStore().upsertProductProfile("M1", "V1.0", profile);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // SubSystemFragment's area row: SubSettingActivity.startActivityForResult(context, id, name, armed, 1013, deviceId = deviceIdObj)
        SubSettingActivity.Companion.startActivityForResult(host, 1, "Area 1", false, 1013, false, new DeviceId("Q12345678", "Q12345678"));
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        SubSettingActivity page = Robolectric.buildActivity(SubSettingActivity.class, request.intent).setup().get();
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        // Polls at most 200 times, 50 ms apart (about 10 seconds), and stops once a second tab
        // exists.
        for (int i = 0; i < 200 && tabs.getTabCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, tabs.getTabCount());
        // The added tab, at index 1, carries the settings title.
        assertEquals(page.getString(R.string.ax_alarm_settings), tabs.getTabAt(1).getText().toString());

        tabs.getTabAt(1).select();
        // Lets the tab selection switch the pager and attach the page's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentStateAdapter tags each fragment "f" plus its item id; with default ids, position
        // 1 gives "f1".
        SubsystemDetailFragment detail = (SubsystemDetailFragment) page.getSupportFragmentManager().findFragmentByTag("f1");
        // The detail fragment must be resumed and its view actually on screen, not merely created.
        assertTrue(detail.isResumed());
        assertTrue(detail.requireView().isShown());
    }
}
