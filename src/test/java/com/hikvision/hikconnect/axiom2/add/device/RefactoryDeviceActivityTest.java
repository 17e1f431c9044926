package com.hikvision.hikconnect.axiom2.add.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import ezpm.cache2.DeviceNavigator;
import hik.business.os.convergence.app.SavedLogin;

/** A detector whose adding stopped opens the factory-reset guide; its button goes back to adding the same device. */
@RunWith(RobolectricTestRunner.class)
public class RefactoryDeviceActivityTest {

    @Test
    public void theGuideShowsTheResetTipAndContinuesTheAddFlow() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // the add screen is the presenter's context (card mode here: the detector's add tip string is a placeholder without its time argument)
        Intent addScreen = new Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity.class)
                .putExtra("device_type_key", "Card");
        AddDeviceActivity adding = Robolectric.buildActivity(AddDeviceActivity.class, addScreen).setup().get();
        // AddDetectorPresenter.onAddStop -> DeviceNavigator.startRefactoryDevice(context, model, sequence, "Detector", ...)
        DeviceNavigator.Companion.startRefactoryDevice(adding, "DS-PDP15P-EG2-WE",
                "Q12345678", "Detector", null, null, null, null, null, false);
        Intent intent = shadowOf(adding).getNextStartedActivity();

        RefactoryDeviceActivity activity = Robolectric.buildActivity(RefactoryDeviceActivity.class, intent).setup().get();

        assertTrue(((TextView) activity.findViewById(R.id.tv_tip)).getText().length() > 0);
        activity.findViewById(R.id.btn).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDeviceActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("Q12345678", add.getStringExtra("device_id_key"));
        assertEquals("DS-PDP15P-EG2-WE", add.getStringExtra("device_model_key"));
        assertEquals("Detector", add.getStringExtra("device_type_key"));
        assertTrue(activity.isFinishing());
    }
}
