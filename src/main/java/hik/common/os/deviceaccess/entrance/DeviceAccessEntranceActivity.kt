/*
 * Builds the add device entrance page. onCreate fills tabModels from the platform checks in
 * DeviceAccessConfig, then a ViewPager2 adapter and a TabLayoutMediator both read that same list
 * by position. The adapter maps each model's type to one of four fragments, and the mediator sets
 * each tab's title from the model's titleTextRes. The list must be complete before the adapter is
 * set, because the item count, ids and fragment choice all come from it.
 */
package hik.common.os.deviceaccess.entrance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.databinding.ActivityDeviceAccessEntranceBinding

/**
 *   描述：
 *     添加模块的入口页面
 */
@Route(path = "/addModule/device/access/entrance")
class DeviceAccessEntranceActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DeviceAccessEntranceActivity::class.java))
        }
    }

    private lateinit var binding: ActivityDeviceAccessEntranceBinding

    // tab view model
    private val tabModels = ArrayList<DeviceAccessTabModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceAccessEntranceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.addBackButtonFinish()

        // 不同的平台展示不同的添加方式
        if (DeviceAccessConfig.isHC()) {
            // The personal branch and the last HC branch build the same lists: two tabs when
            // isHCPLts holds, four otherwise.
            if (DeviceAccessConfig.IS_HC_PERSONAL()) {
                if (DeviceAccessConfig.isHCPLts()) {
                    tabModels.add(DeviceAccessTabModel.TYPE_HIK_CONNECT_TAB)
                    tabModels.add(DeviceAccessTabModel.TYPE_IPDOMAIN_TAB)
                } else {
                    tabModels.add(DeviceAccessTabModel.TYPE_HIK_CONNECT_TAB)
                    tabModels.add(DeviceAccessTabModel.TYPE_IPDOMAIN_TAB)
                    tabModels.add(DeviceAccessTabModel.TYPE_PYRONIX_TAB)
                    tabModels.add(DeviceAccessTabModel.TYPE_LOCAL_ROUTER_TAB)
                }
            } else if (DeviceAccessConfig.IS_HC_TEAM()) {
                //当为团队版的时候特殊展示
                binding.tableLayoutDeviceAccess.visibility = View.GONE
                // The team edition gets a single page, so the tab strip is hidden rather than
                // showing one tab.
                tabModels.add(DeviceAccessTabModel.TYPE_HIK_CONNECT_TAB)
            } else {
                if (DeviceAccessConfig.isHCPLts()) {
                    tabModels.add(DeviceAccessTabModel.TYPE_HIK_CONNECT_TAB)
                    tabModels.add(DeviceAccessTabModel.TYPE_IPDOMAIN_TAB)
                } else {
                    tabModels.add(DeviceAccessTabModel.TYPE_HIK_CONNECT_TAB)
                    tabModels.add(DeviceAccessTabModel.TYPE_IPDOMAIN_TAB)
                    tabModels.add(DeviceAccessTabModel.TYPE_PYRONIX_TAB)
                    tabModels.add(DeviceAccessTabModel.TYPE_LOCAL_ROUTER_TAB)
                }
            }
        } else if (DeviceAccessConfig.isHPP()) {
            tabModels.add(DeviceAccessTabModel.TYPE_HIK_CONNECT_TAB)
            tabModels.add(DeviceAccessTabModel.TYPE_IPDOMAIN_TAB)
        } else {
            // 默认行为
            tabModels.add(DeviceAccessTabModel.TYPE_HIK_CONNECT_TAB)
            tabModels.add(DeviceAccessTabModel.TYPE_IPDOMAIN_TAB)
        }

        binding.viewPagerDeviceAccess.apply {
            // With saving off, ViewPager2 does not restore its page state after re-creation, and
            // the pages come back from the freshly built tabModels.
            this.isSaveEnabled = false
            this.adapter = ViewPagerFragmentStateAdapter(this@DeviceAccessEntranceActivity)
            // Swiping is off, so pages change only through the tabs.
            this.isUserInputEnabled = false
            this.offscreenPageLimit = 1
        }

        // attach needs the ViewPager2 to have an adapter already, so this comes after the apply
        // block; the tab count follows getItemCount.
        TabLayoutMediator(
            binding.tableLayoutDeviceAccess,  // TabLayout
            binding.viewPagerDeviceAccess   // ViewPager2
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setCustomView(R.layout.view_device_access_custom_tab)
            // A missing position or view is swallowed, leaving the tab with the layout's default
            // text.
            try {
                tab.customView?.findViewById<TextView>(R.id.tv_custom_tab)
                    ?.setText(tabModels[position].titleTextRes)
            } catch (e: Exception) {
            }
        }.attach()
    }

    inner class ViewPagerFragmentStateAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        override fun getItemId(position: Int): Long {
            return try {
                // Ids come from the model's hashCode; an out-of-range position gives 0.
                tabModels[position].hashCode().toLong()
            } catch (e: Exception) {
                0
            }
        }

        override fun containsItem(itemId: Long): Boolean {
            // Answers false for every id, so no saved fragment is matched to a current item, and
            // each page is built again through createFragment.
            return false
        }

        override fun createFragment(position: Int): Fragment {
            // Each branch matches the model type. Any other value, including the 0 returned for a
            // bad position when no tab type equals 0, falls through to the Hik fragment.
            if (getItemViewType(position) == DeviceAccessTabModel.TYPE_HIK_CONNECT_TAB.type) {
                return DeviceAccessHikFragment()
            } else if (getItemViewType(position) == DeviceAccessTabModel.TYPE_IPDOMAIN_TAB.type) {
                return DeviceAccessIPDomainFragment()
            } else if (getItemViewType(position) == DeviceAccessTabModel.TYPE_PYRONIX_TAB.type) {
                return DeviceAccessPyronixFragment()
            } else if (getItemViewType(position) == DeviceAccessTabModel.TYPE_LOCAL_ROUTER_TAB.type) {
                return DeviceAccessLocalRouterFragment()
            } else {
                return DeviceAccessHikFragment()
            }
        }

        override fun getItemCount(): Int {
            return tabModels.size
        }

        override fun getItemViewType(position: Int): Int {
            return try {
                tabModels[position].type
            } catch (e: Exception) {
                0
            }
        }
    }
}
