package app.telephony

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import ezpm.service.ServiceLocator
import ezpm.theme2.ThemeTokens
import app.ui.dimens.buildRadii
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import hik.common.os.accountmodel.IAccountService
import hik.common.os.deviceconfigwebview.utils.SensitiveLogUtils
import hik.common.os.deviceconfigwebview.view.SkeletonLoadingLayout
import hik.common.os.videoplayer.view.palybackpanel.cover.CoverImageRepository
import io.flutter.plugins.videoplayer.AndroidVideoPlayerApi
import io.flutter.plugins.videoplayer.VideoPlayerInstanceApi

internal class ServiceSupplier(private val index: Int) : Function0<Any?> {
    /**
     * Meant to be passed to lazy(), so each index is evaluated once per lazy, on first access.
     * Indices 0 and 1 dereference WifiUtils.appContext, so they throw if it is still null. Index
     * 13 yields Unit. Any index not listed, including negatives and values above 26, falls to the
     * account service branch.
     */
    override fun invoke(): Any? =
        when (index) {
            0 -> {
                // The cast fails if the system service is unavailable and returns null.
                WifiUtils.appContext!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
            }

            1 -> {
                WifiUtils.appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }

            2 -> SensitiveLogUtils.createSecretKey()
            // Kinds 3-6, 9, 10, 19 and 21 stand inline in their hosts' `by lazy` initializers (StringResManager, OpenDeviceOperate,
            // LocalCacheManager, RemoteDataSource, SubSettingPresenter, WebToLocalValueHelper); 14-18 are kotlinx-serialization's
            // generated serializer lazies of the team upgrade DTOs. Nothing in the program builds them.
            // Kind 7 (OSVPAccessFragment.createAccessController) was written against another version of OSVPAccessFragment; nothing builds it.
            8 -> CoverImageRepository.obtainRemoteDataSource()
            11 -> AndroidVideoPlayerApi.g()
            12 -> VideoPlayerInstanceApi.h()
            13 -> Unit
            // Kind 20 stands inline in AXPROWebConfigOTAPProtocolManager's `kmpDependencies by lazy`; nothing builds it.
            22 -> SkeletonLoadingLayout.createMainHandler()
            23 -> createRadiiForDefault()
            24 -> createRadiiForLarge()
            25 -> createRadiiForRound()
            26 -> createRadiiForSquare()
            // Kind 27 stands inline in LangManager's `loadLangExecutor by lazy`; nothing builds it.
            // Kind 28 stands inline in OSVPPanoramicFollowButton.panoramicFollowGuide's dismiss lambda (livePanoramicFollowGuideShown = true); nothing builds it.
            else -> (ServiceLocator.getService(IAccountService::class.java) as IAccountService)
                .getAccountModel()
                .requestDelegate
        }

    private fun createRadiiForDefault() =
        buildRadii(
            ThemeTokens.forRadius(RadiusTokenStyle.Default),
        )

    private fun createRadiiForLarge() =
        buildRadii(
            ThemeTokens.forRadius(RadiusTokenStyle.Large),
        )

    private fun createRadiiForRound() =
        buildRadii(
            ThemeTokens.forRadius(RadiusTokenStyle.Round),
        )

    private fun createRadiiForSquare() =
        buildRadii(
            ThemeTokens.forRadius(RadiusTokenStyle.Square),
        )
}
