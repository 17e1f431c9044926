/*
 * Shows one row per LanguageInfo, puts a check mark on the row whose code equals the checked
 * language, and reports taps to the caller. The owner supplies rows through submitList and the
 * selection through updateCheckedLanguage. Neither call tells RecyclerView to redraw, so new state
 * appears only when rows are bound again.
 */
package hik.common.os.axalarmmodule.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.axalarmmodule.R

class LanguageAdapter(
    private val context: Context,
    val onClickListener: (language: String) -> Unit,
) : RecyclerView.Adapter<LanguageAdapter.MyViewHolder>() {

    /**
     * Language code compared with each row's language in onBindViewHolder; null leaves every check
     * mark hidden.
     */
    var checkedLanguage: String? = null
        private set
    private var mList: List<LanguageInfo> = listOf()

    fun submitList(list: List<LanguageInfo>) {
        mList = list
    }

    fun updateCheckedLanguage(language: String?) {
        this.checkedLanguage = language
    }

    fun getItem(position: Int): LanguageInfo {
        return mList[position]
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val language = getItem(position)

        holder.tvLanguage?.text = language.displayName
        // Exact string match: only the row whose code equals checkedLanguage shows the mark, and
        // every other row sets it to GONE.
        holder.ivChecked?.visibility = if (language.language == checkedLanguage) View.VISIBLE else View.GONE
        // Sends the row's language code, not its display name, to the listener.
        holder.itemView.setOnClickListener {
            onClickListener.invoke(language.language)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false)
        return MyViewHolder(itemView)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvLanguage: TextView? = view.findViewById<View>(R.id.tv_language) as TextView
        var ivChecked: ImageView? = view.findViewById<View>(R.id.iv_checked) as ImageView
        var divider: View? = view.findViewById(R.id.view_divider)
    }
}
