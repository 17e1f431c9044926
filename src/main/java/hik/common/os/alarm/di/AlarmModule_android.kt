/*
 * Registers the Android Koin bindings for geofencing and offline notifications, and starts
 * geofence restarts in the background. An encrypted key-value namespace is bound under a qualifier
 * and fed into the config store. The geofence context is initialised with the Android Context when
 * first resolved. View models are factories, so each injection gets a fresh instance.
 */
package hik.common.os.alarm.di

import android.content.Context
import ezpm.storage.KeyValueStore
import ezpm.storage.MmkvFactory
import hik.common.os.alarm.geofence.GeofenceConfigStore
import hik.common.os.alarm.geofence.GeofenceConfigStoreImpl
import hik.common.os.alarm.geofence.GeofenceContext
import hik.common.os.alarm.geofence.GeofenceManager
import hik.common.os.alarm.geofence.GeofenceManagerImpl
import hik.common.os.alarm.geofence.GeofenceRestarter
import hik.common.os.alarm.geofence.viewmodel.GeofenceRadiusViewModel
import hik.common.os.alarm.geofence.viewmodel.GeofenceRadiusViewModelImpl
import hik.common.os.alarm.geofence.viewmodel.GeofenceSettingViewModel
import hik.common.os.alarm.geofence.viewmodel.GeofenceSettingViewModelImpl
import hik.common.os.alarm.viewmodel.offlinenotify.OfflineNotifyViewModel
import hik.common.os.alarm.viewmodel.offlinenotify.OfflineNotifyViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

fun platform(): Module = module {
    // Geofence 存储
    single<KeyValueStore>(named("geofenceStorage")) {

        // The namespace name is fixed; changing it makes the store open a different namespace from
        // the one already written.
        MmkvFactory.createFactory().openEncryptedNamespace("geofence_config_v1")
    }

    // Geofence 上下文管理器
    single {
        // apply returns the same object after init, so the registered singleton is the object
        // itself, initialised once on first lookup.
        GeofenceContext.apply {
            init(get<Context>())
        }
    }

    singleOf(::GeofenceManagerImpl) bind GeofenceManager::class

    // Geofence 配置存储
    single {
        // The qualified lookup is required here; an unqualified get() would not pick the geofence
        // store.
        GeofenceConfigStoreImpl(
            storage = get(named("geofenceStorage")),
            getPlatformUserIdUseCase = get()
        )
    } bind GeofenceConfigStore::class

    // Geofence 设置 ViewModel
    factoryOf(::GeofenceSettingViewModelImpl) bind GeofenceSettingViewModel::class
// Geofence 半径 ViewModel
    factoryOf(::GeofenceRadiusViewModelImpl) bind GeofenceRadiusViewModel::class
    // 离线通知 ViewModel (参数: String)
    factory { params ->
        val deviceSerial = params.get<String>()
        // Callers must pass the device serial as the first injection parameter, or resolution
        // fails.
        OfflineNotifyViewModelImpl(
            deviceId = deviceSerial,
            getOfflineNotifyUseCase = get(),
            setOfflineNotifyUseCase = get(),
            getPlatformDeviceInfoUseCase = get(),
        )
    } bind OfflineNotifyViewModel::class
}
/**
 * 重启 Geofence（如果需要）。
 *
 * 该方法在后台协程中异步执行，不阻塞调用方。
 */
fun restartGeofenceIfNeeded() {
    // Each call builds its own scope, so repeated calls run independent restarts.
    CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
        GeofenceRestarter.restart()
    }
}
