/*
 * Starts the upgrade page from an intent whose user id extra is a null Integer, polls until the
 * "update all" button hides, and checks the failed-search layout. It then builds a host status
 * answer by hand and feeds it to a DeviceUpgradeSubscriber bound to the page's presenter. In that
 * answer a transmitter and an extension module share module ID 1, and the test checks which
 * version ends up in the presenter's pending list.
 */
package com.hikvision.hikconnect.axiom2.setting.deviceupgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.deviceupgrade.DeviceUpgradeSubscriber;
import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import ezpm.usermanage.DispatchFunction2;
import hik.business.os.convergence.app.SavedLogin;

/** The host settings' online-upgrade row opens the peripherals' upgrade page; when the first search fails (offline) it shows the error view and hides "update all". A status answer for transmitter 1 lists it with its own firmware version, not that of extension module 1. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeActivityTest {

    @Test
    public void aFailedFirstSearchShowsTheErrorView() throws Exception {
        // Called before the activity is built, so whatever login state it sets is in place when
        // the page starts its first search.
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener, SettingTypeEnum.OnlineUpgrade: the line status under user_id_key
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceUpgradeActivity.class)
                .putExtra("user_id_key", (Integer) null);

        // setup() drives the activity through create, start and resume, so the first search is
        // already under way when the polling loop begins.
        DeviceUpgradeActivity activity = Robolectric.buildActivity(DeviceUpgradeActivity.class, intent).setup().get();
        // Polls for at most 200 × 50 ms = 10 s: each pass sleeps so background work can finish,
        // then idles the main looper so its posted results reach the views. The loop ends as soon
        // as tv_update_all is GONE; if it never is, the asserts below fail.
        for (int i = 0; i < 200 && activity.findViewById(R.id.tv_update_all).getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.ax2_detector_peripherals_update),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rly_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_update_all).getVisibility());

        DeviceUpgradePresenter presenter = activity.getPresenter();
        // Both module entries use ID 1 with different versions, so the result shows which map the
        // subscriber read: V1.0.0 means the transmitter map, V2.0.0 the extension one.
        OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo transmitterInfo = new OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo();
        transmitterInfo.setModuleType("transmitter");
        transmitterInfo.setModuleID(1L);
        transmitterInfo.setCurVersion("V1.0.0");
        OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo extensionInfo = new OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo();
        extensionInfo.setModuleType("extensionModule");
        extensionInfo.setModuleID(1L);
        extensionInfo.setCurVersion("V2.0.0");
        LinkedHashMap<Integer, OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo> transmitterInfos = new LinkedHashMap<>();
        transmitterInfos.put(1, transmitterInfo);
        LinkedHashMap<Integer, OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo> extensionInfos = new LinkedHashMap<>();
        extensionInfos.put(1, extensionInfo);
        LinkedHashMap<Integer, OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo> noInfos = new LinkedHashMap<>();
        ArrayList<Integer> none = new ArrayList<>();
        // Only the transmitter ID list holds an entry and the nine lists before it are empty, so
        // ID 1 is the only device the answer can match.
        ArrayList<Integer> transmitterIds = new ArrayList<>(Collections.singletonList(1));
        // The status answer holds one transmitter with status id 1, nested as ExtDevStatusInfo in
        // Transmitter in ExDevStatus in AlarmHostStatus in AlarmHostStatusResp.
        AlarmHostStatusResp.ExtDevStatusInfo transmitterStatus = new AlarmHostStatusResp.ExtDevStatusInfo();
        transmitterStatus.setId(1);
        AlarmHostStatusResp.ExDevStatus exDevStatus = new AlarmHostStatusResp.ExDevStatus();
        exDevStatus.setTransmitterList(new ArrayList<>(Collections.singletonList(new AlarmHostStatusResp.Transmitter(transmitterStatus))));
        AlarmHostStatusResp.AlarmHostStatus hostStatus = new AlarmHostStatusResp.AlarmHostStatus();
        hostStatus.setExDevStatus(exDevStatus);
        AlarmHostStatusResp statusResp = new AlarmHostStatusResp();
        statusResp.setAlarmHostStatus(hostStatus);
        // Calls onNext directly on the test thread with the hand-built answer, so no network is
        // involved. The arguments pair each ID list and info map by position, and extensionInfos
        // sits just before transmitterInfos, so a shifted argument shows up as the wrong version.
        new DeviceUpgradeSubscriber(presenter, none, none, none, none, none, none, none, none, none, transmitterIds,
                new DispatchFunction2(presenter, 6), Collections.<Object>singletonList(transmitterInfo),
                noInfos, noInfos, noInfos, noInfos, noInfos, noInfos, noInfos, noInfos, extensionInfos, transmitterInfos,
                presenter.getDeviceView()).onNext(statusResp);
        // Lets the work posted by onNext run before the pending list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, presenter.getPendingDevices().size());
        assertEquals("V1.0.0", presenter.getPendingDevices().get(0).getCurVersion());
    }
}
