/*
 * Shows the handover QR code page of the site invite flow. It orders the installer's OEM
 * connections into a swipeable account carousel and sets the step indicator, titles and hint texts
 * from the activity-shared InviteSiteViewmodel. It then asks that model to generate a QR code.
 * Results come back through the LiveData of one DeliveryObserveModel: the bitmap is displayed, a
 * handover id starts scan polling, and success values close the page through popWithSuccess. All
 * setup runs in one pass in onBindingCreated, and polling is stopped in both onDestroyView and
 * onDestroy.
 */
package hik.business.os.convergence.feature.site.delivery

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import app.callback6.AccountPrefs
import app.log.StringFormatter
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseFragment2
import ezpm.delivery.InviteResultHandler
import hik.business.os.convergence.databinding.FragmentDeliveryBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.invite.model.TransMode
import hik.business.os.convergence.feature.site.list.model.ShareType
import hik.business.os.convergence.feature.site.model.DeliveryObserveModel
import hik.business.os.convergence.feature.site.model.DeliveryOrShareStepEnum
import hik.business.os.convergence.feature.site.model.InviteSiteViewmodel
import hik.business.os.convergence.feature.site.model.ShareFromType
import hik.business.os.convergence.model.bean.OemConnectBean
import hik.common.os.universalrouter.UniversalRouter

class DeliveryFragment : BaseFragment2<FragmentDeliveryBinding>() {

    /**
     * Set during onBindingCreated when the front OEM entry after reordering has a type other than
     * 0. It selects the OEM variants of the hint texts.
     */
    var isOemDelivery = false
    var isPaused = false

    /**
     * Lazy, so it is first built when onBindingCreated assigns its accounts, after the fragment is
     * attached; requireActivity would throw before that. It takes the more-user flag once and
     * keeps it.
     */
    val accountListAdapter by lazy {
        DeliveryAccountListAdapter(requireActivity(), isMoreUserMode)
    }

    /**
     * Read from the "handover_to_more_user" argument. It is false when there are no arguments or
     * the key is absent, and it is read only once per fragment instance.
     */
    val isMoreUserMode by lazy {
        arguments?.getBoolean("handover_to_more_user") ?: false
    }


    val inviteSiteViewModel: InviteSiteViewmodel by lazy {
        // The activity's view model, shared with the other pages of the invite flow.
        ViewModelProvider(requireActivity()).get(InviteSiteViewmodel::class.java)
    }

    val isCustomerAdd: Boolean
        get() = inviteSiteViewModel.shareFromType == ShareFromType.CustomerAdd

    /**
     * Chosen by the more-user flag. Every observer below and both stopPollScan calls use this same
     * instance.
     */
    val deliveryObserveModel: DeliveryObserveModel by lazy {
        inviteSiteViewModel.getDeliveryObserveModel(isMoreUserMode)
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentDeliveryBinding {
        return FragmentDeliveryBinding.inflate(inflater, container, false)
    }

    /**
     * Gives the carousel a 40dp side padding and turns clipToPadding off so a neighbouring card
     * shows in that space. On the first page the padding is on the right, on the last page it is
     * on the left. Nothing happens with one account or without a binding. Middle pages never call
     * this, so they keep whichever padding was set last.
     */
    fun updateListPadding(isFirst: Boolean) {
        if (accountListAdapter.accounts.size > 1)
            binding?.let { binding ->
                val childAt = binding.viewPager.getChildAt(0)
                // ViewPager2 holds its pages in an internal RecyclerView as its first child, which
                // is why this cast holds.
                val recyclerView: RecyclerView = childAt as RecyclerView

                val pxValue = SystemUtils.dpToPx(requireActivity(), 40f)
                if (isFirst) {
                    recyclerView.setPadding(0, 0, pxValue, 0)
                } else {
                    recyclerView.setPadding(pxValue, 0, 0, 0)
                }
                recyclerView.clipToPadding = false
            }
    }

    /**
     * Runs on each view creation, so all observers and listeners are added again when the view is
     * recreated. Observers bound to viewLifecycleOwner are removed with the old view.
     */
    override fun FragmentDeliveryBinding.onBindingCreated(savedInstanceState: Bundle?) {
        val binding = this
        // The !! requires the installer entity to be loaded before this page opens; a null entity
        // throws here.
        val oemConnectList = LoginServer.getInstance().installerEntity!!.oemConnectList
        var tempList = arrayListOf<OemConnectBean>()

        // Worked example with hcType 2 and entries A(type 1), B(type 2), C(type 2): the list grows
        // as [A], then [B, A], then [C, B, A]. Matching entries move to the front in reverse
        // order, and the others keep their order behind them.
        if (oemConnectList.size > 0) {
            for (OemConnectBean in oemConnectList) {
                //按照当前整编系统重排序
                if (OemConnectBean.type == inviteSiteViewModel.siteModel.hcType) {
                    tempList.add(0, OemConnectBean)
                } else {
                    tempList.add(OemConnectBean)
                }
            }

            // Index 0 exists because the list is non-empty in this branch. The front entry names
            // the OEM, and a type other than 0 switches the page to the OEM texts.
            inviteSiteViewModel.currentOemName = tempList[0].name ?: ""
            if (tempList[0].type != 0) {
                isOemDelivery = true
            }


            // 站点转移状态不为"0"时，选中与站点系统类型一致的OEM
            if ("0" != inviteSiteViewModel.siteModel.siteTransferState) {
                // Matches were already moved to the front, so whenever one exists the first match
                // here is tempList[0]. This loop also stores its type, which the code above does
                // not.
                for (OemConnectBean in tempList) {
                    if (OemConnectBean.type == inviteSiteViewModel.siteModel.hcType) {
                        inviteSiteViewModel.currentOemName = OemConnectBean.name ?: ""
                        inviteSiteViewModel.currentOemType = OemConnectBean.type
                        break;
                    }
                }
            }
        }


        //是否为多账号模式
        val fromClickMoreUser = arguments?.getBoolean("from_click_more_user") ?: false
        // true 非自有账号的
        //是否为非自有账号
        var isNotSelfDelivery = isMoreUserMode && inviteSiteViewModel.shareFromType == ShareFromType.Normal && !inviteSiteViewModel.haveAllDevicePermission

        // The full step layout is used unless this is a non-self more-user handover or the page
        // was opened from the more-user link. Those two cases take the reduced layout in the else
        // branch.
        if (!isNotSelfDelivery && !fromClickMoreUser) {
            //新模版
            inviteSiteViewModel.updateCurrentStep(DeliveryOrShareStepEnum.DELIVERY_OR_SHARE)
            binding.apply {
                val binding1 = deliveryOrShareStep
                val binding2 = inviteSiteStepLayout
                val binding3 = configServiceTitleBar

                binding1.handoverStep1.setBackgroundResource(R.drawable.common_steps_complete_red)//1
                binding1.handoverStep1.text = ""
                binding1.handoverStep2Divider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.os_theme))
                binding1.handoverStep3Divider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.os_theme))
                // HandOver, or Share started from CustomerAdd, is a two-step flow: step 1 is done,
                // step 2 is current, and steps 3 and 4 are hidden. Any other mode shows three
                // steps with step 3 current.
                if (inviteSiteViewModel.transMode == TransMode.HandOver || (inviteSiteViewModel.transMode == TransMode.Share && isCustomerAdd)) {
                    binding1.handoverStep2.setBackgroundResource(R.drawable.red_circle_bg)
                    binding1.handoverStep2.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    binding1.handoverStep3Root.visibility = View.GONE
                    binding1.handoverStep4Root.visibility = View.GONE
                } else {
                    binding1.handoverStep2.setBackgroundResource(R.drawable.common_steps_complete_red)//2
                    binding1.handoverStep2.text = ""
                    binding1.handoverStep3.setBackgroundResource(R.drawable.red_circle_bg)
                    binding1.handoverStep3.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    binding1.handoverStep4Root.visibility = View.GONE
                }

                binding3.rightTitleVisible = true
                // With a template, and not CustomerAdd, the title is the handover text.
                // CustomerAdd uses the share name, and in every other case the title bar keeps its
                // existing title.
                if (inviteSiteViewModel.templateModel != null && !isCustomerAdd) {
                    binding3.title = getString(R.string.hpp_handover_button)
                } else if (isCustomerAdd) {
                    binding3.title = getString(R.string.hpp_new_share_name)
                }

                binding2.handoverStepTitle.setText(getString(R.string.hpp_handover_button))
                binding2.handoverStepSubtitle.text = if (inviteSiteViewModel.transMode == TransMode.Share) {
                    getString(if (isOemDelivery) R.string.hpp_handover_to_user_tip_oem_msg else R.string.hpp_handover_to_user_tip_msg)
                } else {
                    getString(R.string.hpp_handover_tips)
                }
                binding2.handoverStepLogo.setImageResource(R.drawable.icon_delivery)
                // The more-users entry appears only in Share mode, outside more-user mode, and
                // when the share did not come from CustomerAddAdmin.
                binding.handoverMoreUserLayout.visibility =
                    if (inviteSiteViewModel.transMode == TransMode.Share && !isMoreUserMode && inviteSiteViewModel.shareFromType != ShareFromType.CustomerAddAdmin) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // The end-user admin row appears for Share without full device permissions, except
                // when the share came from CustomerAdd.
                binding.endUserAdminLayout.visibility = if (inviteSiteViewModel.transMode == TransMode.Share && !inviteSiteViewModel.haveAllDevicePermission
                    && !isCustomerAdd
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                binding.endUserAdminTv.text = "*" + getString(R.string.hpp_end_user_admin_name)
                //扫码二维码说明
                binding.tvScanDescription.text = if (isMoreUserMode) {
                    if (isOemDelivery) {
                        StringFormatter.format(
                            this@DeliveryFragment,
                            R.string.hpp_handover_ftf_more_oem_msg,
                            inviteSiteViewModel.currentOemName
                        )
                    } else {
                        getString(R.string.hpp_handover_ftf_more_msg)
                    }
                } else {
                    if (isOemDelivery) {
                        StringFormatter.format(this@DeliveryFragment, R.string.hpp_scan_handover_msg, inviteSiteViewModel.currentOemName)
                    } else {
                        getString(R.string.hpp_handover_ftf_msg).let {
                            // Only in Share mode is the literal "5.2.3" in this text replaced by
                            // "5.4.0"; handover keeps the text unchanged.
                            if (inviteSiteViewModel.transMode == TransMode.Share) it.replace("5.2.3", "5.4.0") else it
                        }
                    }
                }
            }
        } else {
            // Reduced layout: no step indicators, no more-users entry, no admin row and no right
            // title, with the more-user scan text.
            binding.configServiceTitleBar.title = getString(R.string.hpp_handover_to_more_users_name)
            binding.configServiceTitleBar.rightTitleVisible = false
            binding.deliveryOrShareStep.root.visibility = View.GONE
            binding.inviteSiteStepLayout.root.visibility = View.GONE
            binding.handoverMoreUserLayout.visibility = View.GONE
            binding.endUserAdminLayout.visibility = View.GONE
            binding.tvScanDescription.text =
                if (isOemDelivery) StringFormatter.format(this@DeliveryFragment, R.string.hpp_handover_ftf_more_oem_msg, inviteSiteViewModel.currentOemName) else getString(
                    R.string.hpp_handover_ftf_more_msg
                )

        }

        binding.apply {
            // The center title starts visible with a template or for a non-self more-user
            // handover. Otherwise the scroll listener set further down controls it.
            binding.configServiceTitleBar.centerTitleVisible = inviteSiteViewModel.templateModel != null || isNotSelfDelivery
            // A template hides both step layouts, even when the branch above has just filled them.
            if (inviteSiteViewModel.templateModel != null) {
                deliveryOrShareStep.root.visibility = View.GONE
                inviteSiteStepLayout.root.visibility = View.GONE
            }
            binding.tvRemoteDeliveryTitle.text = getString(R.string.hpp_handover_remote_name)
            binding.tvDeliveryDescription.text = getString(R.string.hpp_handover_remote_msg)
            // The ARC share-from tip stays visible until closed. The closed flag lives in the
            // activity's view model, so the tip stays hidden when this view is recreated within
            // the same activity.
            binding.itemArcShareFromTip.root.visibility = if (inviteSiteViewModel.siteModel.shareInfo?.shareType == ShareType.ARC_SHARE_FROM
                && !inviteSiteViewModel.arcShareFromTipShown) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.itemArcShareFromTip.arcShareTipClose.setOnClickListener { view ->
                binding.itemArcShareFromTip.root.visibility = View.GONE
                inviteSiteViewModel.arcShareFromTipShown = true
            }
        }

        //生成二维码
        inviteSiteViewModel.generateQrCode(isMoreUserMode)
        // An empty or absent "company_logo" preference leaves the QR logo untouched. A non-empty
        // value is loaded by Glide over a white background.
        val cliogUrl = AccountPrefs.getInstance().preferences.getString("company_logo", "")!!
        if (cliogUrl.isNotEmpty()) {
            binding.ivQrCodeLogo.setBackgroundColor(Color.WHITE)
            Glide.with(binding.ivQrCodeLogo).load(cliogUrl).into(binding.ivQrCodeLogo)
        }

        // The observers are registered after the QR request above; LiveData still delivers the
        // latest value once the view lifecycle is active.
        deliveryObserveModel.getScanBitmap().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            it?.let {
                binding.ivQrCode.setImageBitmap(it)
            }
        })

        // Polling starts only once a handover id arrives. It is stopped when the view is destroyed.
        deliveryObserveModel.getHandoverId().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            it?.let {
                // Failures reach this page through getScanExceptionStatus (observed below).
                deliveryObserveModel.pollScanResult(it, null)
            }
        })
        deliveryObserveModel.getValidityDate().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // The value is the expiry time text (a label/time pair in another version): the validity
            // label and that time are shown by InviteResultHandler kind 0.
            InviteResultHandler(this@DeliveryFragment, 0).invoke(it)
        })

        deliveryObserveModel.getScanResult().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            it?.let {
                // -10 closes the page and -11 shows the refresh button with the scan-failed text.
                // -66 only hides refresh. Any other non-null code hides refresh and the
                // face-to-face panel and shows the scan-success text.
                when (it) {
                    -10 -> {
                        popWithSuccess()
                    }

                    -11 -> {
                        binding.btnRefresh.visibility = View.VISIBLE
                        binding.btnRefresh.text = getString(R.string.hpp_refresh)
                        binding.tvScanResult.visibility = View.VISIBLE
                        binding.tvScanResult.text = getString(R.string.hpp_scan_fail)
                    }
                    -66 -> {
                        binding.btnRefresh.visibility = View.GONE
                    }
                    else -> {
                        binding.btnRefresh.visibility = View.GONE
                        binding.tvScanResult.visibility = View.VISIBLE
                        binding.clFaceToFaceDelivery.visibility = View.GONE
                        binding.tvScanResult.text = getString(R.string.hpp_scan_success)
                    }
                }

            }
        })

        deliveryObserveModel.getInviteSuccess().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            it?.let {
                // The model posts false on failure and true on success; only true closes the page.
                if (it) {
                    popWithSuccess()
                }
            }
        })
        // A successful registration also closes the page; false is ignored, the same as for
        // getInviteSuccess.
        deliveryObserveModel.getInviteRegisterSuccess().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            it?.let {
                if (it) {
                    popWithSuccess()
                }
            }
        })


        // 轮播图
        accountListAdapter.accounts = tempList
        // With two or more accounts, the first page starts with right padding so the next card
        // shows beside it.
        if (accountListAdapter.accounts.size > 1) {
            updateListPadding(true)
        }
        binding.viewPager.adapter = accountListAdapter
        binding.viewPager.setPageTransformer(MarginPageTransformer(SystemUtils.dpToPx(requireActivity(), 10f)))
        if (accountListAdapter.accounts.size > 1) {
            // Keeps every page created; for example, 3 accounts give a limit of 2. With one
            // account the default is kept, because ViewPager2 rejects a limit of 0.
            binding.viewPager.offscreenPageLimit = accountListAdapter.accounts.size - 1
        }

        // Edge pages move the padding to the inner side. The indicator follows the page only when
        // it was built, which needs at least two accounts.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    //第一个
                    updateListPadding(true)
                } else if (position == accountListAdapter.accounts.size - 1) {
                    // 最后一个
                    updateListPadding(false)
                }
                if (accountListAdapter.accounts.size > 1) {
                    binding.hIndicator.setSelectedPage(position)
                }

            }
        })

        if (accountListAdapter.accounts.size > 1) {
            binding.hIndicator.visibility = View.VISIBLE

            // 按页数重建指示点，第一个为选中色
            val indicator = binding.hIndicator
            // The dots are rebuilt from scratch: old dots and child views are removed, then one
            // dot per account is added. Each dot gets the spacing as its margin on all four sides,
            // and the first is red while the rest are grey.
            val pointCount = accountListAdapter.accounts.size
            val dotViews = indicator.dots
            if (dotViews == null) {
                indicator.dots = ArrayList<View>()
            } else {
                dotViews.clear()
                indicator.removeAllViews()
            }
            val dotMargin = indicator.dotSpacing
            indicator.dotLayoutParams.setMargins(dotMargin, dotMargin, dotMargin, dotMargin)
            for (index in 0 until pointCount) {
                val dot = View(indicator.context)
                if (index == 0) {
                    dot.setBackgroundResource(R.drawable.shape_red_dot)
                } else {
                    dot.setBackgroundResource(R.drawable.shape_grey_dot)
                }
                indicator.addView(dot, indicator.dotLayoutParams)
                indicator.dots!!.add(dot)
            }
        }

        // Any exception value reveals the refresh button and the result text; the text itself is
        // left as it was.
        deliveryObserveModel.getScanExceptionStatus().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            binding.btnRefresh.visibility = View.VISIBLE
            binding.tvScanResult.visibility = View.VISIBLE
        })

        // A second callback, so both callbacks run on each page change. This one reads the OEM
        // name from inviteSiteViewModel.oemConnectList at the selected position.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                inviteSiteViewModel.currentOemName = inviteSiteViewModel.oemConnectList[position].name ?: ""
            }
        })

        // 多账号
        val isMoreUserFromScan = isMoreUserMode && inviteSiteViewModel.shareFromType == ShareFromType.Normal && !inviteSiteViewModel.haveAllDevicePermission


        // Same condition as isNotSelfDelivery. In that case, or with a template, the back button
        // is hidden and the center title stays as set above. Otherwise, scrolling past the step
        // layout's height shows the center title.
        if (inviteSiteViewModel.templateModel != null || isMoreUserFromScan) {
            binding.configServiceTitleBar.leftTitleVisible = false
        } else {
            binding.scrollViewRoot.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                binding.configServiceTitleBar.centerTitleVisible = scrollY > binding.inviteSiteStepLayout.root.height
            })
        }
        // 完成
        binding.configServiceTitleBar.onRightButtonCallback = {
            popWithSuccess()
        }
        // 返回
        binding.configServiceTitleBar.setOnBackPressed {
            requireActivity().onBackPressed()
        }

        // Regenerates the QR code for the current mode. The new bitmap and handover id arrive
        // through the observers above.
        binding.btnRefresh.setOnClickListener {
            inviteSiteViewModel.generateQrCode(isMoreUserMode)
        }

        binding.ivShare.setOnClickListener {
            // Shares the remote delivery title text as plain text through the system chooser.
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, binding.tvRemoteDeliveryTitle.text.toString())
            }
            startActivity(Intent.createChooser(shareIntent, null))
        }
        // 切换面对面交付与远程交付
        binding.clSwitchDelivery.setOnClickListener {
            // Toggles between the two panels. A remote panel that is gone or invisible counts as
            // hidden, so the next click shows it.
            val showRemote = binding.clRemoteDelivery.visibility != View.VISIBLE
            binding.clRemoteDelivery.visibility = if (showRemote) View.VISIBLE else View.GONE
            binding.clFaceToFaceDelivery.visibility = if (showRemote) View.GONE else View.VISIBLE
        }
        binding.handoverMoreUserTv.setOnClickListener {
            // Requests the more-user QR code regardless of isMoreUserMode.
            inviteSiteViewModel.generateQrCode(true)
        }

    }

    /**
     * Closes the page with the "success" result. It is reached from scan code -10, from both
     * invite success observers and from the right title button.
     */
    fun popWithSuccess() {
        UniversalRouter.pop(requireActivity(), "success")
    }

    override fun onDestroy() {
        super.onDestroy()
        deliveryObserveModel.stopPollScan()
    }

    /**
     * Observers end with the view lifecycle, so polling is stopped here as well; onDestroy repeats
     * the call when the fragment itself is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        deliveryObserveModel.stopPollScan()
    }


}
