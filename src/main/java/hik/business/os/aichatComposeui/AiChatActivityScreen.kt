/*
 * Builds the root of the chat UI by taking the view-model group from the cached feature entry or,
 * if none exists, from a demo-mode dependency setup. It then nests the chat app inside a toast
 * host, a layout-direction override and a theme picked from the view state's product line. The
 * chat app sends snackbar and toast requests back through callbacks, which land in local state and
 * are shown here.
 */
package hik.business.os.aichatComposeui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.hikvision.commonwidget.compose.controls.toast.HzToastHost
import com.hikvision.commonwidget.compose.controls.toast.HzToastStyle
import com.hikvision.commonwidget.compose.controls.toast.rememberHzToastCenter
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import app.chat.di.KoinModuleLoader
import ezpm.aichat.di.AIChatProvider
import app.chat.di.ChatViewModels
import ezpm.permission.PermissionResultCallback
import app.chat.SiteHelper
import hik.business.os.aichatviewmodel.entity.ProductLine
import hik.business.os.aichatviewmodel.useCase.AIChatBootstrapMode

@Composable
internal fun AiChatActivityScreen(
    customRenderers: List<RequestCarouselRenderer<out RequestQueueItem>>,
    embeddedCardRenderers: List<RequestCarouselRenderer<out RequestQueueItem>>,
    onFinishRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Read once when first composed, so a later change to the cached instance is not seen while
    // this screen stays in composition.
    val featureEntry = remember { SiteHelper.cachedInstance }
    // Keyed on the entry, so the group and any demo bootstrap are built once rather than on each
    // recomposition.
    val chatViewModels = remember(featureEntry) {
        if (featureEntry != null) {
            // The entry's provider (DeferredViewAction kind 7) returns the configured view-model group.
            featureEntry.provider() as ChatViewModels
        } else {
            // 没有宿主注入的入口时，以 Demo 模式初始化依赖
            KoinModuleLoader.setMode(AIChatBootstrapMode.Demo)
            // Loads the mode's module with no overrides (the loader's default modules).
            KoinModuleLoader.applyOverrides()
            // Runs only after the mode is set and the modules are applied on the lines above.
            AIChatProvider.create()
        }
    }
    // Set through onSnackbarRequest below, and whenever it holds data a Snackbar is composed from
    // it.
    var currentSnackbarData: HzSnackbarData? by remember { mutableStateOf(null) }
    // Single-slot toast queue: the chat app writes a message, and the effect below shows it and
    // clears it.
    var pendingToast by remember { mutableStateOf<String?>(null) }
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = remember(context) { PermissionResultCallback(context, 2) },
    )
    val toastCenter = rememberHzToastCenter()

    // Keyed on the message and cleared before showing, so the same text sent twice still appears:
    // "x" is shown and reset to null, the null run returns at once, and the next "x" changes the
    // key again.
    LaunchedEffect(pendingToast) {
        val message = pendingToast ?: return@LaunchedEffect
        pendingToast = null
        toastCenter.show(message, HzToastStyle.Failure, 2000L)
    }

    val snackbarData = currentSnackbarData
    if (snackbarData != null) {
        Snackbar(
            snackbarData = snackbarData,
            backgroundColor = snackbarData.snackbarData.backgroundColor,
            contentColor = snackbarData.snackbarData.contentColor,
            actionColor = snackbarData.snackbarData.actionColor,
        )
    }

    // Collected as state so the theme and layout direction recompose when the main view model's
    // product line changes.
    val viewState by chatViewModels.chatMain.viewState.collectAsState()
    // Exhaustive when with no else, so a new ProductLine value fails to compile until it is mapped
    // here.
    val productLine = remember(viewState.productLine) {
        when (viewState.productLine) {
            ProductLine.HC -> HzProductLine.hc
            ProductLine.HCP -> HzProductLine.hcp
            ProductLine.HCL -> HzProductLine.hcl
            ProductLine.Hitools -> HzProductLine.hitools
            ProductLine.LedTool -> HzProductLine.ledTool
            ProductLine.SmartWall -> HzProductLine.smartWall
            ProductLine.Audio -> HzProductLine.audio
            ProductLine.SupportBaseline -> HzProductLine.supportBaseline
            ProductLine.SupportBlue -> HzProductLine.supportBlue
            ProductLine.HPP -> HzProductLine.hpp
            ProductLine.Valki -> HzProductLine.valki
            ProductLine.HppCustom -> HzProductLine.hppCustom
            ProductLine.HcGrardingVision -> HzProductLine.hcGrardingVision
            ProductLine.HcLtsConnect -> HzProductLine.hcLtsConnect
        }
    }

    // HPP 系列产品线固定使用从左到右布局
    val layoutDirection = when (viewState.productLine) {
        // Every other product line keeps the direction inherited from the surrounding composition,
        // such as RTL locales.
        ProductLine.HPP, ProductLine.HppCustom -> LayoutDirection.Ltr
        else -> LocalLayoutDirection.current
    }

    HzToastHost(
        center = toastCenter,
        alignment = Alignment.Center,
    ) {
        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
            val appearance = remember { AndroidHzTokenAppearance(context) }
            AIChatTheme(
                productLine = productLine,
                appearance = appearance,
                useDialogTheme = false,
            ) {
                AIChatApp(
                    viewModels = chatViewModels,
                    featureEntry = featureEntry,
                    onFinishRequest = onFinishRequest,
                    customRenderers = customRenderers,
                    embeddedCardRenderers = embeddedCardRenderers,
                    permissionLauncher = permissionLauncher,
                    onSnackbarRequest = { currentSnackbarData = it },
                    onInsertToastMessage = { message -> pendingToast = message },
                    modifier = modifier.fillMaxSize(),
                )
            }
        }
    }
}
