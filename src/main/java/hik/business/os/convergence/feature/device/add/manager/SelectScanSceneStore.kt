/*
 * Keeps the logged-in installer's chosen scan scenes in memory and in preferences, keyed by email.
 * loadScenes fills memory from storage when it is empty or the account changed, and saveScenes
 * overwrites both. visibleScenes falls back to a fixed default list, drops scenes the user lacks
 * entry permission for, and sorts by sort value. Callers share one instance through getInstance.
 */
package hik.business.os.convergence.feature.device.add.manager

import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.model.ScanQrCodeModel
import hik.business.os.convergence.feature.device.add.model.ScanScene
import hik.business.os.convergence.feature.device.add.model.SelectScanSceneModel
import hik.business.os.convergence.feature.device.add.model.getScanSceneType
import ezpm.scan2.ScanHelper
import hik.common.os.scanqrcode.type.EntryType
import app.callback6.AccountPrefs as AppPreferences

/**
 * 扫一扫功能选择界面数据管理，数据保存到本地
 */
class SelectScanSceneStore {

    /**
     * Empty until loaded or saved, and empty means visibleScenes shows the defaults.
     */
    private var scenes = listOf<SelectScanSceneModel>()

    /**
     * Email the in-memory list belongs to, compared in loadScenes to detect an account switch.
     */
    private var scenesEmail: String? = null

    /**
     * Sort values 1, 2, 3, 5 and 6 fix the default display order.
     */
    private val defaultScenes by lazy {
        arrayListOf(
            SelectScanSceneModel(ScanScene.ADD_DEVICE.scanType, 1),
            SelectScanSceneModel(ScanScene.ACQUIRE_POINT.scanType, 2),
            SelectScanSceneModel(ScanScene.IDENTIFY_PRODUCT.scanType, 3),
            SelectScanSceneModel(ScanScene.QUERY_FIRMWARE_VERSION.scanType, 5),
            SelectScanSceneModel(ScanScene.QUERY_DEVICE_BATCH.scanType, 6)
        )
    }

    val visibleScenes: List<SelectScanSceneModel>
        get() {
            val actualScenes = scenes.ifEmpty { defaultScenes }
            val result = actualScenes.filter {
                // Scenes with no branch here, such as QUERY_FIRMWARE_VERSION, are always kept.
                when (it.code.getScanSceneType()) {
                    ScanScene.ADD_DEVICE -> ScanHelper.isEntryPermitted(EntryType.ADD_DEVICE)
                    ScanScene.IDENTIFY_PRODUCT -> ScanHelper.isEntryPermitted(EntryType.PRODUCT_DETAIL)
                    ScanScene.ACQUIRE_POINT -> ScanHelper.isEntryPermitted(EntryType.GET_POINT)
                    ScanScene.MAINTENANCE -> ScanHelper.isEntryPermitted(EntryType.MAINTENANCE)
                    // UNKNOWN codes are always hidden.
                    ScanScene.UNKNOWN -> false
                    else -> true
                }
            }
            // Ascending by sort, so sort 5 (firmware version) comes before 6 (device batch).
            return result.sortedWith(SortComparator())
        }

    var scanQrCode = ScanQrCodeModel()

    fun loadScenes() {
        // The key holds the account email, so each account keeps its own list. Reading while
        // empty or after the account changes means an empty stored list is read again on every call.
        val installer = LoginServer.getInstance().installerEntity
        if (scenes.isEmpty() || (installer != null && installer.email != scenesEmail)) {
            scenes = AppPreferences.getInstance()
                .getObjectList(SelectScanSceneModel::class.java, "scan_select_sences_${installer!!.email}")
            scenesEmail = installer.email
        }
    }

    fun saveScenes(list: List<SelectScanSceneModel>) {
        // Memory is set before storage, so visibleScenes reflects the new list at once.
        this.scenes = list
        val installer = LoginServer.getInstance().installerEntity
        AppPreferences.getInstance().putList("scan_select_sences_${installer!!.email}", list)
    }

    companion object {
        /**
         * Created on first access and shared by all callers.
         */
        internal val instance: SelectScanSceneStore by lazy { SelectScanSceneStore() }

        fun getInstance() = instance
    }
}
