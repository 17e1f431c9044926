/*
 * The scan contract: a presenter that decodes a QR code from an image uri, and a view that
 * receives either the decoded zxing Result or a failure.
 */
package hik.common.os.axalarmmodule.common.qrcode.activity

import android.content.Context
import android.net.Uri
import com.google.zxing.Result
import hik.common.os.axalarmmodule.common.base.BaseContract

/**
 *（扫码相关）View & Presenter
 */
interface BaseQrCodeContract {
    interface Presenter : BaseContract.Presenter {
        fun findQrCodeFromBitmap(uri: Uri?, context: Context)
    }

    interface View : BaseContract.View {
        fun onParseLocalImgFailed()
        fun onParseLocalSuccess(result: Result)
    }
}
