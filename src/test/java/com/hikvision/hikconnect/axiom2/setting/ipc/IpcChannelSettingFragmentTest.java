package com.hikvision.hikconnect.axiom2.setting.ipc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList;
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList;
import com.hikvision.hikconnect.axiom2.setting.ipc.model.ChannelInfo;
import hik.business.os.convergence.app.SavedLogin;

/** A channel's settings form, in the editor that the view page's edit button opens: it is filled from the channel (address, port, user, masked password) and offers no delete. */
@RunWith(RobolectricTestRunner.class)
public class IpcChannelSettingFragmentTest {

    @Test
    public void theEditorIsFilledFromTheChannel() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        InputProxyChannelList.SourceInputPortDescriptor port = new InputProxyChannelList.SourceInputPortDescriptor();
        port.setIpAddress("192.0.2.10");
        port.setManagePortNo(8000);
        port.setUserName("admin");
        port.setSrcInputPort(1);
        InputProxyChannelList.InputProxyChannel config = new InputProxyChannelList.InputProxyChannel();
        config.setId(3);
        config.setSourceInputPortDescriptor(port);
        InputProxyChannelStatusList.InputProxyChannelStatus status = new InputProxyChannelStatusList.InputProxyChannelStatus();
        status.setId(3);
        ChannelInfo info = new ChannelInfo();
        info.setChanneConfig(config);
        info.setChannelStatus(status);
        // axiom2.extdev.ui.ClickDispatcher kind 5: the channel in view mode; its edit button (IpcChannelSettingClickListener 0) opens the editor
        IpcChannelSettingActivity view = Robolectric.buildActivity(IpcChannelSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IpcChannelSettingActivity.class)
                        .putExtra("key_channel_info", info).putExtra("key_type", 1).putExtra("key_id", 3)).setup().get();
        view.findViewById(R.id.title_bar_right_save).performClick();
        Intent edit = shadowOf(view).getNextStartedActivity();

        IpcChannelSettingActivity editor = Robolectric.buildActivity(IpcChannelSettingActivity.class, edit).setup().get();
        View form = editor.settingFragment.requireView();

        assertEquals("192.0.2.10", ((TextView) form.findViewById(R.id.et_ip_address)).getText().toString());
        assertEquals("8000", ((TextView) form.findViewById(R.id.et_port)).getText().toString());
        assertEquals("admin", ((TextView) form.findViewById(R.id.et_username)).getText().toString());
        assertEquals("******", ((TextView) form.findViewById(R.id.et_password)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.delete_btn).getVisibility());
    }
}
