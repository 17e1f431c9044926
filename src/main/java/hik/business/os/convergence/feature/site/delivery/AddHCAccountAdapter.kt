/*
 * Shows a RecyclerView of contact rows for handing over a site, either email rows or phone rows
 * with an area code, all read from the activity's shared InviteSiteViewmodel. updateAccountType
 * chooses the row data for the selected type and redraws the whole list. onBindViewHolder fills
 * each row and attaches the add/remove, text-edit and area-pick listeners. onCreateViewHolder
 * gives every holder the activity, view model and callback so those listeners can reach them. The
 * list stays empty until updateAccountType has run at least once.
 */
package hik.business.os.convergence.feature.site.delivery

import android.annotation.SuppressLint
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.callback6.AccountPrefs
import ezpm.delivery.AreaSelectClickListener
import ezpm.delivery.HCAccountTextWatcher
import app.helpers.CommonHelpers
import app.feedback.listener.LogClickListener as AddReduceClickListener
import app.login2.CountryLookup
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ItemHandoverMoreUserBinding
import hik.business.os.convergence.feature.site.model.HCAccountType
import hik.business.os.convergence.feature.site.model.InviteSiteViewmodel

/**
 * The lint check is suppressed because updateAccountType redraws the whole list with
 * notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
class AddHCAccountAdapter(
    internal val activity: FragmentActivity,
    private val allowAddRemove: Boolean,
    // Called with the edited row's account type and whether the account list is to switch to it
    // (HCAccountTextWatcher hands false after each edit).
    private val callback: (HCAccountType, Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // current account type
    var accountType = HCAccountType.Phone

    /**
     * Each row is a list of strings. Email rows use index 0. Phone rows hold the area id at 0, the
     * code shown after "+" at 1 and the number at 2.
     */
    private var items = listOf<List<String>>()

    /**
     * Created lazily from the activity's ViewModelProvider, so rows edit the same instance that
     * other users of this activity see.
     */
    private val viewModel: InviteSiteViewmodel by lazy {
        ViewModelProvider(activity)[InviteSiteViewmodel::class.java]
    }

    fun updateAccountType(type: HCAccountType) {
        this.accountType = type
        items = if (type == HCAccountType.Email) {
            // With add/remove on, the view model's lists are shown directly; otherwise there is a
            // single row for the site owner.
            if (allowAddRemove) {
                viewModel.hcEmailList
            } else {
                listOf(listOf(viewModel.siteOwnerEmail.value ?: ""))
            }
        } else {
            if (allowAddRemove) {
                viewModel.hcPhoneList
            } else {
                // The view model's chosen country comes first; if none is set, the country is
                // looked up from the stored area id.
                val phoneCountry = viewModel.selectedPhoneIndex ?: CountryLookup.findCountry(
                    AccountPrefs.getInstance().getAreaId2(), true
                )
                // If no country is found, items is empty and no phone row appears.
                if (phoneCountry != null) {
                    val phone = viewModel.siteOwnerPhone.value ?: ""
                    // The first character of the country value is dropped. A number without "-" is
                    // kept as is; one with "-" is split on it and reduced through
                    // CommonHelpers.getFromEnd.
                    listOf(listOf(phoneCountry.areaId.toString(), phoneCountry.value.substring(1), phone.takeIf { !it.contains("-") } ?: CommonHelpers.getFromEnd(1, phone.split("-")) as String))
                } else listOf()
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int  = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        val dataSize = items.size
        holder as ViewHolder
        val binding = holder.binding
        if (accountType == HCAccountType.Email) {
            val email = data[0]
            val edit = binding.hcOwnerEt
            edit.setText(email)
            edit.setClearIconVisible(email.isNotEmpty())
            edit.setHint(R.string.kOSCVGInputEmail)
            edit.setInputType(InputType.TYPE_CLASS_TEXT)
            edit.setFilters(arrayOf(InputFilter.LengthFilter(64)))
            binding.phoneAreaLayout.visibility = View.GONE
        } else {
            // Phone rows with fewer than three entries return here, before the text, icon and
            // listeners are set.
            if (data.size < 3) return
            val phone = data[2]
            binding.hcOwnerEt.apply {
                setText(phone)
                setClearIconVisible(phone.isNotEmpty())
                setHint(R.string.kOSCVGInputMobilePhoneNo)
                setFilters(arrayOf(InputFilter.LengthFilter(24)))
                setInputType(InputType.TYPE_CLASS_NUMBER)
            }
            binding.phoneAreaLayout.visibility = View.VISIBLE
            binding.hcPhoneAreaTv.text = "+" + data[1]
        }

        // With two rows, row 0 gets the theme-tinted reduce icon and row 1, the last, gets the add
        // icon.
        if (allowAddRemove) {
            binding.addReduceImg.visibility = View.VISIBLE
            if (position == dataSize - 1) {
                binding.addReduceImg.setImageResource(R.drawable.icon_arc_add_phone)
            } else {
                binding.addReduceImg.apply {
                    setImageResource(R.drawable.icon_arc_reduce_phone)
                    ImageViewCompat.setImageTintList(
                        this,
                        ContextCompat.getColorStateList(context, R.color.os_theme)
                    )
                }
            }
            binding.addReduceImg.setOnClickListener(
                AddReduceClickListener(position, holder, accountType, dataSize, 2)
            )
        } else {
            binding.addReduceImg.visibility = View.GONE
        }

        // The watcher receives the holder so it can reach the view model and onAccountChanged.
        binding.hcOwnerEt.addTextChangedListener(
            HCAccountTextWatcher(holder, position, accountType, allowAddRemove)
        )
        // The area picker is only reachable on phone rows, since email rows hide this layout.
        binding.phoneAreaLayout.setOnClickListener(
            AreaSelectClickListener(holder, position, allowAddRemove)
        )

    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemHandoverMoreUserBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        // Every holder shares the adapter's single activity, view model and callback.
        return ViewHolder(activity, binding, viewModel, callback)
    }

    class ViewHolder(
        val mActivity: FragmentActivity,
        val binding: ItemHandoverMoreUserBinding,
        @JvmField val viewModel: InviteSiteViewmodel,
        // HCAccountTextWatcher (Java) invokes this field after each edit.
        @JvmField val onAccountChanged: (HCAccountType, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

}
