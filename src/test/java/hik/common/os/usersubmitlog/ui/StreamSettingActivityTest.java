/*
 * Reaches the stream settings through the stream list's title-bar button, reusing the intent that
 * button started for a result, and checks two prompt paths. Tapping the clear row opens a prompt
 * dialog. On a second, fresh instance, turning the play-stream switch on is reverted and no prompt
 * opens. Both checks idle the main looper, then scan the fragment manager by type.
 */
package hik.common.os.usersubmitlog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.commonwidget.fragment.PromptDialog;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;
import hik.common.os.usersubmitlog.R;

/** The stream settings, opened from the stream list's title bar, ask before clearing the saved streams. */
@RunWith(RobolectricTestRunner.class)
public class StreamSettingActivityTest {

    @Test
    public void clearingStreamsAsksForConfirmation() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        // the stream manager's intent (UserSubmitLog's UI callback: Intent(context, StreamManagerActivity::class.java))
        StreamManagerActivity streams = Robolectric.buildActivity(StreamManagerActivity.class,
                new Intent(application, StreamManagerActivity.class)).setup().get();
        streams.findViewById(R.id.titlebar).findViewById(R.id.os_cw_title_bar_right1).performClick();
        // This intent is reused below for both settings instances, so each one receives the extras
        // the list passed.
        Intent intent = shadowOf(streams).getNextStartedActivityForResult().intent;
        assertEquals(StreamSettingActivity.class.getName(), intent.getComponent().getClassName());

        StreamSettingActivity settings = Robolectric.buildActivity(StreamSettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.clear_play_stream_layout).performClick();
        // The dialog commit is queued, so the looper is idled before the fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();

        PromptDialog dialog = null;
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromptDialog) dialog = (PromptDialog) f;
        }
        assertNotNull(dialog);

        // with no free space (Robolectric's StatFs reports none), turning the play-stream switch on is
        // refused: the switch goes back off and no close-stream prompt opens
        StreamSettingActivity fresh = Robolectric.buildActivity(StreamSettingActivity.class, intent).setup().get();
        // A separate instance is used so that the clear prompt still held by the first screen
        // cannot be found by the search below.
        IOSSwitch playStream = fresh.findViewById(R.id.play_stream_switch);
        playStream.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(playStream.isOn());
        // Resetting the variable keeps the first screen's dialog out of the null check below.
        dialog = null;
        for (Fragment f : fresh.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromptDialog) dialog = (PromptDialog) f;
        }
        assertNull(dialog);
    }
}
