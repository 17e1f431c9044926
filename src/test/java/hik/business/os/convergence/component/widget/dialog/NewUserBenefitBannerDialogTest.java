package hik.business.os.convergence.component.widget.dialog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.app.ServerLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;

/**
 * The main screen asks for the new user's gift packages at its start; a give-package answer to be
 * shown (isShowV2 1) opens the benefit banner (NewUserBenefitDialogTask), one line per package
 * type of the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserBenefitBannerDialogTest {

    @Test
    public void theBannerListsTheGivenPackages() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            server.answer("/hpp/company/package/v1/get/give/package",
                    "{\"errorCode\":\"0\",\"data\":{\"isShowV2\":1,\"packageTypeList\":[1,2]}}");
            MainFlutterActivity home = SavedLogin.mainScreen();
            NewUserBenefitBannerDialog banner = ServerLogin.shown(home, NewUserBenefitBannerDialog.class);

            assertEquals(home.getString(R.string.kOSCVGRegisterPackageType1), banner.benefitTextView1.getText().toString());
            assertEquals("", banner.benefitTextView2.getText().toString());
            assertEquals(home.getString(R.string.kOSCVGRegisterPackageType3), banner.benefitTextView3.getText().toString());
        }
    }
}
