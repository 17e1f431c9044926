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
import org.robolectric.shadows.ShadowActivity;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList;
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList;
import com.hikvision.hikconnect.axiom2.setting.ipc.model.ChannelInfo;
import hik.business.os.convergence.app.SavedLogin;

/** A channel picked in the IPC channel list opens its settings in view mode, showing its fault (domain error); the edit button opens the editor (type 2) for result 1001. */
@RunWith(RobolectricTestRunner.class)
public class IpcChannelSettingActivityTest {

    @Test
    public void aFaultyChannelShowsItsFaultAndOpensTheEditor() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        InputProxyChannelStatusList.InputProxyChannelStatus status = new InputProxyChannelStatusList.InputProxyChannelStatus();
        status.setId(3);
        status.setChanDetectResult("domainError");
        ChannelInfo info = new ChannelInfo();
        InputProxyChannelList.SourceInputPortDescriptor port = new InputProxyChannelList.SourceInputPortDescriptor();
        port.setIpAddress("192.0.2.10");
        port.setManagePortNo(8000);
        port.setUserName("admin");
        port.setSrcInputPort(1);
        InputProxyChannelList.InputProxyChannel config = new InputProxyChannelList.InputProxyChannel();
        config.setId(3);
        config.setSourceInputPortDescriptor(port);
        info.setChanneConfig(config);
        info.setChannelStatus(status);
        // axiom2.extdev.ui.ClickDispatcher kind 5 (ChannelListAdapter's row): the channel, key_type 1, key_id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpcChannelSettingActivity.class)
                .putExtra("key_channel_info", info).putExtra("key_type", 1).putExtra("key_id", 3);

        IpcChannelSettingActivity activity = Robolectric.buildActivity(IpcChannelSettingActivity.class, intent).setup().get();

        TextView error = activity.findViewById(R.id.tv_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.axiom_domainError), error.getText().toString());
        activity.findViewById(R.id.title_bar_right_save).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, edit.requestCode);
        assertEquals(IpcChannelSettingActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(2, edit.intent.getIntExtra("key_type", -1));
        assertEquals(3, edit.intent.getIntExtra("key_id", -1));
    }
}
