package ezpm.ftp

import android.content.Context
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationResp
import ezpm.dialog9.ActionSheetListDialog2

/**
 * Five item lists and five nullable dialogs for one FTPNotificationResp. The lists start empty and
 * the dialogs start as null.
 */
class FtpConfigState(val cap:FTPNotificationResp,val context:Context) {
    val itemListA = ArrayList<Any>()
    val itemListB = ArrayList<Any>()
    val itemListC = ArrayList<Any>()
    val itemListD = ArrayList<Any>()
    val itemListE = ArrayList<Any>()
    var firstHolder: ActionSheetListDialog2?= null
    var secondHolder: ActionSheetListDialog2?=null
    var thirdHolder: ActionSheetListDialog2?=null
    var fourthHolder: ActionSheetListDialog2?=null
    var fifthHolder: ActionSheetListDialog2?=null
}
