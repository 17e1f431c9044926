/*
 * Checks that an ApproveClick intent moves a new BaseApproveInterruptViewModel's status to
 * SubmittingApproved.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.approveInterrupt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.approve.ApproveInterruptViewState;
import ezpm.approveinterrupt.ApproveInterruptIntent;

/** The approval card's view model, as ApproveInterruptRenderer drives it: an approve click on a pending card submits it. */
@RunWith(RobolectricTestRunner.class)
public class BaseApproveInterruptViewModelTest {

    @Test
    public void approvingAPendingCardSubmitsIt() {
        // The anonymous subclass returns null from restoreState, so the model has no saved state
        // to resume; its constructor is given null.
        BaseApproveInterruptViewModel model = new BaseApproveInterruptViewModel(null) {
            @Override
            public ApproveInterruptViewState restoreState() {
                return null;
            }
        };

        model.handleIntent(ApproveInterruptIntent.ApproveClick.INSTANCE);

        // The status is read straight after handleIntent, with no looper idling, so the change
        // must be synchronous.
        assertEquals(ApproveInterruptStatus.SubmittingApproved, model.getViewState().getValue().getStatus());
    }
}
