/*
 * Runs a full-screen progress page for switching a device's language, reusing the device upgrade
 * flow. It reads a SiteDeviceModel, registers a DeviceUpgradeStatusCallback on DeviceServer
 * through the UpgradeListenerBinder presenter, and updates the screen through showProgress,
 * showRebooting, showUpgradeSuccess and showUpgradeFailed. initView must run before onResume,
 * because it creates the presenter and binds the views those methods use. onResume chooses the
 * state to show from the model's stored status type and the isUpgrading flag. onPause detaches the
 * presenter, and the success and failure handlers detach it too.
 */
package hik.business.os.convergence.feature.device.upgrade

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView

import ezpm.tokens.ProvidedValueFactory
import ezpm.devicedetail.MiscUtils
import app.device.server.DeviceServer
import app.deviceupgrade2.DeviceUpgradeStatusCallback
import app.deviceupgrade2.UpgradeListenerBinder
import app.ui.BaseView2 as LangChangeView
import ezpm.util6.showTipDialog
import app.device.CommonUtils2.setTextWithPrefix

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.FeedBackTextView
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ModelManager
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpdateState
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * Implements LangChangeView so the presenter can call back into the show methods. The
 * UpgradeListenerBinder presenter holds the upgrade callback, which is reused across resumes.
 */
class DeviceLangChangeActivity :
    BaseMvpActivity<UpgradeListenerBinder>(),
    LangChangeView {
    private lateinit var mBackImg: ImageView
    private lateinit var mRightTitle: TextView
    private lateinit var mPageTitle: TextView

    private lateinit var mLottieAnimationView: LottieAnimationView
    private lateinit var mFeedBackTextView: FeedBackTextView

    private lateinit var mTvUpgradeProgress: TextView

    private lateinit var mUpgradeTips: TextView

    private lateinit var mUpgradeLayoutLl: LinearLayout


    /**
     * Resolved once, on first access, and may be null. When it is null, onResume returns early and
     * registerUpgradeCallback does nothing, so only the views set up in initView are shown.
     */
    val siteDeviceModel: SiteDeviceModel? by lazy {
        ProvidedValueFactory(12).invoke() as SiteDeviceModel?
    }

    //默认为升级场景
    private var isUpgrading = true


    override fun getLayoutId(): Int {
        return R.layout.activity_device_lang_change
    }

    override fun initView() {
        // The presenter is created and attached first because registerUpgradeCallback, onPause and
        // the show methods all use mPresenter, and reading this lateinit field before it is set
        // would throw.
        mPresenter = UpgradeListenerBinder().apply {
            attachView(this@DeviceLangChangeActivity)
        }
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)
        // Clears any status type stored on the model, so later reads in onResume only see values
        // written after this point.
        siteDeviceModel?.deviceUpgradeStatueType = null

        mPageTitle = findViewById(R.id.hi_portal_title_text)

        mBackImg = findViewById(R.id.hi_portal_title_left_image)

        mRightTitle = findViewById(R.id.common_title_right_text)

        mLottieAnimationView = findViewById(R.id.animation_view)

        mFeedBackTextView = findViewById(R.id.feedbackTv)

        mTvUpgradeProgress = findViewById(R.id.tv_upgrade_progress)

        mUpgradeTips = findViewById(R.id.upgrade_progress_tips)

        mUpgradeLayoutLl = findViewById(R.id.upgrade_layout_ll)


        mPageTitle.text = getString(R.string.hpp_switch_device_language_title)

        // Calls the superclass back handler directly. This is the only way off the page, because
        // onKeyDown and onKeyUp consume the back key.
        mBackImg.setOnClickListener {
            super.onBackPressed()
        }

        mRightTitle.visibility = View.GONE

        mLottieAnimationView.setAnimation("update_android.json")


        //将视图顶到最前面
        mFeedBackTextView.bringToFront()

        // isUpgrading picks the branch in onResume. queryUpgradeStatus also sets it to true and
        // showUpgradeFailed sets it to false, so on a later resume it matches what the page last
        // showed.
        this@DeviceLangChangeActivity.isUpgrading =
            siteDeviceModel?.deviceUpgradeStatueType == DeviceUpgradeModel.StatueType.UPGRADE_ING
    }

    /**
     * With true, it shows the waiting background and plays the Lottie animation. With false, it
     * switches to the normal background, stops and hides the animation, and replaces the tip with
     * the failure text; the false case also runs from onDestroy.
     */
    private fun updateAnimationState(isUpgrade: Boolean) {
        if (isUpgrade) {
            mUpgradeLayoutLl.background =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.device_upgrade_wait_time_text_shape
                )
            mLottieAnimationView.run {
                visibility = View.VISIBLE
                playAnimation()
            }

        } else {
            mUpgradeLayoutLl.background =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.device_upgrade_normal_text_shape
                )
            //升级失败时底部提示文字需要变成升级失败
            mUpgradeTips.text = getString(R.string.kOSCVGUpgradeFailed)
            mLottieAnimationView.run {
                cancelAnimation()
                visibility = View.GONE
            }
        }
    }

    /**
     * Marks the page as upgrading, registers for status updates, then shows the stored progress
     * with estimatedTime as -1. A null stored progress becomes -1, which hides the percentage
     * text.
     */
    private fun queryUpgradeStatus() {
        isUpgrading = true
        registerUpgradeCallback()
        showProgress(siteDeviceModel?.deviceProgressValue ?: -1, -1)
    }

    /**
     * The callback is built once per presenter and then reused, so repeated resumes register the
     * same object again instead of creating new ones. It is registered for a one-element list that
     * holds this device's serial.
     */
    private fun registerUpgradeCallback() {
        if (siteDeviceModel != null) {
            val presenter = mPresenter
            val model = siteDeviceModel!!
            if (presenter.upgradeCallback == null) {
                val deviceSerial = model.deviceSerial
                presenter.upgradeCallback = DeviceUpgradeStatusCallback(presenter, model, deviceSerial)
            }
            val server = DeviceServer.getInstance()
            val serials = mutableListOf(model.deviceSerial)
            model.siteId
            (server as DeviceServer).addUpgradeCallback(serials, 201, presenter.upgradeCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        if (null == siteDeviceModel) {
            return
        }
        // Starts every resume from the waiting look, and each branch below then adjusts the text.
        // Only showUpgradeFailed turns the animation off again.
        updateAnimationState(true)
        //检测设备是否在升级,在升级中需要开始进入界面就展示给用户当前的状态
        //获取到设备的状态之后,判断用户当时点击升级的状态

        when (val statueType = siteDeviceModel?.deviceUpgradeStatueType) {
            DeviceUpgradeModel.StatueType.UPGRADE_SUCCESS -> {
                showUpgradeSuccess()
            }
            // While the device reboots, the page registers again so it keeps receiving status
            // updates after the reboot tip is shown.
            DeviceUpgradeModel.StatueType.UPGRADE_RESTART -> {
                showRebooting()
                registerUpgradeCallback()
            }
            else -> {
                // Example: if a previous resume ran queryUpgradeStatus, isUpgrading is true here.
                // A pause and resume then shows the stored progress and estimate, and
                // queryUpgradeStatus shows the progress a second time with -1 as the estimate.
                if (isUpgrading) {
                    //用户是点击升级后进入到这个界面的
                    showProgress(
                        siteDeviceModel?.deviceProgressValue ?: -1,
                        siteDeviceModel?.estimateTime ?: -1
                    )
                    queryUpgradeStatus()
                } else {
                    if (statueType == DeviceUpgradeModel.StatueType.UPGRADE_FAIL) {
                        //上一次升级失败,将按钮配置为升级失败
                        showUpgradeFailed(null)
                    } else {
                        //用户获取设备的升级状态。再恢复界面
                        //查询当值
                        queryUpgradeStatus()
                        // Overrides what queryUpgradeStatus just showed: the percentage is hidden
                        // and the tip reads preparing until a later showProgress call replaces it.
                        mTvUpgradeProgress.visibility = View.GONE
                        mUpgradeTips.visibility = View.VISIBLE
                        mUpgradeTips.text = getString(R.string.kOSCVGPreparing)
                        updateAnimationState(true)
                    }
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Detached on every pause. onResume registers the upgrade callback again when it shows
        // progress or a reboot.
        mPresenter.detach()
    }

    override fun onDestroy() {
        updateAnimationState(false)
        super.onDestroy()
    }


    /**
     * A negative currentProgress hides the percentage view, for example -1 from a missing model
     * value; 0 and above show it with "%". The bottom tip is reset to the upgrading text on every
     * call.
     */
    @SuppressLint("SetTextI18n")
    internal fun showProgress(
        currentProgress: Int,
        estimatedTime: Int // 预计时间
    ) {
        val statueType =
            Axiom2ModelManager.hcDeviceInfo
        statueType?.channelNum = DeviceUpgradeModel.StatueType.UPGRADE_ING.status

        mTvUpgradeProgress.run {
            if (currentProgress >= 0) {
                visibility = View.VISIBLE
                setTextWithPrefix(
                    currentProgress,
                    "%",
                    mTvUpgradeProgress
                )

            } else {
                visibility = View.GONE
            }
        }
        //显示底部信息
        mUpgradeTips.run {
            visibility = View.VISIBLE
            text = getString(R.string.kOSCVGUpgrading2)
        }

    }

    internal fun showUpgradeFailed(longError: String?) {
        //该情况有两种。一种是升级流程中失败
        //另一种是上一次升级失败，本次进入升级页面
        //提示，升级失败错误信息
        val errorDescription = MiscUtils.normalizeText(longError)!!
        // Only a non-empty description raises an error prompt. The onResume path passes null for a
        // failure stored from an earlier attempt.
        if (errorDescription.isNotEmpty()) {
            showSweetError(errorDescription)
        }
        val statueType =
            Axiom2ModelManager.hcDeviceInfo
        statueType?.channelNum = DeviceUpgradeModel.StatueType.UPGRADE_FAIL.status
        // Clearing the flag makes the next onResume take the non-upgrading branch, which shows
        // this failure again if the stored status type is UPGRADE_FAIL.
        isUpgrading = false

        mTvUpgradeProgress.visibility = View.GONE
        //升级失败恢复界面结束动画
        updateAnimationState(false)
        // The presenter is detached on failure, not only on pause.
        mPresenter.detach()
    }

    /**
     * Hides the percentage and shows the rebooting tip, leaving the animation in whatever state
     * onResume set.
     */
    internal fun showRebooting() {
        val statueType =
            Axiom2ModelManager.hcDeviceInfo
        statueType?.channelNum = DeviceUpgradeModel.StatueType.UPGRADE_RESTART.status

        mTvUpgradeProgress.visibility = View.GONE
        mUpgradeTips.visibility = View.VISIBLE
        mUpgradeTips.text = getString(R.string.kOSCVGRebooting)
    }

    /**
     * Marks the model as no longer needing an update, sets its status type to UPGRADE_SUCCESS and
     * its LAN state to Upgraded, so a later onResume goes straight back to this view. It also
     * detaches the presenter and keeps the waiting background with the animation playing.
     */
    @SuppressLint("SetTextI18n")
    internal fun showUpgradeSuccess() {
        var platformAccountPermissionFlag = false
        val statueType =
            Axiom2ModelManager.hcDeviceInfo
        statueType?.run {
            channelNum = DeviceUpgradeModel.StatueType.UPGRADE_SUCCESS.status
            isSupportAlarm = false
            serialNumber = siteDeviceModel?.latestVersion
        }
        updateAnimationState(true)
        mPresenter.detach()
        mTvUpgradeProgress.visibility = View.VISIBLE
        mTvUpgradeProgress.visibility = View.GONE

        mUpgradeTips.visibility = View.VISIBLE
        mUpgradeTips.text = getString(R.string.kOSCVGUpgradeSuccess)
        siteDeviceModel?.run {
            this.updateNeedUpdate(false)
        }

        siteDeviceModel?.run {
            deviceUpgradeStatueType = DeviceUpgradeModel.StatueType.UPGRADE_SUCCESS
        }

        siteDeviceModel?.setLanDeviceUpdatestate(LanDeviceUpdateState.Upgraded)
        siteDeviceModel?.run {
            val siteCacheModel: SiteModel? =
                RepositoryManager.getInstance()
                    .getSiteDataById(this.siteId)
            val admin = siteCacheModel?.isAdmin == true
            // The flag is true only for a non-null, empty ax2pageDisplays; a null list gives
            // false. Example: an admin of the site with an empty list gets the permission-change
            // dialog, while a non-admin, or a list with entries, gets no dialog.
            platformAccountPermissionFlag =
                this@run.ax2pageDisplays?.isEmpty() ?: false
            if (admin && platformAccountPermissionFlag) {
                showTipDialog(
                    title = getString(R.string.kOSCVGDevicePermissionChangeTipTitle),
                    content = getString(R.string.kOSCVGDevicePermissionChangeTipDetail),
                    confirm = getString(R.string.kOSCVGIKonw)
                )
            }
        }
    }


    /**
     * Forwards presenter errors to the base activity's error display.
     */
    override fun onError(info: ErrorInfo?) {
        this.showError(info)
    }

    //屏蔽退出事件监听
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //用户点击返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming both the down and up back events stops the system back key from finishing
            // the page in any state, so only the title's back image leaves it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    companion object {
        //默认状态
        const val STATUE_UPGRADE_UNKNOWN = 0X0
    }
}
