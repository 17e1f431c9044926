package hik.business.os.convergence.feature.pridatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.pridatia.ui.filter.StatusFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType;
import hik.business.os.convergence.app.MessageListStart;

/** The event centre, opened as SiteHelper.openMessageList opens it, shows its title and the unprocessed status filter. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Test
    public void theUnhandledEntryOpensOnTheUnprocessedFilter() throws Exception {
        // SiteHelper.openMessageList(activity): Intent(activity, MessageListActivity) + goto_unhandled
        MessageListActivity list = MessageListStart.open(true);

        assertEquals(list.getString(R.string.kOSCVGEventCentre), list.getBinding().i.c.getText().toString());
        assertTrue(list.getFilterView().getCurrentFragment() instanceof StatusFilterFragment);
        assertEquals(MessageStatusType.UNPROCESSED,
                hik.business.os.convergence.model.repository.RepositoryManager.getInstance()
                        .getCacheFilterViewModelInfo().getStatusType());
    }
}
