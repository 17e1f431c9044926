/*
 * Keeps the manual-add screen in step with its view pager. On each page change it syncs the tab
 * highlight and sets the activity's register type and current fragment. It then logs an analytics
 * event chosen by register type and by whether a site id is set, and asks the page's fragment to
 * refresh. State is shared through the activity's fields and the static
 * ManualAddDeviceActivity.siteId and LocalDeviceAddFragment.lastSiteId.
 */
package app.ui.manualadd;

import android.text.TextUtils;

import androidx.viewpager2.widget.ViewPager2;

import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.databinding.AddDeviceByHikconnectFragmentBinding;
import hik.business.os.convergence.feature.device.add.manual.HikConnectDeviceAddFragment;
import hik.business.os.convergence.feature.device.add.manual.IPDomainDeviceAddFragment;
import hik.business.os.convergence.feature.device.add.manual.LocalDeviceAddFragment;
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;
import hik.business.os.convergence.feature.site.eventrule.model.DeviceRegisterType;

public final class ManualAddPageListener extends ViewPager2.OnPageChangeCallback {
    public final ManualAddDeviceActivity activity;

    public ManualAddPageListener(ManualAddDeviceActivity manualAddDeviceActivity) {
        this.activity = manualAddDeviceActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        ManualAddDeviceActivity manualAddDeviceActivity = this.activity;
        // The tab layout is updated first, so its highlight follows swipes as well as tab taps.
        manualAddDeviceActivity.tabLayout.setSelectPosition(i);
        DeviceRegisterType deviceRegisterType = DeviceRegisterType.HIK_CONNECT;
        // A page whose getSiteIds entry equals the IP-domain string resource maps to IP_DOMAIN,
        // and any other page maps to HIK_CONNECT. For example, if only entry 1 matches, page 1
        // gives IP_DOMAIN and page 0 gives HIK_CONNECT.
        DeviceRegisterType deviceRegisterType2 = App.sInstance.getString(R.string.kOSCVGIPDomain).equals(manualAddDeviceActivity.pagerAdapter.getSiteIds()[i]) ? DeviceRegisterType.IP_DOMAIN : deviceRegisterType;
        manualAddDeviceActivity.currentFragment = manualAddDeviceActivity.pagerAdapter.getFragmentAt(i);
        manualAddDeviceActivity.setRegisterType(deviceRegisterType2);
        // True when no site id is set; in the branches below it picks the need-site-select event
        // over the plain open event.
        boolean equals = ManualAddDeviceActivity.siteId.isEmpty();
        // The branches test the value read back from the activity, not the local one just set.
        DeviceRegisterType deviceRegisterType3 = manualAddDeviceActivity.getRegisterType();
        if (deviceRegisterType3 == deviceRegisterType) {
            if (equals) {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.ENTER_MANUAL_ADD_DEVICE_NEED_SITE_SELECT);
            } else {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.OPEN_MANUAL_ADD_DEVICE_ACTIVITY);
            }
            // The cast assumes this page holds that fragment type; a fragment with no context is
            // not attached yet, so the refresh is skipped.
            HikConnectDeviceAddFragment hikConnectDeviceAddFragment = (HikConnectDeviceAddFragment) manualAddDeviceActivity.currentFragment;
            if (hikConnectDeviceAddFragment.getContext() == null) {
                return;
            }
            AddDeviceByHikconnectFragmentBinding addDeviceByHikconnectFragmentBinding = (AddDeviceByHikconnectFragmentBinding) hikConnectDeviceAddFragment.getBinding();
            // The binding may not exist yet, so the submit button state is refreshed only once it
            // does.
            if (addDeviceByHikconnectFragmentBinding != null) {
                hikConnectDeviceAddFragment.updateSubmitEnabled(addDeviceByHikconnectFragmentBinding);
                return;
            }
            return;
        }
        if (deviceRegisterType3 == DeviceRegisterType.IP_DOMAIN) {
            if (equals) {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.ENTER_ADD_IPDOMAIN_DEVICE_NEED_SITE_SELECT);
            } else {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.OPEN_ADD_IPDOMAIN_DEVICE_ACTIVITY);
            }
            ((IPDomainDeviceAddFragment) manualAddDeviceActivity.currentFragment).refreshTipView();
            return;
        }
        if (deviceRegisterType3 == DeviceRegisterType.LOCAL) {
            LocalDeviceAddFragment localDeviceAddFragment = (LocalDeviceAddFragment) manualAddDeviceActivity.currentFragment;
            // For the LOCAL type nothing is logged unless the fragment is attached and Wi-Fi is
            // connected; the event then depends on whether a last site id is stored.
            if (localDeviceAddFragment.getContext() == null || !CommonUtils2.isWifiConnected(localDeviceAddFragment.requireContext())) {
                return;
            }
            if (TextUtils.isEmpty(LocalDeviceAddFragment.lastSiteId)) {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.LAN_ADD_DEVICE_NEED_SITE_SELECT);
            } else {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.LAN_ADD_DEVICE);
            }
        }
    }
}
