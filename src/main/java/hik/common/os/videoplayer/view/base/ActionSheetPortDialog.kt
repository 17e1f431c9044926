/*
 * Shows a generic list picker as a frameless sheet across the bottom, full width and as tall as
 * its content, with a cancel button under the list. The flow matches the landscape variant:
 * onViewCreated calls initDataAndAdapter and then initView. initView sets the title, attaches the
 * adapter to a vertical list and wires the cancel button.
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
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpActionSheetPortLayoutBinding

abstract class ActionSheetPortDialog<T : Any> : BaseCompDialog() {
    var binding: OsvpActionSheetPortLayoutBinding? = null

    // 选中的
    var selected: T? = null

    // 所有的数据
    val data = mutableListOf<T>()
    var adapter: PortActionItemAdapter<T>? = null

    @Suppress("MemberVisibilityCanBePrivate")
    abstract val title: String

    @CallSuper
    abstract fun initDataAndAdapter(context: Context)

    @CallSuper
    open fun initView() {
        binding?.titleTv?.text = title
        binding?.actionListRv?.layoutManager = LinearLayoutManager(context)
        binding?.actionListRv?.adapter = adapter
        // When bottomMenuName is null, the cancel text keeps whatever the layout defines.
        bottomMenuName?.let { binding?.cancelTv?.text = it }
        // Cancel taps go through onCancel, so subclasses can override it to act before dismissing
        // or instead of dismissing.
        binding?.cancelTv?.setOnClickListener { onCancel() }
    }

    open fun onCancel() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.osvp_common_dialog_style)
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
    }

    /**
     * 底部菜单的名称
     */
    open val bottomMenuName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = OsvpActionSheetPortLayoutBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Runs before initView so the data and adapter are ready when the list is bound.
        initDataAndAdapter(context)
        initView()
    }
}
