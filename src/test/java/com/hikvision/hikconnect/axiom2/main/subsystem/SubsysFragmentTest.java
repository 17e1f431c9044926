/*
 * Drives the subsystem tab in two separate halves. First it opens the main page on tab index 1,
 * clicks the away view of the vertical subsystem view, and reads back what the presenter stored:
 * subsystem id -1, pending operation 1, the away arm way and an empty id list. Then it builds a
 * HorizontalSubsysAdapter, apart from the page, over a single SubsysInfo and binds row 0 to check
 * which arm icons that row shows.
 */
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
        // Index 1 selects the subsystem tab, and the tab lookup on the next line needs that
        // fragment to have been created.
        Axiom2MainActivity page = Axiom2Start.mainPage(1);
        SubsysFragment subsystems = Axiom2Start.tab(page, SubsysFragment.class);

        // No looper idle follows the click, so the presenter values read below must already be set
        // by the time the click returns.
        subsystems.getVerticalSubsysView$convergence().findViewById(R.id.away_ll).performClick();

        AXProMainPresenter presenter = page.getMainPresenter();
        assertEquals(-1, presenter.getSubSysId());
        assertEquals(1, presenter.getPendingOperation());
        assertEquals(ArmWay.AWAY, presenter.getArmWay());
        assertTrue(presenter.getSubSysIdList().isEmpty());

        // a subsystem in alarm offers no stay arm
        com.hikvision.hikconnect.axiom2.main.model.SubsysInfo alarmed = new com.hikvision.hikconnect.axiom2.main.model.SubsysInfo(
                1, com.hikvision.hikconnect.axiom2.constant.SubStatusEnum.disarm, "Hall", true, null, false, false, null, null, false,
                null, null, 1, null, null, null, null, null, null, null, false, null, null, null, null, null);
        // The adapter gets a mutable list holding the one SubsysInfo, the page for both of its
        // middle arguments, and the horizontal row layout.
        com.hikvision.hikconnect.axiom2.main.adapter.HorizontalSubsysAdapter rows = new com.hikvision.hikconnect.axiom2.main.adapter.HorizontalSubsysAdapter(
                new java.util.ArrayList<>(java.util.Collections.singletonList(alarmed)), page, page, R.layout.item_subsys_horizontal_axiom2_component);
        // The holder is created and bound by hand with a plain FrameLayout parent, so no
        // RecyclerView layout runs. Position 0 is the only item.
        com.chad.library.adapter.base.BaseViewHolder row = rows.createViewHolder(new android.widget.FrameLayout(page), rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        assertEquals(android.view.View.GONE, row.itemView.findViewById(R.id.iv_stay_arm).getVisibility());
        assertEquals(android.view.View.VISIBLE, row.itemView.findViewById(R.id.iv_away_arm).getVisibility());
    }
}
