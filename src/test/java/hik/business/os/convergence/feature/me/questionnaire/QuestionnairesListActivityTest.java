/*
 * Builds the questionnaire list from a plain intent after a saved login, with no server answer
 * prepared, and drains the main looper. The title bar must read the questionnaire string and the
 * list must hold no rows, so a failed load leaves the list empty rather than filling it with
 * anything.
 */
package hik.business.os.convergence.feature.me.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The questionnaire list, opened with the main page's help entry's intent, shows its title and stays empty when the server cannot be reached. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnairesListActivityTest {

    @Test
    public void theListStaysEmptyWithoutAServerAnswer() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // IHPCEntry.openHpcHelp(activity): Intent(context, QuestionnairesListActivity::class.java)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionnairesListActivity.class);

        QuestionnairesListActivity list = Robolectric.buildActivity(QuestionnairesListActivity.class, intent).setup().get();
        // Idling runs the load attempt and its failure path before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(list.getString(R.string.kOSCVGQuestionnaire),
                ((TextView) list.findViewById(R.id.title_bar).findViewById(R.id.title_text)).getText().toString());
        // The adapter is read straight after setup, so the list must already have one attached
        // even when it is empty.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.questionnaire_list)).getAdapter().getItemCount());
    }
}
