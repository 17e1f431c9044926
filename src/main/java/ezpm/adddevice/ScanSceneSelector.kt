/*
 * Holds the scan scenes a user has chosen and filters them for display. loadScenes reads the saved
 * list from AccountPrefs under a key built from the logged-in installer's email, but only when
 * nothing is held in memory yet. saveScenes replaces the in-memory list and writes it back under
 * the same key. getEnabledScenes uses fallbackScenes while the list is empty, so calling it before
 * loadScenes returns the fallback. Both the load and save methods throw if no installer is logged
 * in, because of the !! on installerEntity.
 */
package ezpm.adddevice

import app.callback6.AccountPrefs
import app.lazy.LazyValueProvider as ValueProvider
import ezpm.scan2.ScanHelper

import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.manager.SortComparator
import hik.business.os.convergence.feature.device.add.model.ScanQrCodeModel
import hik.business.os.convergence.feature.device.add.model.ScanScene
import hik.business.os.convergence.feature.device.add.model.SelectScanSceneModel
import hik.business.os.convergence.feature.device.add.model.getScanSceneType
import hik.common.os.scanqrcode.type.EntryType

class ScanSceneSelector {
    var scanModel: ScanQrCodeModel = ScanQrCodeModel()
    var selectedScenes: List<SelectScanSceneModel> = emptyList()
    val fallbackScenes: Any? by lazy(ValueProvider(29))

    /**
     * Scenes are filtered by ScanHelper entry permission for their type. UNKNOWN is always dropped
     * and any other type is always kept. The result is a new sorted list, and selectedScenes is
     * not changed.
     */
    fun getEnabledScenes(): List<SelectScanSceneModel> {
        @Suppress("UNCHECKED_CAST")
        val scenes = selectedScenes.ifEmpty { fallbackScenes as ArrayList<SelectScanSceneModel> }
        return scenes.filter { scene ->
            when (scene.code.getScanSceneType()) {
                ScanScene.ADD_DEVICE -> ScanHelper.isEntryPermitted(EntryType.ADD_DEVICE)
                ScanScene.ACQUIRE_POINT -> ScanHelper.isEntryPermitted(EntryType.GET_POINT)
                ScanScene.MAINTENANCE -> ScanHelper.isEntryPermitted(EntryType.MAINTENANCE)
                ScanScene.IDENTIFY_PRODUCT -> ScanHelper.isEntryPermitted(EntryType.PRODUCT_DETAIL)
                ScanScene.UNKNOWN -> false
                else -> true
            }
        }.sortedWith(SortComparator())
    }

    fun loadScenes() {
        if (selectedScenes.isEmpty()) {
            val installerEntity = LoginServer.getInstance().installerEntity
            selectedScenes = AccountPrefs.getInstance().getObjectList(
                SelectScanSceneModel::class.java,
                "scan_select_sences_" + installerEntity!!.email
            )
        }
    }

    fun saveScenes(scenes: List<SelectScanSceneModel>) {
        selectedScenes = scenes
        val installerEntity = LoginServer.getInstance().installerEntity
        AccountPrefs.getInstance().putList("scan_select_sences_" + installerEntity!!.email, scenes)
    }

    companion object {
        val defaultScenes: Any? by lazy(ValueProvider(28))

        @JvmStatic
        fun getInstance(): ScanSceneSelector = defaultScenes as ScanSceneSelector
    }
}
