/*
 * Converts record files and record events between their in-memory models and database entities.
 * Calendar times become epoch milliseconds on the way into an entity and fresh Calendars on the
 * way back. The list helpers only map each element through the single-item converters below them.
 * The caller supplies deviceSerial, channelNo, updateTime and isValid when building entities,
 * because the models carry none of these.
 */
package hik.common.os.videoplayer.utils

import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.repository.db.entity.RecordEventEntity
import hik.common.os.videoplayer.repository.db.entity.RecordFileEntity

import java.util.Calendar

import kotlin.jvm.JvmName

object DBTypeConverterUtils {
    /**
     * Both toModelList and both toEntityList extensions have a List receiver, which erases to the
     * same JVM signature, so each needs its own JvmName to compile.
     */
    @JvmName("recordEventEntityToModelList")
    fun List<RecordEventEntity>.toModelList(): List<OSVPRecordEvent> = this.map { it.toModel() }

    @JvmName("recordEventToEntityList")
    fun List<OSVPRecordEvent>.toEntityList(
            deviceSerial: String,
            channelNo: Int,
            updateTime: Long,
            isValid: Int
    ): List<RecordEventEntity> {
        return this.map { it.toEntity(deviceSerial, channelNo, updateTime, isValid) }
    }

    @JvmName("recordFileEntityToModelList")
    fun List<RecordFileEntity>.toModelList(): List<RecordFile> = this.map { it.toModel() }

    @JvmName("recordFileToEntityList")
    fun List<RecordFile>.toEntityList(
            deviceSerial: String,
            channelNo: Int,
            updateTime: Long,
            isValid: Int
    ): List<RecordFileEntity> {
        return this.map { it.toEntity(deviceSerial, channelNo, updateTime, isValid) }
    }

    fun RecordFile.toEntity(
            deviceSerial: String,
            channelNo: Int,
            updateTime: Long,
            isValid: Int
    ): RecordFileEntity {
        return RecordFileEntity(
                deviceSerial = deviceSerial,
                channelNo = channelNo,
                type = this.type,
                startTime = this.startTime.timeInMillis,
                endTime = this.endTime.timeInMillis,
                updateTime = updateTime,
                isValid = isValid
        )
    }

    fun RecordFileEntity.toModel(): RecordFile {
        val type = this.type
        // Calendar.getInstance gives a new instance in the default zone and locale; setting
        // timeInMillis fixes the instant, so the zone only affects how fields read later.
        val startTime = Calendar.getInstance().apply {
            this.timeInMillis = this@toModel.startTime
        }
        val endTime = Calendar.getInstance().apply {
            this.timeInMillis = this@toModel.endTime
        }
        return RecordFile(startTime, endTime, type)
    }

    /**
     * Field names differ between the two types: the entity's beginTime feeds startTime, and
     * targetType feeds type.
     */
    fun RecordEventEntity.toModel(): OSVPRecordEvent = OSVPRecordEvent(
            startTime = Calendar.getInstance().apply { this.timeInMillis = this@toModel.beginTime },
            _endTime = Calendar.getInstance().apply { this.timeInMillis = this@toModel.endTime },
            type = this.targetType
    )

    /**
     * Reads the model back through beginTime, endTime and targetType, so a round trip keeps the
     * instants to the millisecond.
     */
    fun OSVPRecordEvent.toEntity(
            deviceSerial: String,
            channelNo: Int,
            updateTime: Long,
            isValid: Int
    ): RecordEventEntity {
        return RecordEventEntity(
                deviceSerial = deviceSerial,
                channelNo = channelNo,
                targetType = this.targetType,
                beginTime = this.beginTime.timeInMillis,
                endTime = this.endTime.timeInMillis,
                updateTime = updateTime,
                isValid = isValid
        )
    }
}
