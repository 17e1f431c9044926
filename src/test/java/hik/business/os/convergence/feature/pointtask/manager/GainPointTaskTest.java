package hik.business.os.convergence.feature.pointtask.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.util4.AppHelpers;
import hik.business.os.convergence.feature.account.login.DemoActivity;

/** The point-task store as a tutorial page asks for its points (AppHelpers.requestPointTask): the request's sequence, source and page are held for the answer. */
@RunWith(RobolectricTestRunner.class)
public class GainPointTaskTest {

    @Test
    public void aPointRequestIsHeldUnderItsSequenceForTheAnswer() {
        // CommonWebViewActivity asks for "tutorialCenter"; that screen needs a login, so an account screen stands in.
        DemoActivity page = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();

        AppHelpers.requestPointTask(page, "tutorialCenter");

        assertEquals(1, GainPointTask.INSTANCE.getTasks().size());
        String sequence = (String) GainPointTask.INSTANCE.getTasks().get(0);
        assertTrue(sequence, sequence.matches("[0-9a-f]{64}"));
        assertEquals("tutorialCenter", GainPointTask.INSTANCE.getSource());
        assertSame(page, GainPointTask.INSTANCE.getTaskMap().get(sequence));
    }
}
