/*
 * Follows the voice picker from its ARouter route to its title-bar action. A host activity
 * navigates the route with a file id, a display name and request code 1001. The recorded
 * start-for-result is checked, then the picker is created from that same intent. Its file id,
 * title, disabled OK button and the screen opened by its right-hand title-bar button are then
 * asserted.
 */
package com.hikvision.hikconnect.audioprocess.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hikvision.hikconnect.audioprocess.R;
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;

/** The voice picker, reached by its route as the voice settings' pick action does: it opens for a result with the current file, and its title-bar button opens voice management. */
@RunWith(RobolectricTestRunner.class)
public class CommonVoiceSelectActivityTest {

    @Test
    public void theRouteOpensThePickerAndItsButtonOpensManagement() throws Exception {
        // Only the login side effect is needed; the returned intent is not used.
        Intent main = SavedLogin.logInAtStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // CommonVoiceClickListener ACTION_PICK: buildPostcard(path).withString("file_id", ..).withString("file_display_name", ..).navigation(activity, SELECT_AUDIO_REQ_CODE)
        ARouter.getInstance().build("/audio/process/CommonVoiceSelectActivity")
                .withString("file_id", "7").withString("file_display_name", "Voice 7")
                .navigation(host, 1001);
        // Navigating with a request code from an activity makes the shadow record a
        // start-for-result, so its intent and the code 1001 can be read back here.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CommonVoiceSelectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1001, started.requestCode);

        CommonVoiceSelectActivity picker = Robolectric.buildActivity(CommonVoiceSelectActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // "7" is the file_id extra passed on the route, which shows the picker reads its values
        // from the routed intent.
        assertEquals("7", picker.getFileId());
        assertEquals(picker.getString(R.string.ax2_import_voice), picker.binding.titleBar.titleText.getText().toString());
        assertFalse(picker.binding.okButton.isEnabled());

        // The management button is the first child of the title bar's right layout. It starts
        // CustomAudioManageActivity as a plain start, which is why getNextStartedActivity is used
        // rather than the for-result variant.
        picker.binding.titleBar.rightLayout.getChildAt(0).performClick();
        assertEquals(CustomAudioManageActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }
}
