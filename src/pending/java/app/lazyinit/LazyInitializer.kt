package app.lazyinit

import ezpm.adposter.AdPosterStore
import ezpm.exec.UpgradeInfoStore
import app.callback6.AccountPrefs
import app.toast.ToastManager
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.SubDeviceDomainSnapshot
import hik.common.os.alarm.entiies.store.SubsystemDomainSnapshot
import hik.common.os.alarm.entiies.store.impl.AlarmDeviceCacheKey
import hik.common.os.alarm.entiies.store.impl.AlarmDeviceSectionCache
import hik.common.os.alarm.entiies.store.impl.AlarmSubDevicesCacheSection
import hik.common.os.alarm.entiies.store.impl.AlarmSubsystemsCacheSection
import hik.common.os.alarm.usecase.interactor.subdevice.ScanAlarmSubDeviceUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.WebSearchChildDeviceDto
import hik.common.os.alarm.usecase.interactor.subdevice.WebSearchChildResponseDto
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigActivity
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigPresenter
import hik.common.os.axalarmmodule.home.CloudUserCreateHelper
import hik.common.os.axalarmmodule.home.CloudUserManager
import hik.common.os.axalarmmodule.quickactions.add.AddQuickOperatePresenter
import hik.common.os.axalarmmodule.quickactions.manage.ManageQuickOperatePresenter
import hik.common.os.axalarmmodule.status.detector.DetectorStatusActivity
import hik.common.os.axalarmmodule.status.detector.DetectorStatusPresenter
import hik.common.os.commonwidget.stepview.StepView
import hik.common.os.playersdk.util.NetSdkUtil
import hik.common.os.videoplayer.repository.memory.OSVPPlaybackMemoryCache
import java.util.Collections

/**
 * Shared lazy factory; [kind] selects which value is produced.
 */
class LazyInitializer(@JvmField val kind: Int) : Function0<Any?> {
    /**
     * No caching happens here: every call reruns the selected branch, so kinds such as 11, 16, 17
     * and 18 yield a new object each time. Keeping one value is up to whoever holds this function.
     */
    override fun invoke(): Any? {
        // Kinds 0 to 28 each map to one value, and any other kind, negative ones included, falls
        // to the last branch. Renumbering or inserting a branch changes what existing callers
        // receive.
        return when (kind) {
            0 -> {
                AlarmPersistSection.createSerializer()
            }
            1 -> {
                SubDeviceDomainSnapshot.createSubDevicesSerializer()
            }
            2 -> {
                SubsystemDomainSnapshot.createSubsystemsSerializer()
            }
            3 -> {
                ScanAlarmSubDeviceUseCase.ScanSubParam.createSerializer()
            }
            4 -> {
                WebSearchChildDeviceDto.tagsSerializer()
            }
            5 -> {
                WebSearchChildResponseDto.DataDto.createChildListSerializer()
            }
            6 -> {
                DefendZoneConfigActivity.provideKmpDependencies()
            }
            7 -> {
                DefendZoneConfigPresenter.provideKmpDependencies()
            }
            8 -> {
                AddQuickOperatePresenter.provideKmpDependencies()
            }
            9 -> {
                DetectorStatusActivity.provideKmpDependencies2()
            }
            10 -> {
                DetectorStatusPresenter.provideKmpDependencies()
            }
            11 -> {
                ToastManager()
            }
            12 -> {
                NetSdkUtil.getSharedNetSdkExecutor()
            }
            13 -> {
                NetSdkUtil.getSharedLoginHistory()
            }
            14 -> {
                NetSdkUtil.getNetSdkInstance()
            }
            15 -> {
                OSVPPlaybackMemoryCache.createInstance()
            }
            16 -> {
                AdPosterStore()
            }
            17 -> {
                val stringSet: Set<String> = AccountPrefs.getInstance().preferences
                    .getStringSet("demo_device_site", Collections.emptySet<String>())!!
                // SharedPreferences says the set it returns must not be modified, so it is copied
                // into a new mutable set before callers touch it. When the key is absent, the
                // empty default comes back and the copy is empty.
                stringSet.toMutableSet()
            }
            18 -> {
                UpgradeInfoStore().apply {
                    // The store always starts with an empty HashMap as infos, whatever the
                    // constructor left there.
                    infos = HashMap()
                }
            }
            19 -> {
                AlarmDeviceCacheKey.sectionSerializer()
            }
            20 -> {
                // The timestamp is taken when this function is invoked, not when the initializer
                // is built.
                AlarmDeviceSectionCache.currentEpochMillis()
            }
            21 -> {
                AlarmSubDevicesCacheSection.itemsSerializer()
            }
            22 -> {
                AlarmSubsystemsCacheSection.subsystemsSerializer()
            }
            23 -> {
                AlarmSubsystemsCacheSection.resourcesSerializer()
            }
            24 -> {
                AlarmSubsystemsCacheSection.resourceCapsSerializer()
            }
            25 -> {
                CloudUserCreateHelper.provideKmpDependencies()
            }
            26 -> {
                CloudUserManager.provideKmpDependencies()
            }
            27 -> {
                ManageQuickOperatePresenter.provideKmpDependencies()
            }
            28 -> {
                StepView.OnLayoutProp.createSerializer()
            }
            else -> {
                StepView.OnValidateProp.createSerializer()
            }
        }
    }
}
