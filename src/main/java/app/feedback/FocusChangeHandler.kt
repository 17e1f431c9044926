/*
 * Reacts to focus changes for several unrelated screens through one listener class, choosing the
 * behaviour by the integer cases fixed at construction. Each branch casts target to the type that
 * branch needs, so a wrong pairing of target and cases throws ClassCastException at the first
 * focus event, not at construction. Nothing is stored between events except what the branches
 * write back into the target itself.
 */
package app.feedback

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.internal.ViewUtils
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingFragment
import ezpm.builder.DispatchLambda
import app.callback6.AccountPrefs
import ezpm.dispatch2.SwitchRunnable
import ezpm.util6.SystemUtils
import hik.business.os.convergence.component.widget.ClearEditText
import hik.business.os.convergence.feature.account.otherlogin.ui.ChooseJobTitleFragment
import hik.business.os.convergence.feature.device.arc.ArcListActivity
import hik.business.os.convergence.feature.device.arc.adapter.ArcSearchAdapter
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity
import hik.common.os.commonwidget.edittext.CustomTextInputLayout

/**
 * Cases 0 to 5 each expect a specific target type, and any other value falls through to the
 * ClearEditText branch, so an unexpected number is treated as that branch rather than ignored.
 */
class FocusChangeHandler(val target: Any, val cases: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (cases) {
            // The remaining-bytes counter is visible only while the field holds focus and is
            // hidden again as soon as focus leaves.
            0 -> {
                (target as FeedbackActivity).remainBytesText.visibility =
                    if (hasFocus) View.VISIBLE else View.GONE
            }
            1 -> {
                (target as ChooseJobTitleFragment).run {
                    // Losing focus changes nothing. Gaining it makes the custom title the active
                    // choice: OK is enabled only when the custom text is non-empty, and the
                    // adapter's selected title is cleared and redrawn so no preset title still
                    // looks selected.
                    if (hasFocus) {
                        this.customJobTitleIv.visibility = View.VISIBLE
                        okButton.isEnabled =
                            !TextUtils.isEmpty(customJobTitleEt.text.toString())
                        adapter?.let {
                            it.selectedTitle = ""
                            it.notifyDataSetChanged()
                        }
                    }
                }
            }
            2 -> {
                // Only gaining focus clears the input, so text typed before focus leaves is kept.
                if (hasFocus) {
                    (target as IpcChannelSettingFragment).binding!!.inputText.setText("")
                }
            }
            3 -> {
                // target must be an Array<EditText?>. The cast is unchecked. The keyboard is
                // hidden only when none of the fields holds the focus.
                if ((target as Array<EditText?>).none { it!!.hasFocus() }) {
                    // v!! throws if the listener is invoked with a null view. The keyboard is
                    // hidden through the view whose focus just changed.
                    ViewUtils.hideKeyboard(v!!, false)
                }
            }
            4->{
                (target as ArcListActivity).apply {
                    // Gaining focus always shows the cancel view and the keyboard, and losing
                    // focus hides both. The search-history panel is handled only when
                    // isItalyCountry is true.
                    if (hasFocus) {
                        cancelView.visibility = View.VISIBLE
                        if (SystemUtils.isItalyCountry()) {
                            arcRecyclerView.visibility = View.GONE
                            if (searchText.isNotEmpty()) {
                                searchEditText.setClearIconVisible(true)
                            }

                            // History is read again from AccountPrefs on every focus gain, so
                            // searches saved since the last focus appear.
                            val histories  = AccountPrefs.getInstance().getObjectList(String::class.java, "arc_search_history")

                            if (histories.isEmpty()) {
                                showNoSearchResults()
                            } else {
                                searchHistoryLayout.visibility = View.VISIBLE
                                noDataView.visibility = View.GONE
                                // The layout manager and adapter are created only on the first
                                // focus gain that finds history, and are reused on later ones.
                                if (searchAdapter == null) {
                                    flexboxLayoutManager = FlexboxLayoutManager(this)
                                    flexboxLayoutManager.setFlexDirection(0)
                                    flexboxLayoutManager.setFlexWrap(1)
                                    searchHistoryRecyclerView.layoutManager = flexboxLayoutManager
                                    searchAdapter = ArcSearchAdapter(DispatchLambda(this, 15) as (String) -> Unit)
                                    searchHistoryRecyclerView.adapter = searchAdapter
                                }
                                val adapter = searchAdapter!!
                                val historyList = adapter.historyList
                                // The adapter's own list is cleared and refilled in place, so the
                                // adapter keeps the same list reference and only needs
                                // notifyDataSetChanged.
                                historyList.clear()
                                historyList.addAll(histories)
                                adapter.notifyDataSetChanged()
                            }
                        }
                        SystemUtils.showKeyboard(searchEditText)
                    } else {
                        cancelView.visibility = View.GONE
                        SystemUtils.hideKeyboard(searchEditText)
                    }
                }
            }
            5 -> {
                (target as CustomTextInputLayout).handleFocusChange(v, hasFocus)
            }
            else -> {
                (target as ClearEditText).run {
                    // The clear icon shows only when the field is focused and non-empty: focus
                    // with "ab" shows it, focus with "" or any focus loss hides it. On focus gain
                    // a SwitchRunnable holding the current length runs on v after 50 ms.
                    val editable = this.text
                    // If the field has no text object at all, no icon change or delayed task
                    // happens.
                    if (editable != null) {
                        val length = editable.length
                        this.setClearIconVisible(hasFocus && length > 0)
                        if (hasFocus) {
                            v!!.postDelayed(
                                SwitchRunnable(this, length, 15),
                                50L
                            )
                        }
                    }
                }
            }

        }
    }

}
