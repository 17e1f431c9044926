/*
 * Walks the company step's address field through the address page and back. A click on the field
 * opens the page under a known tag. Filling its four fields and confirming writes them into the
 * field as one comma-joined line and removes the page. A second round shows that the keyboard's
 * DONE key on the postal-code field saves the address the same way and makes the register button
 * visible again.
 */
package hik.business.os.convergence.feature.account.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.AccountStart;
import hik.business.os.convergence.component.widget.CustomTextInputLayout;

/** The company address page: the company step's address field opens it; the typed address, confirmed, goes back into that field as one line and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class LoginV3CompanyAddressFragmentTest {

    @Test
    public void theConfirmedAddressGoesBackIntoTheCompanyStep() {
        // AccountStart.companyStep() gives a company step already attached and laid out, so
        // requireView() and requireActivity() are usable at once.
        LoginV3ImproveCompanyInfoFragment company = AccountStart.companyStep();

        CustomTextInputLayout address = company.requireView().findViewById(R.id.company_address);
        // The click on the inner EditText opens the page; the layout itself is not tapped.
        address.getEditText().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page is found by its tag, the simple class name, so a change to that tag breaks this
        // lookup.
        Fragment page = company.requireActivity().getSupportFragmentManager().findFragmentByTag("LoginV3CompanyAddressFragment");
        assertTrue(String.valueOf(page), page instanceof LoginV3CompanyAddressFragment && page.isAdded());

        ((CustomTextInputLayout) page.requireView().findViewById(R.id.companyAddress1)).getEditText().setText("1 Main St");
        ((CustomTextInputLayout) page.requireView().findViewById(R.id.company_city)).getEditText().setText("Paris");
        ((CustomTextInputLayout) page.requireView().findViewById(R.id.company_provice)).getEditText().setText("IDF");
        ((CustomTextInputLayout) page.requireView().findViewById(R.id.company_postal_code)).getEditText().setText("75001");
        // Confirm reads the four fields in order: first line, city, province, postal code.
        page.requireView().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Traced: "1 Main St", "Paris", "IDF" and "75001" are joined with commas and no spaces
        // into "1 Main St,Paris,IDF,75001".
        assertEquals("1 Main St,Paris,IDF,75001", address.getEditText().getText().toString());
        // Confirm also removes the page, so it is no longer added.
        assertTrue(!page.isAdded());

        // Typing brings the keyboard up, which hides the register button; the keyboard's DONE key on
        // the last field saves the address as confirm does, and the register button comes back.
        address.getEditText().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again because the first page was removed; this is the newly opened instance.
        Fragment donePage = company.requireActivity().getSupportFragmentManager().findFragmentByTag("LoginV3CompanyAddressFragment");
        ((CustomTextInputLayout) donePage.requireView().findViewById(R.id.companyAddress1)).getEditText().setText("2 Main St");
        // No keyboard appears under the test runner, so the callback is called directly to put the
        // register button into its keyboard-up state.
        company.onKeyboardShown();
        ((CustomTextInputLayout) donePage.requireView().findViewById(R.id.company_postal_code)).getEditText()
                .onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first line was retyped, yet Paris, IDF and 75001 remain, so the reopened page
        // starts from the values last saved.
        assertEquals("2 Main St,Paris,IDF,75001", address.getEditText().getText().toString());
        // Proves that the DONE path, not only confirm, undoes the keyboard-up hiding of the
        // register button.
        assertEquals(android.view.View.VISIBLE, company.requireView().findViewById(R.id.register_sign_in_btn).getVisibility());
    }
}
