/*
 * Turns a ShareInfoModel that may be null into the icon and status text shown for a site's
 * sharing. Both are extensions on a nullable receiver, so a site without share info gets the
 * not-shared icon or the not-authorized text. JvmName lets Java call them as static
 * ShareInfoModelHelper methods, with the model passed as the first argument. States are tested in
 * a fixed order: null, applying for the user, applying for the partner, sharing (split by type),
 * rejected by the user, rejected by the partner, then everything else.
 */
@file:JvmName("ShareInfoModelHelper")

package hik.business.os.convergence.feature.site.list.model

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import hik.business.os.convergence.R
import hik.business.os.convergence.model.repository.SiteDataManager

/**
 * Unlike the text, the icon does not depend on whether the site is hosted.
 */
fun ShareInfoModel?.stateIcon(context: Context): Drawable? {
    val iconId = when {
        this == null -> {
            R.drawable.icon_siteshare_cat_notshared
        }
        //  1.等待终端用户授权
        shareState == ShareState.ApplyingForUser -> {
            R.drawable.icon_siteshare_enduser_authorization
        }
        //  2.等待合作伙伴接收
        shareState == ShareState.ApplyingForPartner -> {
            R.drawable.icon_siteshare_cat_accept
        }
        //  3.已经授权，分享中
        shareState == ShareState.Sharing -> {
            // This when has no else and is used as a value, so it must list every ShareType;
            // adding a type breaks the build here until it is handled.
            when (shareType) {
                //  分享出去
                ShareType.CAT_SHARE_TO,
                ShareType.ARC_SHARE_TO -> R.drawable.icon_siteshare_cat_out_sharing
                //  被分享
                ShareType.CAT_SHARE_FROM,
                ShareType.ARC_SHARE_FROM -> R.drawable.icon_siteshare_cat_in_sharing
                //  未分享
                ShareType.NO_SHARE -> R.drawable.icon_siteshare_cat_notshared
            }
        }
        // 4.拒绝
        shareState == ShareState.RejectByUser -> {
            //  终端拒绝接入
            R.drawable.icon_siteshare_enduser_refuse
        }
        shareState == ShareState.RejectByPartner -> {
            //  合作伙伴拒绝接入
            R.drawable.icon_siteshare_cat_refuse
        }
        //  其他
        else -> {
            // Any other state gets the not-shared icon.
            R.drawable.icon_siteshare_cat_notshared
        }
    }
    return ContextCompat.getDrawable(context, iconId)
}

//  获取被分享站点的默认状态文本
fun ShareInfoModel?.stateString(context: Context, siteId: String): String {
    // An unknown siteId gives a null site, so isHost is false and the installer or
    // service-provider wording is used.
    val site = SiteDataManager.get(siteId)
    return stateString(context, site?.isHosted() == true)
}

//  获取分享站点的默认状态文本
fun ShareInfoModel?.stateString(context: Context, isHost: Boolean): String {
    return when {
        //  未授权
        this == null -> {
            context.getString(R.string.kOSCVGCATNotAuthorized)
        }
        //  1.等待终端用户授权
        shareState == ShareState.ApplyingForUser -> {
            context.getString(R.string.kOSCVGCATWaitingForEndUserAuthorization)
        }
        //  2.等待合作伙伴接收
        shareState == ShareState.ApplyingForPartner -> {
            // Only the partner-related states change their text with isHost.
            if (isHost) {
                context.getString(R.string.kOSCVGWaitingForCooperativePartnerAcception)
            } else {
                context.getString(R.string.kOSCVGWaitingForInstallerServiceProviderAcception)
            }
        }
        //  3.已经授权，分享中
        shareState == ShareState.Sharing -> {
            when (shareType) {
                //  CAT分享出去
                ShareType.CAT_SHARE_TO -> context.getString(
                    R.string.kOSCVGCATShareTo,
                    this.shareToCompany?.companyName ?: ""
                )
                ShareType.ARC_SHARE_TO -> context.getString(
                    R.string.kOSCVGARCShareTo,
                    this.shareToCompany?.companyName ?: ""
                )

                //  CAT被分享
                ShareType.CAT_SHARE_FROM -> {
                    context.getString(
                        R.string.kOSCVGCATShareFrom,
                        this.shareFromCompany?.companyName ?: ""
                    )
                }
                ShareType.ARC_SHARE_FROM -> {
                    // ARC shares received from a partner use the general site share-from text, not
                    // an ARC-specific string.
                    context.getString(
                        R.string.kOSCVGSiteShareFrom,
                        this.shareFromCompany?.companyName ?: ""
                    )
                }
                //  未分享
                ShareType.NO_SHARE -> {
                    // A Sharing state with NO_SHARE reads the same as having no share info.
                    context.getString(R.string.kOSCVGCATNotAuthorized)
                }
            }
        }
        // 4.拒绝
        shareState == ShareState.RejectByUser -> {
            //  终端拒绝接入
            context.getString(R.string.kOSCVGCATEndUserDenied)
        }
        shareState == ShareState.RejectByPartner -> {
            //  合作伙伴拒绝接入
            if (isHost) {
                // Hosted sites name the cooperative partner; others name the installer or service
                // provider.
                context.getString(R.string.kOSCVGCooperativePartnerDenied)
            } else {
                context.getString(R.string.kOSCVGInstallerServiceProviderDenied)
            }
        }
        //  其他
        else -> {
            // Any other state falls back to the not-authorized text.
            context.getString(R.string.kOSCVGCATNotAuthorized)
        }
    }
}
