/*
 * Applies the result of a background-picture operation to the activity's screen. In mode 0 it
 * takes a path string and either loads that file into the background image view or falls back to a
 * bundled default drawable. In other modes it pushes a cleared subsystem entry into
 * SubsysRegistry, posts a BackgroundChangedEvent on the default EventBus and shows the default
 * drawable. Both branches make the image view visible and keep activity.backgroundPath matched to
 * what is shown: the path when a file is loaded, null otherwise. Images load through the
 * Axiom2Service provider found with RouterFacade.
 */
package ezpm.subsystem

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.TalviToActivity
import app.router.RouterFacade
import ezpm.cache3.SubsysRegistry
import org.greenrobot.eventbus.EventBus
import ezpm.device7.BackgroundChangedEvent as SubsystemUpdatedEvent
import java.io.File

class BackgroundUpdateCallback(
    private val activity: TalviToActivity,
    private val mode: Int
) : Function1<Any?, Any?> {
    // Mode 0 shows the given picture path (or the default background), any other mode resets the background
    override fun invoke(obj: Any?): Any? {
        when (mode) {
            0 -> {
                // The cast accepts null, but any value that is neither a String nor null throws
                // ClassCastException.
                val pictureUrl = obj as String?
                if (pictureUrl != null) {
                    // Three checks must all pass before the file is shown: the path is non-null,
                    // non-empty and exists on disk. For example, "" or a deleted file's path falls
                    // through to the default image.
                    if (pictureUrl.length != 0) {
                        val file = File(pictureUrl)
                        if (file.exists()) {
                            activity.backgroundPath = pictureUrl
                            activity.binding.ivBackground.visibility = 0
                            RouterFacade.getInstance()
                            val findProvider = RouterFacade.findProvider(Axiom2Service::class.java)
                            val axiom2Service = findProvider as Axiom2Service
                            val imageView = activity.binding.ivBackground
                            axiom2Service.loadPhoto(activity, imageView, pictureUrl)
                            // Returning early skips the default-image fallback below.
                            return Unit
                        }
                    }
                }
                // Reached for a null path, an empty path or a path whose file is missing.
                activity.backgroundPath = null
                // 0 is View.VISIBLE, so the view shows the default image instead of staying
                // hidden.
                activity.binding.ivBackground.visibility = 0
                RouterFacade.getInstance()
                val findProvider2a = RouterFacade.findProvider(Axiom2Service::class.java)
                val axiom2Service2a = findProvider2a as Axiom2Service
                val imageView2a = activity.binding.ivBackground
                val resId2 = R.drawable.ax2_area_default_background
                axiom2Service2a.loadRes(activity, imageView2a, resId2)
            }
            else -> {
                // A one-element list holding a SubsysInfo with only the subsystem id set, null
                // fields and an empty name.
                val deviceInCache = ArrayList<SubsysInfo>()
                val updatedSubsysInfo = SubsysInfo(
                    activity.subsystemId,
                    null, alarm = null,
                    name = ""
                )
                deviceInCache.add(updatedSubsysInfo)
                val deviceSerial = activity.deviceSerial
                SubsysRegistry.updateSubsystems(deviceSerial, deviceInCache)
                SubsysRegistry.clearSubsystems()
                val updatedEvent = SubsystemUpdatedEvent()
                EventBus.getDefault().post(updatedEvent)
                activity.binding.ivBackground.visibility = 0
                RouterFacade.getInstance()
                val findProvider3 = RouterFacade.findProvider(Axiom2Service::class.java)
                val axiom2Service3 = findProvider3 as Axiom2Service
                val imageView3 = activity.binding.ivBackground
                val resId3 = R.drawable.ax2_area_default_background
                axiom2Service3.loadRes(activity, imageView3, resId3)
                // Cleared after the default image is requested, in the same way as mode 0's
                // fallback.
                activity.backgroundPath = null
            }
        }
        // Both modes end here with Unit, so callers get no value back.
        return Unit
    }
}
