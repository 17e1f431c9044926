package com.cydalin.log

import androidx.annotation.Keep

/**
 * A report event of the player that goes out as one log entry: GlobalParam.reportLog serializes
 * it to JSON with its own fields and hands the text to the app's onReportLog.
 */
@Keep
abstract class PlayerEvent
