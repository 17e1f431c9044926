/*
 * Mutable holder for the details of one managed-site message: acceptance and expiry flags, counts,
 * site, device, installer, partner and system names, and pool volume data. Every field is a public
 * var with a default, so an instance can be created empty and filled in field by field. It is
 * serialized through its base type, and toString renders the whole state on one line.
 */
package hik.business.os.convergence.feature.pridatia.model

/**
 * Extending BaseUserInfo lets instances sit in BaseMessageViewModel.userInfo and be serialized
 * along with it.
 */
class ActiveManagedInfoModel : BaseUserInfo() {
    var acceptFlag: Int = 0
    var acceptOrNot: Boolean = false
    var canDeal: Boolean = false
    var deviceCount: Int = 0
    var expired: Boolean = false
    var hcrType: Int = 0
    var msgType: Int = 0
    /**
     * These nullable fields start as null, unlike the nullable strings further down, which start
     * as an empty string, so readers must handle both cases.
     */
    var poolName: String? = null
    var reachTime: Long = 0
    var remainDay: Int? = null
    var remainVolume: String? = null
    var siteCount: Int? = null
    var siteId: String? = null
    var siteOwnerAccount: String? = null
    var successCount: Int = 0
    var timeType: Int = 0
    /**
     * Non-null strings default to empty, so reading them needs no null check.
     */
    var msgId: String = ""
    var siteName: String = ""
    var deviceName: String = ""
    var siteOwnerName: String = ""
    var cardNo: String = ""
    var installerName: String = ""
    var partnerName: String = ""
    var installerCompanyLogo: String = ""
    var partnerCompanyLog: String = ""
    var hcAccount: String = ""
    var deviceSerial: String = ""
    var hcrFromCompany: String? = ""
    var hcrUname: String? = ""
    var hcrWorkOrderUrl: String? = ""
    var hcrAuthToken: String? = ""
    var hcrOrderId: String? = ""
    var hcrSystemId: String? = ""
    var content: String? = ""
    var hccUserName: String? = ""
    var installerCompanyName: String? = ""
    var installerCompanyEmail: String? = ""
    var partnerCompanyName: String? = ""
    /**
     * failCount may be null but starts at 0, whereas successCount can never be null.
     */
    var failCount: Int? = 0
    var notifyTarget: Int? = 0
    var peerCompanyName: String? = ""
    var systemOwner: String = ""
    var systemOwnerName: String = ""
    var systemName: String = ""

    /**
     * Non-null strings are wrapped in single quotes and nullable values are not, so an unset msgId
     * prints msgId='' while an unset poolName prints poolName=null. A field added to the class
     * shows up here only if it is also added to this template.
     */
    override fun toString(): String {
        return "ActiveManagedInfoModel(msgId='$msgId', msgType=$msgType, " +
                "acceptFlag=$acceptFlag, expired=$expired, canDeal=$canDeal, siteName='$siteName', " +
                "deviceName='$deviceName', siteOwnerName='$siteOwnerName', cardNo='$cardNo', " +
                "installerName='$installerName', partnerName='$partnerName', " +
                "installerCompanyLogo='$installerCompanyLogo', partnerCompanyLog='$partnerCompanyLog', " +
                "hcAccount='$hcAccount', deviceSerial='$deviceSerial', hcrFromCompany=$hcrFromCompany, hcrUname=$hcrUname, " +
                "hcrType=$hcrType, hcrWorkOrderUrl=$hcrWorkOrderUrl, hcrAuthToken=$hcrAuthToken, " +
                "hcrOrderId=$hcrOrderId, hcrSystemId=$hcrSystemId, content=$content, hccUserName=$hccUserName, " +
                "acceptOrNot=$acceptOrNot, timeType=$timeType, installerCompanyName=$installerCompanyName, " +
                "installerCompanyEmail=$installerCompanyEmail, partnerCompanyName=$partnerCompanyName, " +
                "reachTime=$reachTime, deviceCount=$deviceCount, siteCount=$siteCount, failCount=$failCount, " +
                "successCount=$successCount, notifyTarget=$notifyTarget, peerCompanyName=$peerCompanyName, " +
                "systemOwner='$systemOwner', systemOwnerName='$systemOwnerName', systemName='$systemName', " +
                "poolName=$poolName, remainVolume=$remainVolume, remainDay=$remainDay, siteId=$siteId, " +
                "siteOwnerAccount=$siteOwnerAccount)"
    }
}
