package com.hikvision.hikconnect.axiom2.main.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import android.widget.TextView;

import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.business.os.convergence.app.Axiom2Start;

/** The host status page, opened from the host page's status view for the device that the site's device menu set up: it stays open, titled with the device's name. */
@RunWith(RobolectricTestRunner.class)
public class Axiom2DeviceStatusActivityTest {

    @Test
    public void theStatusPageIsTitledWithTheHostsName() throws Exception {
        Axiom2Start.hostSetUp("Front hall panel");
        // DeviceStatusClickListener kind 1 (Axiom2DeviceStatusView's status row): a plain intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Axiom2DeviceStatusActivity.class);

        Axiom2DeviceStatusActivity activity = Robolectric.buildActivity(Axiom2DeviceStatusActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals("Front hall panel",
                ((TextView) ((TitleBar) activity.findViewById(R.id.title_bar)).findViewById(R.id.title_text)).getText().toString());
    }
}
