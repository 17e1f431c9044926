/*
 * Shows an overlay over the player with two entry cards, picture search and text search, and picks
 * which appear from the current play mode and what the play source supports. The fragment
 * registers itself with registerControllerCallback when it creates its view. Once the view exists,
 * it sets the picture card's bottom margin for the orientation, works out visibility and attaches
 * the click handlers. A playback failure hides the whole overlay, and either click hands the
 * current resource's serial, channel and id to the component's OSVPAiSearchControl.
 */
package hik.common.os.videoplayer.view.aisearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.core.AppUtils2
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.databinding.OsvpMainAiSearchPlayViewBinding
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.IOrientationPlayPage
import java.util.Calendar

class OSVPAiSearchFragment :BaseCompFragment(), BaseCompControlCallback, IOSVPPlayCallback{

    private var TAG = "OSVPAiSearchFragment"
    /**
     * Resolved through requireView() on each access, so it must not be touched before the view exists;
     * initView runs from onNewViewCreated for that reason.
     */
    private val picSeekViewLayout get() = requireView().findViewById<CardView>(R.id.pic_seek_layout)
    /**
     * Uses the same requireView() lookup as picSeekViewLayout, so it has the same timing rule;
     * setOnClickListener reaches both cards through binding instead.
     */
    private val textSeekViewLayout get() = requireView().findViewById<CardView>(R.id.text_seek_layout)
    /**
     * Set in onCreateNewView; everywhere else it is read with safe calls, so those steps do
     * nothing while it is null.
     */
    private var binding: OsvpMainAiSearchPlayViewBinding? = null

    /**
     * Only the picture card's bottom margin depends on orientation, 103 dp in landscape and 40 dp
     * otherwise; the cast assumes the card's parent is a ConstraintLayout.
     */
    private fun initView(){
        if(OSVPScreenUtils.isLandscape(context)){
            picSeekViewLayout.run {
                val layoutParams = (getLayoutParams() as ConstraintLayout.LayoutParams)
                layoutParams.bottomMargin = AppUtils2.dpToPx(103f)
                setLayoutParams(layoutParams)
            }
        }else{
            picSeekViewLayout.run {
                val layoutParams = (getLayoutParams() as ConstraintLayout.LayoutParams)
                layoutParams.bottomMargin = AppUtils2.dpToPx(40f)
                setLayoutParams(layoutParams)
            }
        }
        // Reads playMode from the component at this moment; nothing else in this class calls
        // updateView, so later mode changes do not re-run it.
        updateView(component?.playMode)
    }

    private fun setOnClickListener(){
        //以图搜图:
        binding?.picSeekLayout?.setOnClickListener { v -> onPicSeekClick(v) }

        //文字搜索：
        binding?.textSeekLayout?.setOnClickListener { v -> onTextSeekClick(v) }
    }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        registerControllerCallback(this)
        binding = OsvpMainAiSearchPlayViewBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        // Must run after the view exists, because the card getters call requireView().
        initView()
        setOnClickListener()
    }

    /**
     * These overrides only forward to the IOSVPPlayCallback defaults; onPlayFailure is the one
     * callback here with its own behaviour.
     */
    override fun onPwdChanged(resourceId: String) {
        super<IOSVPPlayCallback>.onPwdChanged(resourceId)
    }

    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        super<IOSVPPlayCallback>.onStreamChanged(stream)
    }

    override fun onPlaySuccess() {
        super<IOSVPPlayCallback>.onPlaySuccess()
    }

    override fun onPlayPause() {
        super<IOSVPPlayCallback>.onPlayPause()
    }

    override fun onPlayStart() {
        super<IOSVPPlayCallback>.onPlayStart()
    }

    override fun onPlayResume() {
        super<IOSVPPlayCallback>.onPlayResume()
    }

    override fun onPlayRetry() {
        super<IOSVPPlayCallback>.onPlayRetry()
    }

    //播放失败时更新界面
    override fun onPlayFailure(errorEntity: ErrorEntity?) {
        // Hides mainLayout and both cards with it; only updateView can make it visible again.
        hideView()
        LogUtils.d(TAG,"播放失败。。。")
    }

    override fun onPlayStop() {
        super<IOSVPPlayCallback>.onPlayStop()
    }

    //中间隐藏view
    private fun hideView(){
        binding?.mainLayout?.visibility = View.GONE
    }

    //更新底部view
    private fun updateView(playMode: Int?){
        // Example: in mode 4096 with only picture search supported, the text card is GONE and the
        // picture card VISIBLE. Modes 4099 and 4097 never show the text card, and any other mode,
        // null included, hides both cards.
        if (playMode == 4096) {
            textSeekViewLayout.visibility = if (playSource?.isSupportTextSearch() == true) View.VISIBLE else View.GONE
            // The picture card also appears when the source supports only text search.
            picSeekViewLayout.visibility =
                if (playSource?.isSupportTextSearch() == true || playSource?.isSupportPictureSearch() == true) View.VISIBLE else View.GONE
        } else if (playMode == 4099 || playMode == 4097) {
            textSeekViewLayout.visibility = View.GONE
            picSeekViewLayout.visibility =
                if (playSource?.isSupportTextSearch() == true || playSource?.isSupportPictureSearch() == true) View.VISIBLE else View.GONE
        } else {
            textSeekViewLayout.visibility = View.GONE
            picSeekViewLayout.visibility = View.GONE
        }
        binding?.mainLayout?.run {
            val playStatus = component?.curCompControl
            // isVisible reads the values set just above, so the overlay shows only if at least one
            // card is visible and the control is playing or has playStatus 4.
            visibility = if ((playStatus?.isPlaying() == true || component?.curCompControl?.playStatus == 4) && (picSeekViewLayout.isVisible || textSeekViewLayout.isVisible)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    //以图搜图回调点击
    private fun onPicSeekClick(v: View){
        // Forces portrait only for a non-pad device in landscape; if the activity is not an
        // IOrientationPlayPage, the safe cast yields null and nothing happens.
        if(OSVPScreenUtils.isLandscape(context) && component?.isPad() == false){
            (component?.fragment?.activity as? IOrientationPlayPage)?.forcePortrait()
        }
        // Pauses only when the controller's status is 2.
        if( controller?.playStatus == 2  ) {
            controller?.pausePlay()
        }
        // If the current control is not an OSVPAiSearchControl, no page opens, but the pause above
        // has already taken effect.
        val control = component?.curCompControl as? OSVPAiSearchControl
        val deviceSerial = component?.curPlayResource?.deviceSerial
        val channelNo= component?.curPlayResource?.channelNo
        val id = component?.curPlayResource?.id
        // The search time comes from control.playTime and falls back to 0 milliseconds when that
        // is null.
        control?.preGotoPictureSearchPage(deviceSerial,Calendar.getInstance().apply { timeInMillis = (control?.playTime ?: 0L) },channelNo,id)
        LogUtils.d(TAG,"点击了picSeekLayout。。。")
    }

    //文本seeklayout点击
    private fun onTextSeekClick(v: View){
        if(OSVPScreenUtils.isLandscape(context) && component?.isPad() == false){
            (component?.fragment?.activity as? IOrientationPlayPage)?.forcePortrait()
        }
        if( controller?.playStatus == 2  ) {
            controller?.pausePlay()
        }
        val control = (component?.curCompControl as? OSVPAiSearchControl)
        val deviceSerial = component?.curPlayResource?.deviceSerial
        val channelNo= component?.curPlayResource?.channelNo
        val id = component?.curPlayResource?.id
        // Unlike picture search, this passes getOSDTime() rather than playTime and calls
        // gotoTextSearchPage directly.
        control?.gotoTextSearchPage(deviceSerial,control?.getOSDTime(),channelNo,id)
        LogUtils.d(TAG,"textSeekLayout。。。")
    }
}
