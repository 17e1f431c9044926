/*
 * Click handler for the add-result screen, where the action number picks the behaviour. Action 0
 * tells the Flutter side that a device was added to the site and closes the add flow. Any other
 * action either ends the flow and opens the alarm linkage page, or routes to a storage setup
 * screen. That route goes through Flutter or the universal router, depending on the stored
 * add-device model's type string.
 */
package app.device.addsuccess

import android.view.View
import ezpm.adddevice.AddDeviceStore
import ezpm.util6.DeviceTypeUtils
import app.navigation.EntryProvider
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.view.AddDeviceResultActivity
import hik.business.os.convergence.feature.device.add.view.AddDeviceSuccessFragment
import hik.common.os.universalrouter.UniversalRouter

class ResultClickListener(
    private val fragment: AddDeviceSuccessFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val f = fragment
                // The site detail is notified before the activity finishes. The cast requires the
                // fragment to sit in an AddDeviceResultActivity and throws otherwise.
                EntryProvider.getNativeToFlutterEntry().notifySiteDetailAddDevice()
                (f.activity as AddDeviceResultActivity).onAddDeviceFinished(null)
            }

            else -> {
                val f = fragment
                // When isNextRequired is set, the flow is ended first, then the alarm linkage page
                // opens on the same fragment's activity.
                if (f.isNextRequired) {
                    val f2 = fragment
                    EntryProvider.getNativeToFlutterEntry().notifySiteDetailAddDevice()
                    (f2.activity as AddDeviceResultActivity).onAddDeviceFinished(null)
                    val deviceSerial = f2.deviceSerial
                    val siteId = f2.siteId
                    val isIpc = DeviceTypeUtils.isIpcCategory(f2.deviceCategory)
                    val params = HashMap<String?, Any?>()
                    params.put("deviceSerial", deviceSerial)
                    params.put("siteId", siteId)
                    // isIPC is worked out from the device category through DeviceTypeUtils before
                    // it is handed to the linkage page.
                    params.put("isIPC", isIpc)
                    params.put("pushFromNative", true)
                    EntryProvider.getFrameEntry().openFlutterPage(
                        f2.requireActivity(),
                        "alarm_linkage_config_page",
                        params
                    )
                } else {
                    // The model comes from the shared AddDeviceStore singleton. A null model or a
                    // null type string counts as not containing PL. For example, a type string
                    // containing PL goes to the last branch, while one without PL goes to the
                    // Wi-Fi NVR check.
                    val model = AddDeviceStore.getInstance().addDeviceModel as AddDeviceModel?
                    if (model == null || model.getDeviceTypeStr() == null || !model.getDeviceTypeStr()!!
                            .contains("PL")
                    ) {
                        if (AddDeviceSuccessFragment.isWifiNvrModel(model)) {
                            val f2 = fragment
                            val deviceSerial = f2.deviceSerial
                            val siteId = f2.siteId
                            // isKit is true only when the type string contains KIT, and deviceType
                            // is always sent as 3 on this path.
                            val isKit = model != null && model.getDeviceTypeStr() != null
                                    && model.getDeviceTypeStr()!!.contains("KIT")
                            val pagePath = "storage_manager"
                            val params = HashMap<String?, Any?>()
                            params.put("deviceSerial", deviceSerial)
                            params.put("siteId", siteId)
                            params.put("isKit", isKit)
                            params.put("deviceType", 3)
                            EntryProvider.getFrameEntry().openFlutterPage(
                                view.context,
                                pagePath,
                                params
                            )
                        } else {
                            val f = fragment
                            // Other devices open the localh5 storage init route, with serial, site
                            // and model type string joined into the query. A null model is
                            // concatenated as the text null.
                            UniversalRouter.push(
                                f.requireActivity(),
                                "universalRouter://localh5/nvsquicklink?route=initStorage&deviceSerial=" + f.deviceSerial + "&siteId=" + f.siteId + "&model=" + (if (model != null) model.getDeviceTypeStr() else null)
                            )
                        }
                    } else {
                        // Reaching here means the model and its type string were non-null when
                        // checked. Unlike the NVR path, this storage manager call carries no
                        // deviceType parameter.
                        val deviceSerial = fragment.deviceSerial
                        val siteId = fragment.siteId
                        val isKit = model.getDeviceTypeStr()!!.contains("KIT")
                        EntryProvider.getFrameEntry().openFlutterPage(
                            view.getContext(),
                            "storage_manager",
                            HashMap<String?, Any?>().apply {
                                put("deviceSerial", deviceSerial)
                                put("siteId", siteId)
                                put("isKit", isKit)
                            })
                    }
                }
            }
        }
    }
}
