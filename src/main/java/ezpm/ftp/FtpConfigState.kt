package ezpm.ftp

import android.content.Context
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationResp
import ezpm.dialog9.ActionSheetListDialog2

/**
 * The option sheets of the FTP settings for one FTPNotificationResp: for each of server type,
 * protocol, directory structure, parent directory and secondary directory, its list of options
 * (built on first use) and its dialog (null until first shown).
 */
class FtpConfigState(val notification:FTPNotificationResp,val context:Context) {
    val serverTypeItems = ArrayList<Any>()
    val protocolTypeItems = ArrayList<Any>()
    val directoryStructureItems = ArrayList<Any>()
    val parentDirectoryItems = ArrayList<Any>()
    val secondaryDirectoryItems = ArrayList<Any>()
    var serverTypeDialog: ActionSheetListDialog2?= null
    var protocolTypeDialog: ActionSheetListDialog2?=null
    var directoryStructureDialog: ActionSheetListDialog2?=null
    var parentDirectoryDialog: ActionSheetListDialog2?=null
    var secondaryDirectoryDialog: ActionSheetListDialog2?=null
}
