/*
 * Shows a bottom sheet that offers Google, Petal and Waze as map apps, plus a cancel row. initView
 * checks each app's package on the device. An installed app gets a click listener carrying its
 * index and a name label. A missing app gets the forbidden text colour and a not-installed label,
 * with no listener. Every click goes to MapClickListener with this dialog and an index, so the
 * index order 0 to 3 must match what that listener expects.
 */
package hik.business.os.convergence.feature.site.detail

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import ezpm.dispatch.ProviderB
import app.log.StringFormatter
import ezpm.sitedetail.MapClickListener
import app.util5.AppHelper as PackageUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog

class ChooseMapPop : OSCVGBottomSheetDialog() {

    lateinit var mapHelper: ProviderB
    override fun getLayoutId(): Int {
        return R.layout.pop_choose_map
    }

    override fun initView() {
        val root = dialogView
        // All views of the layout are required; a missing one fails with its resource name
        val cancelView = ViewBindings.findChildViewById<TextView>(root, R.id.cancel)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.cancel))
        val googleView = ViewBindings.findChildViewById<TextView>(root, R.id.google_map)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.google_map))
        val petalView = ViewBindings.findChildViewById<TextView>(root, R.id.petal_map)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.petal_map))
        val wazeView = ViewBindings.findChildViewById<TextView>(root, R.id.waze_map)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.waze_map))
        //谷歌地图
        if (PackageUtils.isPackageInstalled(googleView.context,"com.google.android.apps.maps")){
            // Index 0 is used for Google here, while Petal uses 1, Waze 2 and cancel 3.
            // Renumbering one row means the listener's handling of that index must change with it.
            googleView.setOnClickListener(MapClickListener(this,0))
            googleView.text = StringFormatter.format(googleView.context, R.string.kOSCVGMapName,"Google")
        }else {
            // No listener is set in this branch, so tapping the row of an app that is not
            // installed does nothing, and the greyed colour is the only sign of that.
            googleView.setTextColor(ContextCompat.getColor(googleView.context,R.color.os_theme_text_forbidden))
            googleView.text = StringFormatter.format(googleView.context, R.string.kOSCVGMapNotInstalled,"Google")
        }
        //华为地图
        if (PackageUtils.isPackageInstalled(petalView.context,"com.huawei.maps.app")){
            petalView.setOnClickListener(MapClickListener(this,1))
            petalView.text = StringFormatter.format(petalView.context, R.string.kOSCVGMapName,"Petal")
        }else {
            petalView.setTextColor(ContextCompat.getColor(petalView.context,R.color.os_theme_text_forbidden))
            petalView.text = StringFormatter.format(petalView.context, R.string.kOSCVGMapNotInstalled,"Petal")
        }
        //Waze地图
        if (PackageUtils.isPackageInstalled(wazeView.context,"com.waze")){
            wazeView.setOnClickListener(MapClickListener(this,2))
            wazeView.text = StringFormatter.format(wazeView.context, R.string.kOSCVGMapName, "Waze")
        }else {
            wazeView.setTextColor(ContextCompat.getColor(wazeView.context,R.color.os_theme_text_forbidden))
            wazeView.text = StringFormatter.format(wazeView.context, R.string.kOSCVGMapNotInstalled, "Waze")
        }
        //取消
        cancelView.setOnClickListener(MapClickListener(this,3))
    }

    override fun initParam() {
            // The sheet wraps its content, so its height follows the four rows instead of a fixed
            // size.
            wrapType = OSCVGBottomSheetDialog.WrapType.WRAP_CONTENT
    }


}
