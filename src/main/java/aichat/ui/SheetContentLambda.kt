/*
 * Supplies the content of a bottom sheet as a composable body taking a ColumnScope. It first runs
 * the Compose skip check on the changed bits. It then builds a full-width Surface with no
 * elevation, capped at maxHeight dp. Inside the Surface, a SwitchingComposeLambda is built from
 * arg1, arg2 and arg3, with a selector that depends on kind. When recomposition can be skipped,
 * nothing is built and the composer jumps to the end of the group.
 */
package aichat.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import ezpm.callbacks.SwitchingComposeLambda

/**
 * 作用: ModalBottomSheet 的内容，以白色 Surface（高度上限为 maxHeight）承载各类搜索结果面板。
 */
class SheetContentLambda(
    val maxHeight: Float,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val kind: Int
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Follows the calling convention of a compiled composable lambda: the scope, the active
     * composer and the changed bitmask. Returns nothing, and only emits UI through the composer.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Work is skipped only when the masked bits equal 16, meaning bit 4 is set and bit 0 is
        // clear. For example, changed = 0x10 skips, while 0x11 or 0 executes.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The body is built as a composable lambda and then run directly with this composer
            // and changed = 1. Inside it, every branch passes changed = 0 to
            // SwitchingComposeLambda.
            val sheetSurface: @Composable () -> Unit = {
                when (kind) {
                    // kind 0 selects 11. A maxHeight of 400f caps the Surface at 400 dp.
                    0 -> {
                        // 分支 1: 车辆搜索全部结果
                        Surface(
                            modifier = Modifier.fillMaxWidth().heightIn(max = Dp(maxHeight)),
                            color = Color.White,
                            tonalElevation = Dp(0f),
                            shadowElevation = Dp(0f),
                            content = { SwitchingComposeLambda(arg1, 11, arg2, arg3).invoke(currentComposer, 0) }
                        )
                    }
                    // kind 1 selects 14, with the same Surface settings as every other branch.
                    1 -> {
                        // 分支 2: VQA 结果
                        Surface(
                            modifier = Modifier.fillMaxWidth().heightIn(max = Dp(maxHeight)),
                            color = Color.White,
                            tonalElevation = Dp(0f),
                            shadowElevation = Dp(0f),
                            content = { SwitchingComposeLambda(arg1, 14, arg2, arg3).invoke(currentComposer, 0) }
                        )
                    }
                    // kind 2 selects 22. Only the selector number differs between branches.
                    2 -> {
                        // 分支 3: 逻辑资源搜索全部结果
                        Surface(
                            modifier = Modifier.fillMaxWidth().heightIn(max = Dp(maxHeight)),
                            color = Color.White,
                            tonalElevation = Dp(0f),
                            shadowElevation = Dp(0f),
                            content = { SwitchingComposeLambda(arg1, 22, arg2, arg3).invoke(currentComposer, 0) }
                        )
                    }
                    // kind 3 selects 23. Any kind other than 0..3, including a negative one, falls
                    // to the else branch and selects 25.
                    3 -> {
                        // 分支 4: 普通人员搜索结果
                        Surface(
                            modifier = Modifier.fillMaxWidth().heightIn(max = Dp(maxHeight)),
                            color = Color.White,
                            tonalElevation = Dp(0f),
                            shadowElevation = Dp(0f),
                            content = { SwitchingComposeLambda(arg1, 23, arg2, arg3).invoke(currentComposer, 0) }
                        )
                    }
                    else -> {
                        // 分支 5: 人员搜索全部结果
                        Surface(
                            modifier = Modifier.fillMaxWidth().heightIn(max = Dp(maxHeight)),
                            color = Color.White,
                            tonalElevation = Dp(0f),
                            shadowElevation = Dp(0f),
                            content = { SwitchingComposeLambda(arg1, 25, arg2, arg3).invoke(currentComposer, 0) }
                        )
                    }
                }
            }
            // 可组合 lambda 编译后即 (Composer, Int) -> Unit，用传入的 composer 直接调用
            (sheetSurface as (Composer, Int) -> Unit).invoke(composer, 1)
        } else {
            // Skipping must still close the group, so the composer's group structure stays
            // balanced when no content is emitted.
            composer.skipToGroupEnd()
        }
    }
}
