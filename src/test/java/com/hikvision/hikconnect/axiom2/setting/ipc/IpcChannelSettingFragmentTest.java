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

import com.hikvision.hikconnect.axiom2.R;
import hik.business.os.convergence.app.Axiom2Start;

/** A channel's settings form, in the editor that the view page's edit button opens: it is filled from the channel (address, port, user, masked password) and offers no delete. */
@RunWith(RobolectricTestRunner.class)
public class IpcChannelSettingFragmentTest {

    @Test
    public void theEditorIsFilledFromTheChannel() throws Exception {
        // the channel in view mode; its edit button (IpcChannelSettingClickListener 0) opens the editor
        IpcChannelSettingActivity view = Axiom2Start.channelPage(null);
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
