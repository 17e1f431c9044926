/*
 * Opens a remote control's settings and taps its key-function row. The started Intent is captured
 * for a result with request code 1001, and the key function page is built from it. That page must
 * set its title to axiom_remoteCtrlFuncKeyCFG and have called finish() by the end of setup. With
 * the host's capability missing offline, the page never stays open.
 */
package com.hikvision.hikconnect.axiom2.extdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** A remote control's key-function row opens the key function page for a result; without the host's remote-control capability (offline) that page closes itself. */
@RunWith(RobolectricTestRunner.class)
public class KeyforbFunctionSettingActivityTest {

    @Test
    public void withoutTheCapabilityThePageCloses() throws Exception {
        // Only the call's effect is needed; the returned Intent is never read.
        Intent main = SavedLogin.logInAtStart();
        Intent remote = new Intent(RuntimeEnvironment.getApplication(), RemoteCtrlSettingActivity.class)
                .putExtra("remote_ctrl_id_key", 1).putExtra("flag_key", 2)
                .putExtra("remote_ctrl_name", "Keyfob Ann").putExtra("INTENT_FROM_SINGLE_ALARM", false);
        RemoteCtrlSettingActivity settings = Robolectric.buildActivity(RemoteCtrlSettingActivity.class, remote).setup().get();
        // Runs work posted to the main thread during setup before the row is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        settings.findViewById(R.id.ly_key_function).performClick();
        // This is null if the row started its page without a result, and the next line would then
        // throw.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(KeyforbFunctionSettingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1001, started.requestCode);

        KeyforbFunctionSettingActivity activity = Robolectric.buildActivity(KeyforbFunctionSettingActivity.class, started.intent).setup().get();
        assertEquals(activity.getString(R.string.axiom_remoteCtrlFuncKeyCFG),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        // isFinishing is already true after setup, while the title above had been set before the
        // page closed.
        assertTrue(activity.isFinishing());
    }
}
