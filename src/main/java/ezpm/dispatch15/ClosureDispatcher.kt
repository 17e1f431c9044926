package ezpm.dispatch15

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentActivity

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestPresenter

import ezpm.qrscan.DeviceQrVariant
import ezpm.qrscan.FirmwareQrHandler
import ezpm.qrscan.QrDispatchHandler
import ezpm.aichat2.AiChatQuickSearchOptionUiState as QuickSearchOptionUiState
import ezpm.dialogtask.ConfirmPersonalInfoTask
import ezpm.dialogtask.BiometricGuideDialogTask
import app.search.SelectItem
import app.log.Logger2

import hik.business.os.aichatviewmodel.viewmodel.searchOverlay.SearchOverlayViewModel
import hik.business.os.convergence.feature.account.upgrade.viewmodel.UserUpgradeViewModel
import hik.business.os.convergence.feature.device.add.model.ScanScene
import hik.business.os.convergence.feature.device.add.model.SelectScanSceneModel
import hik.business.os.convergence.feature.device.add.model.getScanSceneType
import hik.business.os.convergence.feature.device.add.scan.SelectBusinessScenePop
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.model.bean.userupgrade.MergeUserInfo
import hik.business.os.convergence.model.bean.userupgrade.MergeUserInfoParam
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.EntryType

/** Single-argument callback that runs one of several captured bodies, selected by [caseId]. */
class ClosureDispatcher(
    @JvmField val capturedArg: Any?,
    @JvmField val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * Each case casts both the captured value and the argument to fixed types, so pairing a caseId
     * with the wrong objects throws ClassCastException at call time rather than at construction.
     */
    override fun invoke(p0: Any?): Any? {
        when (caseId) {
            // kind 0: the RadiusChanged updateState reducer of GeofenceRadiusViewModel; 1: MaintenanceActivity's doOnSubscribe { addDisposable(it) }; bodies inline there; nothing builds them
            // kinds 2, 3: the setSpanLimit toast lambdas of CWCalendarPickerInternalView and CalenderPickerDialog (`{ ToastEx.show(context, it) }`), whose bodies stand inline there; nothing builds them
            // The disposable goes into the presenter's own container, tying its lifetime to the
            // presenter.
            4 -> {
                val presenter = capturedArg as BasePresenter
                val disposable = p0 as io.reactivex.disposables.Disposable
                presenter.addDisposable(disposable)
                return Unit
            }
            // kind 5: the getTimeBarSegment lambda of OSVPPlaybackPanelLandFragment.refreshView (segments under "0", then the marks); 6: the cloud-storage permission callback of OSVPPlaybackPanelPortFragment (`{ _: Boolean -> changeStorage(2); showGuide() }`); bodies inline there; nothing builds them
            // kind 7: the adapter onItemClick lambda of OSVPRecordTypeFilterPopWindow, whose body stands inline there; nothing builds it
            // kind 8: a ChatMainViewState copy setting strictEndpointGuard from an EndpointFilter, written against another version of ChatMainViewState (the current one has no such field); nothing builds it
            // kind 9: kotlinx-serialization's own PolymorphicSerializer descriptor lambda, merged here by R8; nothing in the program builds it
            // kind 10: ProgressReporter.reportProgress(p0 as Int?), written against another version of its host (app.xml2.ProgressReporter in no file); nothing builds it
            // kinds 11, 12: Compose foundation's own text-input lambdas, merged here by R8; nothing in the program builds them
            // kinds 13, 14: updateState reducers of SubDeviceUpgradeViewModelImpl (the sub-device load, detectSecondWakeupNotice); 15, 16: the two onSlideOffsetChanged lambdas of OSVPAccessOperateFragment; bodies inline there; nothing builds them
            // kind 17: the getAccessTitleStatus callback of OSVPAccessTitleBarFragment (`{ refreshOperateStatuses(it) }`), whose body stands inline there; nothing builds it
            // The presenter's container may be null; in that case the new disposable is dropped
            // without being tracked.
            18 -> {
                val presenter = capturedArg as SignalTestPresenter
                val disposable = p0 as io.reactivex.disposables.Disposable
                presenter.disposable?.add(disposable)
                return Unit
            }
            19 -> {
                val scanResult = capturedArg as SelectBusinessScenePop
                val format = scanResult.barcodeFormat
                val bitmap = scanResult.bitmap
                val model = scanResult.scanQrCodeModel
                val result = p0 as SelectScanSceneModel
                // Scenes without a branch here fall to else and do nothing, but the popup is still
                // dismissed below.
                when (result.code.getScanSceneType()) {
                    ScanScene.ACQUIRE_POINT -> {
                        DeviceQrVariant.GET_POINT.handleScanResult(model.serial, bitmap, true, format)
                        BarScanner.setContinuousEntryType(EntryType.GET_POINT)
                    }
                    ScanScene.IDENTIFY_PRODUCT -> {
                        DeviceQrVariant.PRODUCT_DETAIL.handleScanResult(model.serial, bitmap, true, format)
                        // Product identification is the only scene that turns continuous scanning
                        // off. The others leave the flag alone, and some switch the continuous
                        // entry type instead.
                        scanResult.isContinuous = false
                    }
                    ScanScene.QUERY_FIRMWARE_VERSION -> {
                        FirmwareQrHandler.handleScanResult(model.serial, bitmap, true, format)
                        BarScanner.setContinuousEntryType(EntryType.QUERY_FIRMWARE_VERSION)
                    }
                    ScanScene.QUERY_DEVICE_BATCH -> {
                        QrDispatchHandler.INSTANCE.handleScanResult(model.serial, bitmap, true, format)
                        BarScanner.setContinuousEntryType(EntryType.QUERY_DEVICE_BATCH)
                    }
                    ScanScene.MAINTENANCE -> {
                        DeviceQrVariant.MAINTENANCE.handleScanResult(model.serial, bitmap, true, format)
                    }
                    ScanScene.ADD_DEVICE -> {
                        // Non-installers are not sent to the add-device flow; scanning resumes
                        // instead. The popup closes on both paths.
                        if (BusinessViewManager.interceptNotInstaller(scanResult.context as FragmentActivity)) {
                            BarScanner.continueScan()
                        } else {
                            BusinessViewManager.startAddDevice(
                                scanResult.context as FragmentActivity,
                                model.serial,
                                model.verifyCode,
                                model.deviceType,
                                model.ssid,
                                model.apType,
                                model.wifiNvrPassword,
                                model.tap
                            )
                        }
                    }
                    else -> Unit
                }
                // Runs after every scene branch, including the unmatched one, so the popup never
                // stays open once a scene is chosen.
                scanResult.dismiss()
                return Unit
            }
            // kind 20: Compose runtime's own SnapshotStateObserver lambda, merged here by R8; nothing in the program builds it
            // kind 21: body inline in RalmeNoProviderImpl's safe-upgrade branch (the toUpgradeFlow lambda that starts startUpgradeFlow when the code list allows it); nothing builds it
            // A failed guide validation request is logged and the guide task finishes.
            22 -> {
                val task = capturedArg as BiometricGuideDialogTask
                val error = p0 as Throwable
                Logger2.error("BiometricBindLogin", "guide validate request failed", error)
                task.finish(true)
                return Unit
            }
            // Combines both company ids with the hpc flag from the response into one merge
            // request.
            23 -> {
                val task = capturedArg as ConfirmPersonalInfoTask
                val response = p0 as MergeUserInfo
                val param = MergeUserInfoParam(
                    task.epCompanyInfo.companyId,
                    task.hpcCompanyInfo.companyId,
                    response.hpcFlag
                )
                // The task's view model must be a UserUpgradeViewModel; any other type throws
                // here.
                val vm = task.viewModel.value as UserUpgradeViewModel
                vm.mergeUserInfo(param)
                return Unit
            }
            // Registered with the activity so it is disposed together with the activity's other
            // subscriptions.
            24 -> {
                val activity = capturedArg as Axiom2SettingActivity
                val disposable = p0 as io.reactivex.disposables.Disposable
                activity.addDisposable(disposable)
                return Unit
            }
            // Raw text is wrapped as a SelectItem intent rather than applied to state directly.
            25 -> {
                val vm = capturedArg as SearchOverlayViewModel
                val text = p0 as String
                vm.handleIntent(SelectItem(text))
                return Unit
            }
            // Draws the round accessory swatch. The shapes are sized in dp offsets from the
            // top-left corner, while the base circle scales with the draw size.
            26 -> {
                val option = capturedArg as QuickSearchOptionUiState
                val drawScope = p0 as DrawScope
                // The circle fits the shorter side. For example, a 40 x 30 px scope gives radius
                // 15 and center (20, 15).
                val radius = drawScope.size.minDimension / 2f
                val center = Offset(drawScope.size.width / 2f, drawScope.size.height / 2f)
                val accessoryColorHexArgb = option.accessoryColorHexArgb
                val accessorySecondaryColorHexArgb = option.accessorySecondaryColorHexArgb
                // A null primary colour falls back to a fixed default, so it never matches the
                // outline check below.
                val solidColor = Color(accessoryColorHexArgb ?: 4280229663)
                val secondaryColor =
                    if (accessorySecondaryColorHexArgb != null) Color(
                        accessorySecondaryColorHexArgb
                    ) else Color.White
                val fade = Color(520093696)
                val accessoryKind = option.accessoryKind
                when {
                    accessoryKind == "solid_color" -> {
                        drawScope.drawCircle(color = solidColor, radius = radius, center = center)
                        // The outline is drawn only when the primary colour is exactly this value.
                        if (accessoryKind == "solid_color" && accessoryColorHexArgb == 4294967295L) {
                            // The stroke is centred on its path. Shrinking the radius by half the
                            // 1 dp width keeps the ring's outer edge on the filled circle's edge
                            // instead of spilling past it.
                            drawScope.drawCircle(
                                color = fade,
                                radius = radius - with(drawScope) { Dp(0.5f).toPx() },
                                center = center,
                                style = Stroke(width = with(drawScope) { Dp(1f).toPx() })
                            )
                        }
                    }
                    accessoryKind == "striped" -> {
                        drawScope.drawCircle(color = solidColor, radius = radius, center = center)
                        val strokeWidth = with(drawScope) { Dp(1f).toPx() }
                        val startX = with(drawScope) { Dp(3f).toPx() }
                        val startY = with(drawScope) { Dp(2.5f).toPx() }
                        val endY = with(drawScope) { Dp(11.5f).toPx() }
                        // Five vertical lines at x = 3, 5, 7, 9 and 11 dp, each running from 2.5
                        // to 11.5 dp, with rounded ends.
                        repeat(5) { index ->
                            val lineX = startX + with(drawScope) { Dp(2f).toPx() } * index
                            drawScope.drawLine(
                                color = secondaryColor,
                                start = Offset(lineX, startY),
                                end = Offset(lineX, endY),
                                strokeWidth = strokeWidth,
                                cap = StrokeCap.Round
                            )
                        }
                    }
                    else -> {
                        drawScope.drawCircle(color = solidColor, radius = radius, center = center)
                        // Kinds other than solid_color, striped and plaid still get the plain
                        // filled circle, with no pattern.
                        if (accessoryKind == "plaid") {
                            val boxSize = with(drawScope) { Dp(3f).toPx() }
                            val inset = with(drawScope) { Dp(2.5f).toPx() }
                            val outset = with(drawScope) { Dp(2.5f).toPx() }
                            // A 3 x 3 grid of 3 dp cells spanning 2.5 to 11.5 dp on both axes.
                            // Only cells where indexX + indexY is even are filled: the four
                            // corners and the centre, five in all.
                            repeat(3) { indexY ->
                                repeat(3) { indexX ->
                                    if ((indexX + indexY) % 2 == 0) {
                                        drawScope.drawRect(
                                            color = secondaryColor,
                                            topLeft = Offset(
                                                x = inset + indexX * boxSize,
                                                y = outset + indexY * boxSize
                                            ),
                                            size = Size(boxSize, boxSize)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            // kinds 27, 28 and else: Compose foundation's own lambdas (BasicTooltip, BorderModifierNode, ScrollState), merged here by R8; nothing in the program builds them
            else -> throw IllegalArgumentException("ClosureDispatcher: unknown caseId $caseId")
        }
    }
}
