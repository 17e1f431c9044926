/*
 * Fetches record files and record events for one device channel and day, serving them first from
 * the memory cache or database and then from remote batches, which are written to the database and
 * cache before each callback. startDateRquestTask picks the today path or the history path from
 * the begin date. The history path goes remote only while the day's success tag in the cache is
 * unset, and sets that tag when the batch stream completes. The today path reads local data, then
 * keeps one periodic job that refetches every period, starting at once unless the last start was
 * recent and both tags are set. Two volatile status fields, shared by coroutines in
 * coroutineScope, decide whether local reads still reach the callbacks.
 */
package hik.common.os.videoplayer.repository.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.business.RecordFileProcessor
import hik.common.os.videoplayer.callback.RecordEventParam
import hik.common.os.videoplayer.callback.RecordFileParam
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.repository.db.OSVPDatabase
import hik.common.os.videoplayer.repository.db.dao.RecordEventDao
import hik.common.os.videoplayer.repository.db.dao.RecordFileDao
import hik.common.os.videoplayer.repository.memory.CacheType
import hik.common.os.videoplayer.repository.memory.OSVPPlaybackMemoryCache
import hik.common.os.videoplayer.utils.DBTypeConverterUtils
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPDataProcessUtils
import hik.common.os.videoplayer.utils.OSVPDateUtils
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.utils.toOffsetDateTime

import java.util.Calendar

/**
 * The default scope pairs a SupervisorJob with the IO dispatcher, so a failing child coroutine
 * does not cancel its siblings or the scope. cancel() cancels this scope, so launches made after
 * that do not run.
 */
class DataRequestUnit(
    internal val cacheInstance: OSVPPlaybackMemoryCache,
    mDatabase: OSVPDatabase,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
) {

    companion object {
        private const val TAG = "DataRequestUnit"
    }

    /**
     * Both DAOs are taken once at construction; every database read, write, invalidation and
     * cleanup in this class goes through them.
     */
    val recordEventDao: RecordEventDao = mDatabase.RecordEventDao()
    val recordFileDao: RecordFileDao = mDatabase.RecordFileDao()

    /**
     * 5 * 60 * 1000 = 300000 ms. It is both the repeat interval of the periodic loop and the base
     * for the remaining-delay sum in startTodayDataRequestTask.
     */
    val period = 5 * 60 * 1000L
    /**
     * Holds the job started by startPeriodicRequest, which cancels the previous one before
     * replacing it. Fetches launched by requestTodayDataFromRemote go into coroutineScope rather
     * than under this job, so cancelling the job stops the loop but not fetches already launched.
     */
    private var periodicRequestJob: Job? = null
    @Volatile
    internal var recordFileTaskStatus: TaskStatus = TaskStatus.IDLE
    /**
     * Same life cycle as recordFileTaskStatus, driven by requestEvent and the event finish
     * callbacks. Only FINISH changes behaviour: it stops firstRequestRecordEvent from calling
     * back.
     */
    @Volatile
    internal var recordEventTaskStatus: TaskStatus = TaskStatus.IDLE

    /**
     * Called only from requestEvent's completion callback, and only when applyCache is true. It
     * uses the whole requested begin–end range, not a single batch's span.
     */
    private fun cleanInvalidEvent(deviceSerial: String, channelNo: Int, startTime: Long, endTime: Long) {
        LogUtils.d(
            TAG,
            "cleanInvalidEvent: deviceSerial=$deviceSerial, channelNo=$channelNo, startTime=$startTime, endTime=$endTime"
        )
        recordEventDao.deleteByTimeRange(deviceSerial, channelNo, startTime, endTime)
    }

    /**
     * Called only from requestRecordFile's completion callback when applyCache is true, with the
     * whole requested range in milliseconds.
     */
    private fun cleanInvalidRecordFile(deviceSerial: String, channelNo: Int, startTime: Long, endTime: Long) {
        LogUtils.d(
            TAG,
            "cleanInvalidRecordFile: deviceSerial=$deviceSerial, channelNo=$channelNo, startTime=$startTime, endTime=$endTime"
        )
        recordFileDao.deleteByTimeRange(deviceSerial, channelNo, startTime, endTime)
    }

    /**
     * 先读内存缓存，未命中再读数据库，并按事件任务状态决定是否回调
     */
    private fun firstRequestRecordEvent(
        params: EventRequestParams,
        finishTag: Boolean,
        eventSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit
    ) {
        // Device and channel, together with the day in beginTime, key both the memory cache and
        // the database rows.
        val deviceSerial = params.playResource.deviceSerial
        val channelNo = params.playResource.channelNo
        LogUtils.d(
            TAG,
            "firstRequestRecordEvent: start " +
                    "deviceSerial=$deviceSerial, " +
                    "channelNo=$channelNo, " +
                    "beginTime=${params.beginTime.timeInMillis}, " +
                    "endTime=${params.endTime.timeInMillis}, " +
                    "finishTag=$finishTag"
        )
        LogUtils.d(
            TAG,
            "firstRequestRecordEvent: 查询内存缓存 deviceSerial=$deviceSerial, " +
                    "channelNo=$channelNo, " +
                    "date=${params.beginTime.timeInMillis}"
        )
        // The cache lookup is keyed by serial, channel and beginTime only; endTime plays no part
        // here. It may return null.
        var events = cacheInstance.getEventCache(deviceSerial, channelNo, params.beginTime)
        LogUtils.d(
            TAG,
            "firstRequestRecordEvent: cacheResultSize=${events?.size ?: 0}, cacheHit=${!events.isNullOrEmpty()}"
        )
        // An empty cached list counts as a miss, so a day that really has no events always falls
        // through to the database query.
        if (events.isNullOrEmpty()) {
            LogUtils.d(
                TAG,
                "firstRequestRecordEvent: cache miss，查询DB startTime=${params.beginTime.timeInMillis}, " +
                        "endTime=${params.endTime.timeInMillis}"
            )
            // The database query uses the full begin–end range in milliseconds.
            // with(DBTypeConverterUtils) brings toModelList into scope to turn entities into
            // models.
            events = with(DBTypeConverterUtils) {
                recordEventDao.getValidEventsByTimeRange(
                    deviceSerial, channelNo, params.beginTime.timeInMillis, params.endTime.timeInMillis
                ).toModelList()
            }
            LogUtils.d(TAG, "firstRequestRecordEvent: dbResultSize=${events.size}")
        }
        // IDLE and RUNNING both deliver; only FINISH suppresses the local result. FINISH is set
        // solely in the history paths' finish callbacks.
        val shouldCallback = recordEventTaskStatus != TaskStatus.FINISH
        LogUtils.d(
            TAG,
            "firstRequestRecordEvent: shouldCallback=$shouldCallback, " +
                    "recordEventTaskStatus=$recordEventTaskStatus, " +
                    "resultSize=${events.size}, " +
                    "finishTag=$finishTag"
        )
        if (shouldCallback) {
            LogUtils.d(
                TAG,
                "firstRequestRecordEvent: callback eventSize=${events.size}, finishTag=$finishTag"
            )
            // finishTag is passed through unchanged as the callback's second argument. On the
            // history path this is the day's success tag, so local data is reported as final when
            // the day was already fully fetched.
            eventSearchCallback(events, finishTag)
            return
        }
        LogUtils.d(
            TAG,
            "firstRequestRecordEvent: skip callback because recordEventTaskStatus=$recordEventTaskStatus"
        )
    }

    /**
     * 先读内存缓存，未命中再读数据库，并按录像任务状态决定是否回调
     */
    private fun firstRequestRecordFile(
        params: EventRequestParams,
        finishTag: Boolean,
        recordFileSearchCall: (List<RecordFile>, Boolean) -> Unit
    ) {
        val deviceSerial = params.playResource.deviceSerial
        val channelNo = params.playResource.channelNo
        LogUtils.d(
            TAG,
            "firstRequestRecordFile: start " +
                    "deviceSerial=$deviceSerial, " +
                    "channelNo=$channelNo, " +
                    "beginTime=${params.beginTime.timeInMillis}, " +
                    "endTime=${params.endTime.timeInMillis}, " +
                    "finishTag=$finishTag"
        )
        LogUtils.d(
            TAG,
            "firstRequestRecordFile: 查询内存缓存 deviceSerial=$deviceSerial, " +
                    "channelNo=$channelNo, " +
                    "date=${params.beginTime.timeInMillis}"
        )
        // Same lookup as for events but in the record cache; a null or empty result falls through
        // to the database below.
        var recordFiles = cacheInstance.getRecordCache(deviceSerial, channelNo, params.beginTime)
        LogUtils.d(
            TAG,
            "firstRequestRecordFile: cacheResultSize=${recordFiles?.size ?: 0}, cacheHit=${!recordFiles.isNullOrEmpty()}"
        )
        if (recordFiles.isNullOrEmpty()) {
            LogUtils.d(
                TAG,
                "firstRequestRecordFile: cache miss，查询DB startTime=${params.beginTime.timeInMillis}, " +
                        "endTime=${params.endTime.timeInMillis}"
            )
            // Reads every valid record file row for the device channel within the full requested
            // millisecond range.
            recordFiles = with(DBTypeConverterUtils) {
                recordFileDao.getValidRecordFilesByTimeRange(
                    deviceSerial, channelNo, params.beginTime.timeInMillis, params.endTime.timeInMillis
                ).toModelList()
            }
            LogUtils.d(TAG, "firstRequestRecordFile: dbResultSize=${recordFiles.size}")
        }
        // Only FINISH stops the callback, so local results keep flowing while the remote fetch of
        // record files is IDLE or RUNNING.
        val shouldCallback = recordFileTaskStatus != TaskStatus.FINISH
        LogUtils.d(
            TAG,
            "firstRequestRecordFile: shouldCallback=$shouldCallback, " +
                    "recordFileTaskStatus=$recordFileTaskStatus, " +
                    "resultSize=${recordFiles.size}, " +
                    "finishTag=$finishTag"
        )
        if (shouldCallback) {
            LogUtils.d(
                TAG,
                "firstRequestRecordFile: callback recordFileSize=${recordFiles.size}, finishTag=$finishTag"
            )
            recordFileSearchCall(recordFiles, finishTag)
            return
        }
        LogUtils.d(
            TAG,
            "firstRequestRecordFile: skip callback because recordFileTaskStatus=$recordFileTaskStatus"
        )
    }

    /**
     * Marks the event task RUNNING, then asks the play resource for event batches. The first
     * lambda runs on completion and the trailing lambda runs once per batch. With applyCache, each
     * batch invalidates that type's rows in its span, upserts the batch as valid, re-reads all
     * valid events in the whole range, caches them and delivers them filtered, so each callback
     * carries the cumulative day view. Without applyCache, only the cropped, filtered batch is
     * delivered. The method never sets FINISH itself; that is left to finishCallback.
     */
    internal suspend fun requestEvent(
        params: EventRequestParams,
        filterEventType: java.util.ArrayList<Int>,
        eventSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit,
        applyCache: Boolean = true,
        finishCallback: (() -> Unit)?
    ) {
        recordEventTaskStatus = TaskStatus.RUNNING
        LogUtils.d(TAG, "requestEvent: recordEventTaskStatus=$recordEventTaskStatus")

        val resource = params.playResource
        // Begin and end are turned into offset date-times and formatted with OSVPTimeUtils for the
        // remote request; the millisecond values below are kept for database work.
        val requestParam = RecordEventParam(
            1,
            OSVPTimeUtils.format(params.beginTime.toOffsetDateTime()),
            OSVPTimeUtils.format(params.endTime.toOffsetDateTime())
        )
        val deviceSerial = resource.deviceSerial
        val channelNo = resource.channelNo
        val beginTimeMillis = params.beginTime.timeInMillis
        val endTimeMillis = params.endTime.timeInMillis
        val unfinishedEvent = arrayListOf<OSVPRecordEvent>()
        LogUtils.d(
            TAG,
            "requestEvent: requestParam " +
                    "type=${requestParam.type}, " +
                    "begin=${requestParam.beginTime}, " +
                    "end=${requestParam.endTime}, " +
                    "deviceSerial=$deviceSerial, " +
                    "channelNo=$channelNo, " +
                    "beginTime=$beginTimeMillis, " +
                    "endTime=$endTimeMillis, " +
                    "filterEventSize=${filterEventType.size}, " +
                    "applyCache=$applyCache, " +
                    "finishCallbackExists=${finishCallback != null}"
        )
        LogUtils.d(TAG, "requestEvent: 发起 getEventBatches")

        // Completion order matters: the range cleanup runs before finishCallback, so a caller that
        // sets FINISH or a success tag there does so after the database has been tidied.
        resource.getEventBatches(requestParam, params, {
            LogUtils.d(
                TAG,
                "requestEvent: onComplete cleanInvalidEvent deviceSerial=$deviceSerial, " +
                        "channelNo=$channelNo, " +
                        "beginTime=$beginTimeMillis, " +
                        "endTime=$endTimeMillis, " +
                        "applyCache=$applyCache, " +
                        "finishCallbackExists=${finishCallback != null}"
            )
            // Without the cache, nothing in the database was touched by the batches, so no cleanup
            // is done.
            if (applyCache) {
                cleanInvalidEvent(deviceSerial, channelNo, beginTimeMillis, endTimeMillis)
            }
            finishCallback?.invoke()
        }) { eventBatch: List<OSVPRecordEvent>?, isFinish: Boolean ->
            LogUtils.d(
                TAG,
                "requestEvent: batch callback eventSize=${eventBatch?.size ?: 0}, isFinish=$isFinish"
            )
            // A null or empty batch writes nothing to the database or cache, but still calls back
            // with an empty list so the caller gets the isFinish flag.
            if (eventBatch.isNullOrEmpty()) {
                LogUtils.d(TAG, "requestEvent: empty events, callback emptyList isFinish=$isFinish")
                eventSearchCallback(emptyList(), isFinish)
                return@getEventBatches
            }

            LogUtils.d(
                TAG,
                "requestEvent: nonEmpty eventSize=${eventBatch.size}, resultEventSize=${unfinishedEvent.size}"
            )
            // Only the first event's targetType is used, so the invalidation below covers that one
            // type across the whole batch span.
            val targetType = eventBatch.first().targetType
            // The span comes from the batch as received, before cropEvents runs. For example,
            // events from 23:50 the day before to 01:00 give a minimum of 23:50 the day before,
            // even if the request began at 00:00.
            val requestMaxTime: Calendar? = eventBatch.maxOfOrNull { it.endTime }
            val requestMinTime: Calendar? = eventBatch.minOfOrNull { it.beginTime }
            val requestMaxTimeLong = requestMaxTime?.timeInMillis
            val requestMinTimeLong = requestMinTime?.timeInMillis
            LogUtils.d(
                TAG,
                "requestEvent: targetType=$targetType, " +
                        "minTime=$requestMinTimeLong, " +
                        "maxTime=$requestMaxTimeLong"
            )
            val beforeCropSize = eventBatch.size
            // cropEvents is handed the batch list itself and its return value is not used.
            // Everything after this line works on eventBatch as cropEvents leaves it.
            OSVPDataProcessUtils.cropEvents(params.beginTime, params.endTime, eventBatch)
            LogUtils.d(
                TAG,
                "requestEvent: after crop beforeSize=$beforeCropSize, " +
                        "afterSize=${eventBatch.size}, " +
                        "resultEventSize=${unfinishedEvent.size}"
            )

            // The no-cache path only filters by the requested types and delivers. The database and
            // memory cache stay as they were.
            if (!applyCache) {
                val finishEvent = OSVPDataProcessUtils.filterEvent(filterEventType, eventBatch)
                LogUtils.d(
                    TAG,
                    "requestEvent: applyCache=false，callback eventSize=${finishEvent.size}, isFinish=$isFinish"
                )
                eventSearchCallback(finishEvent, isFinish)
                return@getEventBatches
            }

            // Both bounds are non-null for a non-empty batch; the check only guards the calls that
            // dereference them.
            if (requestMinTime != null && requestMaxTime != null) {
                val beginTime = requestMinTime.timeInMillis
                val endTime = requestMaxTime.timeInMillis
                LogUtils.d(
                    TAG,
                    "requestEvent: setAllInvalidByType deviceSerial=$deviceSerial, " +
                            "channelNo=$channelNo, " +
                            "targetType=$targetType, " +
                            "startTime=$beginTime, " +
                            "endTime=$endTime"
                )
                // Marking the span's rows of this type invalid first means events the device no
                // longer reports drop out of the valid query, while the upsert below revives the
                // ones still present.
                recordEventDao.setAllInvalidByType(
                    deviceSerial,
                    channelNo,
                    targetType,
                    requestMinTime.timeInMillis,
                    requestMaxTime.timeInMillis
                )
            }

            // The whole requested range is passed, not the batch span, so the returned list is
            // every valid event for the day, including those from earlier batches.
            val finishEventEntity = updateAndGetEventFromDB(
                eventBatch,
                deviceSerial,
                channelNo,
                beginTimeMillis,
                endTimeMillis
            )
            LogUtils.d(
                TAG,
                "requestEvent: after updateAndGetEventFromDB eventSize=${finishEventEntity.size}"
            )
            //数据库写入后再刷新缓存
            cacheInstance.saveEventCache(
                params.playResource.deviceSerial,
                params.playResource.channelNo,
                params.beginTime,
                finishEventEntity
            )
            LogUtils.d(
                TAG,
                "requestEvent: after saveEventCache eventSize=${finishEventEntity.size}"
            )

            // Filtering happens after the cache save, so the cache keeps all event types while the
            // callback gets only the types in filterEventType. An empty filter list passes
            // whatever filterEvent returns for it.
            val finishEvent = OSVPDataProcessUtils.filterEvent(filterEventType, finishEventEntity)
            LogUtils.d(
                TAG,
                "requestEvent: after filter eventSize=${finishEvent.size}, " +
                        "filterEventSize=${filterEventType.size}"
            )
            LogUtils.d(
                TAG,
                "requestEvent: callback eventSize=${finishEvent.size}, isFinish=$isFinish"
            )
            eventSearchCallback(finishEvent, isFinish)
        }
    }

    /**
     * With applyCache false, this goes straight to requestEvent and marks FINISH when the batches
     * complete. Otherwise it reads the day's event success tag, delivers local data tagged with
     * it, and goes remote only while the tag is false. On completion it sets the tag to true and
     * marks FINISH, so later calls for that day stay local.
     */
    private suspend fun requestHistoryRecordEvent(
        params: EventRequestParams,
        filterEventsType: java.util.ArrayList<Int>,
        eventSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit,
        applyCache: Boolean = true
    ) {
        val deviceSerial = params.playResource.deviceSerial
        val channelNo = params.playResource.channelNo

        // This skips the success-tag check and the local read, and the tag is not updated at the
        // end either.
        if (!applyCache) {
            LogUtils.d(
                TAG,
                "requestHistoryRecordEvent: applyCache=false，跳过历史事件缓存，直接远端请求"
            )
            requestEvent(
                params,
                filterEventsType,
                eventSearchCallback,
                applyCache = false,
                finishCallback = {
                    recordEventTaskStatus = TaskStatus.FINISH
                    LogUtils.d(
                        TAG,
                        "requestHistoryRecordEvent: remote finish without cache, recordEventTaskStatus=$recordEventTaskStatus"
                    )
                }
            )
            return
        }

        // The tag is read from the memory cache per device, channel, event type and the day in
        // beginTime.
        val successTag = cacheInstance.getHistoryDaySuccessTag(
            deviceSerial,
            channelNo,CacheType.RECORD_EVENT, params.beginTime
        )
        LogUtils.d(
            TAG,
            "requestHistoryRecordEvent: deviceSerial=$deviceSerial, " +
                    "channelNo=$channelNo, " +
                    "beginTime=${params.beginTime.timeInMillis}, " +
                    "endTime=${params.endTime.timeInMillis}, " +
                    "filterEventSize=${filterEventsType.size}, " +
                    "successTag=$successTag"
        )
        // The local read runs before the remote request in the same coroutine, so its callback
        // always comes before any remote batch callback from this call.
        firstRequestRecordEvent(params, successTag, eventSearchCallback)
        LogUtils.d(
            TAG,
            "requestHistoryRecordEvent: needRemote=${!successTag}, successTag=$successTag"
        )
        // A true tag means a past remote fetch for this day completed, and the local result
        // already went out with finishTag true.
        if (successTag) {
            LogUtils.d(TAG, "requestHistoryRecordEvent: successTag=true，跳过历史事件远端请求")
        } else {
            LogUtils.d(TAG, "requestHistoryRecordEvent: 发起历史事件远端请求")
            // applyCache is left at its default of true here, so batches update the database and
            // cache before delivery.
            requestEvent(
                params,
                filterEventsType,
                eventSearchCallback,
                finishCallback = {
                    cacheInstance.updateHistoryDaySuccessTag(
                        deviceSerial,
                        channelNo,
                        CacheType.RECORD_EVENT,
                        params.beginTime,
                        true
                    )
                    recordEventTaskStatus = TaskStatus.FINISH
                    LogUtils.d(
                        TAG,
                        "requestHistoryRecordEvent: remote finish updateSuccessTag=true, recordEventTaskStatus=$recordEventTaskStatus"
                    )
                }
            )
        }
    }

    /**
     * Mirrors requestHistoryRecordEvent for record files, using CacheType.RECORD_FILE and
     * recordFileTaskStatus. It takes no type filter.
     */
    private suspend fun requestHistoryRecordFile(
        params: EventRequestParams,
        recordFileSearchCall: (List<RecordFile>, Boolean) -> Unit,
        applyCache: Boolean = true
    ) {
        val deviceSerial = params.playResource.deviceSerial
        val channelNo = params.playResource.channelNo

        if (!applyCache) {
            LogUtils.d(
                TAG,
                "requestHistoryRecordFile: applyCache=false，跳过历史录像缓存，直接远端请求"
            )
            // A remote-only fetch: there is no local read and no tag update, and FINISH is set
            // when the batch stream completes.
            requestRecordFile(params, recordFileSearchCall, applyCache = false, finishCallback = {
                recordFileTaskStatus = TaskStatus.FINISH
                LogUtils.d(
                    TAG,
                    "requestHistoryRecordFile: remote finish without cache, recordFileTaskStatus=$recordFileTaskStatus"
                )
            })
            return
        }

        // This is the record file tag for this day, kept apart from the event tag, so one kind can
        // be complete while the other still goes remote.
        val successTag = cacheInstance.getHistoryDaySuccessTag(
            deviceSerial,
            channelNo, CacheType.RECORD_FILE, params.beginTime
        )
        LogUtils.d(
            TAG,
            "requestHistoryRecordFile: deviceSerial=$deviceSerial, " +
                    "channelNo=$channelNo, " +
                    "beginTime=${params.beginTime.timeInMillis}, " +
                    "endTime=${params.endTime.timeInMillis}, " +
                    "successTag=$successTag"
        )
        // Local record files go out first, marked final when the tag is already true.
        firstRequestRecordFile(params, successTag, recordFileSearchCall)
        LogUtils.d(
            TAG,
            "requestHistoryRecordFile: needRemote=${!successTag}, successTag=$successTag"
        )
        if (successTag) {
            LogUtils.d(TAG, "requestHistoryRecordFile: successTag=true，跳过历史录像远端请求")
        } else {
            LogUtils.d(TAG, "requestHistoryRecordFile: 发起历史录像远端请求")
            // When the stream completes, the day's record file tag becomes true, so later history
            // requests for this day skip the remote call.
            requestRecordFile(
                params, recordFileSearchCall,
                finishCallback = {
                    cacheInstance.updateHistoryDaySuccessTag(
                        deviceSerial,
                        channelNo,
                        CacheType.RECORD_FILE,
                        params.beginTime,
                        true
                    )
                    recordFileTaskStatus = TaskStatus.FINISH
                    LogUtils.d(
                        TAG,
                        "requestHistoryRecordFile: remote finish updateSuccessTag=true, recordFileTaskStatus=$recordFileTaskStatus"
                    )
                }
            )
        }
    }

    /**
     * Marks the record file task RUNNING and asks the play resource for record file batches. Each
     * batch is cropped to the requested range and its joined segments merged. With applyCache, the
     * device channel's rows in the batch span are invalidated, the merged batch is upserted, and
     * all valid files in the range are re-read, cached and delivered. Unlike the event path,
     * invalidation ignores type. The method leaves FINISH to finishCallback.
     */
    internal suspend fun requestRecordFile(
        params: EventRequestParams,
        recordFileSearchCall: (List<RecordFile>, Boolean) -> Unit,
        applyCache: Boolean = true,
        finishCallback: (() -> Unit)?
    ) {
        recordFileTaskStatus = TaskStatus.RUNNING
        LogUtils.d(TAG, "requestRecordFile: recordFileTaskStatus=$recordFileTaskStatus")

        val resource = params.playResource
        val requestParam = RecordFileParam(
            null,
            OSVPTimeUtils.format(params.beginTime.toOffsetDateTime()),
            OSVPTimeUtils.format(params.endTime.toOffsetDateTime())
        )
        // The millisecond bounds are captured once and used by the completion cleanup and by every
        // batch's database query.
        val deviceSerial = resource.deviceSerial
        val channelNo = resource.channelNo
        val beginTimeMillis = params.beginTime.timeInMillis
        val endTimeMillis = params.endTime.timeInMillis
        LogUtils.d(
            TAG,
            "requestRecordFile: requestParam " +
                    "begin=${requestParam.beginTime}, " +
                    "end=${requestParam.endTime}, " +
                    "deviceSerial=$deviceSerial, " +
                    "channelNo=$channelNo, " +
                    "beginTime=$beginTimeMillis, " +
                    "endTime=$endTimeMillis, " +
                    "applyCache=$applyCache, " +
                    "finishCallbackExists=${finishCallback != null}"
        )
        LogUtils.d(TAG, "requestRecordFile: 发起 getRecordFileBatches")

        // The completion lambda cleans the requested range when the cache is in use, then runs
        // finishCallback, which may be null.
        resource.getRecordFileBatches(requestParam, params, {
            LogUtils.d(
                TAG,
                "requestRecordFile: onComplete cleanInvalidRecordFile deviceSerial=$deviceSerial, " +
                        "channelNo=$channelNo, " +
                        "beginTime=$beginTimeMillis, " +
                        "endTime=$endTimeMillis, " +
                        "applyCache=$applyCache, " +
                        "finishCallbackExists=${finishCallback != null}"
            )
            if (applyCache) {
                cleanInvalidRecordFile(deviceSerial, channelNo, beginTimeMillis, endTimeMillis)
            }
            finishCallback?.invoke()
        }) { recordFileBatch: List<RecordFile>?, isFinish: Boolean ->
            LogUtils.d(
                TAG,
                "requestRecordFile: batch callback recordFileSize=${recordFileBatch?.size ?: 0}, isFinish=$isFinish"
            )
            // A null or empty batch gives an empty list with the batch's isFinish flag and leaves
            // the database and cache untouched.
            if (recordFileBatch.isNullOrEmpty()) {
                LogUtils.d(
                    TAG,
                    "requestRecordFile: empty record files, callback emptyList isFinish=$isFinish"
                )
                recordFileSearchCall(emptyList<RecordFile>(), isFinish)
                return@getRecordFileBatches
            }

            LogUtils.d(
                TAG,
                "requestRecordFile: nonEmpty recordFileSize=${recordFileBatch.size}"
            )
            // File spans use endTime and startTime, and are taken before cropping, so invalidation
            // covers the batch as the device sent it.
            val requestMaxTime = recordFileBatch.maxOfOrNull { it.endTime }
            val requestMinTime = recordFileBatch.minOfOrNull { it.startTime }
            val requestMaxTimeLong = requestMaxTime?.timeInMillis
            val requestMinTimeLong = requestMinTime?.timeInMillis
            LogUtils.d(
                TAG,
                "requestRecordFile: minTime=$requestMinTimeLong, maxTime=$requestMaxTimeLong"
            )
            val beforeCropSize = recordFileBatch.size
            // As with events, the batch list is passed in and the return value is ignored; the
            // merge step reads recordFileBatch afterwards.
            OSVPDataProcessUtils.cropRecordFiles(params.beginTime, params.endTime, recordFileBatch)
            LogUtils.d(
                TAG,
                "requestRecordFile: cropRecordFiles beforeSize=$beforeCropSize, " +
                        "afterSize=${recordFileBatch.size}, " +
                        "beginTime=${params.beginTime.timeInMillis}, " +
                        "endTime=${params.endTime.timeInMillis}"
            )
            //合并拼接的录像段
            val finishRecordFile = RecordFileProcessor.mergeRecordSegment(recordFileBatch)
            // Merging can reduce the count; the merged list, not the raw batch, is what gets
            // delivered or stored from here on.
            LogUtils.d(
                TAG,
                "requestRecordFile: after merge recordFileSize=${finishRecordFile.size}"
            )

            // With no cache, the merged batch goes straight to the callback with no database or
            // cache writes.
            if (!applyCache) {
                LogUtils.d(
                    TAG,
                    "requestRecordFile: applyCache=false，callback mergedRecordFileSize=${finishRecordFile.size}, isFinish=$isFinish"
                )
                recordFileSearchCall(finishRecordFile, isFinish)
                return@getRecordFileBatches
            }

            // The bounds are non-null for any non-empty batch. The check only guards the
            // invalidation call.
            if (requestMinTime != null && requestMaxTime != null) {
                val beginTime = requestMinTime.timeInMillis
                val endTime = requestMaxTime.timeInMillis
                LogUtils.d(
                    TAG,
                    "requestRecordFile: setAllInvalidByDeviceAndChannel deviceSerial=$deviceSerial, " +
                            "channelNo=$channelNo, " +
                            "startTime=$beginTime, " +
                            "endTime=$endTime"
                )
                // This invalidates every file row of the device channel in the span, whatever its
                // type, before the merged batch is upserted as valid.
                recordFileDao.setAllInvalidByDeviceAndChannel(
                    deviceSerial,
                    channelNo,
                    requestMinTime.timeInMillis,
                    requestMaxTime.timeInMillis
                )
            }

            //先更新并获取录像文件
            val recordFileList = updateAndGetRecordFileFromDB(
                finishRecordFile,
                deviceSerial,
                channelNo,
                beginTimeMillis,
                endTimeMillis
            )
            LogUtils.d(
                TAG,
                "requestRecordFile: after updateAndGetRecordFileFromDB recordFileSize=${recordFileList.size}"
            )
            //数据库写入后再刷新缓存
            cacheInstance.saveRecordCache(
                params.playResource.deviceSerial,
                params.playResource.channelNo,
                params.beginTime,
                recordFileList
            )
            LogUtils.d(
                TAG,
                "requestRecordFile: after saveRecordCache recordFileSize=${recordFileList.size}"
            )

            LogUtils.d(
                TAG,
                "requestRecordFile: callback recordFileSize=${recordFileList.size}, isFinish=$isFinish"
            )
            // The callback receives every valid file for the requested range from the database, so
            // each batch's delivery includes earlier batches too.
            recordFileSearchCall(recordFileList, isFinish)
        }
    }

    /**
     * 今日录像和事件请求
     * @param isAsync 是否异步请求录像和事件
     * @param applyCache 是否启用本地缓存和节流缓存，默认为true
     */
    internal fun requestTodayDataFromRemote(
        params: EventRequestParams,
        filterEventsType: java.util.ArrayList<Int>,
        recordFileSearchCall: (List<RecordFile>, Boolean) -> Unit,
        eventSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit,
        isAsync: Boolean,
        applyCache: Boolean = true
    ) {
        // This path passes a null finishCallback, so nothing here sets the success tags back to
        // true or sets a status to FINISH.
        val deviceSerial = params.playResource.deviceSerial
        val channelNo = params.playResource.channelNo
        LogUtils.d(
            TAG,
            "requestTodayDataFromRemote: start " +
                    "deviceSerial=$deviceSerial, " +
                    "channelNo=$channelNo, " +
                    "beginTime=${params.beginTime.timeInMillis}, " +
                    "endTime=${params.endTime.timeInMillis}, " +
                    "filterEventSize=${filterEventsType.size}, " +
                    "isAsync=$isAsync, " +
                    "applyCache=$applyCache"
        )
        // The record-file and event success tags for the day are cleared before fetching, so the
        // day counts as unfinished until data is fetched again.
        if (applyCache) {
            LogUtils.d(
                TAG,
                "requestTodayDataFromRemote: reset successTag type=${CacheType.RECORD_FILE}, tag=false"
            )
            cacheInstance.updateHistoryDaySuccessTag(
                deviceSerial,
                channelNo,
                CacheType.RECORD_FILE,
                params.beginTime,
                false
            )
            LogUtils.d(
                TAG,
                "requestTodayDataFromRemote: reset successTag type=${CacheType.RECORD_EVENT}, tag=false"
            )
            cacheInstance.updateHistoryDaySuccessTag(
                deviceSerial,
                channelNo,
                CacheType.RECORD_EVENT,
                params.beginTime,
                false
            )
        }
        LogUtils.d(TAG, "requestTodayDataFromRemote: isAsync=$isAsync")
        // In async mode the two fetches run in separate coroutines, so record file and event
        // callbacks may interleave and arrive on different threads.
        if (isAsync) {
            LogUtils.d(TAG, "requestTodayDataFromRemote: 异步请求今日录像和事件")
            coroutineScope.launch(Dispatchers.IO) {
                // Both launches start on the IO dispatcher and return at once, so
                // requestTodayDataFromRemote itself never waits for any data.
                requestRecordFile(params, recordFileSearchCall, applyCache, null)
            }
            coroutineScope.launch(Dispatchers.IO) {
                requestEvent(params, filterEventsType, eventSearchCallback, applyCache, null)
            }
        } else {
            LogUtils.d(TAG, "requestTodayDataFromRemote: 同步顺序请求今日录像和事件")
            // In sequential mode one coroutine runs both, so the event request starts only after
            // requestRecordFile returns.
            coroutineScope.launch(Dispatchers.IO) {
                requestRecordFile(params, recordFileSearchCall, applyCache, null)
                requestEvent(params, filterEventsType, eventSearchCallback, applyCache, null)
            }
        }
    }

    /**
     * 按日期分发到今日或历史请求任务
     * @param applyCache 是否启用本地缓存和节流缓存，默认为true
     */
    fun startDateRquestTask(
        params: EventRequestParams,
        filterEventsType: java.util.ArrayList<Int>,
        recordFileSearchCall: (List<RecordFile>, Boolean) -> Unit,
        eventSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit,
        isAsync: Boolean,
        applyCache: Boolean = true
    ) {
        // Device and channel are read here only for logging; dispatch depends on the begin date
        // alone.
        val deviceSerial = params.playResource.deviceSerial
        val channelNo = params.playResource.channelNo
        LogUtils.d(
            TAG,
            "startDateRquestTask: start " +
                    "deviceSerial=$deviceSerial, " +
                    "channelNo=$channelNo, " +
                    "beginTime=${params.beginTime.timeInMillis}, " +
                    "endTime=${params.endTime.timeInMillis}, " +
                    "filterEventSize=${filterEventsType.size}, " +
                    "isAsync=$isAsync, " +
                    "applyCache=$applyCache"
        )
        // Only beginTime is tested, so a range that starts today counts as today whatever its
        // endTime.
        val isToday = OSVPDateUtils.isToday(params.beginTime)
        LogUtils.d(
            TAG,
            "startDateRquestTask: isToday=$isToday, beginTime=${params.beginTime.timeInMillis}"
        )
        // The today path may start the periodic refresh, while the history path makes at most one
        // remote fetch per call.
        if (isToday) {
            LogUtils.d(TAG, "startDateRquestTask: 进入今日请求链路")
            startTodayDataRequestTask(
                params,
                filterEventsType,
                recordFileSearchCall,
                eventSearchCallback,
                isAsync,
                applyCache
            )
        } else {
            LogUtils.d(TAG, "startDateRquestTask: 进入历史请求链路")
            startNonTodayTask(
                params,
                filterEventsType,
                recordFileSearchCall,
                eventSearchCallback,
                isAsync,
                applyCache
            )
        }
    }

    /**
     * 非今日数据的请求任务
     */
    fun startNonTodayTask(
        params: EventRequestParams,
        filterEventsType: java.util.ArrayList<Int>,
        recordFileSearchCall: (List<RecordFile>, Boolean) -> Unit,
        eventSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit,
        isAsync: Boolean,
        applyCache: Boolean = true
    ) {
        // Device and channel are used here only for logging; the history helpers re-read them from
        // params.
        val deviceSerial = params.playResource.deviceSerial
        val channelNo = params.playResource.channelNo
        LogUtils.d(
            TAG,
            "startNonTodayTask: start " +
                    "deviceSerial=$deviceSerial, " +
                    "channelNo=$channelNo, " +
                    "beginTime=${params.beginTime.timeInMillis}, " +
                    "endTime=${params.endTime.timeInMillis}, " +
                    "filterEventSize=${filterEventsType.size}, " +
                    "isAsync=$isAsync, " +
                    "applyCache=$applyCache"
        )
        // Both statuses are reset before any launch, so a FINISH left by an earlier run does not
        // suppress this run's local reads.
        recordEventTaskStatus = TaskStatus.IDLE
        recordFileTaskStatus = TaskStatus.IDLE
        LogUtils.d(
            TAG,
            "startNonTodayTask: resetStatus " +
                    "recordFileTaskStatus=$recordFileTaskStatus, " +
                    "recordEventTaskStatus=$recordEventTaskStatus"
        )
        LogUtils.d(TAG, "startNonTodayTask: isAsync=$isAsync")
        // Async mode runs the record file and event histories in parallel coroutines, each with
        // its own local read and remote fetch.
        if (isAsync) {
            LogUtils.d(TAG, "startNonTodayTask: 异步请求历史录像和事件")
            coroutineScope.launch(Dispatchers.IO) {
                requestHistoryRecordFile(params, recordFileSearchCall, applyCache)
            }
            coroutineScope.launch(Dispatchers.IO) {
                requestHistoryRecordEvent(
                    params,
                    filterEventsType,
                    eventSearchCallback,
                    applyCache
                )
            }
        } else {
            LogUtils.d(TAG, "startNonTodayTask: 同步顺序请求历史录像和事件")
            // Sequential mode finishes requestHistoryRecordFile, including any remote fetch it
            // starts, before the event history begins.
            coroutineScope.launch(Dispatchers.IO) {
                requestHistoryRecordFile(params, recordFileSearchCall, applyCache)
                requestHistoryRecordEvent(
                    params,
                    filterEventsType,
                    eventSearchCallback,
                    applyCache
                )
            }
        }
    }

    /**
     * 今日数据的请求任务
     */
    fun startTodayDataRequestTask(
        params: EventRequestParams,
        filterEventsType: java.util.ArrayList<Int>,
        recordFileSearchCall: (List<RecordFile>, Boolean) -> Unit,
        eventSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit,
        isAsync: Boolean,
        applyCache: Boolean = true
    ) {
        // Device and channel key the last-start time and success tags read below.
        val deviceSerial = params.playResource.deviceSerial
        val channelNo = params.playResource.channelNo
        LogUtils.d(
            TAG,
            "startTodayDataRequestTask: start " +
                    "deviceSerial=$deviceSerial, " +
                    "channelNo=$channelNo, " +
                    "beginTime=${params.beginTime.timeInMillis}, " +
                    "endTime=${params.endTime.timeInMillis}, " +
                    "filterEventSize=${filterEventsType.size}, " +
                    "isAsync=$isAsync, " +
                    "applyCache=$applyCache"
        )
        // Statuses start at IDLE so the local reads below are not suppressed; the today path never
        // sets FINISH afterwards.
        recordFileTaskStatus = TaskStatus.IDLE
        recordEventTaskStatus = TaskStatus.IDLE
        LogUtils.d(
            TAG,
            "startTodayDataRequestTask: resetStatus " +
                    "recordFileTaskStatus=$recordFileTaskStatus, " +
                    "recordEventTaskStatus=$recordEventTaskStatus"
        )
        // With applyCache false, the local reads, tag checks and last-start time update are
        // skipped, since the return comes before the try/finally, and the periodic fetch starts at
        // once.
        if (!applyCache) {
            LogUtils.d(
                TAG,
                "startTodayDataRequestTask: applyCache=false，跳过本地缓存和节流缓存，立即远端请求"
            )
            // applyCache=false：跳过本地缓存和节流缓存，立即远端请求
            startPeriodicRequest(
                initialDelay = 0L,
                params,
                filterEventsType,
                recordFileSearchCall,
                eventSearchCallback,
                isAsync,
                applyCache = false
            )
            return
        }
        // This is read before the finally block rewrites it, so the delay sum below uses the
        // previous start, not this one.
        val lastStartTaskTime = cacheInstance.getTodayLastStartTaskTime(
            deviceSerial,
            channelNo, params.beginTime
        )
        // These two tags are reset to false by every cached requestTodayDataFromRemote run. When
        // either is false, the remote refresh below starts without delay.
        val recordFileSuccessTag = cacheInstance.getHistoryDaySuccessTag(
            deviceSerial,
            channelNo, CacheType.RECORD_FILE, params.beginTime
        )
        val recordEventSuccessTag = cacheInstance.getHistoryDaySuccessTag(
            deviceSerial,
            channelNo, CacheType.RECORD_EVENT, params.beginTime
        )
        LogUtils.d(
            TAG,
            "startTodayDataRequestTask: lastTaskTime=$lastStartTaskTime, " +
                    "recordFileSuccessTag=$recordFileSuccessTag, " +
                "recordEventSuccessTag=$recordEventSuccessTag"
        )

        var isExceedFiveMinutes = false
        LogUtils.d(TAG, "startTodayDataRequestTask: isAsync=$isAsync")
        // The local reads are launched and not awaited. With a zero initial delay, they can run
        // alongside the first periodic fetch.
        if (isAsync) {
            LogUtils.d(TAG, "startTodayDataRequestTask: 异步读取本地录像和事件")
            coroutineScope.launch(Dispatchers.IO) {
                firstRequestRecordFile(params, recordFileSuccessTag, recordFileSearchCall)
            }
            coroutineScope.launch(Dispatchers.IO) {
                firstRequestRecordEvent(params, recordEventSuccessTag, eventSearchCallback)
            }
        } else {
            LogUtils.d(TAG, "startTodayDataRequestTask: 同步顺序读取本地录像和事件")
            coroutineScope.launch(Dispatchers.IO) {
                firstRequestRecordFile(params, recordFileSuccessTag, recordFileSearchCall)
                firstRequestRecordEvent(params, recordEventSuccessTag, eventSearchCallback)
            }
        }

        //根据上次开启请求任务和本批次请求数据的时间来决定延迟请求时间
        try {
            // 判断是否超过五分钟
            isExceedFiveMinutes = cacheInstance.isExceedFiveMinutesFromLastTask(
                deviceSerial,
                channelNo, params.beginTime
            )
            // isExceedFiveMinutes is read from the memory cache for this device, channel and day;
            // the immediate-refresh message below also covers a first start.
            LogUtils.d(
                TAG,
                "startTodayDataRequestTask: isExceedFiveMinutes=$isExceedFiveMinutes, " +
                        "recordFileSuccessTag=$recordFileSuccessTag, " +
                        "recordEventSuccessTag=$recordEventSuccessTag, " +
                        "lastTaskTime=$lastStartTaskTime"
            )

            // Delay choice: zero if five minutes have passed or either tag is false, otherwise the
            // rest of the period. For example, a last start 2 minutes ago with both tags true
            // gives 300000 - 120000 = 180000 ms.
            val initialDelay = if (isExceedFiveMinutes) {
                LogUtils.d(
                    TAG,
                    "startTodayDataRequestTask: 超过5分钟或首次启动，立即执行远端刷新"
                )
                0L
            } else {
                // This is true when either kind of data has not completed for the day.
                val hasUnfinishedSuccessTag =
                    !(recordFileSuccessTag && recordEventSuccessTag)
                LogUtils.d(
                    TAG,
                    "startTodayDataRequestTask: hasUnfinishedSuccessTag=$hasUnfinishedSuccessTag, " +
                            "recordFileSuccessTag=$recordFileSuccessTag, " +
                            "recordEventSuccessTag=$recordEventSuccessTag"
                )
                if (hasUnfinishedSuccessTag) {
                    LogUtils.d(
                        TAG,
                        "startTodayDataRequestTask: 存在未成功标记，立即执行远端刷新"
                    )
                    0L
                } else {
                    // 未超过五分钟，计算延迟时间
                    val delayTime = period -
                            (System.currentTimeMillis() - lastStartTaskTime)
                    LogUtils.d(
                        TAG,
                        "startTodayDataRequestTask: 未超过5分钟且成功标记完整，延迟执行 delayTime=$delayTime"
                    )
                    // If lastStartTaskTime is more than one period old here, the value is
                    // negative, and delay returns at once for values not above zero.
                    delayTime
                }
            }
            // 启动定时请求任务（延迟或立即第一次请求）
            LogUtils.d(
                TAG,
                "startTodayDataRequestTask: startPeriodicRequest initialDelay=$initialDelay, period=$period"
            )
            // This replaces any running periodic job, so repeated calls restart the countdown
            // instead of stacking loops.
            startPeriodicRequest(
                initialDelay,
                params,
                filterEventsType,
                recordFileSearchCall,
                eventSearchCallback,
                isAsync,
                applyCache
            )
        } catch (e: Exception) {
            // Any exception from the cache check or scheduling is only logged, so no periodic job
            // may be running afterwards, yet the start time is still updated below.
            LogUtils.d(TAG, "startTodayDataRequestTask: exception=${e.message}")
        } finally {
            // 更新上次启动任务时间
            LogUtils.d(
                TAG,
                "startTodayDataRequestTask: updateTodayLastStartTaskTime deviceSerial=${params.playResource.deviceSerial}, channelNo=${params.playResource.channelNo}"
            )
            // This runs after every cached start, even after an exception, so a call made within
            // five minutes computes its delay from this start. Only serial and channel are passed.
            cacheInstance.updateTodayLastStartTaskTime(
                params.playResource.deviceSerial,
                params.playResource.channelNo
            )
        }
    }


    /**
     * 启动定时请求任务，首次请求前等待initialDelay，之后按period周期请求
     */
    private fun startPeriodicRequest(
        initialDelay: Long,
        params: EventRequestParams,
        filterEventType: java.util.ArrayList<Int>,
        recordFileSearchCall: (List<RecordFile>, Boolean) -> Unit,
        eventSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit,
        isAsync: Boolean,
        applyCache: Boolean = true
    ) {
        // Captured before the cancel below, so the log tells whether a previous loop was replaced.
        val hasOldJob = periodicRequestJob != null
        LogUtils.d(
            TAG,
            "startPeriodicRequest: start initialDelay=$initialDelay, " +
                    "period=$period, isAsync=$isAsync, applyCache=$applyCache, hasOldJob=$hasOldJob"
        )
        // 先取消可能存在的旧任务
        periodicRequestJob?.cancel()
        LogUtils.d(TAG, "startPeriodicRequest: old periodic job cancelled hasOldJob=$hasOldJob")
        // 启动新任务
        periodicRequestJob = coroutineScope.launch {
            // delay is cancellable, so cancelling the job during the initial wait stops it before
            // any fetch.
            delay(initialDelay)
            // requestTodayDataFromRemote only launches coroutines and returns, so each period
            // counts from the launch, not from when the data arrives. A slow fetch can overlap the
            // next one.
            while (isActive) {
                requestTodayDataFromRemote(
                    params, filterEventType, recordFileSearchCall, eventSearchCallback, isAsync, applyCache
                )
                // The loop runs until the job or coroutineScope is cancelled; there is no other
                // exit.
                delay(period)
            }
        }
    }

    /**
     * 更新数据库并查询录像事件
     */
    private fun updateAndGetEventFromDB(
        events: List<OSVPRecordEvent>,
        deviceSerial: String, channelNo: Int,
        startTime: Long, endTime: Long
    ): List<OSVPRecordEvent> {
        // One timestamp is shared by every entity written in this call.
        val nowTime = System.currentTimeMillis()
        LogUtils.d(
            TAG,
            "updateAndGetEventFromDB: start eventSize=${events.size}, deviceSerial=$deviceSerial, channelNo=$channelNo, startTime=$startTime, endTime=$endTime, nowTime=$nowTime"
        )
        // 创建记录事件实体列表
        val recordEvents = with(DBTypeConverterUtils) { events.toEntityList(deviceSerial, channelNo, nowTime, 1) }
        LogUtils.d(TAG, "updateAndGetEventFromDB: insertOrUpdateValidEvents entitySize=${recordEvents.size}")
        // Upserting the batch as valid restores the rows that requestEvent's invalidation just
        // marked, for events still present in this batch.
        recordEventDao.insertOrUpdateValidEvents(recordEvents)
        // 从数据库中拿取时间范围内所有有效的录像事件
        LogUtils.d(
            TAG,
            "updateAndGetEventFromDB: queryValidEvents startTime=$startTime, endTime=$endTime"
        )
        // The query covers the full requested range, so the result merges this batch with valid
        // rows from earlier batches and runs.
        val validEntityEvents = recordEventDao.getValidEventsByTimeRange(
            deviceSerial, channelNo, startTime, endTime
        )
        val recordBeans = with(DBTypeConverterUtils) { validEntityEvents.toModelList() }
        LogUtils.d(TAG, "updateAndGetEventFromDB: result eventSize=${recordBeans.size}")
        return recordBeans
    }

    /**
     * 更新数据库并查询录像文件
     */
    private fun updateAndGetRecordFileFromDB(
        recordFiles: List<RecordFile>,
        deviceSerial: String, channelNo: Int,
        startTime: Long, endTime: Long
    ): List<RecordFile> {
        // One timestamp is stamped on all record file entities of this batch.
        val nowTime = System.currentTimeMillis()
        LogUtils.d(
            TAG,
            "updateAndGetRecordFileFromDB: start recordFileSize=${recordFiles.size}, deviceSerial=$deviceSerial, channelNo=$channelNo, startTime=$startTime, endTime=$endTime, nowTime=$nowTime"
        )
        // 创建录像文件实体列表
        val recordFileEntities = with(DBTypeConverterUtils) {
            recordFiles.toEntityList(deviceSerial, channelNo, nowTime, 1) }

        LogUtils.d(
            TAG,
            "updateAndGetRecordFileFromDB: insertOrUpdateValidRecordFiles entitySize=${recordFileEntities.size}"
        )
        // The upsert turns back to valid the rows of this batch that the span invalidation had
        // just marked.
        recordFileDao.insertOrUpdateValidRecordFiles(recordFileEntities)
        // 从数据库中获取所有有效的录像文件
        LogUtils.d(
            TAG,
            "updateAndGetRecordFileFromDB: queryValidRecordFiles startTime=$startTime, endTime=$endTime"
        )
        // The query uses the full requested range, giving the cumulative set that is then cached
        // and delivered.
        val validEntities = recordFileDao.getValidRecordFilesByTimeRange(
            deviceSerial, channelNo, startTime, endTime
        )
        val validRecordFiles = with(DBTypeConverterUtils) { validEntities.toModelList() }
        LogUtils.d(TAG, "updateAndGetRecordFileFromDB: result recordFileSize=${validRecordFiles.size}")
        return validRecordFiles
    }

    /**
     * 取消协程：
     * 1 取消周期请求任务
     * 2 取消协程作用域
     */
    fun cancel() {
        // After coroutineScope is cancelled, every later launch by this instance does nothing, so
        // a unit cannot be restarted after cancel.
        val hasPeriodicJob = periodicRequestJob != null
        LogUtils.d(TAG, "cancel: start hasPeriodicJob=$hasPeriodicJob")
        // 取消周期请求任务
        periodicRequestJob?.cancel()
        LogUtils.d(TAG, "cancel: periodicRequestJob cancelled hasPeriodicJob=$hasPeriodicJob")
        // 取消协程作用域
        coroutineScope.cancel()
        LogUtils.d(TAG, "cancel: coroutineScope cancelled")
    }

    /**
     * 清理过期数据
     * @param expireTime 过期时间
     */
    fun cleanExpiredData(expireTime: Long) {
        // The call runs on the caller's thread, and files are deleted before events.
        LogUtils.d(TAG, "cleanExpiredData: expireTime=$expireTime")
        recordFileDao.deleteExpiredFiles(expireTime)
        recordEventDao.deleteExpiredEvents(expireTime)
    }

    /**
     * 清理过期数据（按天数计算）
     * @param days 天数
     */
    fun cleanExpiredData(days: Int) {
        // This is an overload of the Long version. cleanExpiredData(7) picks this days variant,
        // while cleanExpiredData(7L) picks the expireTime one.
        LogUtils.d(TAG, "cleanExpiredData: days=$days")
        recordFileDao.deleteExpiredFiles(days)
        recordEventDao.deleteExpiredEvents(days)
    }

}
