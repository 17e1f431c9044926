/*
 * Lists third-party login choices taken from RequestThirdOpenBean.LoginTypesBean entries. authType
 * 0, -1 and 3 get built-in names and logos. Any other type loads its logo from logoUrl through
 * HccImageLoader and shows its systemName. Each row's click goes to an ActionClickListener built
 * with the adapter and the row's bean. itemClickHandler and selectedLoginType are kept beside
 * items for callers to set and read.
 */
package hik.business.os.convergence.feature.account.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.access.dispatch.ActionClickListener
import app.callback5.FunctionDispatcher

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.model.bean.RequestThirdOpenBean
import hik.common.os.hcc.imageloader.HccImageLoader
import hik.common.os.hcc.imageloader.core.HccImageOptions

class ThirdPartyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
     var items: MutableList<RequestThirdOpenBean.LoginTypesBean> =
        mutableListOf<RequestThirdOpenBean.LoginTypesBean>()
     /**
      * By default a click handler builds FunctionDispatcher(27) and calls it with the bean.
      * Callers may assign a different lambda.
      */
     var itemClickHandler: (RequestThirdOpenBean.LoginTypesBean) -> Unit = { FunctionDispatcher(27)(it) }
     var selectedLoginType: RequestThirdOpenBean.LoginTypesBean? = null
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Ids are just positions, so an item that moves gets a new id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder1 = holder as ViewHolder
        val bean = items[position]
        // Set on every bind, so a recycled row always reports the bean it currently shows.
        holder1.itemView.setOnClickListener(ActionClickListener(20, this, bean))
        when (bean.authType) {
            0 -> {
                holder1.nameView.setText(App.sInstance!!.getString(R.string.kOSCVAppName))
                holder1.logoView.setImageResource(R.drawable.img_hpc_login)
            }
            -1 -> {
                holder1.nameView.setText(App.sInstance!!.getString(R.string.kOSCVGHikConnectAppShort))
                holder1.logoView.setImageResource(R.drawable.img_hc_login)
            }
            // authType 3 reuses the logo of type 0 but shows a fixed name string instead of a
            // resource.
            3 -> {
                holder1.nameView.setText("OneHikID")
                holder1.logoView.setImageResource(R.drawable.img_hpc_login)
            }
            else -> {
                // The image is center-cropped and cached in memory and on disk. One drawable
                // serves for loading, for a failed load and for an empty URI, so these three
                // states look the same.
                HccImageLoader.getInstance().loadImage(
                    bean.logoUrl, holder1.logoView,
                    HccImageOptions.Builder().centerCrop().cacheOnDisk(true)
                        .cacheInMemory(true)
                        .showImageOnFail(R.drawable.ic_empty_load_failed)
                        .showImageForEmptyUri(R.drawable.ic_empty_load_failed)
                        .showImageOnLoading(R.drawable.ic_empty_load_failed).build()
                )
                holder1.nameView.setText(bean.systemName)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_third_party_login, parent, false)
        )
        return holder
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logoView: ImageView = itemView.findViewById(R.id.other_login_img)
        val nameView: TextView = itemView.findViewById(R.id.other_login_tv)
    }
}
