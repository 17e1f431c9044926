/*
 * Keeps an in-memory map of alarm devices inside one MutableStateFlow, fed by the base device
 * store's flow, by a snapshot fallback, by direct update and commit calls, and by a throttled push
 * queue. Every state change goes through a compare-and-set retry loop, so a transform may run more
 * than once and should have no side effects. Committed sections become pending writes inside the
 * state, and a writer coroutine flushes them to sectionCache after a debounce window, skipping any
 * whose generation, owner scope or device no longer match. When a device first appears under an
 * owner scope, a restore coroutine waits for the first cache cleanup, reads the cached sections
 * and fills only the domains whose revision is still zero. All background jobs start in the
 * constructor, and close() cancels them.
 */
package hik.common.os.alarm.entiies.store.impl

import com.domain.constants.MajorCategory
import ezpm.device8.BaseDevice
import ezpm.store.DeviceStore
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.deviceSerial
import hik.common.os.alarm.entiies.store.AlarmDeviceSnapshotSource
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.AlarmPersistedReader
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.entiies.store.AlarmTemplateDeviceStore
import hik.common.os.alarm.usecase.interactor.GetPlatformUserIdUseCase
import hik.common.os.alarm.util.AxLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * cacheWriteWindowMillis is the debounce before a flush, cacheRetentionMillis is handed to
 * purgeExpired, and a null cacheCleanupIntervalMillis makes cleanup run once only.
 */
internal class AlarmStoreImpl(
    private val baseStore: DeviceStore,
    private val sectionCache: AlarmDeviceSectionCache,
    private val getPlatformUserIdUseCase: GetPlatformUserIdUseCase,
    dispatcher: CoroutineDispatcher,
    private val cacheWriteWindowMillis: Long = DEFAULT_CACHE_WRITE_WINDOW_MILLIS,
    private val cacheRetentionMillis: Long = DEFAULT_CACHE_RETENTION_MILLIS,
    private val cacheCleanupIntervalMillis: Long? = DEFAULT_CACHE_CLEANUP_INTERVAL_MILLIS,
    // 设备快照兜底来源；null 表示不启用兜底。
    private val snapshotSource: AlarmDeviceSnapshotSource? = null,
) : AlarmStore,
    AlarmTemplateDeviceStore,
    AlarmPersistedReader {
    /**
     * The single source of truth for devices, owner scope, restored keys, pending cache writes and
     * cache generation; all writers replace it whole by compare-and-set.
     */
    private val state = MutableStateFlow(AlarmStoreState())
    /**
     * A SupervisorJob keeps one failing background job from cancelling the others.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * restore() waits on this, so no cached data is read before expired entries have been purged
     * once.
     */
    private val initialCacheCleanup = CompletableDeferred<Unit>()
    private val cacheCleanupJob =
        ioScope.launch {
            maintainCache()
        }
    /**
     * Conflated, so a burst of commits wakes the writer only once; the writes themselves live in
     * state.pendingCacheWrites, not in the channel.
     */
    private val cacheWriteSignals = Channel<Unit>(Channel.CONFLATED)
    private val writerJob =
        ioScope.launch {
            consumeCacheWrites()
        }
    /**
     * A child of ioScope's job, so cancelling ioScope also stops restores; the supervisor keeps
     * one failed restore from cancelling the rest.
     */
    private var restoreScope: CoroutineScope =
        CoroutineScope(
            SupervisorJob(ioScope.coroutineContext[Job]) + dispatcher,
        )
    /**
     * Unlimited capacity lets trySend in enqueuePushUpdate succeed without suspending while the
     * channel is open; after close() the send fails and the update is dropped.
     */
    private val pushChannel = Channel<PushUpdate>(Channel.UNLIMITED)
    // pushChannel 的常驻消费者：每 PUSH_THROTTLE_WINDOW_MS 把窗口内累积的 push 按 deviceId 分组折叠一次。
    private val pushConsumerJob =
        ioScope.launch {
            consumePushUpdates()
        }
    /**
     * Declared after restoreScope and the channels because the undispatched start may reach
     * triggerRestoreIfNeeded before the constructor returns.
     */
    private var baseDevicesJob = collectBaseDevices()

    override fun getDevice(id: String): AlarmDevice? {
        // On a miss, rehydration injects only an ALARM_HOST device found in the snapshot;
        // otherwise the second lookup still returns null.
        return state.value.devices[id] ?: run {
            rehydrateFromSnapshot(id)
            state.value.devices[id]
        }
    }

    override fun getDeviceBySerial(deviceSerial: String): AlarmDevice? {
        // 优先查 AlarmStore 内部状态；未命中时回落同步读 [snapshotSource]，
        // 按 deviceSerial 匹配后触发 [rehydrateFromSnapshot] 注入。
        val cached = state.value.devices.values.firstOrNull { it.deviceSerial == deviceSerial }
        if (cached != null) return cached
        val snapshot = snapshotSource?.snapshot().orEmpty()
        // A linear scan; if several snapshot entries share a serial, the first in the map's
        // iteration order is taken.
        val snap = snapshot.entries.firstOrNull { it.value.deviceSerial == deviceSerial } ?: return null
        // Passing the known base spares rehydrateFromSnapshot a second snapshot() call.
        rehydrateFromSnapshot(snap.key, snap.value)
        // Scanned again rather than looked up by key, because rehydration may have skipped a
        // device that is not an ALARM_HOST.
        return state.value.devices.values.firstOrNull { it.deviceSerial == deviceSerial }
    }

    override suspend fun awaitDevice(id: String): AlarmDevice {
        state.value.devices[id]?.let { return it }
        rehydrateFromSnapshot(id) // 兜底：先尝试从快照注入
        state.value.devices[id]?.let { return it }
        AxLogger.w("AlarmStore awaitDevice SUSPEND id=$id cached=${state.value.devices.size}")
        // Suspends with no timeout until the id appears in state; first() takes the first non-null
        // emission.
        return observe(id).first()
    }

    /**
     * Emits the current device at once if present and then each change; since state is a
     * StateFlow, collection never completes by itself.
     */
    override fun observe(id: String): Flow<AlarmDevice> =
        channelFlow {
            // 按 id 映射设备，只转发非空的变化。
            state.map { it.devices[id] }.distinctUntilChanged().filterNotNull().collect { send(it) }
        }

    /**
     * Returns false when the id is not in state; nothing is written to the cache.
     */
    override fun update(
        id: String,
        transform: (AlarmDevice) -> AlarmDevice,
    ): Boolean = mutateDeviceState(id, transform)

    override fun commit(
        id: String,
        sections: Set<AlarmPersistSection>,
        transform: (AlarmDevice) -> AlarmDevice,
    ): Boolean {
        // With no sections, commit behaves exactly like update.
        if (sections.isEmpty()) return update(id, transform)
        return mutateDeviceState(
            id = id,
            transform = transform,
            cacheSections = sections,
        )
    }

    override suspend fun readPersistedDevice(
        ownerScope: String,
        deviceId: String,
    ): AlarmDevice? {
        // Template devices have no persisted copy to read, so template ids are rejected along with
        // blank inputs.
        if (ownerScope.isBlank() || deviceId.isBlank() ||
            deviceId.startsWith("template:")
        ) {
            return null
        }
        // Reads straight from sectionCache without touching the in-memory state; read errors
        // become null, while cancellation still propagates.
        val cached = try {
            sectionCache.read(ownerScope, deviceId)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            AxLogger.e("Alarm persisted device read failed for ${deviceId.masked()}", error)
            return null
        }
        if (cached.host == null && cached.subDevices == null && cached.subsystems == null) {
            return null
        }
        // With no host section, the result starts from a default AlarmDevice, so it may carry
        // subsections without a base.
        val snapshot = cached.host?.snapshot ?: AlarmDevice()
        // Revision 1 marks a domain as loaded. For example, a subsystems section with
        // subsystemsInitialized true and resourcesInitialized false sets the subsystems revision
        // to 1 and keeps the resources revision as it was.
        val withSubs = cached.subDevices?.let { section ->
            snapshot.copy(
                subDevices = section.items,
                subDevicesSorted = section.sorted,
                mainDomainRevisions = snapshot.mainDomainRevisions.copy(
                    subDevices = 1L,
                ),
            )
        } ?: snapshot
        val withSubsystems = cached.subsystems?.let { section ->
            withSubs.copy(
                subsystems = section.subsystems,
                resources = section.resources,
                resourceCaps = section.resourceCaps,
                mainDomainRevisions = withSubs.mainDomainRevisions.copy(
                    subsystems = if (section.subsystemsInitialized) {
                        1L
                    } else {
                        withSubs.mainDomainRevisions.subsystems
                    },
                    resources = if (section.resourcesInitialized) {
                        1L
                    } else {
                        withSubs.mainDomainRevisions.resources
                    },
                ),
            )
        } ?: withSubs
        return withSubsystems
    }

    override fun enqueuePushUpdate(
        deviceId: String,
        transform: (AlarmDevice) -> AlarmDevice,
    ) {
        // The transform is applied later by consumePushUpdates, after the next throttle window.
        pushChannel.trySend(PushUpdate(deviceId, transform))
    }

    /**
     * Holds at most one template device: a new configId, or a change of owner scope, replaces
     * every earlier template device.
     */
    override fun upsertTemplateDevice(
        configId: String,
        base: BaseDevice,
    ): String {
        val scope = currentOwnerScope()
        mutateState { current ->
            val existing = current.devices[configId]?.takeIf { it.templateConfigId == configId }
            // Counts as a change only when both the old and the new scope are known and differ; an
            // unknown side never forces a replacement.
            val scopeChanged = scope != null && current.ownerScope != null && scope != current.ownerScope
            if (existing != null && !scopeChanged) {
                // The same template under the same scope keeps its loaded data and only has its
                // ownerScope filled in.
                current.copy(ownerScope = scope ?: current.ownerScope)
            } else {
                // 替换掉所有旧的模板设备，并清理它们的恢复标记。
                val templateIds = current.devices.filterValues { it.isTemplateDevice() }.keys
                val devices =
                    current.devices - templateIds +
                        (configId to AlarmDevice(base = base, templateConfigId = configId))
                // Dropping the restored keys of removed and re-created templates lets the
                // triggerRestoreIfNeeded call below read the cache again for the fresh device.
                val restoredKeys =
                    current.restoredDeviceKeys
                        .filter { key -> key.deviceId != configId && !templateIds.contains(key.deviceId) }
                        .toSet()
                current.copy(
                    devices = devices,
                    ownerScope = scope ?: current.ownerScope,
                    restoredDeviceKeys = restoredKeys,
                )
            }
        }
        triggerRestoreIfNeeded(configId)
        return configId
    }

    private fun collectBaseDevices(): Job {
        val baseDevices = baseStore.deviceFlow
        // UNDISPATCHED starts collecting in the calling thread, so the flow's current value is
        // reconciled during construction.
        return ioScope.launch(start = CoroutineStart.UNDISPATCHED) {
            baseDevices.collect { devices ->
                reconcileBaseDevices(devices)
            }
        }
    }

    internal fun reconcileBaseDevices(baseDevices: Map<String, BaseDevice>) {
        state.update { current ->
            current.reconcile(baseDevices, currentOwnerScope())
        }
        // Each base id gets a restore trigger; ids absent from state after reconcile, or already
        // restored under this scope, return early there.
        for (deviceId in baseDevices.keys) {
            triggerRestoreIfNeeded(deviceId)
        }
    }

    /**
     * 当 [state] 中还没有该 id 时，从 [knownBase] 或 [snapshotSource] 注入一个只含 base 的设备，
     * 随后触发缓存恢复。
     */
    private fun rehydrateFromSnapshot(
        deviceId: String,
        knownBase: BaseDevice? = null,
    ) {
        // This early check avoids calling snapshot() when the device is already present.
        if (state.value.devices.containsKey(deviceId)) return
        val base = knownBase ?: snapshotSource?.snapshot()?.get(deviceId) ?: return
        // 仅注入 ALARM_HOST 设备。
        if (base.majorCategory != MajorCategory.ALARM_HOST || state.value.devices.containsKey(deviceId)) return
        // CAS 二次确认：期间 reconcile 可能已经写入同一 key，不覆盖。
        mutateState { current ->
            if (current.devices.containsKey(deviceId)) {
                current
            } else {
                current.copy(devices = current.devices + (deviceId to AlarmDevice(base = base)))
            }
        }
        // The key may also have been inserted by a concurrent reconcile, which is harmless because
        // triggerRestoreIfNeeded restores each scope and device pair only once.
        if (state.value.devices.containsKey(deviceId)) {
            AxLogger.w("AlarmStore rehydrate from snapshot id=$deviceId cachedAfter=${state.value.devices.size}")
            triggerRestoreIfNeeded(deviceId)
        }
    }

    internal fun close() {
        // Closing the signal channel makes the writer's receiveCatching fail so its loop returns;
        // pending writes not yet flushed stay unwritten.
        cacheWriteSignals.close()
        writerJob.cancel()
        pushChannel.close()
        pushConsumerJob.cancel()
        cacheCleanupJob.cancel()
        restoreScope.cancel()
        baseDevicesJob.cancel()
        ioScope.cancel()
    }

    /**
     * pushChannel 的常驻消费者：每 [PUSH_THROTTLE_WINDOW_MS] 醒一次，把已入队的 push 全部 drain，
     * 按 [PUSH_BATCH_FOLD_LIMIT] 分块后按 deviceId 分组，每个设备折叠成一次状态更新。
     * 单个设备的更新失败只记录日志，不影响其它设备。
     */
    private suspend fun consumePushUpdates() {
        while (currentCoroutineContext().isActive) {
            // Sleeping first gives each window time to collect pushes before draining.
            delay(PUSH_THROTTLE_WINDOW_MS)
            val drained = ArrayList<PushUpdate>()
            while (true) {
                // tryReceive fails both when the channel is empty and when it is closed, either of
                // which ends the drain.
                val result = pushChannel.tryReceive()
                if (result.isFailure) break
                result.getOrNull()?.let { drained.add(it) }
            }
            if (drained.isEmpty()) continue
            // Example: 23 drained updates become chunks of 10, 10 and 3; a device present in two
            // chunks is mutated twice, in enqueue order.
            for (chunk in drained.chunked(PUSH_BATCH_FOLD_LIMIT)) {
                // groupBy keeps encounter order within each group, so a device's transforms fold
                // in the order they were enqueued.
                val byDevice = chunk.groupBy { it.deviceId }
                for ((deviceId, updates) in byDevice) {
                    try {
                        // If the device is not in state, mutateDeviceState returns false and these
                        // updates are dropped.
                        mutateDeviceState(deviceId, foldPushTransforms(updates.map { it.transform }))
                    } catch (error: Exception) {
                        // CancellationException is itself an Exception, so it must be rethrown
                        // here or the consumer could not be cancelled.
                        if (error is CancellationException) throw error
                        AxLogger.e("Alarm push update failed for ${deviceId.masked()}", error)
                    }
                }
            }
        }
    }

    // ──────────────────── 内部 ────────────────────

    private suspend fun consumeCacheWrites() {
        while (true) {
            // Suspends until a signal arrives; a closed channel ends the writer.
            if (cacheWriteSignals.receiveCatching().isFailure) return
            // Commits arriving during this window pile up in pendingCacheWrites keyed by storage
            // key, so a later write to the same key replaces an earlier one.
            delay(cacheWriteWindowMillis)
            // Signals that arrived during the delay are drained so they do not cause an extra,
            // empty pass.
            while (true) {
                val result = cacheWriteSignals.tryReceive()
                if (!result.isSuccess) break
            }
            val pending = takePendingCacheWrites()
            for ((storageKey, write) in pending) {
                val current = state.value
                // A write is stale if the cache generation moved on, the user changed or the
                // device was removed since it was queued.
                if (write.generation != current.cacheGeneration ||
                    write.ownerScope != currentOwnerScope() ||
                    !current.devices.containsKey(write.deviceId)
                ) {
                    continue
                }
                try {
                    // A failed write is logged and the remaining writes in this batch still go
                    // ahead.
                    sectionCache.writeIfChanged(storageKey, write.value)
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    AxLogger.e(
                        "Alarm cache write failed for ${write.value.section}:${write.deviceId.masked()}",
                        error,
                    )
                }
            }
        }
    }

    private suspend fun maintainCache() {
        try {
            cleanupExpiredCache()
            // Completed right after the first cleanup, whether or not anything was purged, so
            // restores can proceed.
            initialCacheCleanup.complete(Unit)
            val intervalMillis = cacheCleanupIntervalMillis ?: return
            // A zero or negative interval throws after the first cleanup and ends this job, and
            // the finally block below still completes the deferred.
            require(intervalMillis > 0) { "cacheCleanupIntervalMillis must be positive" }
            while (currentCoroutineContext().isActive) {
                delay(intervalMillis)
                cleanupExpiredCache()
            }
        } finally {
            // 无论成功、失败还是取消，都放行等待首次清理的恢复任务。
            initialCacheCleanup.complete(Unit)
        }
    }

    /**
     * Failures are logged, not thrown, so one bad purge does not stop the periodic loop.
     */
    private suspend fun cleanupExpiredCache() {
        try {
            val removed = sectionCache.purgeExpired(cacheRetentionMillis)
            if (removed > 0) {
                AxLogger.d("Alarm cache cleanup removed $removed devices")
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            AxLogger.e("Alarm cache cleanup failed", error)
        }
    }

    private fun mutateDeviceState(
        id: String,
        transform: (AlarmDevice) -> AlarmDevice,
        cacheSections: Set<AlarmPersistSection> = emptySet(),
    ): Boolean {
        // Read once, outside the retry loop; with no signed-in user, sections are ignored and only
        // memory is updated, still returning true.
        val ownerScope =
            if (cacheSections.isEmpty()) {
                null
            } else {
                currentOwnerScope()
            }
        var pendingWrites: Map<String, AlarmPendingCacheWrite>
        do {
            val current = state.value
            val device = current.devices[id] ?: return false
            // Whatever base the transform returns, the stored base is put back.
            val next = transform(device).withAuthoritativeBaseFrom(device)
            // Rebuilt on every retry so each write carries the cacheGeneration of the state it is
            // committed against; sections whose toAlarmSectionValue is null are skipped.
            pendingWrites =
                if (ownerScope == null) {
                    emptyMap()
                } else {
                    cacheSections
                        .mapNotNull { section ->
                            next.toAlarmSectionValue(section)?.let { value ->
                                sectionCache.storageKey(ownerScope, id, section) to
                                    AlarmPendingCacheWrite(
                                        deviceId = id,
                                        ownerScope = ownerScope,
                                        generation = current.cacheGeneration,
                                        value = value,
                                    )
                            }
                        }.toMap()
                }
            val updated =
                current.copy(
                    devices = current.devices + (id to next),
                    pendingCacheWrites = current.pendingCacheWrites + pendingWrites,
                )
        } while (!state.compareAndSet(current, updated))
        if (pendingWrites.isNotEmpty()) {
            // The writer is signalled only after the CAS has published the pending writes, so it
            // always finds them in state.
            cacheWriteSignals.trySend(Unit)
        }
        return true
    }

    /**
     * Swaps the pending map for an empty one atomically, so writes committed during a flush wait
     * for the next pass.
     */
    private fun takePendingCacheWrites(): Map<String, AlarmPendingCacheWrite> {
        while (true) {
            val current = state.value
            if (current.pendingCacheWrites.isEmpty()) return emptyMap()
            val next = current.copy(pendingCacheWrites = emptyMap())
            if (state.compareAndSet(current, next)) return current.pendingCacheWrites
        }
    }

    private fun mutateState(transform: (AlarmStoreState) -> AlarmStoreState) {
        while (true) {
            val current = state.value
            val next = transform(current)
            // An unchanged result skips the write, so StateFlow observers see nothing.
            if (next == current) return
            if (state.compareAndSet(current, next)) return
        }
    }

    /**
     * Records the scope and device key before launching, so each pair restores at most once until
     * clearRestoreKey or upsertTemplateDevice removes the key.
     */
    private fun triggerRestoreIfNeeded(deviceId: String) {
        var scope: String
        do {
            val current = state.value
            // With no user there is no scope to read cached data under, so nothing is restored.
            scope = currentOwnerScope() ?: return
            current.devices[deviceId] ?: return
            val key =
                AlarmRestoreKey(
                    ownerScope = scope,
                    deviceId = deviceId,
                )
            if (current.restoredDeviceKeys.contains(key)) return
            val next = current.copy(restoredDeviceKeys = current.restoredDeviceKeys + key)
        } while (!state.compareAndSet(current, next))
        AxLogger.d("triggerRestoreIfNeeded [$scope] - [$deviceId]")
        val request =
            AlarmRestoreRequest(
                ownerScope = scope,
                deviceId = deviceId,
            )
        restoreScope.launch {
            restore(request)
        }
    }

    /**
     * Removing the key lets a later trigger retry the restore for this scope and device.
     */
    private fun clearRestoreKey(
        ownerScope: String,
        deviceId: String,
    ) {
        val key =
            AlarmRestoreKey(
                ownerScope = ownerScope,
                deviceId = deviceId,
            )
        mutateState { current ->
            if (!current.restoredDeviceKeys.contains(key)) {
                current
            } else {
                current.copy(restoredDeviceKeys = current.restoredDeviceKeys - key)
            }
        }
    }

    private suspend fun restore(request: AlarmRestoreRequest) {
        // Waits until the first purge is done so expired entries are never restored.
        initialCacheCleanup.await()
        val cached =
            try {
                sectionCache.read(request.ownerScope, request.deviceId)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                AxLogger.e("Alarm cache restore failed for ${request.deviceId.masked()}", error)
                clearRestoreKey(request.ownerScope, request.deviceId)
                return
            }
        currentCoroutineContext().ensureActive()
        // A partial read clears the key so a later trigger can retry, yet the sections that were
        // read are still merged below.
        if (cached.readFailed) {
            clearRestoreKey(request.ownerScope, request.deviceId)
        }
        // If the user changed during the read, the cached data belongs to another scope and is
        // discarded.
        if (currentOwnerScope() != request.ownerScope) {
            return
        }
        // state.update may rerun this lambda on contention, so it reads only its argument and the
        // cached result.
        state.update { restoreScopedState ->
            val current =
                restoreScopedState.devices[request.deviceId] ?: return@update restoreScopedState
            var next = current
            cached.host?.let { host ->
                if (current.mainDomainRevisions.host == 0L) {
                    next = next.mergeHostCache(host)
                }
            }
            cached.subDevices?.let { section ->
                if (current.mainDomainRevisions.subDevices == 0L) {
                    next =
                        next.copy(
                            subDevices = section.items,
                            subDevicesSorted = section.sorted,
                            mainDomainRevisions =
                                next.mainDomainRevisions.copy(
                                    subDevices = 1L,
                                ),
                        )
                }
            }
            // Subsystems, resources and caps are restored together, only when both of their
            // revisions are still 0.
            cached.subsystems?.let { section ->
                if (
                    current.mainDomainRevisions.subsystems == 0L &&
                    current.mainDomainRevisions.resources == 0L
                ) {
                    next =
                        next.copy(
                            subsystems = section.subsystems,
                            resources = section.resources,
                            resourceCaps = section.resourceCaps,
                            mainDomainRevisions =
                                next.mainDomainRevisions.copy(
                                    subsystems =
                                        if (section.subsystemsInitialized) {
                                            1L
                                        } else {
                                            next.mainDomainRevisions.subsystems
                                        },
                                    resources =
                                        if (section.resourcesInitialized) {
                                            1L
                                        } else {
                                            next.mainDomainRevisions.resources
                                        },
                                ),
                        )
                }
            }
            // The live base and templateConfigId are restored, whatever the cached host section
            // carried.
            next =
                next.copy(
                    base = current.base,
                    templateConfigId = current.templateConfigId,
                )
            if (next == current) {
                restoreScopedState
            } else {
                restoreScopedState.copy(devices = restoreScopedState.devices + (request.deviceId to next))
            }
        }
    }

    /**
     * 把 push 事件的 transform 链串行折叠为单个 transform。
     * 单个 transform 异常仅跳过当前条目，状态保持前值、后续 transform 继续执行。
     */
    @Suppress("TooGenericExceptionCaught")
    private fun foldPushTransforms(
        transforms: List<(AlarmDevice) -> AlarmDevice>,
    ): (AlarmDevice) -> AlarmDevice =
        { initial ->
            var current = initial
            for (transform in transforms) {
                try {
                    current = transform(current)
                } catch (exception: Exception) {
                    AxLogger.e("Alarm push transform skipped: ${exception.message}", exception)
                }
            }
            current
        }

    /**
     * A blank user id counts as no user, which turns off cache writes and restores.
     */
    private fun currentOwnerScope(): String? = getPlatformUserIdUseCase()?.takeIf { it.isNotBlank() }

    private companion object {
        /**
         * 86,400,000 milliseconds.
         */
        const val MILLIS_PER_DAY = 24L * 60L * 60 * 1000L

        const val DEFAULT_CACHE_CLEANUP_INTERVAL_MILLIS = MILLIS_PER_DAY
        /**
         * Ninety days, 7,776,000,000 milliseconds.
         */
        const val DEFAULT_CACHE_RETENTION_MILLIS = 90L * MILLIS_PER_DAY
        const val DEFAULT_CACHE_WRITE_WINDOW_MILLIS = 2_000L

        /** push 折叠窗口：每隔该时长批量 drain 一次 pushChannel。 */
        const val PUSH_THROTTLE_WINDOW_MS = 500L

        /** 单次折叠处理的最大事件数。 */
        const val PUSH_BATCH_FOLD_LIMIT = 10
    }
}

/** The id for logs: its first two and last two characters around "***"; short ids are hidden whole. */
private fun String.masked(): String = if (length <= 4) "***" else "${take(2)}***${takeLast(2)}"

/** A template device is the one the store holds under its template config id. */
private fun AlarmDevice.isTemplateDevice(): Boolean = templateConfigId != null

/**
 * A transform may not change who the device is: the stored device's base (id, serial, model)
 * stays, whatever base the transformed copy carries.
 */
private fun AlarmDevice.withAuthoritativeBaseFrom(stored: AlarmDevice): AlarmDevice =
    if (base == stored.base) this else copy(base = stored.base)
