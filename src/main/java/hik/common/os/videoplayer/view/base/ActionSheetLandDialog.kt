/*
 * Shows a generic list picker as a frameless panel docked to the right edge, 288dp wide and full
 * height. Subclasses supply the title and fill data and the adapter in initDataAndAdapter.
 * onViewCreated then runs initView, which sets the title and attaches the adapter to a vertical
 * list, so the adapter must exist before initView runs.
 */
package hik.common.os.videoplayer.view.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppUtils2 as DisplayHelper
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpActionSheetLandLayoutBinding

abstract class ActionSheetLandDialog<T : Any> : BaseCompDialog() {
    var binding: OsvpActionSheetLandLayoutBinding? = null

    // 选中的
    var selected: T? = null

    // 所有的数据
    val data = mutableListOf<T>()
    /**
     * Attached to the list only in initView, so assigning a new adapter later does not reach the
     * list unless initView runs again.
     */
    var adapter: LandActionItemAdapter<T>? = null

    @Suppress("MemberVisibilityCanBePrivate")
    abstract val title: String

    @CallSuper
    abstract fun initDataAndAdapter(context: Context)

    @CallSuper
    open fun initView() {
        binding?.titleTv?.text = title
        binding?.actionListRv?.layoutManager = LinearLayoutManager(context)
        binding?.actionListRv?.adapter = adapter
    }

    open fun onCancel() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.osvp_right_dialog_style)
        setSize(DisplayHelper.dpToPx(288.0f), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent. Until this runs, binding is null and the safe calls in
        // initView do nothing.
        binding = OsvpActionSheetLandLayoutBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        initDataAndAdapter(context)
        initView()
    }
}
