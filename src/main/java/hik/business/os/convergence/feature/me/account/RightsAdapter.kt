/*
 * A RecyclerView adapter that draws each right as a plain TextView built in code, with a 32dp icon
 * above 10sp centred text. Tapping an item asks the adapter to rebind that position.
 */
package hik.business.os.convergence.feature.me.account

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.capability.IntPair
import ezpm.util2.CommonUtils2

import hik.business.os.convergence.R

/**
 * In each IntPair, first is a drawable resource id and last is a string resource id.
 */
internal class RightsAdapter(private val rights: List<IntPair>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = rights.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val intPair = rights[position]
        (holder as RightsViewHolder).textView.run {
            // setCompoundDrawables needs explicit bounds, so the icon is sized to a 32dp square.
            // The `!!` throws if the drawable cannot be loaded.
            setCompoundDrawables(null, AppCompatResources.getDrawable(context, intPair.first)!!.apply {
                CommonUtils2.dpToPx(context, 32f).toInt().let { setBounds(0, 0, it, it) }
            }, null, null)
            setText(intPair.last)
            gravity = Gravity.CENTER
            textSize = 10f
            setTextColor(ContextCompat.getColor(context, R.color.black_a90))
            compoundDrawablePadding = CommonUtils2.dpToPx(context, 6f).toInt()
            CommonUtils2.dpToPx(context, 8f).toInt().let { setPadding(0, it, 0, it) }
        }
    }

    /**
     * The view is created without a layout file, so all of its styling is applied in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RightsViewHolder(TextView(parent.context))

    /**
     * The holder is inner so that its click handler can call the adapter's notifyItemChanged.
     */
    inner class RightsViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {

        init {
            textView.setOnClickListener {
                // The position check skips taps that arrive while the item is being removed or is
                // not yet laid out.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(adapterPosition)
                }
            }
        }
    }
}
