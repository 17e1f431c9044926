/*
 * Shows a fixed list of occupations in a RecyclerView and, on confirm, hands the chosen one to the
 * personal-info fragment before closing itself. initView turns string resources into item models,
 * pre-marking the entry whose name matches the shared companion field selectedPost. It then seeds
 * the adapter's model property with that same object. onClick reads the adapter's model back,
 * checks that it is selected (and, for the free-text entry, that its text is not blank), writes it
 * into the personal-info fragment found by tag, and removes this fragment.
 */
package hik.business.os.convergence.feature.account.register

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils

import app.ui.BasePresenter2

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.databinding.FragmentLoginV3ImprovePersonalInfoBinding
import hik.business.os.convergence.databinding.LoginV3OccupationFragmentBinding
import hik.business.os.convergence.feature.account.register.adapter.PostSelectAdapter
import hik.business.os.convergence.feature.account.register.model.PostSelectItemModel

/**
 * 从事行业
 */
class LoginV3OccupationFragment : BaseMvpFragment<BasePresenter2<*>>(),View.OnClickListener {

    /**
     * Bound in initView, so onClick relies on initView having run first; touching a lateinit field
     * earlier throws.
     */
    lateinit var mbind: LoginV3OccupationFragmentBinding
    lateinit var postSelectAdapter: PostSelectAdapter
    lateinit var dataArray: Array<String>

    override fun getLayoutId(): Int {
        return R.layout.login_v3_occupation_fragment
    }

    override fun initView(view: View) {
        mbind = LoginV3OccupationFragmentBinding.bind(requireView())

        // Order matters: only the entry at lastIndex becomes the type-1 free-text item, so
        // anything added after kOSCVGOther would take that role instead.
        dataArray = arrayOf(
            getString(R.string.kOSCVGFinance),
            getString(R.string.kOSCVGHR),
            getString(R.string.kOSCVGInstallationAndMaintenance),
            getString(R.string.kOSCVGPurchase),
            getString(R.string.kOSCVGMarket),
            getString(R.string.kOSCVGTechnicalSupport),
            getString(R.string.kOSCVGOther)
        )

        mbind.backTv.setOnClickListener(this)
        mbind.confirm.setOnClickListener(this)

        mbind.postRecycler.layoutManager = LinearLayoutManager(context)

        val models = arrayListOf<PostSelectItemModel>()
        // The last entry ("other") uses type 1 and carries free-text content
        dataArray.forEachIndexed { index: Int, item: String ->
            if (selectedPost == null) {
                if (index == dataArray.lastIndex) {
                    models.add(PostSelectItemModel(item, type = 1))
                } else {
                    models.add(PostSelectItemModel(item))
                }
            } else {
                // Matching is by display text, so a saved item whose name does not equal one of
                // these strings leaves every entry unselected.
                if (selectedPost!!.name == item) {
                    if (index == dataArray.lastIndex) {
                        // Only the free-text entry restores saved text: a saved item named like
                        // kOSCVGOther with otherContent "Sales" comes back selected, type 1,
                        // carrying "Sales".
                        models.add(PostSelectItemModel(item, true, 1, selectedPost!!.otherContent))
                    } else {
                        models.add(PostSelectItemModel(item, true))
                    }
                } else {
                    if (index == dataArray.lastIndex) {
                        models.add(PostSelectItemModel(item, type = 1))
                    } else {
                        models.add(PostSelectItemModel(item))
                    }
                }
            }

        }

        postSelectAdapter = PostSelectAdapter(context, models)
        mbind.postRecycler.adapter = postSelectAdapter
        // The same shared object is handed over, so confirming without touching the list reuses
        // selectedPost as long as its selected flag is true.
        postSelectAdapter.model = selectedPost
    }

    override fun onClick(v: View?) {
        SystemUtils.hideKeyboardInActivity(requireActivity())
        if (v == mbind.confirm) {
            val postItem: PostSelectItemModel? = postSelectAdapter.model

            // A null model or one whose selected flag is false falls through to the error toast
            // below.
            if (postItem != null && postItem.selected) {
                // Whitespace-only free text counts as empty because it is trimmed first.
                if (postItem.type == 1 && postItem.otherContent.trim().isEmpty()) {
                    loadingHelper.showErrorToast(getString(R.string.kOSCVGPleaseSelect))
                } else {

                    // The cast throws if no fragment with this class-name tag is in the activity's
                    // fragment manager, so the personal-info fragment must already be added under
                    // that tag.
                    val fragment: LoginV3ImprovePersonalInfoFragment = requireActivity().supportFragmentManager.findFragmentByTag(LoginV3ImprovePersonalInfoFragment::class.java.simpleName) as LoginV3ImprovePersonalInfoFragment
                    fragment.postSelectItem = postItem
                    val binding: FragmentLoginV3ImprovePersonalInfoBinding = fragment.mBinding
                    if (fragment.postSelectItem != null) {
                        // Free text wins over the name: an "other" item with "Sales" shows
                        // "Sales", while a regular item with empty otherContent shows its name.
                        if (fragment.postSelectItem!!.otherContent.isNotEmpty()) {

                            binding.personalPost.editText?.setText(fragment.postSelectItem!!.otherContent)
                        } else {

                            binding.personalPost.editText?.setText(fragment.postSelectItem!!.name)
                        }
                    }

                    CommonUtils2.removeFragment(this, requireActivity())
                }
            } else {
                loadingHelper.showErrorToast(getString(R.string.kOSCVGPleaseSelect))
            }

        } else if (v == mbind.backTv) {
            CommonUtils2.removeFragment(this, requireActivity())
        }
    }

    /**
     * Static and shared by all instances; callers set it before opening the fragment so initView
     * can restore the earlier choice.
     */
    companion object {
        @JvmField
        var selectedPost: PostSelectItemModel? = null
    }

}
