package ezpm.dispatch17

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import app.functional.Consumer1
import app.functional.Mapper
import app.site.transfer.ui.MenuItem2
import app.site.transfer.ui.OnItemSelectedListener2
import ezpm.qrscan.DispatchLambda
import ezpm.dispatch15.ClosureDispatcher
import ezpm.scan2.ScanHelper
import hik.business.os.convergence.databinding.ActivityScanFailedBinding
import hik.business.os.convergence.feature.device.add.scan.ScanFailedActivity
import hik.common.os.scanqrcode.BarScanner

/**
 * Callback implementing many listener interfaces; [tag] selects which body runs and
 * [delegate] is the captured object it works on.
 */
class CallbackAdapter(
    val delegate: Any,
    val tag: Int,
) : Mapper<Any?, Any?>, Consumer1<Any?>, OnItemSelectedListener2 {
    /**
     * Each interface method reads only its own tags; any other tag does nothing here.
     */
    override fun accept(p1: Any?) {
        when (tag) {
            // tags 15, 16 and the former else: the compiler's Rx consumer adapters around the Kotlin function values ezpm.device5.DeviceOperateCallback and app.ralmeno.UpgradeResultHandler; nothing builds them
            22 -> (delegate as ClosureDispatcher).invoke(p1)
        }
    }

    // analyze/attachCompleter/filter/onRotationChanged (CameraX's) and getVideoPlayer (Flutter video_player's): those libraries' own lambdas, merged here by R8; nothing in the program builds them.

    /**
     * Every tag takes the last branch.
     */
    override fun apply(p1: Any?): Any? = when (tag) {
        // Tags 0, 2-8 and 10-13: the Rx function adapters of HppApiService's own lambdas (its maps, flatMaps and otapObservable calls), which stand inline there; nothing builds them.
        else -> {
            delegate as DispatchLambda
            // The cast fails if the lambda returns null or anything other than a Bitmap.
            delegate.invoke(p1) as Bitmap
        }
    }

    /**
     * Positions other than 0 and 1 do nothing.
     */
    override fun selectItem(position: Int, item: MenuItem2) {
        val ctx = delegate as ScanFailedActivity
        when (position) {
            // Hand the most recent scanned picture to the scan helper.
            0 -> {
                ScanHelper.sendScanFeedback(ctx, BarScanner.getRecentlyPicture(false))
            }

            // Share the displayed text through a chooser listing every matching app.
            1 -> {
                // This implicit ACTION_SEND intent is the base the chooser wraps, and the same
                // intent is used to find candidate apps.
                val file = Intent()
                file.action = Intent.ACTION_SEND
                // A null binding or text view leaves the extra null, and the share still goes
                // ahead.
                file.putExtra(Intent.EXTRA_TEXT, (ctx.binding as ActivityScanFailedBinding?)?.scanResultText?.text)
                file.type = "text/plain"

                val resInfo = ctx.packageManager
                val openInChooser = Intent.createChooser(file, "")
                val resolveInfoList = resInfo.queryIntentActivities(file, 0)
                val intentList = ArrayList<Intent>()

                // Builds one explicit intent per matching activity. Each needs its own copy of the
                // text and type, because the base intent's extras are not carried over.
                for (resolveInfo in resolveInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.component = ComponentName(packageName, resolveInfo.activityInfo.name)
                    intent.putExtra(Intent.EXTRA_TEXT, (ctx.binding as ActivityScanFailedBinding?)?.scanResultText?.text)
                    intent.type = "text/plain"
                    intentList.add(intent)
                }

                // The chooser also shows these explicit intents as initial targets.
                openInChooser.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    intentList.toTypedArray()
                )
                // Skips launching when nothing can handle the chooser, so startActivity never
                // throws ActivityNotFoundException here.
                if (openInChooser.resolveActivity(ctx.packageManager) != null) {
                    ctx.startActivity(openInChooser)
                }
            }
        }
    }

    // onApplyWindowInsets (tag 18 and the rest), onConfigureTab, onTimeUpdate and the two-argument apply (the BiFunction adapter of a CompositeLambda): their bodies stand inline in
    // OSVPAccessFragment's / OSVPAccessTitleBarFragment's insets listeners, DeviceAccessEntranceActivity's TabLayoutMediator lambda, OSVPAccessWalkieStateView's time callback and OpenDeviceOperate's zip lambda; nothing builds these roles.
}
