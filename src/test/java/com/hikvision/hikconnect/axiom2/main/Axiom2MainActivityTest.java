package com.hikvision.hikconnect.axiom2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.main.sudevice.DeviceFragment;
import hik.business.os.convergence.app.Axiom2Start;

/** The host's main page, opened on its device tab as goToAxProMainByTab opens it: it gets past its first draw and shows the device page. */
@RunWith(RobolectricTestRunner.class)
public class Axiom2MainActivityTest {

    @Test
    public void theDeviceTabShowsAfterTheFirstDraw() throws Exception {
        Axiom2MainActivity activity = Axiom2Start.mainPage(0);

        assertEquals(0, activity.binding.viewPager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DeviceFragment && f.isAdded()));
    }
}
