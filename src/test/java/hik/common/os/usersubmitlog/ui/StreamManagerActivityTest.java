package hik.common.os.usersubmitlog.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.usersubmitlog.stream.StreamManager;

/** The stream list, opened by the stream-size watcher when the saved streams grow too large, warns about it. */
@RunWith(RobolectricTestRunner.class)
public class StreamManagerActivityTest {

    @Test
    public void theWatchersJumpShowsTheTooLongWarning() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // StreamManager's watcher: Intent(it, StreamManagerActivity::class.java) with EXTRA_DETECT_AUTO_JUMP_KEY true
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamManagerActivity.class)
                .putExtra(StreamManager.EXTRA_DETECT_AUTO_JUMP_KEY, true);

        StreamManagerActivity streams = Robolectric.buildActivity(StreamManagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(streams.getSupportFragmentManager().findFragmentByTag("PromptUploadDialog"));
    }
}
