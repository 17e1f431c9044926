package hik.business.os.convergence.feature.pridatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.pridatia.ui.filter.StatusFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType;
import hik.business.os.convergence.app.SavedLogin;

/** The event centre, opened as SiteHelper.openMessageList opens it, shows its title and the unprocessed status filter. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Test
    public void theUnhandledEntryOpensOnTheUnprocessedFilter() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SiteHelper.openMessageList(activity): Intent(activity, MessageListActivity) + goto_unhandled
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra("goto_unhandled", true);

        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(list.getString(R.string.kOSCVGEventCentre), list.getBinding().i.c.getText().toString());
        assertTrue(list.getFilterView().getCurrentFragment() instanceof StatusFilterFragment);
        assertEquals(MessageStatusType.UNPROCESSED,
                hik.business.os.convergence.model.repository.RepositoryManager.getInstance()
                        .getCacheFilterViewModelInfo().getStatusType());
    }
}
