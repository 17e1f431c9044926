/*
 * Pairs a presenter that loads the device's two auto-upgrade flags and writes each one with a view
 * that receives the loaded pair and every write's requested value and success.
 */
package hik.common.os.axalarmmodule.setting.maintenance

import hik.common.os.axalarmmodule.common.base.BaseContract

/**
 * device upgrade config contract
 */
interface DeviceUpgradeConfigContract {

    interface IDeviceUpgradePresenter : BaseContract.Presenter {

        fun getDeviceUpgradeConfig()

        fun setAutoUpgradeCfg(autoUpgradeCfg: Boolean)

        fun setSubDevAutoUpgradeConfig(subDevAutoUpgradeCfg: Boolean)
    }

    interface IDeviceUpgradeView : BaseContract.View {

        fun onGetDeviceUpgradeConfig(hostUpgradeCfg: Boolean?, subDevUpgradeCfg: Boolean?)

        /**
         * The view gets back the requested value so that on failure it can show the opposite.
         */
        fun onSetAutoUpgradeCfg(autoUpgradeCfg: Boolean, success: Boolean)

        fun onSetSubDevAutoUpgradeConfig(childUpgradeCfg: Boolean, success: Boolean)
    }
}
