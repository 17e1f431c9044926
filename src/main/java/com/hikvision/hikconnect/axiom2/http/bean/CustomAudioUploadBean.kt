package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/** The cloud's answer to a custom audio file upload (JSON data): the address of the stored file. */
@Keep
class CustomAudioUploadBean {
    var url: String? = null
}
