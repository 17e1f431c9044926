/*
 * Works on the quick operations stored per user name and device serial. getQuickOperateInfo reads
 * the database rows, sorts and converts them into cards, and hands them to the view. It then runs
 * updateSubSystemInfo on those same card objects, so edits made there show up after a plain
 * redraw. Deleting and saving the order are each a single database write. After each write, other
 * listeners are notified through DataListenerManager.
 */
package hik.common.os.axalarmmodule.quickactions.manage

import android.content.Context
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.entity.QuickOperateEntity
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.quickactions.model.QuickOperateInfo
import io.reactivex.Observable

/**
 * Presenter of the page that manages the quick operations shown on the home page: lists the ones
 * this user saved for the device in their saved order, keeps area names and pictures in step with
 * the device's subsystems, deletes one, and saves a new order.
 */
class ManageQuickOperatePresenter(
    private val context: Context,
    private val view: ManageQuickOperateContact.IManageQuickOperateView,
    private val deviceId: DeviceId
) : BasePresenter(view), ManageQuickOperateContact.IManageQuickOperatePresenter {

    /**
     * Resolved lazily per device serial. Because userName comes from it, each database query here
     * goes through this manager.
     */
    private val dataManager: AXEcoDataManager by lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial) }

    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * Together with the device serial, this limits each database read and write to this user's
     * operations.
     */
    private val userName by lazy { dataManager.userName }

    override fun getQuickOperateInfo() {
        subscribeAsync(
            Observable.fromCallable {
                // A missing database gives an empty list, which leads to the empty view rather
                // than an error.
                AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()
                    ?.getAllQuickOperateByUserDevice(userName, deviceId.deviceSerial)
                    .orEmpty()
            }.map { entities -> toQuickOperateInfoList(entities) },
            object : AXEcoSubscriber<MutableList<QuickOperateInfo>>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: MutableList<QuickOperateInfo>) {
                    if (t.isEmpty()) {
                        view.showEmptyView()
                    } else {
                        view.showManageQuickOperateList(t)
                        // Runs after the view has taken the list, so the view's items are the
                        // objects updated here.
                        updateSubSystemInfo(t)
                    }
                }
            }
        )
    }

    /**
     * Saved order first (sortId, the position the page last saved), then the order of saving.
     */
    private fun toQuickOperateInfoList(entities: List<QuickOperateEntity>): MutableList<QuickOperateInfo> {
        // Ordered by sortId with nulls last, then by id with nulls last. For example, rows (id 5,
        // sortId 2), (id 3, sortId null) and (id 7, sortId 1) come out as 7, 5, 3.
        return entities
            .sortedWith(compareBy<QuickOperateEntity>({ it.sortId ?: Int.MAX_VALUE }, { it.id ?: Int.MAX_VALUE }))
            .map { entity ->
                QuickOperateInfo().apply {
                    subId = entity.subId
                    subName = entity.subName
                    picture = entity.picPath
                    operateType = entity.operateType
                    sortId = entity.sortId
                    parentId = entity.parentId
                    relayPatentType = entity.parentType
                    // Scene cards and relay cards, including dual relay, get their own layouts.
                    // Every other type uses the picture layout.
                    layoutType = when (entity.operateType) {
                        "scene" -> QuickOperateInfo.TITLE_SCENE
                        "relay", "dualRelay" -> QuickOperateInfo.TITLE_RELAY
                        else -> QuickOperateInfo.TITLE_IMG
                    }
                }
            }
            .toMutableList()
    }

    /**
     * Area cards take the current name and picture of their subsystem from the alarm store; names
     * that changed are written back, and the view redraws the list.
     */
    private fun updateSubSystemInfo(list: MutableList<QuickOperateInfo>) {
        val subsystems = LegacySubsystemMapper.toSubsysInfoList(
            kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems.orEmpty()
        )
        // With no subsystems known there is no redraw and no write.
        if (subsystems.isEmpty()) return
        val renamed = ArrayList<QuickOperateInfo>()
        // Only area cards ("room") are matched. The subsystem id is compared to subId as text.
        list.filter { it.operateType == "room" }.forEach { info ->
            val subsystem = subsystems.firstOrNull { it.id.toString() == info.subId } ?: return@forEach
            if (!subsystem.name.isNullOrEmpty() && subsystem.name != info.subName) {
                info.subName = subsystem.name
                renamed.add(info)
            }
            // The picture is refreshed in memory on every load. Only name changes put a card in
            // renamed, so only those cards are written back.
            subsystem.picture?.let { info.picture = it }
        }
        // The redraw happens before the write is started, so the new names show without waiting
        // for it.
        view.updateAllSubSystem(list)
        if (renamed.isEmpty()) return
        subscribeAsync(
            Observable.fromCallable {
                AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()
                    ?.updateOldQuickOperateInfoList(userName, deviceId.deviceSerial, renamed)
                Unit
            },
            object : AXEcoSubscriber<Unit>(view, false, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Unit) {
                    // Other screens are told after the names are stored.
                    DataListenerManager.notifyQuickOperate(deviceId.deviceSerial)
                }
            }
        )
    }

    override fun deleteQuickOperateInfo(position: Int?, info: QuickOperateInfo?) {
        // A missing position or card means there is nothing to delete.
        if (position == null || info == null) return
        subscribeAsync(
            Observable.fromCallable {
                AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()
                    ?.deleteOldQuickOperateInfo(userName, deviceId.deviceSerial, info)
                Unit
            },
            object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Unit) {
                    // The view removes the card only after the database delete has finished.
                    view.afterDeleteQuickOperateInfo(position, info)
                    DataListenerManager.notifyQuickOperate(deviceId.deviceSerial)
                }
            }
        )
    }

    /**
     * Saves the cards in the given order (the DAO numbers them from 1).
     */
    fun saveQuickOperateSort(sortList: List<QuickOperateInfo>) {
        // The cards are copied into a new list, so later drags that reorder the page's list do not
        // change what this save writes.
        val snapshot = ArrayList(sortList)
        subscribeAsync(
            Observable.fromCallable {
                AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()
                    ?.updateSortQuickOperateInfo(snapshot, userName, deviceId.deviceSerial)
                Unit
            },
            object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Unit) {
                    // The in-memory sortIds are updated only after the write has succeeded, using
                    // index plus one to match the stored numbering.
                    snapshot.forEachIndexed { index, info -> info.sortId = index + 1 }
                    DataListenerManager.notifyQuickOperate(deviceId.deviceSerial)
                }
            }
        )
    }
}
