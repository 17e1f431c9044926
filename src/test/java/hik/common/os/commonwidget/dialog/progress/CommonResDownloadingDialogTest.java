/*
 * Logs in and writes one small stream file into the stream manager's directory, then opens the
 * stream list and waits for it to load. It ticks the file's row and taps upload, then checks that
 * the progress dialog is added under "progressDialog" with the uploading tip.
 */
package hik.common.os.commonwidget.dialog.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.usersubmitlog.stream.StreamManager;
import hik.common.os.usersubmitlog.ui.StreamManagerActivity;
import hik.common.os.usersubmitlog.ui.adapter.PlayStreamExpandableAdapter;

/** The stream list's upload of a ticked stream file shows the progress dialog with the "uploading" tip. */
@RunWith(RobolectricTestRunner.class)
public class CommonResDownloadingDialogTest {

    @Test
    public void uploadingATickedStreamShowsTheUploadingProgress() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        File dir = StreamManager.INSTANCE.getPlayStreamDir();
        // Creates the stream directory if it is missing so the file write below cannot fail for
        // lack of a parent directory.
        dir.mkdirs();
        Files.write(new File(dir, "20240102-030405_stream_dev_A1234_chn1.ps").toPath(), new byte[]{1, 2, 3});

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamManagerActivity.class);
        StreamManagerActivity streams = Robolectric.buildActivity(StreamManagerActivity.class, intent).setup().get();
        ExpandableListView list = streams.findViewById(hik.common.os.usersubmitlog.R.id.listView);
        // The list loads asynchronously. The loop polls up to 100 times at 50 ms intervals (about
        // 5 s) and stops as soon as one group appears.
        for (int i = 0; i < 100 && list.getExpandableListAdapter().getGroupCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PlayStreamExpandableAdapter adapter = (PlayStreamExpandableAdapter) list.getExpandableListAdapter();
        // Builds the first child row straight from the adapter, with a throwaway FrameLayout as
        // parent, instead of reading it from the list on screen.
        View row = adapter.getChildView(0, 0, true, null, new FrameLayout(streams));
        // Tapping the child's text ticks that file for upload.
        row.findViewById(hik.common.os.usersubmitlog.R.id.tv_child).performClick();

        streams.findViewById(hik.common.os.usersubmitlog.R.id.upload_btn).performClick();
        // Runs the show transaction at once so the tag lookup below finds the dialog.
        streams.getSupportFragmentManager().executePendingTransactions();

        CommonResDownloadingDialog progress = (CommonResDownloadingDialog)
                streams.getSupportFragmentManager().findFragmentByTag("progressDialog");
        assertTrue(progress.isAdded());
        TextView tips = progress.getDialog().findViewById(hik.common.os.commonwidget.R.id.waitTips);
        assertEquals(streams.getString(hik.common.os.usersubmitlog.R.string.ep_toast_load_uploading), tips.getText().toString());
    }
}
