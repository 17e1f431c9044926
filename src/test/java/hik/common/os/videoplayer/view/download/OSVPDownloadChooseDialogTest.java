/*
 * Opens the playback player, turns its panel to card view, and fires the toolbar's download
 * shortcut, then inspects the chooser found under the tag "downloadVideoSegment". After the panel
 * switches to cloud storage and an empty record list is cached for the current start time, the
 * same held shortcut view is tapped again. The chooser is then checked a second time with no
 * records at all. Looper idles follow each tap so dialog transactions commit.
 */
package hik.common.os.videoplayer.view.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import android.os.Looper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hik.business.os.convergence.app.PlayerStart;
import hik.business.os.convergence.app.ShadowSQLCipherFactory;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.state.OSVPPlaybackState;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelPortFragment;
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarPortFragment;
import androidx.recyclerview.widget.RecyclerView;

/** With the playback panel in card view, the download shortcut opens the download chooser; offline no segment plays, so "download current" is off; cancel closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSQLCipherFactory.class,
        instrumentedPackages = "hik.common.os.ezdevicemgr.database.DatabaseManager")
public class OSVPDownloadChooseDialogTest {

    @Test
    public void cardViewDownloadOpensTheChooser() throws Exception {
        OSVPVideoActivity player = PlayerStart.playback();

        // the playback panel turned to its card view
        OSVPPlaybackPanelPortFragment panel = PlayerStart.find(player.getSupportFragmentManager(), OSVPPlaybackPanelPortFragment.class);
        panel.requireView().findViewById(R.id.panel_type_switch_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the playback toolbar's download shortcut, as its adapter binds it
        OSVPMainToolbarPortFragment toolbar = PlayerStart.find(player.getSupportFragmentManager(), OSVPMainToolbarPortFragment.class);
        RecyclerView bar = toolbar.requireView().findViewById(R.id.shortcut_button_rv);
        RecyclerView.Adapter adapter = bar.getAdapter();
        View download = null;
        // Each position's holder is created and bound by hand so its click listener is attached.
        // The icon of the row whose button id is main_playback_download is kept. If no row
        // matches, download stays null and the click below throws a NullPointerException.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(bar, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if ("main_playback_download".equals(toolbar.getShortcutButtonList().get(i).getButtonId())) download = row.itemView.findViewById(R.id.button_icon_iv);
        }
        download.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OSVPDownloadChooseDialog chooser = (OSVPDownloadChooseDialog) player.getSupportFragmentManager().findFragmentByTag("downloadVideoSegment");
        assertNotNull(chooser);
        assertFalse(chooser.requireView().findViewById(R.id.download_current_video).isEnabled());
        assertEquals(View.GONE, chooser.requireView().findViewById(R.id.video_fragment_time).getVisibility());
        chooser.requireView().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The null lookup shows that cancel removed the dialog from the fragment manager.
        assertNull(player.getSupportFragmentManager().findFragmentByTag("downloadVideoSegment"));

        // cloud storage whose record list for the day is empty: the chooser still opens, "download current" stays off
        panel.requireView().findViewById(R.id.cloud_storage_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser instance from before cancel is still used to reach the play control and its
        // window's playback state.
        OSVPPlaybackState state = chooser.getPlayControl().getWindowState().getPlaybackState();
        // The storage type reads 2 after the cloud tap, and the cache write below uses that same
        // 2.
        assertEquals(2, state.getStorageType());
        // Stores an empty record list for that storage type and the state's start time, so the day
        // has no records when the shortcut is tapped again.
        state.saveRecordFileCache(2, state.getStartTime(), new ArrayList<>());
        // The download icon bound earlier is reused, with its listener still attached from the
        // first binding.
        download.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chooser = (OSVPDownloadChooseDialog) player.getSupportFragmentManager().findFragmentByTag("downloadVideoSegment");
        assertNotNull(chooser);
        assertFalse(chooser.requireView().findViewById(R.id.download_current_video).isEnabled());
    }
}
