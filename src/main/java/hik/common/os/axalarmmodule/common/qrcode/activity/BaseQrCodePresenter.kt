/*
 * Decodes a QR code from an image uri off the caller's flow and reports the outcome to the view.
 * The callable first reads the image path from the MediaStore DATA column. If that path is empty,
 * it falls back to `CommonUtils2.getFilePathFromUri`, then decodes the file. Any exception is
 * logged and becomes an absent Guava Optional, so failures surface as `onParseLocalImgFailed`
 * rather than errors. The waiting dialog is shown before subscribing and dismissed on both the
 * result and error paths.
 */
package hik.common.os.axalarmmodule.common.qrcode.activity

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import com.google.common.base.Optional
import com.google.zxing.Result
import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable
import hik.common.os.axalarmmodule.common.base.BasePresenter
import ezpm.util2.CommonUtils2
import hik.common.os.axalarmmodule.common.utils.LogUtil

/**
 *（扫码相关）Presenter
 */
class BaseQrCodePresenter(val view: BaseQrCodeContract.View) : BasePresenter(view), BaseQrCodeContract.Presenter {

    override fun findQrCodeFromBitmap(uri: Uri?, context: Context) {
        // 将图片转码为二维码
        val subTask = Observable.fromCallable<Optional<Result>> {
            if (uri == null) {
                // A null uri makes the callable return null, which RxJava 2 delivers as an error.
                // It therefore reaches `onError` and still reports failure.
                return@fromCallable null
            }
            val resolver: ContentResolver = context.contentResolver
            // scan the photo
            var result: Result? = null
            val sform = arrayOf(MediaStore.Images.Media.DATA)
            var cursor: Cursor? = null
            try {
                cursor = resolver.query(uri, sform, null, null, null)
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // Throws if the DATA column is absent. The catch below turns that into a
                        // failed result.
                        val idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        val path = cursor.getString(idx)
                        val filePath = if (TextUtils.isEmpty(path)) {
                            // The context must be a `BaseQrCodeActivity`. Any other type throws
                            // here, and the catch turns that into a failed decode.
                            CommonUtils2.getFilePathFromUri(context as BaseQrCodeActivity, uri)
                        } else path
                        result = CommonUtils2.decodeQrCodeFromFile(filePath, context as BaseQrCodeActivity)
                    }
                }
            } catch (e: Exception) {
                LogUtil.e(BaseQrCodeActivity.TAG, "cant find bitmap!!!")
            } finally {
                // Runs in `finally`, so the cursor is closed whether decoding succeeds or throws.
                if (cursor != null) {
                    cursor.close()
                }
            }
            Optional.fromNullable(result)
        }
        view.showWaitingDialog()
        subscribeAsync(subTask, object : DisposableObserver<Optional<Result>>() {
            override fun onNext(result: Optional<Result>) {
                view.dismissWaitingDialog()
                if (result.isPresent) {
                    view.onParseLocalSuccess(result.get())
                } else {
                    view.onParseLocalImgFailed()
                }
            }

            override fun onError(e: Throwable) {
                // The dialog is dismissed on this path too, so it never stays open after an error.
                view.dismissWaitingDialog()
                view.onParseLocalImgFailed()
            }

            // Nothing is needed here: `fromCallable` emits at most one item, and `onNext` already
            // handled it.
            override fun onComplete() {
            }
        })
    }
}
