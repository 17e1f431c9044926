/*
 * Opens a channel page through Axiom2Start.channelPage with the fault "domainError" and checks the
 * fault text. It then clicks the title bar's right button and inspects the intent that was started
 * for a result.
 */
package com.hikvision.hikconnect.axiom2.setting.ipc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import com.hikvision.hikconnect.axiom2.R;
import hik.business.os.convergence.app.Axiom2Start;

/** A channel picked in the IPC channel list opens its settings in view mode, showing its fault (domain error); the edit button opens the editor (type 2) for result 1001. */
@RunWith(RobolectricTestRunner.class)
public class IpcChannelSettingActivityTest {

    @Test
    public void aFaultyChannelShowsItsFaultAndOpensTheEditor() throws Exception {
        IpcChannelSettingActivity activity = Axiom2Start.channelPage("domainError");

        TextView error = activity.findViewById(R.id.tv_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The expected text is read from the same string resource, so the check does not depend on
        // locale.
        assertEquals(activity.getString(R.string.axiom_domainError), error.getText().toString());
        // In view mode this button opens the editor instead of saving. Robolectric records the
        // started intent rather than launching it.
        activity.findViewById(R.id.title_bar_right_save).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, edit.requestCode);
        assertEquals(IpcChannelSettingActivity.class.getName(), edit.intent.getComponent().getClassName());
        // -1 as the default makes a missing extra fail both checks, instead of matching by chance
        // as 0 might.
        assertEquals(2, edit.intent.getIntExtra("key_type", -1));
        assertEquals(3, edit.intent.getIntExtra("key_id", -1));
    }
}
