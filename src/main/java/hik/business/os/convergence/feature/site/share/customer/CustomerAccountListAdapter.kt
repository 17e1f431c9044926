/*
 * Shows company accounts as selectable cards in a RecyclerView. Each row shows the company name
 * and a circle-cropped logo that Glide loads. The card background and check icon follow the item's
 * selected flag. Tapping a row hands its item to onSelected and changes no flag itself, so the
 * look of a row changes only after the caller flips the flags and refreshes.
 */
package hik.business.os.convergence.feature.site.share.customer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ezpm.company.CompanyInfo2

import hik.business.os.convergence.R

/**
 * Selection state lives in each CompanyInfo2's selected flag, and the list is held by reference.
 * Callers change the items and then call notifyDataSetChanged.
 */
class CustomerAccountListAdapter(
    private val companyList: ArrayList<CompanyInfo2>,
    val onSelected: (CompanyInfo2) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun getItemCount(): Int {
        return companyList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val company = companyList[position]
        // The listener is set again on every bind, so a recycled row reports the company now at
        // its position and not the one it held before.
        holder.itemView.setOnClickListener { onSelected(company) }

        val selectView = holder.selectView
        val rootView1 = holder.rootView
        val rootLayout = holder.rootLayout
        holder.apply {
            contentText.text = company.companyName

            // The placeholder shows while the logo loads, and the bitmap is cropped to a circle to
            // fit the round logo slot.
            val options = RequestOptions().placeholder(R.drawable.ic_empty_load).optionalCircleCrop()
            Glide.with(logoView.context).asBitmap().load(company.companyLogo).apply(options).into(logoView)

            // Both branches set the background and the icon, so a recycled view never keeps the
            // selected look of an earlier row.
            if(company.selected){
                rootLayout.background = AppCompatResources.getDrawable(rootView1.context, R.drawable.site_share_card_select_view)
                selectView.setImageDrawable(AppCompatResources.getDrawable(rootView1.context, R.drawable.multi_select_s))
            }else{
                rootLayout.background = AppCompatResources.getDrawable(rootView1.context, R.drawable.site_share_card_unselect_view)
                selectView.setImageDrawable(AppCompatResources.getDrawable(rootView1.context, R.drawable.ic_common_multi_select_n))
            }
        }

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.site_share_customer_account_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the four child views once when a row is inflated, so each bind reuses them instead
     * of searching the view tree.
     */
    class ViewHolder constructor(view: View) :
        RecyclerView.ViewHolder(view) {

        val rootView = view
        val selectView: ImageView = view.findViewById<ImageView>(R.id.select)
        val logoView: ImageView = view.findViewById<ImageView>(R.id.logo_image)
        val contentText: TextView = view.findViewById<TextView>(R.id.content)
        val rootLayout: RelativeLayout = view.findViewById<RelativeLayout>(R.id.root)

    }
}
