package com.hikvision.hikconnect.axiom2.main.sudevice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter;
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity;
import hik.business.os.convergence.app.Axiom2Start;

/** The host page's device tab: a pull on its list reloads the host data through the main page (the load starts again once the first one has ended). */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {

    @Test
    public void aPullReloadsTheHostData() throws Exception {
        Axiom2MainActivity page = Axiom2Start.afterFirstLoad();
        AXProMainPresenter presenter = page.getMainPresenter();
        assertTrue(presenter.getRefreshReady());
        DeviceFragment devices = Axiom2Start.tab(page, DeviceFragment.class);

        devices.getPullToRefreshRecyclerView$convergence().setRefreshing(true);
        // the header scrolls into sight (looper time only), then the pull listener runs
        boolean reloading = false;
        for (int i = 0; i < 100 && !reloading; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            reloading = !presenter.getRefreshReady();
        }

        assertTrue(reloading);
    }
}
