/*
 * Shows one site's stored details and lets the user move on from them to editing, viewing
 * managers, a map and permission setup. initView reads a siteId from the router's JSON params and
 * looks the site up in RepositoryManager. It renders that site through showSiteDetail and then
 * asks the presenter to load the site by id. showSiteDetail is the one place that maps a SiteModel
 * onto the views: name, managers, address, time zone, the owner and transfer block, share status
 * and the permission count. onClick sends the title buttons, the manager row and the location row
 * to their pages. permissionLauncher and onActivityResult change siteModel in place and redraw the
 * parts they affect. Many paths dereference siteModel with !!, so they need a site to have been
 * found.
 */
package hik.business.os.convergence.feature.site.detail

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.add.device.ShareRootClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.ShareActionListener
import hik.business.os.convergence.app.constant.SiteDelegateState
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.utils.DeviceCategoryUtils
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.component.utils.DeviceCheckUtils
import hik.business.os.convergence.component.utils.DimenUtils
import ezpm.util6.StringUtils
import hik.business.os.convergence.component.utils.JsonUtils
import hik.business.os.convergence.ep.module.EntryHelper
import hik.business.os.convergence.feature.account.register.PortItemClickListener
import hik.business.os.convergence.feature.site.create.constant.SiteSceneType
import hik.business.os.convergence.feature.site.create.constant.TIME_ZONE_INDEX
import hik.business.os.convergence.feature.site.detail.model.AX2PermissionEnum
import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceType
import hik.business.os.convergence.feature.site.invite.permission.ConfigHcUsePermissionActivity
import hik.business.os.convergence.feature.site.list.model.stateIcon
import hik.business.os.convergence.feature.site.list.model.stateString
import hik.business.os.convergence.feature.site.list.model.ShareModelEnum
import hik.business.os.convergence.feature.site.list.model.ShareState
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.feature.site.remark.RemarkSiteActivity
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.business.os.convergence.model.repository.HCBTimeZoneManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.universalrouter.UniversalRouter
import hik.hpc.webview.customactivity.SiteGpsMapWebViewActivity
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import app.common.AppHelpers as H5UrlProvider
import app.chat.SiteHelper
import presenter.SiteDetailPresenter
import contract.SiteDetailView
import hik.business.os.convergence.feature.site.invite.permission.PermissionHelper
import app.log.StringFormatter
import ui.ViewPostRunnable

/**
 * Registered with the router under this path. The params must be a JSON object whose siteId is a
 * string, because initView casts it with as String?.
 */
@Route(path = "/site/infos")
class SiteDetailInfoActivity : BaseMvpActivity<SiteDetailPresenter>(), View.OnClickListener, SiteDetailView {
    lateinit var siteNameTv: TextView
    lateinit var siteIdTv: TextView
    lateinit var siteOwnerTv: TextView
    lateinit var siteOwnerEmailTv: TextView
    lateinit var siteOwnerAccountTv: TextView
    lateinit var siteOwnerPhoneTv: TextView
    lateinit var streetAddressTv: TextView
    lateinit var cityTv: TextView
    lateinit var stateTv: TextView
    lateinit var timezoneTv: TextView
    lateinit var ownerLayout: LinearLayout
    lateinit var transferLayout: LinearLayout
    /**
     * The site on screen. Every showSiteDetail call replaces it, including with null. The
     * permission result and the share-cancel result change it in place.
     */
    var siteModel: SiteModel? = null
    lateinit var titleView: ViewGroup
    lateinit var rightImage: ImageView
    lateinit var leftImage: ImageView
    lateinit var titleText: TextView
    lateinit var siteSceneTv: TextView
    lateinit var managerLayout: LinearLayout
    lateinit var siteManagerTv: TextView
    lateinit var remarkLayout: LinearLayout
    lateinit var remarkTv: TextView
    lateinit var locationTv: TextView
    /**
     * Placeholder coordinates until showSiteDetail copies the model's values in. The location
     * click treats latitude 90.0 and longitude 0.0 as "no value" and sends them as empty URL
     * params.
     */
    var longitude: Double? = 0.0
    var latitude: Double? = 90.0
    lateinit var permissionLayout: LinearLayout
    lateinit var hcPermissionTv: TextView
    lateinit var shareHolder: ShareHolder
    /**
     * Read only by onBackPressed: when true, the caller receives RESULT_OK.
     */
    var resultChanged: Boolean = false
    lateinit var deviceSyncTipsLayout: LinearLayout
    lateinit var deviceSyncTipsTv: TextView

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, which registerForActivityResult requires. A null result leaves the model and the
     * summary unchanged.
     */
    val permissionLauncher: ActivityResultLauncher<ConfigHcUsePermissionActivity.ConfigHcUserPermissionInput> =
        registerForActivityResult(ConfigHcUsePermissionActivity.ConfigHcUserPermissionContract()) { permissions ->
            val permissionList: ArrayList<AX2RemotePermission>? = permissions as ArrayList<AX2RemotePermission>?
            permissionList?.run {
                // Needs siteModel to be non-null when the result arrives. Storing the list on the
                // model means later renders and the next launch start from the edited selection.
                siteModel!!.hcPermissionTemplate = this
                refreshPermissionSummary(this)
            }
        }

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_site_detail_info
    }

    /**
     * Sets up the title bar, resolves the site from the router params and picks the share
     * container. It then renders the site and requests a fresh load. The presenter is attached
     * first because the load call at the end uses it.
     */
    override fun initView() {
        mPresenter = SiteDetailPresenter()
        mPresenter.attachView(this)
        titleView = findViewById(R.id.site_detail_title)
        titleText = titleView.findViewById(R.id.hi_portal_title_text)
        titleText.visibility = View.VISIBLE
        titleText.setText(R.string.kOSCVGSiteInfo)
        rightImage = titleView.findViewById(R.id.hi_portal_title_right_image)
        rightImage.setImageResource(R.drawable.ic_common_editor_n)
        rightImage.visibility = View.VISIBLE
        rightImage.setOnClickListener(this)
        leftImage = titleView.findViewById(R.id.hi_portal_title_left_image)
        leftImage.visibility = View.VISIBLE
        leftImage.setOnClickListener(this)
        val intent: Intent? = intent
        if (intent != null) {
            var jsonStr: String? = UniversalRouter.getParams(intent)
            // A siteId that is not a string throws a ClassCastException at the cast below. A
            // missing key gives null, and that null is passed to getSiteDataById.
            val map: Map<*, *> = JsonUtils.fromJson(jsonStr, Map::class.java)
            var siteId: String? = map["siteId"] as String?
            siteModel = RepositoryManager.getInstance().getSiteDataById(siteId)
        } else {
            siteModel = null
        }
        siteNameTv = findViewById(R.id.site_name_tv)
        siteIdTv = findViewById(R.id.site_id)
        val siteModeTv: TextView = findViewById(R.id.site_mode)
        siteOwnerTv = findViewById(R.id.site_owner)
        siteOwnerPhoneTv = findViewById(R.id.site_owner_phone)
        siteOwnerEmailTv = findViewById(R.id.site_owner_email)
        siteOwnerAccountTv = findViewById(R.id.site_owner_account)
        streetAddressTv = findViewById(R.id.site_street_address)
        cityTv = findViewById(R.id.site_city)
        stateTv = findViewById(R.id.site_state)
        ownerLayout = findViewById(R.id.site_owner_layout)
        timezoneTv = findViewById(R.id.site_timezone)
        deviceSyncTipsLayout = findViewById(R.id.device_sync_time_tips_layout)
        deviceSyncTipsTv = findViewById(R.id.device_sync_time_tips)
        transferLayout = findViewById(R.id.transferedLayout)
        siteSceneTv = findViewById(R.id.site_scene_tv)
        managerLayout = findViewById(R.id.layout_site_manager)
        managerLayout.setOnClickListener(this)
        siteManagerTv = findViewById(R.id.site_manager_tv)
        remarkLayout = findViewById(R.id.site_remark_layout)
        remarkTv = findViewById(R.id.site_remark)
        locationTv = findViewById(R.id.site_detail_location_tv)
        permissionLayout = findViewById(R.id.site_device_permission_layout)
        hcPermissionTv = findViewById(R.id.hc_user_permissions)
        val shareInfoView: View = View.inflate(this, R.layout.layout_site_detail_share_info, null)
        val arcShareContainer: RelativeLayout = findViewById(R.id.arc_site_share)
        val catShareContainer: RelativeLayout = findViewById(R.id.cat_site_share)
        // The share layout goes in only one of the two containers. A null siteModel counts as not
        // from arc share, so the cat container is used.
        if (siteModel?.isFromArcShare == true) {
            arcShareContainer.visibility = View.VISIBLE
            catShareContainer.visibility = View.GONE
        } else {
            arcShareContainer.visibility = View.GONE
            catShareContainer.visibility = View.VISIBLE
        }
        // Picks the container by the visibility just set, so it always matches the branch above.
        val container = if (arcShareContainer.visibility == View.VISIBLE) arcShareContainer else catShareContainer
        // Clears the container so it never holds two copies of the share layout.
        container.removeAllViews()
        container.addView(shareInfoView)
        container.post(ViewPostRunnable(shareInfoView, 4))
        // share_root is searched for inside the container, so it has to come after addView.
        val shareRoot: ViewGroup = container.findViewById(R.id.share_root)
        // ShareHolder receives siteModel as it is at this point, which is before the site is
        // looked up again below. Its what-is-share listener keeps that reference.
        shareHolder = ShareHolder(shareRoot, this, siteModel)
        val listener = ShareActionListener(this, 3)
        shareHolder.shareListener = listener
        // The site is looked up a second time from the same params, and showSiteDetail then stores
        // whatever this lookup returns.
        val strJson = UniversalRouter.getParams(getIntent())
        val map = JsonUtils.fromJson(strJson, Map::class.java)
        val siteId = map["siteId"] as String?
        siteModel = RepositoryManager.getInstance().getSiteDataById(siteId)
        showSiteDetail(siteModel)
        // The load is requested only when a site was found, and it is keyed by that site's id.
        siteModel?.let { mPresenter.loadSiteDetail(it.id) }
        // Below Android O (API 26) the location row is hidden. Its click listener is still
        // attached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            locationTv.visibility = View.GONE
        } else {
            locationTv.visibility = View.VISIBLE
        }
        locationTv.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 0x99 is handled, and only when the result is OK and shareCancel is
        // true. Clearing shareInfo makes showSiteDetail hide the share row.
        if (requestCode == 0x99) {
            if (resultCode == RESULT_OK
                && data != null
                && data.getBooleanExtra("shareCancel", false)
            ) {
                siteModel!!.shareInfo = null
                showSiteDetail(siteModel)
            }
        }
        // super is called after the local handling, so results for other request codes still reach
        // the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (resultChanged) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        view?.run {
            // The remark page gets the site and this activity through static fields on
            // RemarkSiteActivity rather than intent extras. Both are set before startActivity.
            if (this == rightImage) {
                var model = siteModel
                // The remark page hands the modified site back to this page directly.
                var launcher = this@SiteDetailInfoActivity
                RemarkSiteActivity.mSiteModel = model
                RemarkSiteActivity.mResultLauncher = launcher
                var intent = Intent(this@SiteDetailInfoActivity, RemarkSiteActivity::class.java)
                startActivity(intent)
            } else if (this == leftImage) {
                onBackPressed()
            } else if (this == managerLayout) {
                var params = HashMap<String, Any?>()
                var managers = ArrayList<HashMap<String, Any?>>()
                // Requires siteModel to be non-null.
                var originManagers = siteModel!!.installerManagers
                for (index in originManagers.indices) {
                    var curManager = originManagers[index]
                    var firstName: String? = curManager.installerFirstName
                    var lastName: String? = curManager.installerLastName

                    var fullName: String? = when {
                        TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName) -> "--"
                        TextUtils.isEmpty(firstName) -> lastName
                        TextUtils.isEmpty(lastName) -> firstName
                        else -> String.format("%s %s", firstName, lastName)
                    }
                    var manager = HashMap<String, Any?>()
                    manager["name"] = fullName
                    manager["email"] = curManager.installerEmail
                    manager["phone"] = curManager.installerPhone
                    manager["photo"] = curManager.installerAvatarUrl
                    managers.add(manager)
                }
                params["managers"] = managers
                EntryHelper.epFrameEntry.openFlutterPage(this@SiteDetailInfoActivity, "site_manager_list_page", params)
            } else if (this == locationTv) {
                // Both coordinates must be non-null here. They are formatted to six decimals in
                // the device locale, so 12.5 becomes "12.500000" and some locales use a decimal
                // comma.
                val language = DimenUtils.getLanguage()
                val lat = latitude!!
                val lng = longitude!!
                val latStr = String.format(Locale.getDefault(), "%.6f", lat)
                val lngStr = String.format(Locale.getDefault(), "%.6f", lng)
                // Default values are left out of the URL. For example, lat 90.0 and lng 12.5
                // produce "lat=&lng=12.500000".
                val latParam = if (lat == 90.0) "" else latStr
                val lngParam = if (lng == 0.0) "" else lngStr
                // The address fields are URI-encoded. The coordinates and the language are
                // appended as they are.
                var url: String = H5UrlProvider.getSiteMapUrl() + "?readOnly=true&lat=" + latParam + "&lng=" +
                    lngParam + "&lan=" + language + "&street=" + Uri.encode(siteModel!!.siteStreet) +
                    "&address=" + Uri.encode(siteModel!!.location) + "&city=" + Uri.encode(siteModel!!.siteCity) +
                    "&province=" + Uri.encode(siteModel!!.siteState)
                // The intent always carries the formatted coordinates, even when the URL leaves
                // them empty.
                var intent: Intent = Intent(this@SiteDetailInfoActivity, SiteGpsMapWebViewActivity::class.java)
                intent.putExtra("lat", latStr)
                intent.putExtra("lng", lngStr)
                SiteHelper.openGpsMap(this@SiteDetailInfoActivity, intent, url, 101, null)
            }
        }
    }

    /**
     * Null or empty input gives "--". Requires siteModel to be non-null, because the format
     * depends on its systemType.
     */
    fun formatPhoneNumber(phoneNum: String?): String {
        if (phoneNum.isNullOrEmpty()) {
            return "--"
        }
        if (siteModel!!.systemType == SystemType.HCB_SYSTEM.value) {
            // Trailing empty pieces are dropped, so "86-123-" splits to two parts and gives "+86
            // 123". Three parts go to StringUtils, and any other count is returned unchanged.
            var phoneArr: List<String> = phoneNum.split("-").dropLastWhile { it.isEmpty() }
            if (phoneArr.size == 2) {
                return String.format("%s %s", "+" + phoneArr[0], phoneArr[1])
            }
            if (phoneArr.size == 3) {
                return String.format("%s %s", StringUtils.getMiddle(phoneNum), StringUtils.getSuffix(phoneNum))
            }
            return phoneNum
        }
        // Non-HCB systems always split the number through StringUtils, whatever the number of
        // dashes.
        return String.format("%s %s", StringUtils.getMiddle(phoneNum), StringUtils.getSuffix(phoneNum))
    }

    /**
     * Both error callbacks are shown the same way, through showError.
     */
    override fun onError(info: ErrorInfo?) {
        showError(info)
    }

    override fun onLoadError(info: ErrorInfo?) {
        showError(info)
    }

    /**
     * A null model is stored, and no views are changed.
     */
    override fun showSiteDetail(model: SiteModel?) {
        siteModel = model
        siteModel?.run {
            siteNameTv.text = siteName
            siteIdTv.text = groupId
            // The coordinates are copied so the location click uses the values of the site last
            // rendered.
            this@SiteDetailInfoActivity.longitude = this.longitude
            this@SiteDetailInfoActivity.latitude = this.latitude
            // An unselected scene shows as an empty text instead of a name.
            if (siteScene == SiteSceneType.NoSelect.type) {
                siteSceneTv.text = ""
            } else {
                siteSceneTv.text = SiteSceneType.getNameByType(siteScene)
            }
            // Sites from a cat share hide the edit button. Nothing in this method makes it visible
            // again.
            if (isFromCatShare) {
                rightImage.visibility = View.GONE
            }
            // Manager names are joined with ", ". For example, Ann Lee plus a manager with no
            // names gives "Ann Lee, --". No managers leaves the text empty.
            var builder: StringBuilder? = StringBuilder()
            if (this.installerManagers != null) {
                for (index in this.installerManagers.indices) {
                    val installerManager = this.installerManagers[index]
                    var firstName: String? = installerManager.installerFirstName
                    var lastName: String? = installerManager.installerLastName
                    var fullName: String? = when {
                        TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName) -> "--"
                        TextUtils.isEmpty(firstName) -> lastName
                        TextUtils.isEmpty(lastName) -> firstName
                        else -> String.format("%s %s", firstName, lastName)
                    }
                    if (index > 0) {
                        builder?.append(", ")
                    }
                    builder?.append(fullName)
                }
            }
            siteManagerTv.text = builder
            streetAddressTv.text = StringUtils.joinWithComma(this.location, this.siteStreet, "", "")
            cityTv.text = this.siteCity
            stateTv.text = this.siteState
            var timeZone = this.timeZone
            // HCB systems hand the raw time zone to HCBTimeZoneManager through
            // ActivityChannelHandler, and timezoneTv is not set on this path. Other systems treat
            // an all-digit value as an index into TIME_ZONE_INDEX, so "12" shows the description
            // at index 12, and any other text is shown as it is.
            if (this.systemType == SystemType.HCB_SYSTEM.value) {
                HCBTimeZoneManager.getTimeZone(ActivityChannelHandler(this@SiteDetailInfoActivity, timeZone))
            } else {
                if (!TextUtils.isEmpty(timeZone) && TextUtils.isDigitsOnly(timeZone)) {
                    timeZone = TIME_ZONE_INDEX.getDescription(Integer.parseInt(timeZone))
                }
                timezoneTv.text = timeZone
            }
            deviceSyncTipsTv.setText(R.string.kOSCVGSyncTimeSite)
            // The sync tip appears only for time-synced sites that did not come from a cat share.
            if (this.isTimeSync && !this.isFromCatShare) {
                deviceSyncTipsLayout.visibility = View.VISIBLE
            } else {
                deviceSyncTipsLayout.visibility = View.GONE
            }
            // The owner block starts out visible. The transfer-state switch and then the
            // share-model check below may hide it.
            ownerLayout.visibility = View.VISIBLE
            // For transfer state "0", owner and transfer are both hidden. For "1" or "2", the
            // owner line uses the name, else an email account, else the account formatted as a
            // phone number. For "3", the full owner block is shown, with "--" for an empty email
            // or account. Any other state hides only the transfer block.
            when (this.siteTransferState) {
                "0" -> {
                    siteOwnerTv.setText(R.string.kOSCVGNotBeanInvited)
                    transferLayout.visibility = View.GONE
                    ownerLayout.visibility = View.GONE
                }
                "1", "2" -> {
                    var ownerText: String? = ""
                    if (siteModel != null) {
                        if (!TextUtils.isEmpty(siteModel?.siteOwnerName)) {
                            ownerText = siteModel?.siteOwnerName
                        } else if (StringUtils.isEmail(siteModel?.siteOwnerAccount)) {
                            ownerText = siteModel?.siteOwnerAccount
                        } else if (!TextUtils.isEmpty(siteModel?.siteOwnerAccount)) {
                            ownerText = formatPhoneNumber(siteModel?.siteOwnerAccount)
                        }
                    }
                    siteOwnerTv.text = ownerText
                    transferLayout.visibility = View.GONE
                }
                "3" -> {
                    siteOwnerTv.text = this.siteOwnerName
                    if (TextUtils.isEmpty(this.siteOwnerEmail)) {
                        siteOwnerEmailTv.setText("--")
                    } else {
                        siteOwnerEmailTv.text = this.siteOwnerEmail
                    }
                    if (TextUtils.isEmpty(this.siteOwnerAccount)) {
                        siteOwnerAccountTv.setText("--")
                    } else {
                        siteOwnerAccountTv.text = this.siteOwnerAccount
                    }
                    val ownerPhone = formatPhoneNumber(this.siteOwnerPhone)
                    siteOwnerPhoneTv.text = ownerPhone
                    transferLayout.visibility = View.VISIBLE
                }
                else -> transferLayout.visibility = View.GONE
            }
            // The share model overrides the transfer-state result. Peer share hides both blocks.
            // Non-peer share shows both only when an admin account is set. Any other model keeps
            // what the switch set.
            if (this.shareModel == ShareModelEnum.PEER_SHARE.value) {
                ownerLayout.visibility = View.GONE
                transferLayout.visibility = View.GONE
            } else if (this.shareModel == ShareModelEnum.NON_PEER_SHARE.value) {
                val shareNeedAdmin = android.text.TextUtils.isEmpty(this.hcShareAdminAccount).not()
                ownerLayout.visibility = if (shareNeedAdmin) View.VISIBLE else View.GONE
                transferLayout.visibility = if (shareNeedAdmin) View.VISIBLE else View.GONE
            }
            var remarkStr = this.siteRemark
            remarkTv.text = remarkStr
            // An empty remark hides the remark row.
            remarkLayout.visibility = if (TextUtils.isEmpty(remarkStr)) View.GONE else View.VISIBLE
            // ShareHolder has no shareInfo or delegateState member, so inside this apply those
            // names refer to the site model's properties, while shareRoot, arrowView and
            // shareStateTv come from the holder.
            shareHolder.apply {
                val shareInfo = shareInfo
                val isAccepted = SiteDelegateState.isAccepted(delegateState)
                val context = shareRoot.context
                if (shareInfo == null) {
                    shareRoot.visibility = View.GONE
                } else {
                    shareRoot.visibility = View.VISIBLE
                    //是待接受状态
                    if (shareInfo.shareState == ShareState.Sharing) {
                        // The arrow shows only while the share is in the Sharing state.
                        arrowView.visibility = View.VISIBLE
                    } else {
                        arrowView.visibility = View.GONE
                    }
                    //获取规格化的 显示内容
                    val stateStr = shareInfo.stateString(context, isAccepted)
                    shareStateTv.apply {
                        text = stateStr
                        DeviceCategoryUtils.setLeftDrawable(this, shareInfo.stateIcon(context))
                        compoundDrawablePadding = DimenUtils.dp2px(context, 4f)
                    }
                }
            }
            // The permission row shows only to admins, and only when the share model is not B2C.
            permissionLayout.visibility = if (isAdmin && !ShareModelEnum.isB2CShare(shareModel)) View.VISIBLE else View.GONE
            val permissions = this.hcPermissionTemplate
            refreshPermissionSummary(permissions)
            // The listener keeps the template as it was at render time: if that was null or empty,
            // clicks do nothing. A launch sends the site id and the model's current template.
            hcPermissionTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (permissions.isNullOrEmpty()) {
                        return
                    }
                    permissionLauncher.launch(ConfigHcUsePermissionActivity.ConfigHcUserPermissionInput(id, hcPermissionTemplate))
                }
            })
        }
    }

    /**
     * 更新权限显示
     */
    fun refreshPermissionSummary(permissions: List<AX2RemotePermission>?) {
        // The count is built in three parts. Each selected end-user-share entry counts 1 when the
        // site supports end-user sharing. Each other selected entry counts 1 only if the site has
        // an air device. Each device kind present on the site adds 1: video, alarm, access
        // control, intercom, doorbell, lock and other. For example, a supported selected share
        // entry, one other selected entry, no air device, and devices that match only the video
        // and lock checks give 1 + 0 + 2 = 3.
        var permissionSum = 0
        val siteDeviceListInfo = RepositoryManager.getInstance().getSiteDeviceListInfo(siteModel!!.id)

        // A null device list counts as having no air device.
        val hasAirDevice = siteDeviceListInfo?.any { DeviceCategoryUtils.isAirCategory(it.deviceCategory) } == true
        if (permissions != null && permissions.isNotEmpty()) {
            permissions.forEach {
                if (it.isSelected) {
                    if (it.permission == AX2PermissionEnum.ALLOW_END_USER_SHARE_DEVICES) {
                        if (it.permission == AX2PermissionEnum.ALLOW_END_USER_SHARE_DEVICES) {
                            if (PermissionHelper.GeneralPermissionHelper.supportsEndUserShare(siteModel)) {
                                permissionSum++
                            }
                        }
                    }
                }
            }
        }
        if (hasAirDevice) {
            if (permissions != null && permissions.isNotEmpty()) {
                permissions.forEach {
                    if (it.isSelected && it.permission != AX2PermissionEnum.ALLOW_END_USER_SHARE_DEVICES) {
                        permissionSum++
                    }
                }
            }
        }
        // The per-kind checks run only when the site has an id. A null device list is treated as
        // empty.
        if (siteModel!!.id.isNullOrEmpty().not()) {
            var deviceList = RepositoryManager.getInstance().getSiteDeviceListInfo(siteModel!!.id!!) ?: emptyList()
            if (deviceList.any { DeviceTypeUtils.isVideoCategory(it.deviceCategory) }) {
                permissionSum++
            }
            if (deviceList.any { DeviceCheckUtils.isAlarmDevice(it) }) {
                permissionSum++
            }
            if (deviceList.any { DeviceCheckUtils.isAccessControlDevice(it) }) {
                permissionSum++
            }
            if (deviceList.any { DeviceCheckUtils.isIntercomDevice(it) }) {
                permissionSum++
            }
            if (deviceList.any { DeviceCheckUtils.isDoorbellDevice(it) }) {
                permissionSum++
            }
            if (deviceList.any { DeviceCheckUtils.isLockDevice(it) }) {
                permissionSum++
            }
            // The Other kind is matched by comparing the category value as a string.
            if (deviceList.any { SiteDeviceType.Other.value == it.deviceCategory.value.toString() }) {
                permissionSum++
            }
        }
        val permissionStr = StringFormatter.formatString(this, R.string.kOSCVGPermissionNums, permissionSum.toString())
        hcPermissionTv.text = permissionStr
        // The arrow is shown only when there are permissions, which matches the click guard in
        // showSiteDetail. Bounds are set to 24dp because setCompoundDrawables uses the bounds
        // exactly as given.
        val drawable = if (permissions == null || permissions.isEmpty()) {
            null
        } else {
            AppCompatResources.getDrawable(this, R.drawable.ic_common_arrow_right)?.apply {
                setBounds(0, 0, DimenUtils.dp2px(this@SiteDetailInfoActivity, 24f), DimenUtils.dp2px(this@SiteDetailInfoActivity, 24f))
            }
        }
        hcPermissionTv.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Holds the views of the inflated share row. showSiteDetail fills in the state text and the
     * arrow. The root and the what-is-share views get their click listeners when the holder is
     * created.
     */
    class ShareHolder(
        val shareRoot: ViewGroup,
        activity: FragmentActivity,
        model: SiteModel?
    ) {
        val shareStateTv: TextView = shareRoot.findViewById(R.id.share_state)
        val arrowView: View = shareRoot.findViewById(R.id.arrow)
        private val shareTo: TextView = shareRoot.findViewById(R.id.share_to)
        private val whatIsSiteShare: View = shareRoot.findViewById(R.id.what_is_site_share)
        /**
         * Left null by the constructor. initView assigns it right after creating the holder.
         */
        var shareListener: ShareActionListener? = null

        init {
            shareRoot.setOnClickListener(ShareRootClickListener(this, 18))
            whatIsSiteShare.setOnClickListener(PortItemClickListener(3, model, activity))
        }
    }
}
