package com.hikvision.hikconnect.axiom2.setting.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.contrarywind.view.WheelView;
import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonCap;
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItem;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapInfo;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp;
import app.text.SettingItem;
import app.util4.CommonUtils2;
import ezpm.devicesetting.ActionDispatcher;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.commonwidget.dialog.LoadingDialog;

/** A delay zone's settings, opened with its zone config: the entry delay row's picker refuses a delay above the range (0-60 s while no zone capability is loaded) with a toast, and saves one in range as the zone's entry delay, the row taking it once the host answers. A panic button whose type allows siren delay shows its siren delay row when its rows are rebuilt. */
@RunWith(RobolectricTestRunner.class)
public class DefendZoneSettingListActivityTest {

    @Test
    public void anEntryDelayIsCheckedAndSaved() throws Exception {
        SavedLogin.logInAtStart();
        ZoneConfigResp config = new ZoneConfigResp();
        config.zoneType = "Delay";
        config.enterDelay = 10;
        // DeviceTaskHandler.startZoneSettingActivity with the zone's config
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefendZoneSettingListActivity.class)
                .putExtra("extra_zone_id", 0).putExtra("extra_detector_type", "magneticContact")
                .putExtra("extra_zone_config", config);
        DefendZoneSettingListActivity activity = Robolectric.buildActivity(DefendZoneSettingListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The entry delay row as the presenter builds it for a delay zone; its option press (2) goes to onItemAction
        SettingItem row = ActionDispatcher.Companion.buildDescItem(61, R.string.ax2_status_label_in_delay_time, false,
                CommonUtils2.INSTANCE.formatDuration(10));

        activity.onItemAction(row, 2);
        pick(1, 30);
        assertEquals(activity.getString(R.string.max_time_range_format, CommonUtils2.INSTANCE.formatDuration(60)),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        assertNull(row.getTitle());

        activity.onItemAction(row, 2);
        pick(0, 30);
        assertEquals(CommonUtils2.INSTANCE.formatDuration(30), row.getTitle());
        assertEquals(CommonUtils2.INSTANCE.formatDuration(10), row.getValue());
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof LoadingDialog && waiting.isShowing());

        // A hanging panic button whose type leaves siren delay allowed but has no double knock: the rebuilt rows show its siren delay
        ZoneConfigResp panicConfig = new ZoneConfigResp();
        panicConfig.zoneType = "Emergency";
        panicConfig.sirenDelayTime = 10;
        Intent panicIntent = new Intent(RuntimeEnvironment.getApplication(), DefendZoneSettingListActivity.class)
                .putExtra("extra_zone_id", 1).putExtra("extra_detector_type", "panicButton")
                .putExtra("extra_zone_config", panicConfig);
        DefendZoneSettingListActivity panic = Robolectric.buildActivity(DefendZoneSettingListActivity.class, panicIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The zone capability's siren delay options, the panic button capability and the button's config, as the load stores them
        ZoneCapInfo zoneCap = new ZoneCapInfo();
        zoneCap.setSirenDelayTime(new ZoneCapInfo.IntOptionList());
        zoneCap.getSirenDelayTime().setOpt(Arrays.asList(0, 10, 20));
        PanicButtonCap.PanicButtonTypeCap hanging = new PanicButtonCap.PanicButtonTypeCap();
        hanging.setPanicButtonType("hanging");
        PanicButtonCap panicCap = new PanicButtonCap();
        panicCap.setPanicButtonTypeList(Collections.singletonList(hanging));
        PanicButtonItem button = new PanicButtonItem();
        button.setPanicButtonType("hanging");
        panic.getPresenter().setZoneCapInfo(zoneCap);
        panic.getPresenter().setPanicButtonCap(panicCap);
        panic.getPresenter().setPanicButtonItem(button);
        // The rebuild after a save of the whole zone
        panic.refreshOptions(null, null);
        SettingItem sirenDelay = null;
        for (SettingItem option : panic.getOptionList()) {
            if (Integer.valueOf(24).equals(option.getCount())) sirenDelay = option;
        }
        assertNotNull(sirenDelay);
        assertEquals(CommonUtils2.INSTANCE.formatDuration(10), sirenDelay.getValue());
    }

    /** Turns the picker's minute and second wheels to the given rows and confirms. */
    private static void pick(int minute, int second) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(minute);
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(second);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }
}
