package hik.common.os.videoplayer.view.basictoolbar

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpBasicToolbarPortLayoutBinding

/**
 * 竖屏下的基础工具条：固定按钮（播放、声音、清晰度、分屏、截图、录像……）横向排成一行，按按钮顺序排列。
 * A refresh request is posted to the main thread, so refreshes from player callbacks on other
 * threads redraw the bar on the UI thread.
 */
class OSVPBasicToolbarPortFragment : OSVPBaseBasicToolbarFragment() {

    private var binding: OsvpBasicToolbarPortLayoutBinding? = null

    private val mainHandler: Handler by lazy { createMainHandler() }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = OsvpBasicToolbarPortLayoutBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun initView() {
        val recyclerView = binding?.basicToolBarRv ?: return
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        val adapter = OSVPBasicToolAdapter(recyclerView.context, mFixedButtonList)
        mFixedButtonAdapter = adapter
        recyclerView.adapter = adapter
    }

    override fun refreshBasicButtonBar() {
        mainHandler.post { refreshPortToolbar(this) }
    }

    companion object {

        @JvmStatic
        fun createMainHandler(): Handler = Handler(Looper.getMainLooper())

        /**
         * Redraws the fixed buttons of the bar.
         */
        @JvmStatic
        fun refreshPortToolbar(fragment: OSVPBasicToolbarPortFragment) {
            fragment.mFixedButtonAdapter?.notifyDataSetChanged()
        }

        /**
         * The bar's button list inside view (the page the guide points at), or null when it is not
         * there.
         */
        @JvmStatic
        fun findToolbarView(view: View?): View? = view?.findViewById(R.id.basic_tool_bar_rv)
    }
}
