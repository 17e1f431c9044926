package hik.business.os.convergence.feature.pridatia.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.MessageListStart;
import hik.business.os.convergence.feature.pridatia.MessageListActivity;

/** The batch result pop of the event centre: in select mode, select-all then "process" with two events opens it for both ids, preset to fixed, with its batch button. */
@RunWith(RobolectricTestRunner.class)
public class SelectProcessResultPopTest {

    @Test
    public void processingAllEventsOpensTheBatchPop() throws Exception {
        // two events as the event query's success consumer receives them
        MessageListActivity list = MessageListStart.withEvents(
                MessageListStart.doorCameraEvent("event-1"), MessageListStart.doorCameraEvent("event-2"));

        list.binding.i.d.performClick();
        list.binding.h.performClick();
        assertTrue(list.binding.b.isEnabled());
        list.binding.b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectProcessResultPop pop = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectProcessResultPop) pop = (SelectProcessResultPop) f;
        }
        assertEquals(Arrays.asList("event-1", "event-2"), pop.getSelectedList());
        assertTrue(pop.getMultiMode());
        assertTrue(pop.binding.batchProcessBtn.isShown());
        assertTrue(pop.binding.closeIv.isShown());
        assertFalse(pop.binding.backIv.isShown());
    }
}
