/*
 * Captures the full argument list of one of four composable calls (a checkbox, a slider, a
 * voice-input picture card or a search-result cell) so it can run later as a Function2 of Composer
 * and Integer. Each constructor sets kind and spreads its parameters over the same generic slots,
 * and invoke casts those slots back in the order its branch expects. The slots mean different
 * things for each kind, so a constructor and its branch must be changed together.
 */
package ezpm.callbacks;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputKt;

import ezpm.imagesearch.SearchCardCommon;
import app.voiceinput.PictureItem;

import hik.business.os.aichatviewmodel.entity.ChatSearchResultItemViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * 提供 Compose 组件 UI 调用封装，如 Checkbox / Slider / 语音输入图片卡片 / SearchCard 等。
 */
public final class ComposeUiInvoker implements Function2 {
    /**
     * 0 is the checkbox, 1 the slider and 2 the picture card. 3 is set by the search-cell
     * constructor but is handled by the default branch.
     */
    public final int kind;
    /**
     * Slot meanings shift by kind. secondArg holds the toggle state, slider state, picture item or
     * item view state, and firstArg holds the modifier, modifier, confidence string or
     * header-toggle callback, in the same kind order.
     */
    public final Object secondArg;
    public final Object firstArg;
    /**
     * Passed raw in kinds 0 and 1. Kinds 2 and 3 set bit 0 and run the value through
     * updateChangedFlags, so 8 becomes 9 before normalizing.
     */
    public final int changedFlags;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    /**
     * Holds checked, enabled, guessExpanded or showSelectIcon, depending on which constructor was
     * used.
     */
    public final boolean flag;

    /**
     * checked goes to flag and state to secondArg, yet invoke passes flag first. The order follows
     * CheckboxKt.a's parameter order, not the field names.
     */
    public ComposeUiInvoker(boolean checked, ToggleableState state, Modifier modifier, CheckboxColors colors, Stroke checkBorderStroke, Stroke boxBorderStroke, int changedFlags) {
        this.kind = 0;
        this.secondArg = state;
        this.firstArg = modifier;
        this.thirdArg = colors;
        this.fourthArg = checkBorderStroke;
        this.fifthArg = boxBorderStroke;
        this.flag = checked;
        this.changedFlags = changedFlags;
    }

    public ComposeUiInvoker(Modifier modifier, SliderState state, boolean enabled, MutableInteractionSource interactionSource, Function3 thumb, Function3 track, int changedFlags) {
        this.kind = 1;
        this.firstArg = modifier;
        this.secondArg = state;
        this.flag = enabled;
        this.thirdArg = interactionSource;
        this.fourthArg = thumb;
        this.fifthArg = track;
        this.changedFlags = changedFlags;
    }

    public ComposeUiInvoker(PictureItem item, String confidence, String category, String subCategory, boolean guessExpanded, Function0 onLongClick, int changedFlags) {
        this.kind = 2;
        this.secondArg = item;
        this.firstArg = confidence;
        this.thirdArg = category;
        this.fourthArg = subCategory;
        this.flag = guessExpanded;
        this.fifthArg = onLongClick;
        this.changedFlags = changedFlags;
    }

    /**
     * onGroupHeaderToggle is stored in firstArg, ahead of the select, delete and click callbacks
     * in thirdArg through fifthArg. searchResultCell receives them in that order, after
     * showSelectIcon.
     */
    public ComposeUiInvoker(ChatSearchResultItemViewState itemVS, boolean showSelectIcon, Function0 onGroupHeaderToggle, Function0 onItemSelectClick, Function0 onItemDeleteClick,
                            Function0 onItemClick, int changedFlags) {
        this.kind = 3;
        this.secondArg = itemVS;
        this.firstArg = onGroupHeaderToggle;
        this.flag = showSelectIcon;
        this.thirdArg = onItemSelectClick;
        this.fourthArg = onItemDeleteClick;
        this.fifthArg = onItemClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Kinds 0 and 1 forward arg1 and arg2 and return the target's result. Kinds 2 and 3 ignore
        // arg2 and yield Unit.
        return switch (kind) {
            case 0 -> CheckboxKt.a(flag, (ToggleableState) secondArg, (Modifier) firstArg, (CheckboxColors) thirdArg, (Stroke) fourthArg, (Stroke)
                    fifthArg, changedFlags, (Composer) arg1, (Integer) arg2);
            case 1 -> SliderKt.u(
                    (Modifier) firstArg, (SliderState) secondArg, flag, (MutableInteractionSource) thirdArg,
                    (Function3) fourthArg, (Function3) fifthArg, changedFlags,
                    (Composer) arg1, (Integer) arg2);
            case 2 -> {
                HzVoiceInputKt.HzVoiceInputPictureCard(
                        (PictureItem) secondArg,
                        (String) firstArg,
                        (String) thirdArg,
                        (String) fourthArg,
                        flag,
                        (Function0) fifthArg,
                        (Composer) arg1,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                yield Unit.INSTANCE;
            }
            // Any kind other than 0–2 reaches this branch, which expects the slot layout set by
            // the search-cell constructor.
            default -> {
                SearchCardCommon.searchResultCell(
                        (ChatSearchResultItemViewState) secondArg,
                        flag,
                        (Function0) firstArg,
                        (Function0) thirdArg,
                        (Function0) fourthArg,
                        (Function0) fifthArg,
                        (Composer) arg1,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                yield Unit.INSTANCE;
            }
        };
    }
}
