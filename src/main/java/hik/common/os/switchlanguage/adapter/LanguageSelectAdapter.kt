/*
 * Lists language choices in a RecyclerView and lets the user switch the app's language through a
 * confirmation sheet. The adapter hands each holder the current list item, the click listener and
 * the current language name. On bind, the holder fills in the row's title and subtitle and
 * prepares the dialog texts. Tapping a row shows an ActionSheetAgain. Confirming with index 0
 * applies the new locale, passes it to LanguageUtils, saves its tag and then calls the listener.
 */
package hik.common.os.switchlanguage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.commonwidget.actionssheet.ActionSheetAgain
import hik.common.os.switchlanguage.databinding.ItemLanguageTypeBinding
import hik.common.os.switchlanguage.model.LanguageTypeModel
import hik.common.os.switchlanguage.model.androidForLocalCompat
import hik.common.os.switchlanguage.util.CommonUtil
import hik.common.os.switchlanguage.util.LanguageUtils
import hik.common.os.switchlanguage.util.StroageUtil

internal class LanguageSelectAdapter(
    val context: FragmentActivity,
    var mData: List<LanguageTypeModel>,
    val currentLanguage: String
) : RecyclerView.Adapter<LanguageSelectAdapter.LanguageSelectHolder>() {
    /**
     * Read at bind time and captured by that row's click handler, so a new value reaches only rows
     * bound afterwards.
     */
    var itemClickListener: ((data: LanguageTypeModel, context: Context) -> Unit)? = null

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Replaces the list reference and redraws every row, since no finer change notification is
     * given.
     */
    fun updateDatas(newData: List<LanguageTypeModel>) {
        mData = newData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LanguageSelectHolder, position: Int) {
        holder.bind(mData[position], itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageSelectHolder {
        val binding = ItemLanguageTypeBinding.inflate(LayoutInflater.from(context), parent, false)
        // Every holder gets the same currentLanguage, used as currentSelect for the "keep current"
        // text and for deciding whether a confirm changes anything.
        return LanguageSelectHolder(binding, context, currentLanguage)
    }


    internal class LanguageSelectHolder(
        val mBinding: ItemLanguageTypeBinding,
        val activityContext: FragmentActivity,
        val currentSelect: String
    ) : RecyclerView.ViewHolder(mBinding.root) {
        private val TAG = "LanguageSelectAdapter"
        /**
         * These fields are rewritten on every bind. The click handler reads them when tapped, so a
         * recycled holder always shows the texts of its latest item.
         */
        private var systemLanguage: String = ""
        private var currentLanguage: String = ""
        private var dialogTitle: String = ""
        private var dialogSubTitle: String = ""
        private var dialogPositiveTitle: String = ""
        private var dialogNagetiveTitle: String = ""

        fun bind(data: LanguageTypeModel, itemListener: ((data: LanguageTypeModel, context: Context) -> Unit)?) {
            val context = mBinding.root.context
            try {
                // getIdentifier returns 0 when no string matches languageKey. The subtitle is then
                // cleared.
                val langKeyId = context.resources.getIdentifier(data.languageKey, "string", context.packageName)
                if (langKeyId > 0) {
                    currentLanguage = context.getString(langKeyId)
                    mBinding.languageSubtitle.text = currentLanguage
                } else {
                    currentLanguage = ""
                    mBinding.languageSubtitle.text = currentLanguage
                }
                // The row's name is the title and is also inserted into the confirm message and
                // the positive button text.
                systemLanguage = data.name
                mBinding.languageTitle.text = systemLanguage
                // 获取其他字符串资源
                dialogTitle = context.getString(
                    context.resources.getIdentifier(
                        "oslm_modify_language_name", "string", context.packageName
                    )
                )
                dialogSubTitle = CommonUtil.getFormatString(
                    context, context.resources.getIdentifier(
                        "oslm_modify_lang_comfirm_msg", "string", context.packageName
                    ), systemLanguage
                )
                dialogPositiveTitle = CommonUtil.getFormatString(
                    context,
                    context.resources.getIdentifier("oslm_modify_to_name", "string", context.packageName),
                    systemLanguage
                )
                dialogNagetiveTitle = CommonUtil.getFormatString(
                    context, context.resources.getIdentifier(
                        "oslm_still_use_name", "string", context.packageName
                    ), currentSelect
                )
            } catch (_: Exception) {
                // Reached when, for example, a name is missing, because getIdentifier gives 0 and
                // getString(0) throws Resources.NotFoundException. The dialog then shows the raw
                // resource names, while the title and subtitle keep what was set before the
                // failure.
                dialogTitle = "oslm_modify_language_name"
                dialogSubTitle = "oslm_modify_lang_comfirm_msg"
                dialogPositiveTitle = "oslm_modify_to_name"
                dialogNagetiveTitle = "oslm_still_use_name"
            }
            mBinding.root.setOnClickListener {
                val dialog = ActionSheetAgain.Builder().setTitle(dialogTitle).setTitleDes(dialogSubTitle)
                    .setPositiveText(dialogPositiveTitle).setModuleDatas(mutableListOf(dialogNagetiveTitle))
                    .setActionSheetAgainClickListener(object : ActionSheetAgain.ActionSheetAgainClickListener {
                        override fun onActionSheetAgainClick(text: String, index: Int) {
                            // Nothing happens unless index is 0. Even then, it acts only if the
                            // row differs from currentSelect or isModify is set. For example, with
                            // currentSelect "English", tapping the "English" row with isModify
                            // false does nothing.
                            if (index == 0 && (data.name != currentSelect || data.isModify)) {
                                // 切换语言
                                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(data.androidForLocalCompat))
                                // Reads back the first locale that was just applied, so
                                // changeLanguage and storage both get the same Locale object.
                                val locale = AppCompatDelegate.getApplicationLocales()[0]!!
                                LanguageUtils.changeLanguage(
                                    context, locale
                                )
                                // Saves the locale as a BCP 47 tag, for example "pt-BR".
                                StroageUtil(context).setAppLocale(locale.toLanguageTag())
                                // Runs only after the locale is applied and saved, and it receives
                                // the activity rather than the item view's context.
                                itemListener?.let { it(data, activityContext) }
                            }
                        }

                        override fun onCancel() {
                        }
                    }).build()
                dialog.show(activityContext.supportFragmentManager)
            }
        }

    }
}
