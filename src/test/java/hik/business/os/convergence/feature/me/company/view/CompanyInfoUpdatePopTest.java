package hik.business.os.convergence.feature.me.company.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.ServerLogin;
import hik.business.os.convergence.feature.me.company.viewmodel.CompleteCompanyInfoViewModel;
import hik.business.os.ep2.activity.MainFlutterActivity;

/**
 * A login answer that asks for the company name (forceBlank 2) opens the company-info sheet on the
 * main screen (CompositeDialogTask 4): it asks for the name alone, filled from the company answer,
 * and stays open once its loads are done.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoUpdatePopTest {

    @Test
    public void theSheetAsksForTheCompanyNameOfTheAnswer() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            server.answer("/hpp/company/v1", "{\"errorCode\":\"0\",\"data\":{\"companyName\":\"Acme\",\"companyStreet\":\"Main St 1\"}}");
            MainFlutterActivity home = ServerLogin.mainScreen(server, "\"forceBlank\":2", "[]");
            CompanyInfoUpdatePop sheet = ServerLogin.shown(home, CompanyInfoUpdatePop.class);
            CompleteCompanyInfoViewModel form = sheet.getViewModel();
            ServerLogin.runUntil(() -> "Acme".equals(form.getCompanyName().getValue()));

            assertTrue(sheet.isAdded());
            assertEquals(CompleteCompanyInfoViewModel.ViewType.CompanyNameOnly, form.getViewType());
            assertTrue(form.getCompanyNameVisible().getValue());
            assertFalse(form.getStreetVisible().getValue());
            assertEquals(home.getString(R.string.kOSCVGFillCompanyInfoTips), form.getTipsText().getValue());
        }
    }
}
