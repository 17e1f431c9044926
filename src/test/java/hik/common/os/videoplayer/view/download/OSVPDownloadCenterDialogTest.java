package hik.common.os.videoplayer.view.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.download.adapter.OSVPDownloadCenterListAdapter;
import hik.common.os.videoplayer.view.download.bean.OSVPRecordDownloadingData;
import hik.common.os.videoplayer.view.download.util.OSVPDownloadUtils;
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarPortFragment;
import androidx.recyclerview.widget.RecyclerView;

/** Playback's download shortcut opens the local download page, whose "downloading" entry opens the portrait download center; its close closes it. */
@RunWith(RobolectricTestRunner.class)
public class OSVPDownloadCenterDialogTest {

    @Test
    public void downloadingEntryOpensTheCenter() throws Exception {
        OSVPVideoActivity player = PlayerStart.playback();

        // the playback toolbar's download shortcut, as its adapter binds it
        OSVPMainToolbarPortFragment toolbar = PlayerStart.find(player.getSupportFragmentManager(), OSVPMainToolbarPortFragment.class);
        RecyclerView bar = toolbar.requireView().findViewById(R.id.shortcut_button_rv);
        RecyclerView.Adapter adapter = bar.getAdapter();
        View download = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(bar, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if ("main_playback_download".equals(toolbar.getShortcutButtonList().get(i).getButtonId())) download = row.itemView.findViewById(R.id.button_icon_iv);
        }
        download.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the local download page that the click opens; its "go to downloads" entry opens the download center
        OSVPRecordDownloadActivity page = Robolectric.buildActivity(OSVPRecordDownloadActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_go_downloading).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OSVPDownloadCenterDialog center = (OSVPDownloadCenterDialog) page.getSupportFragmentManager().findFragmentByTag("tvGoDownloading");
        assertNotNull(center);
        // portrait: the close button, no back arrow; close closes the center
        assertEquals(View.GONE, center.requireView().findViewById(R.id.iv_back).getVisibility());
        center.requireView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("tvGoDownloading"));

        // a joined download of "DEV" channel 3 (100 to 200) is listed and its rows bound; a cover path
        // with fewer than five "_" parts matches no row
        OSVPRecordDownloadingData joined = new OSVPRecordDownloadingData();
        joined.setDeviceSerial("DEV");
        joined.setChannelNo(3);
        joined.setSelectedStart(100L);
        joined.setSelectedEnd(200L);
        OSVPDownloadUtils.INSTANCE.cacheJoinDownloadResource(Collections.singletonList(joined));
        page.findViewById(R.id.tv_go_downloading).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        center = (OSVPDownloadCenterDialog) page.getSupportFragmentManager().findFragmentByTag("tvGoDownloading");
        RecyclerView list = center.requireView().findViewById(R.id.download_center_list);
        OSVPDownloadCenterListAdapter rows = (OSVPDownloadCenterListAdapter) list.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) rows.bindViewHolder(rows.createViewHolder(list, rows.getItemViewType(i)), i);
        assertEquals(-1, rows.findRecordSegmentIndex("cover_DEV_3"));
    }
}
