/*
 * Runs the ARC management screen end to end under Robolectric against the server that
 * CloudServerStart.pointTheAppAtIt returns. Canned answers, the login, the site and its device
 * list are all set before the activity is built. The test then reads the first row, opens the edit
 * sheet from that row, submits a padded number, and checks both the update request body and the
 * rebound row. Each step that depends on asynchronous work is polled with CloudServerStart.waitFor
 * rather than read once.
 */
package hik.business.os.convergence.component.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

/**
 * The account number sheet of the ARC page: the relevance answer binds the site's camera to an ARC under number 1234;
 * the row's edit icon opens the sheet with that number, and OK with a new number sends it and the row shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountNumberInputDialogTest {

    @Test
    public void theEditIconChangesTheCamerasAccountNumber() throws Exception {
        // Try-with-resources closes the server when the test ends, also when an assertion throws.
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // The one device in this answer, SN1 with acNumber "1234", is the value the first row
            // and the sheet's field are later expected to show.
            server.answer("/hpp/arc/v1/site/relevance/query", "{\"errorCode\":\"0\",\"data\":{\"ARCID\":\"arc-1\",\"companyName\":\"Guard Co\","
                    + "\"deviceList\":[{\"deviceSerial\":\"SN1\",\"deviceName\":\"Camera\",\"permission\":1,\"applyStatus\":0,\"acNumber\":\"1234\"}]}}");
            // The update path gets a bare success body, so the OK click's request receives
            // errorCode "0".
            server.answer("/hpp/arc/v1/relevance/acnumber/update", "{\"errorCode\":\"0\",\"data\":{}}");
            SavedLogin.logInAtStart();
            // what the site's detail load leaves: the site and its camera
            SavedLogin.site("site-1", "Shop");
            // The serial SN1 and site "site-1" match the relevance answer and the site saved
            // above.
            SiteDeviceModel camera = new SiteDeviceModel();
            camera.setSiteId("site-1");
            camera.setDeviceSerial("SN1");
            camera.setDeviceName("Camera");
            camera.setDeviceCategory(SiteDeviceCategory.IPC);
            RepositoryManager.getInstance().setSiteDeviceListInfo("site-1", Collections.singletonList(camera));
            // The extra is a JSON string; its siteId is the same "site-1" used for the seeded
            // repository.
            ArcServiceManageActivity arc = Robolectric.buildActivity(ArcServiceManageActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ArcServiceManageActivity.class)
                            .putExtra("UNIVERSAL_EXTRA_PARAMS_STR", "{\"siteId\":\"site-1\"}")).setup().get();
            RecyclerView rows = arc.binding.deviceRv;
            // The adapter fills later, so poll until it holds exactly one item. The "$convergence"
            // suffix is how a Kotlin internal member's JVM name appears from Java.
            CloudServerStart.waitFor(() -> arc.getArcAdapter$convergence().getData().size() == 1);
            // findViewHolderForAdapterPosition returns null for rows not yet laid out, so layout
            // must run before each lookup.
            PhoneScreen.layOut(rows);
            assertEquals("1234", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.accountNumberTv)).getText().toString());

            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.accountEditIv).performClick();
            // Idling the main looper commits the sheet's fragment transaction so the loop below
            // can find it.
            shadowOf(Looper.getMainLooper()).idle();
            AccountNumberInputDialog sheet = null;
            // The last matching fragment wins; with none, sheet stays null and the next line
            // throws.
            for (Fragment f : arc.getSupportFragmentManager().getFragments()) {
                if (f instanceof AccountNumberInputDialog) sheet = (AccountNumberInputDialog) f;
            }
            TextView number = sheet.requireDialog().findViewById(R.id.ac_number_et);
            assertEquals("1234", number.getText().toString());
            // The spaces are part of the input: the body must contain "\"5678\"" and the row must
            // show "5678", so both expect the value trimmed.
            number.setText(" 5678 ");
            sheet.requireDialog().findViewById(R.id.ok).performClick();
            // Wait for the request before reading its body, since it is sent asynchronously.
            CloudServerStart.waitFor(() -> !server.requests("/hpp/arc/v1/relevance/acnumber/update").isEmpty());
            CloudServerStart.waitFor(() -> {
                // Layout is redone on every poll because the row rebinds after the update answer
                // arrives.
                PhoneScreen.layOut(rows);
                return "5678".equals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.accountNumberTv)).getText().toString());
            });
            String update = server.requests("/hpp/arc/v1/relevance/acnumber/update").get(0).body;
            // The body is the failure message, so a failing run prints what was sent.
            assertTrue(update, update.contains("SN1") && update.contains("\"5678\""));
        }
    }
}
