/*
 * Shows one row per OemConnectBean: the account name and logo, a note field watched by
 * AccountNoteWatcher, email and phone tabs backed by an AddHCAccountAdapter, and a commit button.
 * Every row shares one InviteSiteViewmodel, and any change to its submitLoading rebinds the whole
 * list. Binding seeds the view model's email mode, owner email and phone, and phone country,
 * taking view model values before bean values. It then picks the tab and refreshes the button. The
 * button's state and label are worked out from the view model's account lists and owner fields.
 */
package hik.business.os.convergence.feature.site.delivery

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import app.login2.CountryLookup
import ezpm.clicks.ClickDispatcher
import app.log.StringFormatter as ResourceHelper
import ezpm.util6.StringUtils
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.databinding.LayoutDeliveryAccountListItemBinding
import hik.business.os.convergence.feature.site.invite.model.TransMode
import hik.business.os.convergence.feature.site.model.HCAccountType
import hik.business.os.convergence.feature.site.model.InviteSiteViewmodel
import hik.business.os.convergence.model.bean.OemConnectBean

class DeliveryAccountListAdapter(val activity: FragmentActivity, val handoverMode: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not itself refresh the rows.
     */
    var accounts = listOf<OemConnectBean>()

    /**
     * Created once and handed to every holder, so all rows read and write the same state.
     */
    val inviteViewModel by lazy {
        InviteSiteViewmodel(activity.application)
    }


    /**
     * Tied to the activity's lifecycle. Rebinding every row reruns submitButtonChange, which swaps
     * the commit label for a spinner while loading.
     */
    init {
        inviteViewModel.submitLoading.observe(
                activity,
                {
                    notifyDataSetChanged()
                }
        )
    }


    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder builds only MyViewHolder, so this cast holds for every row.
        holder as MyViewHolder
        val account = accounts[position]
        holder.bindData(account)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutDeliveryAccountListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(activity, binding, inviteViewModel, handoverMode)
    }

    class MyViewHolder(val activity: FragmentActivity, val binding: LayoutDeliveryAccountListItemBinding,
                       val viewModel: InviteSiteViewmodel, val handoverMode: Boolean) :
            RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val ITEM_TYPE = 0
        }

        /**
         * Set by switchAccountList. Outside handover mode it chooses whether submitButtonChange
         * counts the email list or the phone list.
         */
        var emailListShown = false
        /**
         * Kept so a recycled holder can detach the watcher bound to its previous bean. Otherwise
         * edits would also reach stale beans and fire several watchers.
         */
        private var noteWatcher: AccountNoteWatcher? = null
        /**
         * Each change to an account entry refreshes the commit button. When the row asks for it
         * (the Boolean), the list also switches to that account type's tab, as
         * DispatchFunction2 kind 12 does (another version handed the account text and switched
         * when it was not empty).
         */
        val accountAdapter = AddHCAccountAdapter(activity, handoverMode) { accountType, switchList ->
            submitButtonChange()
            if (switchList) {
                hideKeyboardAndSwitchList(accountType == HCAccountType.Email)
            }
        }

        /**
         * Listeners are set again on every bind, so a recycled holder's callbacks use this bind's
         * bean and state.
         */
        fun bindData(bean: OemConnectBean) {
            binding.inviteSiteOwnerTabEmailTv.setOnClickListener { hideKeyboardAndSwitchList(true) }
            binding.inviteSiteOwnerTabPhoneTv.setOnClickListener { hideKeyboardAndSwitchList(false) }
            binding.btnCommit.setOnClickListener {
                // The row's commit step stands as ClickDispatcher kind 3 (note into the view model, then the invite request), which nothing else builds; another version named it transOemBean(bean).
                ClickDispatcher(3, this, binding).onClick(it)
            }
            binding.tvAccountExplain.text = bean.name
            binding.note.hint = ResourceHelper.getString(activity, R.string.kOSCVGSiteRemarkWithClient, bean.name)
            // Without a URL the row falls back to the error logo.
            if (!bean.url.isNullOrEmpty()) {
                var cacheUrl = CloudRetrofitClient.getInstance().getCacheUrl()
                // The logo path already begins with a slash, so drop the base URL's trailing one
                if (bean.url.startsWith("/")) {
                    // The base URL is forced non-null here and loses its last character, so a base
                    // ending in "/" joined with a path starting with "/" yields one slash, not
                    // two.
                    cacheUrl = cacheUrl!!.substring(0, cacheUrl.length - 1)
                }

                // The load skips the disk cache but may use the memory cache. The placeholder and
                // error image are the same drawable.
                val options = RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.logo_error)
                        .error(R.drawable.logo_error)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)  //不做磁盘缓存
                        .skipMemoryCache(false)
                Glide.with(activity)
                        .load(cacheUrl + bean.url)
                        .apply(options)
                        .into(binding.ivAccountLogo)
            } else {
                binding.ivAccountLogo.setImageResource(R.drawable.logo_error)
            }


            // 初始化model
            val isEmailMode = viewModel.isEmailMode.value ?: bean.isEmailMode
            // The view model's mode wins over the bean's. Both are written back so a rebind lands
            // on the same tab.
            bean.isEmailMode = isEmailMode
            viewModel.updateEmailMode(isEmailMode)
            // The old watcher must go before the new one is added, or two would run per keystroke.
            noteWatcher?.let { binding.note.removeTextChangedListener(it) }
            val watcher = AccountNoteWatcher(this, binding.note, bean)
            binding.note.addTextChangedListener(watcher)
            noteWatcher = watcher
            // A non-empty live email wins over the site model's. It is written into account slot
            // 0, except in Share mode.
            val email = viewModel.siteOwnerEmail.value?.takeIf { it.isNotEmpty() } ?: viewModel.siteModel.siteOwnerEmail
            if (!email.isNullOrEmpty() && viewModel.transMode != TransMode.Share) {
                viewModel.updateHcAccount(email, 0, HCAccountType.Email)
            }
            val phone = viewModel.siteOwnerPhone.value?.takeIf { it.isNotEmpty() } ?: viewModel.siteModel.siteOwnerPhone
            if (!phone.isNullOrEmpty() && viewModel.transMode != TransMode.Share) {
                viewModel.updateHcAccount(phone, 0, HCAccountType.Phone)
                // An exception here is printed, and the country and account type updates after it
                // are skipped. The phone entry written above stays.
                try {
                    // The country comes from the view model first, then the bean, then the area
                    // id parsed from the phone (stored as "areaId-phoneCode-number": its first part
                    // is the area id that CountryLookup.findCountry looks up).
                    val selectedPhoneCountry = viewModel.selectedPhoneIndex ?: bean.selectedPhoneIndex
                    ?: CountryLookup.findCountry(StringUtils.getPrefix(phone))
                    viewModel.updateSelectedPhoneIndex(selectedPhoneCountry)
                    bean.selectedPhoneIndex = selectedPhoneCountry
                    accountAdapter.updateAccountType(HCAccountType.Phone)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // With no phone, or in Share mode, the country comes from the view model, then the
                // bean, then the stored phone code. Nothing changes when all three are null.
                val selectedPhoneCountry = viewModel.selectedPhoneIndex
                        ?: bean.selectedPhoneIndex
                        ?: CountryLookup.findByPhoneCode(viewModel.phoneCode)
                if (selectedPhoneCountry != null) {
                    viewModel.updateSelectedPhoneIndex(selectedPhoneCountry)
                    bean.selectedPhoneIndex = selectedPhoneCountry
                    accountAdapter.updateAccountType(HCAccountType.Phone)
                }
            }
            // Runs before submitButtonChange so emailListShown is current when the count is taken.
            hideKeyboardAndSwitchList(isEmailMode)
            submitButtonChange()

            requestListLayout()
        }


        /**
         * In handover mode the button is enabled when any non-empty account exists, and its label
         * shows the total. Otherwise it depends only on the owner email or phone matching the view
         * model's mode. While loading, the text is blanked and a spinner shown; a disabled button
         * is drawn at 0.4 alpha.
         */
        fun submitButtonChange() {
            // Email entries are read from index 0 of each row and phone numbers from index 2;
            // blanks are dropped. For example, 2 emails and 1 phone give a count of 3 in handover
            // mode.
            val emailList = viewModel.hcEmailList.map { it[0] }.filter { it.isNotEmpty() }
            val phoneList = viewModel.hcPhoneList.map { it[2] }.filter { it.isNotEmpty() }
            val count = if (handoverMode) {
                emailList.size + phoneList.size
            } else if (emailListShown) {
                emailList.size
            } else {
                phoneList.size
            }
            val isEnable = if (handoverMode) {
                count > 0
            } else {
                // A null mode counts as phone mode.
                val isOwnerEmailMode = viewModel.isEmailMode.value == true
                if (isOwnerEmailMode) {
                    !viewModel.siteOwnerEmail.value.isNullOrEmpty()
                } else {
                    !viewModel.siteOwnerPhone.value.isNullOrEmpty()
                }
            }
            val formatContent = if (handoverMode) "" + count else ""
            val html = if (!handoverMode) activity.getString(R.string.hpp_submit_handover_button)
            else ResourceHelper.getString(activity, R.string.hpp_submit_handover_num_button, formatContent)
            val loading = viewModel.submitLoading.value == true
            binding.btnCommit.setText(if (loading) "" else html)
            binding.btnCommit.setShowLoading(loading)
            val alpha = if (isEnable) 1.0f else 0.4f
            binding.btnCommit.alpha = alpha
            binding.btnCommit.isEnabled = isEnable
        }

        /**
         * The keyboard is hidden only when a decor view exists, the input method is active and
         * some view has focus. The list switches either way.
         */
        fun hideKeyboardAndSwitchList(isEmailMode: Boolean) {
            val activity = (activity as Activity)
            val view = activity.window.peekDecorView()
            if (view != null) {
                val inputmanger = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (inputmanger.isActive && activity.window.currentFocus != null) {
                    SystemUtils.hideKeyboardInActivity(activity)
                }
            }
            switchAccountList(isEmailMode)
        }

        /**
         * A single adapter is moved between the two RecyclerViews and told the matching account
         * type. Only one list is visible, and the selected tab and its underline are disabled so
         * they cannot be tapped again.
         */
        fun switchAccountList(isEmailMode: Boolean) {
            with(binding) {
                val hcAccountListAdapter = accountAdapter
                if (isEmailMode) {
                    emailListShown = true
                    inviteSiteOwnerTabEmailTv.isEnabled = false
                    inviteSiteOwnerTabEmailTvLine.isEnabled = false
                    inviteSiteOwnerTabPhoneTv.isEnabled = true
                    inviteSiteOwnerTabPhoneTvLine.isEnabled = true
                    emailListView.visibility = View.VISIBLE
                    phoneListView.visibility = View.GONE
                    emailListView.adapter = hcAccountListAdapter
                    hcAccountListAdapter.updateAccountType(HCAccountType.Email)
                    emailListView.requestLayout()
                    requestListLayout()
                } else {
                    emailListShown = false
                    inviteSiteOwnerTabEmailTv.isEnabled = true
                    inviteSiteOwnerTabEmailTvLine.isEnabled = true
                    inviteSiteOwnerTabPhoneTv.isEnabled = false
                    inviteSiteOwnerTabPhoneTvLine.isEnabled = false
                    emailListView.visibility = View.GONE
                    phoneListView.visibility = View.VISIBLE
                    phoneListView.adapter = hcAccountListAdapter
                    hcAccountListAdapter.updateAccountType(HCAccountType.Phone)
                    phoneListView.requestLayout()
                    requestListLayout()
                }
            }
        }

        /**
         * Posting defers the relayout until after the current pass, so the content container picks
         * up the new list height.
         */
        fun requestListLayout() {
            binding.llContent.post {
                binding.llContent.requestLayout()
            }
        }
    }
}
