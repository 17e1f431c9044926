/*
 * Starts the port list from an intent carrying a port count of 4 and a bare InputProxyChannel. It
 * then checks the title and the row count straight after setup.
 */
package com.hikvision.hikconnect.axiom2.setting.ipc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The camera-port list, opened for a source with four video inputs as the channel add opens it: one row per input. */
@RunWith(RobolectricTestRunner.class)
public class IpcChannelListActivityTest {

    @Test
    public void aFourInputSourceListsFourPorts() throws Exception {
        // Runs before the activity is built, so its login state exists when the page starts.
        Intent main = SavedLogin.logInAtStart();
        // InputChannelAddObserver.onNext (IpcChannelSettingFragment's add, videoInputNums > 1): the count and the channel
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpcChannelListActivity.class)
                .putExtra("key_channel_num", 4)
                .putExtra("key_channel_info", new InputProxyChannelList.InputProxyChannel());

        // setup() drives create through resume, which is all this page needs before its rows are
        // counted.
        IpcChannelListActivity activity = Robolectric.buildActivity(IpcChannelListActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.connect_bind_camera),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        // Read straight after setup with no looper idling or waiting, so the rows must be built
        // from key_channel_num during creation: a count of 4 gives 4 rows.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_channel)).getAdapter().getItemCount());
    }
}
