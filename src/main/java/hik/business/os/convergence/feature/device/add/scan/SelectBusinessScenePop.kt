package hik.business.os.convergence.feature.device.add.scan

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickDispatcher
import com.lxj.xpopup.core.BottomPopupView
import ezpm.adddevice.ScanSceneSelector
import ezpm.dispatch15.ClosureDispatcher
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.add.model.ScanQrCodeModel
import hik.business.os.convergence.feature.device.add.model.SelectScanSceneModel
import hik.business.os.convergence.feature.device.add.scan.adapter.SelectScanSceneAdapter
import hik.common.os.hcc.qrcode.entity.BarcodeFormat

/**
 * Lists the business scenes a scanned code can go to. Written from its callers: ScanResultCallback
 * and QrCodeSceneFilter build it with the enabled scenes, the scanned image and its format, after
 * storing the scanned code in ScanSceneSelector; a tapped scene runs ClosureDispatcher 19 (which
 * reads bitmap, barcodeFormat, scanQrCodeModel and isContinuous, then dismisses), the close button
 * ClickDispatcher 9.
 */
@SuppressLint("ViewConstructor")
class SelectBusinessScenePop @JvmOverloads constructor(
    context: Context,
    private val scenes: List<SelectScanSceneModel>,
    val bitmap: Bitmap?,
    val barcodeFormat: BarcodeFormat?,
    scanModel: ScanQrCodeModel? = null
) : BottomPopupView(context) {

    /** The scanned code; the one ScanSceneSelector holds when the builder passes none. */
    val scanQrCodeModel: ScanQrCodeModel = scanModel ?: ScanSceneSelector.getInstance().scanModel

    /** Cleared by the product-identification scene (ClosureDispatcher 19). */
    var isContinuous = true

    override fun getImplLayoutId(): Int = R.layout.pop_select_business_scene

    override fun onCreate() {
        findViewById<ImageView>(R.id.close_iv).setOnClickListener(ClickDispatcher(this, 9))
        val adapter = SelectScanSceneAdapter(scenes)
        adapter.listener = ClosureDispatcher(this, 19)
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }
}
