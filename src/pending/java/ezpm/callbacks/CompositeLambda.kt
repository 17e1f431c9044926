/*
 * Runs one of three bodies chosen by caseIndex, using the three stored values plus the boolean
 * flag as captured inputs and the two invoke arguments as call arguments. Case 4 composes an
 * optional clickable top-navigation icon. Case 6 forwards everything to
 * OpenDeviceOperate.saveRefreshedDetail and returns its result. Every other index composes an
 * attendance report card row: file-type icon, ellipsized file name, then an expired marker, a
 * loading indicator or a download icon. The composable bodies expect p1 to be the Composer and p2
 * the Int changed mask, and they return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ezpm.callbacks

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationKt
import com.hikvision.commonwidget.compose.controls.loading.HzLoadingKt
import ezpm.attendance.AttendanceReportResultRenderer
import app.compose.decoration.HzLoadingDecoration
import ezpm.node.NodeUpdates
import ezpm.tokens.LocalColors
import ezpm.topnavigation.HzTopNavigationDecoration
import hik.business.os.aichatComposeui.lib.R
import hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult.AttendanceReportDownloadState
import hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult.AttendanceReportFileType
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.openplatform.model.device.OpenDeviceInfoEx
import hik.common.os.playersdk.internal.OpenDeviceOperate

/**
 * Several merged lambda bodies sharing one class; [caseIndex] selects the body that [invoke] runs.
 */
class CompositeLambda private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val first: Any?,
    @JvmField val flag: Boolean,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The three secondary constructors differ only in where the Boolean sits among the parameters,
     * so their JVM signatures stay distinct; each reorders its arguments into the private primary
     * constructor, so the stored fields do not depend on which one a caller picks.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, third: Any?, caseIndex: Int) :
        this(caseIndex, first, flag, second, third)

    constructor(first: Any?, flag: Boolean, second: Any?, third: Any?, caseIndex: Int) :
        this(caseIndex, first, flag, second, third)

    constructor(flag: Boolean, first: Any?, second: Any?, third: Any?, caseIndex: Int) :
        this(caseIndex, first, flag, second, third)

    /**
     * Opting in is required because the else branch drives node emission through internal Composer
     * calls (startReusableNode, createNode, useNode, endNode).
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? = when (caseIndex) {
        // kinds 0-3: Compose material3 SearchBar / TimePicker own lambdas, merged here by R8; nothing in the program builds them.
        4 -> {
            // The casts are nullable, but decoration is dereferenced with !! when flag is true, so
            // a null decoration there throws; icon and onClick are passed on unchecked.
            val decoration = first as HzTopNavigationDecoration?
            val icon = second as ImageVector?
            val onClick = third as (() -> Unit)?
            val composer = p1 as Composer
            val changed = p2 as Int
            // Following the Compose changed-mask convention, a low two-bit value of 2 means no
            // input changed and skipping is allowed. For example, changed = 2 takes the
            // skipToGroupEnd path, while changed = 0 or 1 runs the body.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Each traceEventStart is paired with a traceEventEnd on the same path; removing
                // one side unbalances the trace.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2098530272, changed, -1,
                        "com.hikvision.commonwidget.compose.components.topnavigation.CenteredTopActionBarWithTitle.<anonymous>.<anonymous>.<anonymous> (HzTopNavigation.kt:492)"
                    )
                }
                // Both branches open a replace group with its own key, the else branch an empty
                // one, so the composer can tell the shown and hidden icon states apart when flag
                // flips between recompositions.
                if (flag) {
                    composer.startReplaceGroup(228684714)
                    val iconModifier = Modifier.size(decoration!!.iconSize)
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2084278196, 0, -1,
                            "com.hikvision.commonwidget.compose.core.theme.AppTheme.<get-colors> (CommonWidgetTheme.kt:66)"
                        )
                    }
                    // Reading LocalColors through the composer ties this body to theme changes;
                    // only colors.core.icon.secondary is used, as the icon tint.
                    val colors = composer.consume(LocalColors)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    HzTopNavigationKt.clickableIcon(
                        icon,
                        iconModifier,
                        colors.core.icon.secondary,
                        onClick,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(228936930)
                    composer.endReplaceGroup()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached only when skipping is allowed, keeping the previously composed content
                // untouched.
                composer.skipToGroupEnd()
            }
            Unit
        }
        // kind 5: its body stands inline in HiMobilePlatformForAutoInstallDelegate.startDownloadService (the DownloadService.progressCallback lambda); nothing builds it.
        // Case 6 does not compose anything, so p1 and p2 carry plain call arguments rather than a
        // Composer and a changed mask.
        6 -> OpenDeviceOperate.saveRefreshedDetail(
            first as AccountInfo?,
            second as String,
            flag,
            third as Int?,
            p1 as OpenDeviceInfoEx?,
            p2 as Boolean?
        )
        else -> {
            // Any caseIndex other than 4 or 6 lands here. fileType is forced with !! below and
            // downloadState only when flag is false, so those are the cases where a null throws.
            val fileType = first as AttendanceReportFileType?
            val fileName = second as String?
            val downloadState = third as AttendanceReportDownloadState?
            val composer = p1 as Composer
            val changed = p2 as Int
            // Same skip test as case 4: a low two-bit value of 2 in changed skips the whole card.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1703996073, changed, -1,
                        "hik.business.os.aichatComposeui.custom.attendancereport.AttendanceReportCard.<anonymous> (AttendanceReportResultRenderer.kt:144)"
                    )
                }
                // Row(horizontal padding 8.dp, centered vertically) emitted by hand
                val rowModifier = Modifier.padding(horizontal = 8.dp)
                val rowPolicy = RowKt.rowMeasurePolicy(
                    Arrangement.Start,
                    Alignment.CenterVertically,
                    composer,
                    48
                )
                // Measure policy, key hash, composition locals and the materialized modifier are
                // all gathered before the node starts, because the updater applies them to the
                // node right after it is created or reused.
                val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materializeModifier(rowModifier)
                val nodeCompanion = ComposeUiNode.Companion
                val rowFactory = nodeCompanion.Constructor
                // A composer without an applier cannot emit UI nodes, so invalidApplier is called
                // before startReusableNode.
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // While inserting (first composition of this slot) a new ComposeUiNode is built
                // from the factory; otherwise the existing node is reused in place.
                if (composer.inserting) {
                    composer.createNode(rowFactory)
                } else {
                    composer.useNode()
                }
                val rowUpdater = Updater<ComposeUiNode>(composer)
                NodeUpdates.setPolicyAndLocals(
                    nodeCompanion,
                    rowUpdater.composer,
                    rowPolicy,
                    rowUpdater.composer,
                    rowLocals
                )
                // The materialized modifier is set together with the key-hash update from
                // NodeUpdates, after the policy and locals.
                rowUpdater.set(
                    rowMaterialized,
                    NodeUpdates.updateKeyHash(nodeCompanion, rowUpdater.composer, rowKeyHash, rowUpdater.composer)
                )
                // Each of the four file types maps to one drawable, e.g. Xls → icon_file_type_xls
                // and Unknown → icon_file_type_unknow; a null fileType throws before any child is
                // emitted.
                val fileIcon = when (fileType!!) {
                    AttendanceReportFileType.Pdf -> R.drawable.icon_file_type_pdf
                    AttendanceReportFileType.Txt -> R.drawable.icon_file_type_text
                    AttendanceReportFileType.Xls -> R.drawable.icon_file_type_xls
                    AttendanceReportFileType.Unknown -> R.drawable.icon_file_type_unknow
                }
                val fileIconPainter = PainterResources_androidKt.painterResource(fileIcon, composer, 0)
                // Computed once and reused by the expired and download images as well as this
                // 32.dp file icon.
                val imageFlags = Painter.`$stable` or 0x1b0
                // No content description is given, so the file-type icon carries no accessibility
                // label of its own.
                ImageKt.Image(
                    fileIconPainter,
                    null,
                    Modifier.size(32.dp),
                    null,
                    null,
                    0f,
                    null,
                    composer,
                    imageFlags,
                    120
                )
                // The same 4.dp gap is used on both sides of the file name.
                val gap = 4.dp
                SpacerKt.Spacer(Modifier.size(gap), composer, 6)
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2084278196, 0, -1,
                        "com.hikvision.commonwidget.compose.core.theme.AppTheme.<get-colors> (CommonWidgetTheme.kt:66)"
                    )
                }
                val colors = composer.consume(LocalColors)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // The file name gets weight(1f) from RowScopeInstance, since no RowScope receiver
                // exists here; it takes whatever width the fixed-size icons and spacers leave.
                // fileType is passed along with the name, in the secondary text color at 14.sp,
                // normal weight.
                AttendanceReportResultRenderer.ellipsizeKeepSuffixText(
                    fileName,
                    fileType,
                    colors.core.text.secondary,
                    14.sp,
                    FontWeight.Normal,
                    with(RowScopeInstance) { Modifier.weight(1f) },
                    composer,
                    224256
                )
                SpacerKt.Spacer(Modifier.size(gap), composer, 6)
                // When flag is true the expired icon is shown and downloadState is never read, so
                // it may be null in that case.
                if (flag) {
                    composer.startReplaceGroup(-170138499)
                    // The icon is 24.dp, the same size as the download icon and the loading box,
                    // so switching between them does not shift the row.
                    ImageKt.Image(
                        PainterResources_androidKt.painterResource(R.drawable.icon_expired, composer, 0),
                        "已过期",
                        Modifier.size(24.dp),
                        null,
                        null,
                        0f,
                        null,
                        composer,
                        imageFlags,
                        120
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-169861018)
                    // Downloading shows a loading indicator; every other state shows the download
                    // icon. Each option has its own replace-group key nested inside the outer
                    // group.
                    when (downloadState!!) {
                        AttendanceReportDownloadState.Downloading -> {
                            composer.startReplaceGroup(-169787672)
                            // Box(size 24.dp, centered) holding the loading indicator
                            val boxModifier = Modifier.size(24.dp)
                            // The Box is emitted by hand in the same order as the Row: policy, key
                            // hash, locals, modifier, then node start, create or reuse, and the
                            // updater calls.
                            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                            val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                            val boxLocals = composer.currentCompositionLocalMap
                            val boxMaterialized = composer.materializeModifier(boxModifier)
                            val boxFactory = nodeCompanion.Constructor
                            if (composer.applier == null) {
                                invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(boxFactory)
                            } else {
                                composer.useNode()
                            }
                            val boxUpdater = Updater<ComposeUiNode>(composer)
                            NodeUpdates.setPolicyAndLocals(
                                nodeCompanion,
                                boxUpdater.composer,
                                boxPolicy,
                                boxUpdater.composer,
                                boxLocals
                            )
                            boxUpdater.set(
                                boxMaterialized,
                                NodeUpdates.updateKeyHash(
                                    nodeCompanion,
                                    boxUpdater.composer,
                                    boxKeyHash,
                                    boxUpdater.composer
                                )
                            )
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    -2084278196, 0, -1,
                                    "com.hikvision.commonwidget.compose.core.theme.AppTheme.<get-colors> (CommonWidgetTheme.kt:66)"
                                )
                            }
                            val loadingColors = composer.consume(LocalColors)
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                            val loadingColor = loadingColors.core.brand.primary
                            // The indicator gets a decoration built from the brand primary color
                            // and the value 2, and sits centered in the 24.dp box.
                            HzLoadingKt.HzLoading(
                                null,
                                HzLoadingDecoration(loadingColor, 2),
                                composer,
                                0,
                                1
                            )
                            // Closes the Box node before its replace group ends; the node and
                            // group nesting must stay in this order.
                            composer.endNode()
                            composer.endReplaceGroup()
                        }
                        else -> {
                            composer.startReplaceGroup(-169288820)
                            ImageKt.Image(
                                PainterResources_androidKt.painterResource(R.drawable.icon_download, composer, 0),
                                "下载",
                                Modifier.size(24.dp),
                                null,
                                null,
                                0f,
                                null,
                                composer,
                                imageFlags,
                                120
                            )
                            composer.endReplaceGroup()
                        }
                    }
                    composer.endReplaceGroup()
                }
                // Closes the Row node opened by startReusableNode above, after every child,
                // including the trailing icon, has been emitted.
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Taken when changed allows skipping, leaving the card as last composed.
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
