/*
 * Puts a device model with a serial and the AX Eco type into the shared add store, then builds the
 * already-added page. It checks the serial text, the hidden sync row, and that a tap on unbind
 * adds a fragment named UnbindUnsupportedDialog. It then clears the store and builds the page
 * again from the same intent to see an empty serial.
 */
package hik.business.os.convergence.feature.device.add.view.alreadyadded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.adddevice.AddDeviceStore;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType;

/**
 * The "already added" page, as AppPresenter2 opens it for the device being added: it shows the device's serial,
 * offers no sync without the ability, and an AX Eco device can't be unbound here (the unsupported sheet).
 */
@RunWith(RobolectricTestRunner.class)
public class AddFailActivityTest {

    @Test
    public void anEcoDeviceCannotBeUnboundHere() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        AddDeviceModel model = new AddDeviceModel();
        model.setSerial("Q12345678");
        model.setDeviceType(HCCDeviceType.AX_ECO);
        // The intent carries only the add-to-hcc flag, so the device comes from this store. The
        // store is filled before the page is built.
        AddDeviceStore.getInstance().addDeviceModel = model;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFailActivity.class)
                .putExtra("extra_bool_add_to_hcc", false);

        AddFailActivity page = Robolectric.buildActivity(AddFailActivity.class, intent).setup().get();
        assertEquals("Q12345678", ((TextView) page.findViewById(R.id.serial)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.sync).getVisibility());

        page.findViewById(R.id.unbind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        // The dialog is matched by its simple class name, so the test needs no reference to the
        // class. Any fragment with that name sets the flag.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            shown |= f.getClass().getSimpleName().equals("UnbindUnsupportedDialog");
        }
        assertTrue(shown);

        // the page opens with no device being added
        AddDeviceStore.getInstance().addDeviceModel = null;
        // Reusing the intent with a null model checks that the page still builds and shows an
        // empty serial.
        AddFailActivity empty = Robolectric.buildActivity(AddFailActivity.class, intent).setup().get();
        assertEquals("", ((TextView) empty.findViewById(R.id.serial)).getText().toString());
    }
}
