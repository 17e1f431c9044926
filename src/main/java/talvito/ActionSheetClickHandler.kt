/*
 * Handles the two choices of the background action sheet. Index 0 deletes the stored picture off
 * the main thread and lets PictureLoadCallback reset the view, and any other index opens the image
 * picker.
 */
package talvito

import app.login2.TaggedCallback
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingActivity
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog

class ActionSheetClickHandler(
    val activity: Axiom2SubSettingActivity
) : ActionSheetListDialog.ActionSheetListClickListener {

    override fun onActionItemClick(itemIndex: Int) {
        if (itemIndex == 0) {
            val id = activity.subSystemId
            // Without a subsystem id or a presenter, nothing happens.
            val sysId = id?.toInt()
            if (sysId != null) {
                val pres = activity.presenter
                if (pres != null) {
                    val task = io.reactivex.Observable.fromCallable(PictureDeleteTask(pres, sysId, 1))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    val consumer = PictureLoadCallback(pres, 1)
                    val disp = task.subscribe(TaggedCallback(consumer, 28))
                    // The disposable is registered with the presenter rather than dropped.
                    pres.addDisposable(disp)
                }
            }
        } else {
            activity.openImagePicker()
        }
    }
}
