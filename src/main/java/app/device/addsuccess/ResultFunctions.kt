/*
 * No-argument function whose side effect and result depend on the action number. Actions 0 to 2
 * open a screen and return Unit: the free ops info page in Flutter, the DDNS config activity for
 * the fragment's device, or a web page on port configuration. Action 3 and any higher value return
 * lists read from the fragment's arguments instead. Callers must therefore cast the Any result to
 * match the action.
 */
package app.device.addsuccess

import app.navigation.EntryProvider
import app.webviewbridge.CallbackDispatcher
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.add.view.AddDeviceSuccessFragment
import hik.business.os.convergence.feature.device.ddns.HikDdnsConfigActivity
import hik.business.os.convergence.feature.me.about.AboutWebActivity
import android.content.Intent

class ResultFunctions(private val fragment: AddDeviceSuccessFragment, private val action: Int) :
    Function0<Any?> {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                val f = fragment
                EntryProvider.getFrameEntry().openFlutterPage(f.requireActivity(), "free_ops_info_page", null)
                return Unit
            }

            1 -> {
                val f0 = fragment
                val context = f0.context
                val serial: String? = f0.deviceSerial
                val siteIdF: String? = f0.siteId
                // The DDNS activity is always started as not configured, with dipStatus 0.
                val configured: Boolean = false
                // Static callback on the activity. Each call here replaces the previous one with
                // this fragment; the DDNS presenter reads only its target (the subtitle update).
                HikDdnsConfigActivity.sCallback = CallbackDispatcher(f0, 0)
                val intent: Intent? =
                    Intent(context, HikDdnsConfigActivity::class.java)
                        .putExtra("deviceSerial", serial)
                        .putExtra("isConfigured", configured)
                        .putExtra("dipStatus", 0)
                        .putExtra("siteId", siteIdF)
                // The context is nullable here, so the !! throws if the fragment has no context
                // attached.
                context!!.startActivity(intent)
                return Unit
            }

            2 -> {
                val f2 = fragment
                val context2 = f2.requireContext()
                val string = f2.getString(R.string.kOSCVGHowConfigurePort)
                // The URL is the cached cloud base URL with a fixed html path appended directly,
                // so the base must end with a slash for the path to form correctly.
                val func = CloudRetrofitClient.getInstance().getCacheUrl() + "html/portConfigureDesc/portConfigureDesc.html"
                AboutWebActivity.openAboutWeb(context2, string, func)
                return Unit
            }

            3 -> {
                val args = fragment.arguments
                if (args == null) {
                    // Missing arguments and a missing serials entry both yield an empty list,
                    // never null.
                    return emptyList<String?>()
                }
                var serials: List<String?>? = args.getStringArrayList("serials")
                if (serials == null) {
                    serials = emptyList()
                }
                return serials
            }

            else -> {
                // Any action above 3 returns the deviceNames argument list, or an empty list when
                // it is absent.
                val args = fragment.arguments
                if (args == null) {
                    return emptyList<String?>()
                }
                var deviceNames: List<String?>? = args.getStringArrayList("deviceNames")
                if (deviceNames == null) {
                    deviceNames = emptyList()
                }
                return deviceNames
            }
        }
    }
}
