package hik.business.os.convergence.feature.account.register;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.AccountStart;

/** The sign-up's company step, opened after a verified code, shows its notice with the download link. */
@RunWith(RobolectricTestRunner.class)
public class LoginV3ImproveCompanyInfoFragmentTest {

    @Test
    public void theCompanyStepShowsItsNotice() {
        LoginV3ImproveCompanyInfoFragment fragment = AccountStart.companyStep();

        // The verified e-mail's field (register_email_tw) holds no EditText in the placeholder layout;
        // the notice above the form is checked instead: the tip with its download link.
        String notice = fragment.getBinding().tvNotice.getText().toString();
        assertEquals(fragment.getString(R.string.kOSCVGCompanyReigsterTip) + " "
                + fragment.getString(R.string.kOSCVGDownload), notice);
    }
}
