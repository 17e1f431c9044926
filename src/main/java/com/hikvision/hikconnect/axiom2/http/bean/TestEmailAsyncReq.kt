package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * A test mail sent without waiting for its result (JSON): the same sender, SMTP server and
 * receivers as the XML test request. The result is asked for afterwards.
 */
@Keep
class TestEmailAsyncReq {
    var sendName: String? = null
    var sendEmailAddress: String? = null
    var addressingFormatType: String? = null
    var hostName: String? = null
    var ipAddress: String? = null
    var ipv6Address: String? = null
    var portNo: Int? = null
    var enableSSL: Boolean? = null
    var enableTLS: Boolean? = null
    var enableAuthorization: Boolean? = null
    var accountName: String? = null
    var password: String? = null
    var receiverList: List<Receiver>? = null

    @Keep
    class Receiver {
        var id: String? = null
        var name: String? = null
        var emailAddress: String? = null
    }

    /** Copies the XML test request's values into this request; returns this request. */
    fun convertFromMailingTestReq(req: MailingTestReq): TestEmailAsyncReq {
        sendName = req.sendName
        sendEmailAddress = req.sendEmailAddress
        addressingFormatType = req.addressingFormatType
        hostName = req.hostName
        ipAddress = req.ipAddress
        ipv6Address = req.ipv6Address
        portNo = req.portNo?.toIntOrNull()
        enableSSL = req.enableSSL
        enableTLS = req.enableTLS
        enableAuthorization = req.enableAuthorization
        accountName = req.accountName
        password = req.password
        receiverList = req.receiverList?.receiverList?.map { receiver ->
            Receiver().also {
                it.id = receiver.id
                it.name = receiver.name
                it.emailAddress = receiver.emailAddress
            }
        }
        return this
    }
}
