/*
 * Walks the playback player from its panel's card view, through the download button's chooser,
 * into the batch download fragment, idling the main looper after each tap so fragment changes
 * commit. It then checks the fragment's badge and close behaviour and calls the fragment's adapter
 * directly with one segment. The Config swaps in a shadow for the SQLCipher factory and has
 * Robolectric instrument the database manager class.
 */
package hik.common.os.videoplayer.view.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hik.business.os.convergence.app.PlayerStart;
import hik.business.os.convergence.app.ShadowSQLCipherFactory;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.constant.ComponentKey;
import hik.common.os.videoplayer.view.base.BaseFragmentComp;
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelPortFragment;
import hik.common.os.videoplayer.view.palybackpanel.RecordSegmentData;
import hik.common.os.videoplayer.view.palybackpanel.RecordSegmentItem;
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer;

/** In the card view, the playback download button offers the download choice; "download more" opens the batch download page, with no download badge, and its close hides it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSQLCipherFactory.class,
        instrumentedPackages = "hik.common.os.ezdevicemgr.database.DatabaseManager")
public class OSVPBatchDownloadPortFragmentTest {

    @Test
    public void downloadMoreOpensBatchPage() throws Exception {
        OSVPVideoActivity player = PlayerStart.playback();

        OSVPPlaybackPanelPortFragment panel = PlayerStart.find(player.getSupportFragmentManager(), OSVPPlaybackPanelPortFragment.class);
        // Tapping the panel-type toggle turns the panel to its card view before its download
        // component is fetched.
        panel.requireView().findViewById(R.id.panel_type_switch_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the download button's own click
        BaseFragmentComp download = panel.getComponent().<BaseFragmentComp>getComponent(ComponentKey.LOCAL_DOWNLOAD);
        ((IEditableButtonContainer) download).getEditableButton().onButtonOperationClick();
        // Idles so the chooser, shown by the button's own click, is committed before it is looked
        // up by the tag "downloadVideoSegment".
        shadowOf(Looper.getMainLooper()).idle();
        OSVPDownloadChooseDialog choose = (OSVPDownloadChooseDialog)
                player.getSupportFragmentManager().findFragmentByTag("downloadVideoSegment");
        assertNotNull(choose);
        // download_more is the chooser option that leads on to the batch fragment found next.
        choose.requireView().findViewById(R.id.download_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPBatchDownloadPortFragment batch = PlayerStart.find(player.getSupportFragmentManager(), OSVPBatchDownloadPortFragment.class);
        assertNotNull(batch);
        assertTrue(batch.isVisible());
        // tv_download_num stays GONE here, and nothing has been queued for download in this test.
        assertEquals(View.GONE, batch.requireView().findViewById(R.id.tv_download_num).getVisibility());
        batch.requireView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After close, the same instance reports not visible, and its adapter is still used below.
        assertFalse(batch.isVisible());

        // with one segment listed, an empty cover path matches no segment
        batch.getAdapter().setData(Collections.singletonList(
                new RecordSegmentItem(new RecordSegmentData("1", 100L, 200L, Collections.emptyList(), null))));
        // The one item is built from "1", 100L, 200L, an empty list and null. Searching its index
        // with the empty string returns -1, which the test treats as no match.
        assertEquals(-1, batch.getAdapter().findRecordSegmentIndex(""));
    }
}
