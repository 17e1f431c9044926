/*
 * Shows the landscape title bar used on phones, with a back button and a title taken from the
 * current play resource. In binocular play mode the title is the device name, otherwise the
 * resource name, and it is updated again on each play source change. The binding is inflated in
 * onCreateNewView, and onNewViewCreated then fills the view and attaches the click listener in
 * that order. On a pad, back finishes the activity; otherwise it asks the hosting activity to
 * force portrait.
 */
package hik.common.os.videoplayer.view.titlebar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import hik.common.os.videoplayer.databinding.OsvpTitleLandLayoutBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.base.IOrientationPlayPage

internal class OSVPTitleBarLandFragment : BaseCompFragment(), View.OnClickListener,
        BaseViewComp.PlaySourceChangeListener, BaseViewComp.PlayModeChangeListener {
    private val multiWindowPlayPage: IMultiWindowPlayPage by lazy {
        component?.fragment as IMultiWindowPlayPage
    }
    private var binding: OsvpTitleLandLayoutBinding? = null

    /**
     * Uses binding!!, so this must run only after onCreateNewView has set the binding.
     */
    private fun initListener() {
        binding!!.backIv.setOnClickListener(this)
    }

    /**
     * updateTitle runs here and again inside onPlaySourceChange, which ignores its arguments. The
     * current play mode, if any, is converted with toInt and passed to onPlayModeChanged.
     */
    private fun initView() {
        updateTitle()
        // 用当前播放源刷新一次
        onPlaySourceChange(
            null,
            playSource
        )
        component?.playMode?.let { onPlayModeChanged(it.toInt()) }
    }

    /**
     * On a phone, the click does nothing if the component is null or its activity does not
     * implement IOrientationPlayPage.
     */
    private fun onBackClick() {
        // 退回 port page
        // 如果是 pad，退回到 app 端
        if (isPad) {
            activity?.finish()
        } else {
            // 强制切换到 portrait
            (component?.fragment?.activity as? IOrientationPlayPage)?.forcePortrait()
        }

    }

    /**
     * Does nothing before the binding exists. A null play mode falls through to the resource name.
     */
    private fun updateTitle() {
        binding?.titleTv?.let {
            val playMode = component?.playMode
            it.text = if (playMode != null && playMode.isBinocularPlay()) {
                component?.curPlayResource?.deviceName
            } else {
                component?.curPlayResource?.name
            }
        }
    }


    override fun onAllComponentPlaySourceChanged(resource: IOSVPPlayResource?) {
        // The qualified super call picks the PlaySourceChangeListener implementation of this
        // member.
        super<BaseViewComp.PlaySourceChangeListener>.onAllComponentPlaySourceChanged(resource)
    }

    override fun onClick(v: View) {
        when (v) {
            // Views are matched by identity against the inflated back button.
            binding!!.backIv -> onBackClick()
        }
    }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OsvpTitleLandLayoutBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }


    override fun onPlaySourceChange(
        old: IOSVPPlayResource?,
        resource: IOSVPPlayResource?
    ) {
        updateTitle()
    }

    override fun onPlayModeChanged(newPlayMode: Int) {

    }

}
