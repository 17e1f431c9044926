package hik.business.os.convergence.feature.device.arc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.arc.model.ArcModel;

/** The ARC centre's page, as the ARC service page opens it for the bound centre (ArcServiceManageClickListener mode 0). */
@RunWith(RobolectricTestRunner.class)
public class ArcDetailActivityTest {

    @Test
    public void theBoundCentreShowsItsContactsAndOffersRevoke() throws Exception {
        SavedLogin.logInAtStart();

        ArcModel arc = new ArcModel();
        arc.setARCID("arc-1");
        arc.setCompanyName("Alarm Centre");
        arc.setWebAddress("www.example.com");
        arc.setTelephone(Arrays.asList("+44 1234", ""));
        arc.setEmail("desk@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcDetailActivity.class)
                .putExtra("site_id", "site-1").putExtra("arc_info", arc).putExtra("arc_relate", true);
        // what the page shows on opening, before the relevance query answers
        ArcDetailActivity activity = Robolectric.buildActivity(ArcDetailActivity.class, intent).create().get();

        assertEquals("Alarm Centre", activity.companyNameView.getText().toString());
        assertEquals("www.example.com", activity.webUrlView.getText().toString());
        // one phone row (the blank number is skipped) and then the email row
        assertEquals(2, activity.contractLayout.getChildCount());
        assertEquals("desk@example.com",
                ((TextView) activity.contractLayout.getChildAt(1).findViewById(hik.business.os.convergence.R.id.contractTv)).getText().toString());
        assertEquals(View.VISIBLE, activity.revokeView.getVisibility());
        assertEquals(View.GONE, activity.authorizeView.getVisibility());
    }
}
