/*
 * Supplies the pages of a com.youth.banner carousel that starts with an empty data list. Each
 * NewFeatureEnum value maps to a title, a description and an image in one shared page layout. On
 * every bind the image's bottom constraint is first cleared through a cloned ConstraintSet. The
 * HPC page then edits the constraints a second time. Every created holder carries featureListener.
 * The learn-more and demo click listeners wrap the holder, so a click can reach that callback
 * through the holder.
 */
package hik.business.os.convergence.feature.account.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.youth.banner.adapter.BannerAdapter

import ezpm.extdev.MultiCallback2
import app.login.guide.BannerClickListener
import app.util5.AppHelper

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.account.login.model.NewFeatureEnum

/**
 * featureListener is not used by the adapter itself. It is passed into each holder in
 * onCreateHolder.
 */
class NewFeatureBannerAdapter(val featureListener: MultiCallback2) : BannerAdapter<NewFeatureEnum,
        NewFeatureBannerAdapter.NewFeatureBannerViewHolder>(emptyList()) {
    override fun onBindView(holder: NewFeatureBannerViewHolder, data: NewFeatureEnum, position: Int, size: Int) {
        // clone copies the page's current child constraints, and applyTo writes them back. Edits
        // take effect only if they are made between those two calls.
        val constraintSet = ConstraintSet()
        constraintSet.clone(holder.pageRoot)
        AppHelper.getInstance()
        constraintSet.clear(R.id.imageView2, ConstraintSet.BOTTOM)
        constraintSet.applyTo(holder.pageRoot)
        // Every text is read through App.sInstance. The !! throws a NullPointerException if that
        // instance is not set when a page is bound.
        when (data) {
            NewFeatureEnum.SITE -> {
                holder.titleView.setText(
                    App.sInstance!!.getString(R.string.kOSCVGCentralizedSiteTitle)
                )
                holder.detailView.setText(
                    App.sInstance!!.getString(R.string.kOSCVGLoginBannerSiteDetail)
                )
                holder.imageView.setImageResource(R.drawable.app_home_resource_1)
            }
            NewFeatureEnum.CONVERGE -> {
                holder.titleView.setText(
                    App.sInstance!!.getString(R.string.kOSCVGConvergedSecurityTitle)
                )
                holder.detailView.setText(
                    App.sInstance!!.getString(R.string.kOSCVGIntroduceConvergedDesc)
                )
                holder.imageView.setImageResource(R.drawable.app_home_resource_2)
            }
            NewFeatureEnum.TIME -> {
                holder.titleView.setText(
                    App.sInstance!!.getString(R.string.kOSCVGReducedInstallationTitle)
                )
                holder.detailView.setText(
                    App.sInstance!!.getString(R.string.kOSCVGLoginBannerBatchDetail)
                )
                holder.imageView.setImageResource(R.drawable.app_home_resource_3)
            }
            NewFeatureEnum.REMOTE_HEALTH_MONITORING -> {
                holder.titleView.setText(
                    App.sInstance!!.getString(R.string.kOSCVGHealthMonitoringTitle)
                )
                holder.detailView.setText(
                    App.sInstance!!.getString(R.string.kOSCVGLoginBannerRomoteTitle)
                )
                holder.imageView.setImageResource(R.drawable.app_home_resource_4)
            }
            NewFeatureEnum.SECURITY -> {
                holder.titleView.setText(
                    App.sInstance!!.getString(R.string.kOSCVGSystemSecurityTitle)
                )
                holder.detailView.setText(
                    App.sInstance!!.getString(R.string.kOSCVGIntroduceGuarantedDesc)
                )
                holder.imageView.setImageResource(R.drawable.app_home_resource_7)
            }
            NewFeatureEnum.HPC -> {
                holder.titleView.setText(
                    App.sInstance!!.getString(R.string.kOSCVGHPCTitle)
                )
                holder.detailView.setText(
                    App.sInstance!!.getString(R.string.kOSCVGWelcomeHpcDetail)
                )
                holder.imageView.setImageResource(R.drawable.image_login_entry_bg_mobile)
                // This second set is cloned after the first was applied, so it already lacks the
                // bottom constraint. Removing the ratio and pinning the top to the parent lets the
                // image's size come from its other constraints instead of the ratio.
                val constraintSet2 = ConstraintSet()
                constraintSet2.clone(holder.pageRoot)
                constraintSet2.setDimensionRatio(R.id.imageView2, null)
                constraintSet2.connect(R.id.imageView2, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet2.applyTo(holder.pageRoot)
            }
            NewFeatureEnum.EXPLORE -> {
                holder.titleView.setText(App.sInstance!!.getString(R.string.hpp_page_explore_name))
                holder.detailView.setText(App.sInstance!!.getString(R.string.hpp_page_explore_msg))
                holder.imageView.setImageResource(R.drawable.app_home_resource_explore)
            }
        }
        // The listeners are made again on each bind. Both wrap the holder, and they differ only in
        // the integer passed: 0 for learn-more and 1 for demo.
        holder.learnMoreView.setOnClickListener(
            BannerClickListener(
                holder,
                0
            )
        )
        // The demo view is set to GONE on every page, whatever the enum value.
        holder.demoView.visibility = View.GONE
        holder.demoView.setOnClickListener(BannerClickListener(holder, 1))
    }

    /**
     * Every page uses the same layout. Only onBindView makes the pages differ.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): NewFeatureBannerViewHolder {
        return NewFeatureBannerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.login_new_feature_page1, parent, false),
            featureListener
        )
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position. A page's constraint edits therefore do not carry over to a holder shown at a
     * different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class NewFeatureBannerViewHolder(itemView: View, @JvmField val callback: MultiCallback2) : RecyclerView.ViewHolder(itemView) {
        val pageRoot: ConstraintLayout = itemView.findViewById(R.id.page_root)
        val imageView: ImageView = itemView.findViewById(R.id.imageView2)
        val titleView: TextView = itemView.findViewById(R.id.textView16)
        val detailView: TextView = itemView.findViewById(R.id.textView18)
        val learnMoreView: TextView = itemView.findViewById(R.id.learn_more)
        val demoView: TextView = itemView.findViewById(R.id.demo)
    }
}
