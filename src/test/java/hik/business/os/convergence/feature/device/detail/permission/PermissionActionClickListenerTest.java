/*
 * Checks that releasing a permission from a device detail page asks for confirmation first. The
 * test seeds the repository with an online device that carries one DevicePermission of status 2
 * and launches the detail page for it. It then builds a PermissionViewGenerator for
 * DEVICE_LIVE_VIEW on that page by hand, taps the row's apply button to open the action sheet, and
 * picks the release entry. Afterwards the row must still show the forever-validity text, and a
 * PromptDialog must be among the page's fragments.
 */
package hik.business.os.convergence.feature.device.detail.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.DevicePermission;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.common.os.commonwidget.fragment.PromptDialog;

/** A granted permission's row on the device detail page: choosing "release" in its action sheet asks first and keeps the permission until the user confirms. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActionClickListenerTest {

    @Test
    public void releaseAsksBeforeItReleases() throws Exception {
        SavedLogin.logInAtStart();
        SiteDeviceModel device = new SiteDeviceModel();
        device.setSiteId("site-1");
        device.setDeviceSerial("Q12345678");
        device.setDeviceOnlineStatus("1");
        DevicePermission granted = new DevicePermission();
        // This single permission, with status 2, is the one the row loads; the test treats it as
        // granted.
        granted.setStatus(2);
        // Copying into an ArrayList gives the device a list that can be changed, unlike the
        // fixed-size list from singletonList.
        device.setDevicePermissions(new ArrayList<>(Collections.singletonList(granted)));
        RepositoryManager.getInstance().updateSiteDeviceInfo("site-1", device);
        FragmentActivity siteList = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceDetailActivity.launch(siteList, device, true, false, null, false, false);
        DeviceDetailActivity page = Robolectric.buildActivity(DeviceDetailActivity.class,
                shadowOf(siteList).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The row is built directly, not found in the page. Its parent is a fresh LinearLayout,
        // and the page serves as its context, so the sheet it opens lands in the page's window.
        PermissionViewGenerator row = new PermissionViewGenerator(new LinearLayout(page), page,
                DevicePermissionType.DEVICE_LIVE_VIEW, device, new SiteModel(), null, null);
        // loadPermission fills the row from the device before the apply button is tapped.
        row.loadPermission();
        row.getBinding().apply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> release = new ArrayList<>();
        // The action sheet's entries are found by their visible text anywhere in the window's
        // decor view, using the localized release label.
        page.getWindow().getDecorView().findViewsWithText(release, page.getString(R.string.kOSCVGReleasePermission), View.FIND_VIEWS_WITH_TEXT);
        // The last match is tapped, which in the decor view's depth-first order is the one
        // furthest down the tree.
        release.get(release.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The status text is unchanged after choosing release, which shows the permission is kept
        // until the prompt is confirmed.
        assertEquals(page.getString(R.string.kOSCVGPermissionValidityForever), row.getBinding().permissionStatusTv.getText().toString());
        boolean asked = false;
        // Any PromptDialog among the page's fragments counts as the confirmation question.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) asked |= f instanceof PromptDialog;
        assertTrue(asked);
    }
}
