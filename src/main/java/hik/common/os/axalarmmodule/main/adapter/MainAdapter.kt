/*
 * Serves as the ViewPager2 adapter for one device's main screen, and passes calls from the host on
 * to the pages. It builds three fragments once, at construction, all for the same deviceId, and
 * keeps them in fragmentList. Each public method walks that list and calls only the fragment types
 * that handle the request. createFragment hands out those same stored instances, so the host's
 * calls reach the objects that ViewPager2 shows.
 */
package hik.common.os.axalarmmodule.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.main.device.DeviceFragment
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.main.scene.SmartSceneFragment
import hik.common.os.axalarmmodule.main.subsystem.SubSystemFragment
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

class MainAdapter(
    fragmentActivity: FragmentActivity,
    private val deviceId: DeviceId
) :
    FragmentStateAdapter(fragmentActivity) {
    /**
     * These values are page positions that match the order of fragmentList: 0 is the device page,
     * 1 the subsystem page and 2 the smart scene page.
     */
    companion object {
        val SUB_DEVICE_TAB = 0x00
        val SUB_SYSTEM_TAB = 0x01
        val SMART_SCENE_TAB = 0x02
    }

    /**
     * 控制智能场景的tab是否显示
     */
    var sceneTabVisible: Boolean = false

    /**
     * The three fragments are created eagerly and are never replaced, so getItemCount is always 3.
     */
    private val fragmentList = mutableListOf<Fragment>(
        DeviceFragment.newInstance(deviceId),
        SubSystemFragment.newInstance(deviceId),
        SmartSceneFragment.newInstance(deviceId)
    )

    /**
     * Batch choice is always set to the opposite of check mode. For example, true turns check mode
     * on and batch choice off.
     */
    fun setSubsystemCheckMode(checkMode: Boolean) {
        for (fragment in fragmentList) {
            if (fragment is SubSystemFragment) {
                fragment.setCheckMode(checkMode)
                fragment.setBatchChoiceEnable(!checkMode)
            }
        }
    }

    /**
     * This reaches only the device page. updateDeviceEnergyModeStatus below reaches all three
     * pages.
     */
    fun updateDevice() {
        for (fragment in fragmentList) {
            if (fragment is DeviceFragment) {
                fragment.updateDeviceEnergyMode()
            }
        }
    }

    /**
     * 更新所有设备的低功耗状态
     */
    fun updateDeviceEnergyModeStatus() {
        for (fragment in fragmentList) {
            when (fragment) {
                is SubSystemFragment -> {
                    fragment.updateDeviceEnergyMode()
                }
                is DeviceFragment -> {
                    fragment.updateDeviceEnergyMode()
                }
                is SmartSceneFragment -> {
                    fragment.updateDeviceEnergyMode()
                }
            }
        }
    }

    /**
     * The loop stops at the first SubSystemFragment, and the list holds exactly one.
     */
    fun addSubSystem() {
        for (fragment in fragmentList) {
            if (fragment is SubSystemFragment) {
                fragment.addSubSystemClick()
                break
            }
        }
    }

    fun clearArm() {
        for (fragment in fragmentList) {
            if (fragment is SubSystemFragment) {
                fragment.clearArm()
                break
            }
        }
    }
    /**
     * 显示卷帘杆控制弹窗
     */
    fun showShutterDialog(duration: Int, isUp: Boolean) {
        // Only the device page owns the shutter dialog, so the other pages are skipped.
        for (fragment in fragmentList) {
            if (fragment is DeviceFragment) {
                fragment.showShutterDialog(duration, isUp)
            }
        }
    }

    /**
     * 消除卷帘控制弹窗
     */
    fun dismissShutterDialog() {
        for (fragment in fragmentList) {
            if (fragment is DeviceFragment) {
                fragment.dismissShutterDialog()
            }
        }
    }

    /**
     *  @param faultItemList 故障项列表
     */
    fun showFaultsDialog(
        faults: List<String>,
        armWithFault: Boolean,
        armType: String,
        faultItemList:List<DeviceFaultCheckItem>
    ) {
        // All four arguments are forwarded unchanged to the subsystem page.
        for (fragment in fragmentList) {
            if (fragment is SubSystemFragment) {
                fragment.showFaultsDialog(faults, armWithFault, armType,faultItemList)
            }
        }
    }

    fun showSubSystem(list: List<SubsysInfo>) {
        for (fragment in fragmentList) {
            if (fragment is SubSystemFragment) {
                fragment.showSubSystem(list)
            }
        }
    }

    fun showExtDevCount(count: Int) {
        for (fragment in fragmentList) {
            if (fragment is DeviceFragment) {
                fragment.showExtDevCount(count)
            }
        }
    }

    fun showExtDevItem(list: List<MultiExtDeviceItemInfo>) {
        for (fragment in fragmentList) {
            if (fragment is DeviceFragment) {
                fragment.showExtDevItem(list)
            }
        }
    }

    /**
     * refreshType picks which pages reload. Types 1 and 5 reach all three pages, 2 reaches only
     * subsystems, 3 only devices and 6 only smart scenes. Any other value reloads nothing.
     * refreshResource is passed to the subsystem and device pages but not to the smart scene page.
     */
    fun refresh(refreshType: Int, refreshResource: Boolean) {
        for (fragment in fragmentList) {
            // This log runs once per fragment, so it is written three times per call.
            UserSubmitLog.d("扫码添加成功后会来刷新问题", "MainAdapter refresh     refreshType:${refreshType}     refreshResource：${refreshResource}")
            if (fragment is SubSystemFragment) {
                if (refreshType == 1
                    || refreshType == 2
                    || refreshType == 5
                ) {
                    UserSubmitLog.d("扫码添加成功后会来刷新问题", "MainAdapter refresh     SubSystemFragment执行refresh")
                    fragment.refresh(refreshResource)
                }
            } else if (fragment is DeviceFragment) {
                if (refreshType == 1
                    || refreshType == 3
                    || refreshType == 5
                ) {
                    UserSubmitLog.d("扫码添加成功后会来刷新问题", "MainAdapter refresh     DeviceFragment执行refresh")
                    fragment.refresh(refreshResource)
                }
            } else if (fragment is SmartSceneFragment) {
                if (refreshType == 1
                    || refreshType == 5
                    || refreshType == 6
                ) {
                    UserSubmitLog.d("扫码添加成功后会来刷新问题", "MainAdapter refresh     SmartSceneFragment执行refresh")
                    fragment.refresh()
                }
            }
        }
    }

    /**
     * Only the device and subsystem pages are told the refresh finished. The smart scene page is
     * not.
     */
    fun refreshComplete() {
        for (fragment in fragmentList) {
            if (fragment is DeviceFragment) {
                fragment.refreshComplete()
            }
            if (fragment is SubSystemFragment) {
                fragment.refreshComplete()
            }
        }
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    /**
     * This returns the stored instance and does not create a new fragment, so position must be 0
     * to 2.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

}
