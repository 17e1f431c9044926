package com.hikvision.hikconnect.axiom2.main;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.main.sudevice.DeviceFragment;
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshRecyclerView;
import hik.business.os.convergence.app.Axiom2Start;

/** The host page: a pull on its device list with no network ends the refresh once the reload and the status request have failed. */
@RunWith(RobolectricTestRunner.class)
public class Axiom2MainActivityStartTest {

    @Test
    public void aPullOfflineEndsTheRefresh() throws Exception {
        Axiom2MainActivity page = Axiom2Start.afterFirstLoad();
        PullToRefreshRecyclerView pull = Axiom2Start.tab(page, DeviceFragment.class).getPullToRefreshRecyclerView$convergence();

        pull.setRefreshing(true);
        // the header scrolls into sight, the reload runs and fails, then the status request fails
        for (int i = 0; i < 400 && pull.isRefreshing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        assertFalse(pull.isRefreshing());
    }
}
