/*
 * Shows company records as selectable cards in a RecyclerView so the user can pick one company.
 * onCreateViewHolder inflates each card and sets the labels that do not depend on the item, plus
 * the italic highlight chosen by the companion's shared flags. bind then fills the card from a
 * UserUpgradeEpInfo. Selection and expansion state live on the items themselves. A card click
 * marks only that item selected and rebinds every row with a payload. The expand button flips
 * isExpand and restyles the card in place.
 */
package hik.business.os.convergence.feature.account.upgrade.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.login2.CountryLookup
import app.log.StringFormatter
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.databinding.CompanyInfoSelectItemLayoutBinding
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeEpInfo
import hik.common.os.hcc.imageloader.HccImageLoader
import hik.common.os.hcc.imageloader.core.HccImageOptions

class CompanyInfoSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list that every bind reads by position; it is changed directly, so any outside
     * change needs a matching notify call on the adapter.
     */
    val items = ArrayList<UserUpgradeEpInfo>()

    /**
     * These flags sit in the companion, so every adapter instance shares them. They are read only
     * when a holder is created, so a flag changed after holders exist only affects holders created
     * afterwards.
     */
    companion object {
        var companyNameDifferent = false
        var companyTypeDifferent = false
        var userIdentityDifferent = false
        var addressDifferent = false
        var cityDifferent = false
        var stateDifferent = false
        var telNoDifferent = false
        var emailDifferent = false
        var taxNoDifferent = false

        // Highlights a value that differs from the current account data
        fun applyDifferentStyle(adapter: CompanyInfoSelectAdapter, view: TextView) {
            // isBold is always false here, so the view keeps its current typeface family in ITALIC
            // style and gets the difference colour.
            val isBold: Boolean? = false
            view.setTextColor(
                ContextCompat.getColor(
                    App.sInstance!!,
                    R.color.account_upgrade_text_different
                )
            )
            view.setTypeface(view.getTypeface(), if (isBold == true) Typeface.BOLD_ITALIC else Typeface.ITALIC)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Full bind with no payloads; the overload below handles partial updates.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CompanyInfoSelectViewHolder).bind(items[position])
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A payload only refreshes the selection state
        if (payloads.isNotEmpty()) {
            val holderCompanyItem = holder as CompanyInfoSelectViewHolder
            val beanCompanyItem = items[position]
            // Reads the state from items, so each row matches the single item the last click
            // marked selected, and text, image and layout are left untouched.
            holderCompanyItem.binding.root.isSelected = beanCompanyItem.isSelected
        } else {
            (holder as CompanyInfoSelectViewHolder).bind(items[position])
        }
    }

    inner class CompanyInfoSelectViewHolder constructor(internal val binding: CompanyInfoSelectItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets every field on each call, because holders are recycled and must not keep values
         * from an earlier company.
         */
        fun bind(viewModel: UserUpgradeEpInfo) {
            binding.companyNameTv.text = viewModel.getCompanyNameStr()
            // A null logo is passed as an empty string so the empty-URI placeholder shows; images
            // are cached in memory only, not on disk.
            HccImageLoader.getInstance().loadImage(
                viewModel.companyLogo ?: "", binding.logoIv, HccImageOptions.Builder()
                    .centerInside()
                    .cacheOnDisk(false).cacheInMemory(true)
                    .showImageOnLoading(R.drawable.ic_empty_load)
                    .showImageForEmptyUri(R.drawable.ic_empty_load)
                    .showImageOnFail(R.drawable.ic_empty_load).build()
            )
            binding.authStateTv.visibility = if (viewModel.isAuthenticated) View.VISIBLE else View.GONE
            binding.companyTypeTv.text = viewModel.companyTypeStr
            binding.userIdentityTv.text = viewModel.userIdentityStr
            binding.comeFromTv.text = StringFormatter.format(
                App.sInstance,
                R.string.kOSCVGComeFromApp,
                App.sInstance!!.getString(if (viewModel.hpcFlag) R.string.kOSCVGProConnect else R.string.kOSCVGePartner)
            )
            // country holds a numeric code as text. Null or non-numeric text becomes -1, and a
            // null lookup result leaves the field empty.
            binding.countryTv.text =
                CountryLookup.getCountry(viewModel.country?.toIntOrNull() ?: -1, false)?.country
            val country: String = viewModel.country ?: ""
            // The tax label depends on the country, so it is set here rather than with the fixed
            // labels in onCreateViewHolder. For a Mexico code it is "RFC:" when
            // SystemUtils.getLanguage2() returns es in any case, otherwise "RFC Number:". An
            // Australia code gives "ABN:", and every other country uses the VAT string.
            var taxLabel: String = App.sInstance!!.getString(R.string.kOSCVGVatNumber)
            if (country == PHONE_CODE_INDEX.PHONE_CODE_kMexico.index.toString()) {
                taxLabel = if ("es".equals(SystemUtils.getLanguage2(), true)) {
                    "RFC"
                } else {
                    "RFC Number"
                }
            } else if (country == PHONE_CODE_INDEX.PHONE_CODE_kAustralia.index.toString()) {
                taxLabel = "ABN"
            }
            binding.taxNoKeyTv.text = "$taxLabel:"

            binding.addressTv.text = viewModel.getAddressStr()
            binding.cityTv.text = viewModel.getCompanyCityStr()
            binding.stateTv.text = viewModel.getCompanyStateStr()
            binding.telNoTv.text = viewModel.getPhoneStr()
            binding.emailTv.text = viewModel.getEmailStr()
            binding.taxNoTv.text = viewModel.getTaxNoStr()

            // Both branches set every line limit, the button text, the icon and the panel
            // visibility, since a recycled card may arrive in the other state. Collapsed allows
            // two lines for the name, one line for each other header field, and hides extraInfoLl.
            if (viewModel.isExpand) {
                binding.companyNameTv.maxLines = Int.MAX_VALUE
                binding.authStateTv.maxLines = Int.MAX_VALUE
                binding.companyTypeTv.maxLines = Int.MAX_VALUE
                binding.userIdentityTv.maxLines = Int.MAX_VALUE
                binding.expandCollapseButton.text =
                    App.sInstance!!.getString(R.string.kOSCVGLinkageRuleCollapsing)
                CommonUtils2.setStartDrawableRes(binding.expandCollapseButton, R.drawable.ic_common_angle_up_sm)
                CommonUtils2.setCompoundDrawableTint(
                    binding.expandCollapseButton,
                    R.color.company_card_fold_color
                )
                binding.extraInfoLl.visibility = View.VISIBLE
            } else {
                binding.companyNameTv.maxLines = 2
                binding.authStateTv.maxLines = 1
                binding.companyTypeTv.maxLines = 1
                binding.userIdentityTv.maxLines = 1
                binding.expandCollapseButton.text =
                    App.sInstance!!.getString(R.string.kOSCVGLinkageRuleExpanding)
                CommonUtils2.setStartDrawableRes(binding.expandCollapseButton, R.drawable.ic_common_angle_down_sm)
                CommonUtils2.setCompoundDrawableTint(
                    binding.expandCollapseButton,
                    R.color.company_card_fold_color
                )
                binding.extraInfoLl.visibility = View.GONE
            }
            // Selection is shown only through the root view's selected state.
            binding.root.isSelected = viewModel.isSelected
            // Single selection: only the clicked company stays selected
            binding.root.setOnClickListener {
                // This local toggle is overridden right away: the next lines clear every item,
                // select the clicked one and rebind all rows with payload 1, so each row's
                // selected state is reset from items.
                itemView.isSelected = !itemView.isSelected
                // The position is read at click time rather than captured in bind, because the row
                // may have moved since it was bound.
                val pos = adapterPosition
                items.forEach { it.isSelected = false }
                items[pos].isSelected = true
                notifyItemRangeChanged(0, items.size, 1)
            }
            // Changes the item and the views directly with no notify call, so this block and the
            // isExpand branches in bind must produce the same look, or a later rebind would change
            // the card. The listener is set again on every bind, so viewModel is always the item
            // currently shown.
            binding.expandCollapseButton.setOnClickListener {
                if (viewModel.isExpand) {
                    viewModel.isExpand = false
                    binding.expandCollapseButton.text =
                        App.sInstance!!.getString(R.string.kOSCVGLinkageRuleExpanding)
                    CommonUtils2.setStartDrawableRes(
                        binding.expandCollapseButton,
                        R.drawable.ic_common_angle_down_sm
                    )
                    CommonUtils2.setCompoundDrawableTint(
                        binding.expandCollapseButton,
                        R.color.company_card_fold_color
                    )
                    binding.companyNameTv.maxLines = 2
                    binding.authStateTv.maxLines = 1
                    binding.companyTypeTv.maxLines = 1
                    binding.userIdentityTv.maxLines = 1
                    binding.extraInfoLl.visibility = View.GONE
                } else {
                    viewModel.isExpand = true
                    binding.expandCollapseButton.text =
                        App.sInstance!!.getString(R.string.kOSCVGLinkageRuleCollapsing)
                    CommonUtils2.setStartDrawableRes(
                        binding.expandCollapseButton,
                        R.drawable.ic_common_angle_up_sm
                    )
                    CommonUtils2.setCompoundDrawableTint(
                        binding.expandCollapseButton,
                        R.color.company_card_fold_color
                    )
                    binding.companyNameTv.maxLines = Integer.MAX_VALUE
                    binding.authStateTv.maxLines = Integer.MAX_VALUE
                    binding.companyTypeTv.maxLines = Integer.MAX_VALUE
                    binding.userIdentityTv.maxLines = Integer.MAX_VALUE
                    binding.extraInfoLl.visibility = View.VISIBLE

                }
            }

        }
    }

    /**
     * Work that does not depend on the item is done once per holder here: the button tint, the
     * fixed key labels and the difference highlighting.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CompanyInfoSelectViewHolder(
            CompanyInfoSelectItemLayoutBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.company_info_select_item_layout, parent, false)
            )
        ).apply {
            CommonUtils2.setCompoundDrawableTint(
                binding.expandCollapseButton,
                R.color.company_card_fold_color
            )
            // Each key label is the localised string with a colon appended; the tax key is left to
            // bind.
            binding.companyTypeKeyTv.text = parent.context.getString(R.string.kOSCVGType) + ":"
            binding.userIdentityKeyTv.text = parent.context.getString(R.string.kOSCVGUserIdentity) + ":"
            binding.countryKeyTv.text = parent.context.getString(R.string.kOSCVGCountryArea) + ":"

            binding.addressKeyTv.text = parent.context.getString(R.string.kOSCVGSiteAddress) + ":"
            binding.cityKeyTv.text = parent.context.getString(R.string.kOSCVGSiteCity) + ":"
            binding.stateKeyTv.text = parent.context.getString(R.string.kOSCVGSiteState) + ":"
            binding.telNoKeyTv.text = parent.context.getString(R.string.kOSCVGSiteOwnerPhone) + ":"
            binding.emailKeyTv.text = parent.context.getString(R.string.kOSCVGEmail) + ":"

            // Each flag highlights one value field. No branch restores the normal colour or style,
            // so a holder styled here stays styled for as long as it is reused.
            if (companyNameDifferent) {
                applyDifferentStyle(this@CompanyInfoSelectAdapter, binding.companyNameTv)
            }
            if (companyTypeDifferent) {
                applyDifferentStyle(this@CompanyInfoSelectAdapter, binding.companyTypeTv)
            }
            if (userIdentityDifferent) {
                applyDifferentStyle(this@CompanyInfoSelectAdapter, binding.userIdentityTv)
            }
            if (addressDifferent) {
                applyDifferentStyle(this@CompanyInfoSelectAdapter, binding.addressTv)
            }
            if (cityDifferent) {
                applyDifferentStyle(this@CompanyInfoSelectAdapter, binding.cityTv)
            }
            if (stateDifferent) {
                applyDifferentStyle(this@CompanyInfoSelectAdapter, binding.stateTv)
            }
            if (telNoDifferent) {
                applyDifferentStyle(this@CompanyInfoSelectAdapter, binding.telNoTv)
            }
            if (emailDifferent) {
                applyDifferentStyle(this@CompanyInfoSelectAdapter, binding.emailTv)
            }
            if (taxNoDifferent) {
                applyDifferentStyle(this@CompanyInfoSelectAdapter, binding.taxNoTv)
            }

        }
    }
}
