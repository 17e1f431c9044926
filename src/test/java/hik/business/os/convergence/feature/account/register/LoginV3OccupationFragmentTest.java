package hik.business.os.convergence.feature.account.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.AccountStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.component.widget.CustomTextInputLayout;
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity;
import hik.business.os.convergence.feature.account.register.model.PostSelectItemModel;

/**
 * The personal-info step's post field opens the post picker (through its edit text and through
 * its end icon); confirming the earlier choice, or a row that the user taps, writes it back into the field.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginV3OccupationFragmentTest {

    @Test
    public void thePostFieldOpensThePickerAndTheChoiceComesBack() {
        // The host: the personal-info step, as LoginV3ImprovePersonalInfoFragmentTest opens it.
        LoginV2Activity activity = AccountStart.azureSignUp();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LoginV3ImprovePersonalInfoFragment);
        LoginV3ImprovePersonalInfoFragment info = (LoginV3ImprovePersonalInfoFragment) shown;
        CustomTextInputLayout post = info.requireView().findViewById(R.id.personal_post);
        // The Azure account is filled into the e-mail field and locked there.
        CustomTextInputLayout email = info.requireView().findViewById(R.id.register_email_tw);
        assertEquals("employee@example.com", email.getEditText().getText().toString());
        assertTrue(!email.getEditText().isEnabled());

        // An earlier choice (HR) goes to the picker, which starts with it selected.
        String hr = activity.getString(R.string.kOSCVGHR);
        info.setPostSelectItem(new PostSelectItemModel(hr, true, PostSelectItemModel.TYPE_NORAML, ""));
        post.getEditText().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("LoginV3OccupationFragment");
        assertTrue(String.valueOf(picker), picker instanceof LoginV3OccupationFragment && picker.isAdded());
        RecyclerView list = picker.requireView().findViewById(R.id.post_recycler);
        assertEquals(7, list.getAdapter().getItemCount());

        // Confirm: the field shows the choice and the picker closes.
        picker.requireView().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hr, post.getEditText().getText().toString());
        assertTrue(!picker.isAdded());

        // The end icon opens the picker too (the fragment's own listener, not the password toggle).
        View endIcon = post.findViewById(com.google.android.material.R.id.text_input_end_icon);
        endIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment again = activity.getSupportFragmentManager().findFragmentByTag("LoginV3OccupationFragment");
        assertTrue(String.valueOf(again), again instanceof LoginV3OccupationFragment && again.isAdded());

        // A row that the user taps becomes the choice that the confirm hands back.
        RecyclerView rows = again.requireView().findViewById(R.id.post_recycler);
        PhoneScreen.layOut(rows);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        again.requireView().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(((TextView) first.findViewById(R.id.normal_item)).getText().toString(),
                post.getEditText().getText().toString());
    }
}
