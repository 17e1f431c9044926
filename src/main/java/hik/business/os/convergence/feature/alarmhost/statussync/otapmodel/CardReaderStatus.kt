/*
 * Carries one card reader's status readings, keyed by the non-null cardReaderID. Every other field
 * is nullable, so a reading that is absent stays null.
 */
package hik.business.os.convergence.feature.alarmhost.statussync.otapmodel

import androidx.annotation.Keep

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * 读卡器状态
 */
@NoArg
@Keep
data class CardReaderStatus(
    var antiDismantle: String?,
    var batteryStatus: String?,
    var batteryType: String?,
    var batteryValue: Int?,
    var cardReaderID: Int,
    var heartbeatStatus: String?,
    var onlineStatus: String?,
    var powerSupplySource: String?,
    var signalIntensityValue: Int?,
    var temperatureValue: Int?
) {
    /**
     * The init block runs no code, so construction only assigns the ten properties.
     */
    init {
        // Properties are only readable from outside; fields stay non-final for deserialization.
    }
}
