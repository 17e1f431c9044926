/*
 * Shows a bottom-sheet dialog listing nearby Wi-Fi networks. bindView creates a LoginPresenter,
 * attaches a WifiListAdapter and requests a system scan. It then fills the adapter from
 * CommonUtils2.getWifiScanList in the same call, so the list shows whatever results already exist.
 * Close and refresh clicks go to WifiListClickListener with modes 0 and 1. onStart sizes the
 * dialog window each time it starts.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import ezpm.callback.HcloudHandler
import ezpm.login.LoginPresenter
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import app.wifi.ui.WifiListClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.mvp.MvpBottomDialogFragment
import hik.business.os.convergence.databinding.FragmentWifiListBinding
import hik.business.os.convergence.feature.device.config.ui.wireless.adapter.WifiListAdapter
import java.util.function.Consumer

/**
 * wifi列表页面
 */
class WifiListFragment : MvpBottomDialogFragment<LoginPresenter>() {
    /**
     * This empty list is the adapter's first contents. It is replaced by the scan results later in
     * bindView.
     */
    @JvmField
    val wifiList: List<Nothing> = emptyList()
    @JvmField
    var wifiListAdapter: WifiListAdapter? = null

    /**
     * Never set or read in this class, so whatever fills it does so from outside.
     */
    @JvmField
    var resultConsumer: Consumer<Any>? = null

    @JvmField
    var binding: FragmentWifiListBinding? = null

    override fun getLayoutRes(): Int {
        return R.layout.fragment_wifi_list
    }

    inner class WifiListBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
            throw NullPointerException()
        }
    }

    override fun bindView(v: View) {
        binding = FragmentWifiListBinding.bind(v)
        presenter = LoginPresenter()
        presenter.attachView(this)
        //列表设置
        binding?.let { binding ->
            val list = if (wifiList != null) wifiList else emptyList()
            val wifiInfoAdapter = WifiListAdapter()
            wifiInfoAdapter.wifiInfoList = list
            wifiInfoAdapter.itemClickListener = HcloudHandler(this, 14)
            binding.wifiListRv.setLayoutManager(LinearLayoutManager(context))
            binding.wifiListRv.setAdapter(wifiInfoAdapter)
            wifiListAdapter = wifiInfoAdapter

            (App.sInstance!!.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager).startScan()
            val refreshAnimation =
                AnimationUtils.loadAnimation(getContext(), R.anim.arming_loading)
            val lin = LinearInterpolator() //设置插值器
            refreshAnimation.setInterpolator(lin)
            binding.wifiListRefresh.startAnimation(refreshAnimation) //开始动画
            // The !! throws if getWifiScanList returns null, so binding the view requires a
            // non-null list.
            wifiInfoAdapter.wifiInfoList = CommonUtils2.getWifiScanList()!!
            wifiInfoAdapter.notifyDataSetChanged()
            // The animation is cleared in the same synchronous call that started it, so on first
            // bind the spin shows little or not at all.
            binding.wifiListRefresh.clearAnimation()
        }

        // 关闭
        binding?.wifiListCloseIv?.setOnClickListener(WifiListClickListener(this, 0))
        // 刷新
        binding?.wifiListRefresh?.setOnClickListener(WifiListClickListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        val window = dialog?.window
        val layoutParams = window?.attributes
        // The dialog height is the screen height minus 88 dp. For example, on a 2400 px screen at
        // density 3 the result is 2400 - 264 = 2136 px.
        layoutParams?.height = SystemUtils.getRealScreenHeight() - SystemUtils.dpToPx(context, 88.0f)
        window?.attributes = layoutParams
    }
}
