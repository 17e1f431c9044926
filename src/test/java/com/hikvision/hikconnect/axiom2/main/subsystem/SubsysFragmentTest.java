package com.hikvision.hikconnect.axiom2.main.subsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter;
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity;
import hik.business.os.convergence.app.Axiom2Start;
import hik.common.os.axalarmmodule.constant.ArmWay;

/** The host page's subsystem tab: the bulk bar's "away" hands an away-arm of all subsystems to the main page's presenter. */
@RunWith(RobolectricTestRunner.class)
public class SubsysFragmentTest {

    @Test
    public void awayArmsAllSubsystems() throws Exception {
        Axiom2MainActivity page = Axiom2Start.mainPage(1);
        SubsysFragment subsystems = Axiom2Start.tab(page, SubsysFragment.class);

        subsystems.getVerticalSubsysView$convergence().findViewById(R.id.away_ll).performClick();

        AXProMainPresenter presenter = page.getMainPresenter();
        assertEquals(-1, presenter.getSubSysId());
        assertEquals(1, presenter.getPendingOperation());
        assertEquals(ArmWay.AWAY, presenter.getArmWay());
        assertTrue(presenter.getSubSysIdList().isEmpty());
    }
}
