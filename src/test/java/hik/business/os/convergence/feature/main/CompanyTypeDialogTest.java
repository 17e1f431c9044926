package hik.business.os.convergence.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.ServerLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;

/**
 * A login answer that forces the company type (forceType) opens the company-type sheet on the main
 * screen (UserRoleSelectDialogTask): it offers the five service-provider types, and the one picked
 * and confirmed is sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTypeDialogTest {

    @Test
    public void theForcedTypeIsAskedForAndSent() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            MainFlutterActivity home = ServerLogin.mainScreen(server, "\"forceType\":true", "[]");
            CompanyTypeDialog sheet = ServerLogin.shown(home, CompanyTypeDialog.class);

            RecyclerView types = sheet.dialogView.findViewById(R.id.company_type);
            CompanyTypeAdapter adapter = (CompanyTypeAdapter) types.getAdapter();
            // installer, system integrator, reseller, alarm centre, OEM (area Germany)
            assertEquals(5, adapter.getItemCount());
            View confirm = sheet.dialogView.findViewById(R.id.confirm_button).findViewById(R.id.button);
            assertFalse(confirm.isEnabled());
            CompanyTypeAdapter.ViewHolder system = adapter.onCreateViewHolder(types, 0);
            adapter.onBindViewHolder(system, 1);
            system.itemView.performClick();
            confirm.performClick();

            CloudServerStart.waitFor(() -> !server.requests("/hpp/company/v1/type/update").isEmpty());
            assertEquals(1, new JSONObject(server.requests("/hpp/company/v1/type/update").get(0).body).getInt("companyType"));
        }
    }
}
