/*
 * Drives the live toolbar's button editor end to end: it opens the more panel, taps adjust, finds
 * the dialog, saves, and checks that ToolsConfig now holds the editor's shortcut count and a
 * non-empty live order and that the dialog is gone. It then sets shortcut counts on a
 * UserDataVariables store for the client type "HCP". It configures a player with that client type
 * and expects ToolsConfig to report those counts. find2 returns null when no editor is attached,
 * which the closing check relies on.
 */
package hik.common.os.videoplayer.view.maintoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.OSVPVideoPlayer;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.tools.ToolsConfig;
import hik.common.os.videoplayer.view.tools.UserDataVariables;

/** The live view toolbar's adjust button opens the button editor; saving stores the live button order and shortcut count and closes it. */
@RunWith(RobolectricTestRunner.class)
public class OSVPMainToolbarEditDialogTest {

    @Test
    public void adjustOpensTheEditorAndSaveStoresTheOrder() throws Exception {
        OSVPVideoActivity player = PlayerStart.live();

        OSVPMainToolbarPortFragment toolbar = PlayerStart.find(player.getSupportFragmentManager(), OSVPMainToolbarPortFragment.class);
        View view = toolbar.requireView();
        // The more panel is opened first and the adjust button is clicked only after that.
        view.findViewById(R.id.more_buttons_iv).performClick();
        view.findViewById(R.id.adjust_button_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPMainToolbarEditDialog editor = find2(player.getSupportFragmentManager());
        assertNotNull(editor);
        // The expected count is read from the editor's shortcut list adapter before Save, so the
        // later check compares against what the editor itself showed.
        int shortcuts = ((RecyclerView) editor.requireView().findViewById(R.id.shortcut_button_list_rv)).getAdapter().getItemCount();
        editor.requireView().findViewById(R.id.save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shortcuts, ToolsConfig.INSTANCE.getLiveShortcutCount());
        assertFalse(ToolsConfig.INSTANCE.getLiveSequenceMap().isEmpty());
        // A null from find2 after the idle means the dialog is no longer among the activity's
        // fragments.
        assertNull(find2(player.getSupportFragmentManager()));

        // counts kept only in the old variables store are read when the button sequence SP has none
        UserDataVariables old = new UserDataVariables("HCP");
        old.setPLAY_VIEW_SHORTCUT_BUTTON_COUNT(6);
        old.setPLAY_BACK_VIEW_SHORTCUT_BUTTON_COUNT(5);
        // Only with(player) and clientType("HCP") are called here, with no start(), before the
        // counts 6 and 5 set just above are expected back from ToolsConfig.
        new OSVPVideoPlayer().with(player).clientType("HCP");
        assertEquals(6, ToolsConfig.INSTANCE.getLiveShortcutCount());
        assertEquals(5, ToolsConfig.INSTANCE.getPlaybackShortcutCount());
    }

    /**
     * Scans the manager's fragments by type and returns the first editor dialog, or null if there
     * is none.
     */
    private static OSVPMainToolbarEditDialog find2(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof OSVPMainToolbarEditDialog) return (OSVPMainToolbarEditDialog) f;
        }
        return null;
    }
}
