/*
 * Builds the stream list twice. The first time carries the auto-jump extra, and setup shows the
 * upload prompt. The second is a plain launch after one stream file is placed in the play-stream
 * folder. That list is polled until it has a group, its first row is ticked through the adapter,
 * and upload is tapped. A second poll then waits for the success dialog.
 */
package hik.common.os.usersubmitlog.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.usersubmitlog.R;
import hik.common.os.usersubmitlog.stream.StreamManager;
import hik.common.os.usersubmitlog.ui.adapter.PlayStreamExpandableAdapter;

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
        // Idles the main looper so any dialog commit queued during setup runs before the tag
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(streams.getSupportFragmentManager().findFragmentByTag("PromptUploadDialog"));

        // a saved stream named as the players name it (<date>_dev_<serial>_chn_<n>_key_<key>_<part>),
        // ticked and uploaded, is zipped and reported as sent
        File dir = StreamManager.INSTANCE.getPlayStreamDir();
        dir.mkdirs();
        // The file holds three bytes, and its name follows the pattern in the comment above, so
        // the list can group it.
        Files.write(new File(dir, "20240101-120000_dev_ABC123_chn_1_key_abcd1234_0.mp4").toPath(), new byte[]{1, 2, 3});
        StreamManagerActivity list = Robolectric.buildActivity(StreamManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StreamManagerActivity.class)).setup().get();
        ExpandableListView rows = list.findViewById(R.id.listView);
        // Polls up to 100 times at 50 ms, about 5 seconds. The main looper is idled after each
        // sleep so results posted back to it are delivered, and the loop stops once a group shows.
        for (int i = 0; i < 100 && rows.getExpandableListAdapter().getGroupCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first group's first child row is built straight from the adapter into a throwaway
        // FrameLayout parent, so its click listener can fire without expanding the group in the
        // list view.
        View row = ((PlayStreamExpandableAdapter) rows.getExpandableListAdapter()).getChildView(0, 0, true, null, new FrameLayout(list));
        row.findViewById(R.id.tv_child).performClick();
        list.findViewById(R.id.upload_btn).performClick();
        // Uses the same 5-second poll, now waiting until the upload success dialog is committed.
        // If it never appears, the assertion below fails.
        for (int i = 0; i < 100 && list.getSupportFragmentManager().findFragmentByTag("UploadSuccessDialog") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(list.getSupportFragmentManager().findFragmentByTag("UploadSuccessDialog"));
    }
}
