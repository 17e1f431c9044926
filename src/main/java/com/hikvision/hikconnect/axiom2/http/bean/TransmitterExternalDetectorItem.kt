package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * One wired detector behind a transmitter input, as its config query returns it. The transmitter
 * screens only check that an entry came back, so it holds no fields.
 */
@Keep
class TransmitterExternalDetectorItem
