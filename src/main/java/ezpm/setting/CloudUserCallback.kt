/*
 * Routes one RxJava result to either a settings presenter or a crop screen, with kind selecting
 * which. Kind 0 casts target to Axiom2SettingPresenter; onNext receives a String, and an empty one
 * puts arg into the device name field while a non-empty one is shown as a toast. Any other kind
 * casts target to CropActivity and acts only on termination. On completion it records a SubsysInfo
 * carrying arg in SubsysRegistry, returns RESULT_OK and finishes. On error both kinds dismiss the
 * waiting dialog and show the save_fail string.
 */
package ezpm.setting

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingPresenter
import com.hikvision.hikconnect.axiom2.setting.subsystem.picture.CropActivity
import io.reactivex.observers.DisposableObserver
import ezpm.cache3.SubsysRegistry
import app.util4.DeviceConfigCache

/**
 * The type of target must match kind: an Axiom2SettingPresenter for 0 and a CropActivity for
 * anything else, or the first callback throws ClassCastException.
 */
class CloudUserCallback(private val target: Any, private val arg: String, private val kind: Int) :
    DisposableObserver<Any>() {

    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                val presenter = target as Axiom2SettingPresenter
                // settingView must be a BaseActivity, because the dialog and toast calls come from
                // that class.
                val activity = presenter.settingView as BaseActivity
                activity.dismissWaitingDialog()
                activity.showToast(R.string.save_fail)
            }
            else -> {
                val cropActivity = target as CropActivity
                cropActivity.dismissWaitingDialog()
                cropActivity.showToast(R.string.save_fail)
            }
        }
    }

    override fun onComplete() {
        when (kind) {
            0 -> {
                // no-op
            }
            else -> {
                val cropActivity = target as CropActivity
                cropActivity.dismissWaitingDialog()
                cropActivity.setResult(android.app.Activity.RESULT_OK)
                val list = ArrayList<SubsysInfo>()
                // The single entry pairs the crop screen's areaId with arg, which becomes the
                // fifth constructor argument; the three middle fields stay null.
                list.add(SubsysInfo(cropActivity.areaId, null, null, null, arg))
                // The update is keyed by the cache's current key, and it runs before
                // clearSubsystems and before finish.
                SubsysRegistry.updateSubsystems(DeviceConfigCache.getInstance().currentKeyOrEmpty, list)
                SubsysRegistry.clearSubsystems()
                cropActivity.finish()
            }
        }
    }

    override fun onNext(t: Any) {
        when (kind) {
            0 -> {
                val message = t as String
                val presenter = target as Axiom2SettingPresenter
                val view = presenter.settingView
                (view as BaseActivity).dismissWaitingDialog()
                // An empty message is read as success. Any other text is treated as an error to
                // show, and the name field is left unchanged.
                if (message.isEmpty()) {
                    val activity = view as Axiom2SettingActivity
                    activity.deviceNameText?.text = arg
                } else {
                    view.showToast(message)
                }
            }
            else -> {
                // no-op
            }
        }
    }
}
