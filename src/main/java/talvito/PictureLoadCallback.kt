/*
 * Updates the background picture on the main thread after PictureDeleteTask has run. Mode 0 shows
 * the picture at the returned path or a per-subsystem default. Any other mode shows the default
 * after a delete and notifies listeners through the event bus. pendingName holds the path of a
 * shown custom picture and is null otherwise, which SubSettingClickListener uses to choose between
 * the action sheet and the picker.
 */
package talvito

import android.view.View
import app.event.SubSystemPictureEvent
import ezpm.service.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.Glide
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingPresenter
import java.io.File

class PictureLoadCallback(
    val presenter: Axiom2SubSettingPresenter,
    val mode: Int
) : (Any?) -> Any {

    override fun invoke(data: Any?): Any {
        when (mode) {
            0 -> {
                val path = data as String?
                val activity = presenter.view
                // An empty path is how PictureDeleteTask reports that there is no picture.
                if (!path.isNullOrEmpty() && File(path).exists()) {
                    activity.pendingName = path
                    activity.binding.axiomSubSysBackIv.visibility = View.VISIBLE

                    val svc = ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service
                    svc.loadPhoto(activity, activity.binding.axiomSubSysBackIv, path)
                } else {
                    activity.pendingName = null
                    activity.binding.axiomSubSysBackIv.visibility = View.VISIBLE

                    val sysId = activity.subSystemId
                    if (sysId != null) {
                        val svc = ServiceLocator.get(Axiom2Service::class.java)
                        // The default is picked from eight entries: subsystem 1 gives index 0,
                        // subsystem 10 gives 9 % 8 = 1, and subsystem 0 gives abs(-1) = 1.
                        svc.loadRes(
                            activity,
                            activity.binding.axiomSubSysBackIv,
                            activity.defaultPictures.get(
                                Math.abs((sysId.toInt() - 1)) % 8
                            ) as Int
                        )
                    }
                }
                return Unit
            }
            else -> {
                val activity = presenter.view
                if (activity.subSystemId != null) {
                    EventBus.getDefault().post(SubSystemPictureEvent())
                }

                activity.binding.axiomSubSysBackIv.visibility = View.VISIBLE
                // After deletion the per-subsystem default is shown, as in mode 0.
                Glide.with(activity)
                    .load(activity.subSystemId?.let { activity.defaultPictures[Math.abs(it - 1) % 8] }
                        ?: R.drawable.image_default_picture_subsystem_01)
                    .into(activity.binding.axiomSubSysBackIv)
                // Cleared last, so the next tap on the picture opens the picker directly.
                activity.pendingName = null
                return Unit
            }
        }
    }
}
