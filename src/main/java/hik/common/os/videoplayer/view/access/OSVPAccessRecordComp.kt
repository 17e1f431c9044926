/*
 * Supplies the access-specific parts of the record component: its own record control, share
 * fragments and record views for both orientations, and a single button object that fills both
 * button roles. Before each result page is shown, displayPage stores the resource the share page
 * should use, and OSVPAccessRecordShareFragment reads it back. onDetach reverses this by
 * cancelling any delayed result display still waiting in each control and clearing the stored
 * resource.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import android.os.Bundle

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.record.OSVPRecordComp
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IOperationButton

/**
 * 门禁专用录像组件。
 *
 * 注入门禁录像按钮与门禁录像分享 Fragment。
 *
 * @param fragment 所属播放页面
 */
class OSVPAccessRecordComp(fragment: BasePlayFragment) : OSVPRecordComp(fragment) {

    /**
     * The same instance is returned by editableButton and operationButton, so state set during one
     * refresh is seen in both roles.
     */
    private val accessButton = OSVPAccessRecordEditableButton(this)

    /**
     * 记录本页录像结果分享所使用的资源。
     */
    internal var recordResultAlbumResource: IOSVPPlayResource? = null
        private set

    /**
     * 创建组件内部控制器。
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return OSVPAccessRecordControl(playControl)
    }

    /**
     * 创建横屏分享 Fragment。
     */
    override fun createLandFragment(): IBaseCompFragment {
        return OSVPAccessRecordShareFragment()
    }

    /**
     * 创建横屏录像视图。
     */
    override fun createLandView(context: Context): WindowAttView {
        return OSVPAccessRecordView(context)
    }

    /**
     * 创建竖屏分享 Fragment。
     */
    override fun createPortFragment(): IBaseCompFragment {
        return OSVPAccessRecordShareFragment()
    }

    /**
     * 创建竖屏录像视图。
     */
    override fun createPortView(context: Context): WindowAttView {
        return OSVPAccessRecordView(context)
    }

    /**
     * 展示录像缩略图时记录分享时使用的资源。
     */
    override fun displayPage(target: IOSVPPlayResource?, arg: Bundle?) {
        // This is captured before curPlayResource changes; with a null target it falls back to the
        // resource already playing, so the share page always has the resource that was current
        // when the page opened.
        recordResultAlbumResource = target ?: curPlayResource
        // A null target leaves curPlayResource as it was.
        target?.run { curPlayResource = this }
        // Called last so that recordResultAlbumResource is already set when the share fragment
        // resolves its album resource.
        super.displayPage(target, arg)
    }

    /**
     * 返回门禁版可编辑按钮。
     */
    override val editableButton: ICustomEditableButton get() {
        return accessButton
    }

    /**
     * 返回门禁版操作按钮。
     */
    override val operationButton: IOperationButton? get() {
        return accessButton
    }

    /**
     * 页面卸载时清理门禁自己的延迟展示任务。
     */
    override fun onDetach() {
        // Each control may still hold a delayed display task; cancelling it here stops a result
        // page from opening after the page is gone.
        getAllCompControl<BaseCompControl>(false).forEach {
            (it as OSVPAccessRecordControl).cancelAccessRecordResult()
        }
        recordResultAlbumResource = null
        super.onDetach()
    }
}
