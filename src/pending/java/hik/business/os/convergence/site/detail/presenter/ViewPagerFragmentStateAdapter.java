/*
 * Supplies the site detail pager with device list, linkage rule, event rule and ARC service pages,
 * each created from the site model. A pager position is first mapped to a page type, skipping
 * features that login reports as disabled. Each created fragment gets a lifecycle observer that
 * clears its cache slot on ON_DESTROY. The page count is the number of titles, so the titles have
 * to match the pages that are enabled.
 */
package hik.business.os.convergence.site.detail.presenter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import hik.business.os.convergence.device.arc.ArcServiceManageFragment;
import hik.business.os.convergence.event.rule.activity.EventRuleManageFragment;
import hik.business.os.convergence.linkage.manager.LinkRuleManagerFragment;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.detail.SiteDeviceListFragment;
import hik.business.os.convergence.site.list.model.SiteModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Builds each page lazily and caches it until the pager destroys it; the pager then gets a new
 * instance when it asks for the page again.
 */
public class ViewPagerFragmentStateAdapter extends FragmentStateAdapter {

    /**
     * These values are the page types that resolvePageIndex returns.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ViewPageType {
        int DEVICE            = 0;
        int VIDEO_LINK_ACTION = 1;
        int EVENT             = 2;
        int ARC               = 3;
    }

    private SiteDeviceListFragment     deviceListFragment;
    private LinkRuleManagerFragment    linkRuleFragment;
    private EventRuleManageFragment    eventRuleFragment;
    private ArcServiceManageFragment   arcServiceFragment;
    private String[]                   pageTitles;
    private SiteModel                  siteModel;

    public ViewPagerFragmentStateAdapter(@NonNull FragmentManager fragmentManager,
                                         @NonNull Lifecycle lifecycle,
                                         @NonNull String[] titles,
                                         SiteModel siteModel) {
        super(fragmentManager, lifecycle);
        pageTitles = titles;
        this.siteModel =siteModel;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = getFragment(position);
        // The observer is attached to the returned fragment, including a cached one. forget
        // compares by identity, so only the instance currently cached for a type is cleared.
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                forget(fragment);
            }
        });
        return fragment;
    }

    private void forget(Fragment fragment) {
        // A fragment that matches no slot is ignored.
        if (fragment == deviceListFragment) {
            deviceListFragment = null;
        } else if (fragment == linkRuleFragment) {
            linkRuleFragment = null;
        } else if (fragment == eventRuleFragment) {
            eventRuleFragment = null;
        } else if (fragment == arcServiceFragment) {
            arcServiceFragment = null;
        }
    }

    @Override
    public int getItemCount() {
        // The count comes only from the titles passed in, not from which features are enabled.
        return pageTitles.length;
    }

    /**
     * Once a page is built it is reused for its type until it is destroyed. Types without a case
     * fall back to the device list.
     */
    public Fragment getFragment( int position){
        int fragType = resolvePageIndex(position);
        Fragment fragment;
        switch (fragType){
            case ViewPageType.VIDEO_LINK_ACTION:
                if(linkRuleFragment==null){
                    linkRuleFragment=LinkRuleManagerFragment.newInstance(siteModel);
                }
                fragment=linkRuleFragment;
                break;
            case ViewPageType.EVENT:
                if(eventRuleFragment==null){
                    eventRuleFragment=EventRuleManageFragment.newInstance(siteModel);
                }
                fragment=eventRuleFragment;
                break;
            case ViewPageType.ARC:
                if(arcServiceFragment==null){
                    arcServiceFragment=ArcServiceManageFragment.newInstance(siteModel);
                }
                fragment=arcServiceFragment;
                break;
            case ViewPageType.DEVICE:
            default:
                if(deviceListFragment==null){
                    deviceListFragment=SiteDeviceListFragment.newInstance(siteModel);
                }
                fragment=deviceListFragment;
                break;
        }
        return  fragment;
    }

    // 跳过未开启的页面，将位置映射为页面类型
    private int resolvePageIndex(int position) {
        // The linkage check returns first. Example: with linkage disabled, position 1 becomes
        // EVENT and position 2 becomes ARC. With linkage enabled and ARC disabled, position 3
        // becomes 4, which has no case and falls back to the device list.
        if (!LoginManager.getInstance().isLinkageEnabled() && (position >= 1)) {
            return position + 1;
        }
        if (!LoginManager.getInstance().isArcEnabled() && (position >= 3)) {
            return position + 1;
        }
        return position;
    }
}
