/*
 * Captures the arguments of one of six calls that each take a Composer, and replays them when
 * invoked with a Composer and a changed-flags integer. The dedicated constructors fix variants 0,
 * 3, 4 and 5. The general constructor takes the variant from its caller and is the only route to
 * variants 1 and 2. The four Object fields are reused across variants, so what they hold depends
 * on the variant, and invoke casts them back to the types that variant expects.
 */
package ezpm.callbacks;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.window.PopupPositionProvider;

import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationKt;

import ezpm.attendance.AttendanceReportResultRenderer;

import kotlinx.coroutines.CoroutineScope;

import ezpm.topnavigation.HzTopNavigationDecoration;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult.AttendanceReportDownloadState;
import hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult.AttendanceReportFileType;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeActionLambda implements Function2 {
    public final int variant;
    /**
     * Holds a Modifier, PopupPositionProvider, Shape, ImageVector or String depending on the
     * variant. The name matches only variants 0 and 3.
     */
    public final Object modifier;
    public final Object state;
    public final Object content;
    public final boolean enabled;
    /**
     * In variant 4 this holds a CoroutineScope rather than a click callback.
     */
    public final Object onClick;
    public final int changedFlags;
    public ComposeActionLambda(PopupPositionProvider popupPositionProvider, BasicTooltipState basicTooltipState, CoroutineScope coroutineScope, boolean enabled, Function2 content, int changedFlags) {
        this.variant = 4;
        this.modifier = popupPositionProvider;
        this.state = basicTooltipState;
        this.onClick = coroutineScope;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Nothing here checks that the variant matches the argument types. A mismatch shows up as a
     * ClassCastException only when invoke runs the chosen case.
     */
    public ComposeActionLambda(boolean enabled, Object modifier, Function0 onClick, Object state, Function content, int changedFlags, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.state = state;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Cases 0, 1 and 4 forward both the stored flags and the incoming integer unchanged and
        // return the target's result. Cases 2, 3 and 5 handle the flags differently.
        switch (this.variant) {
            case 0:
                return FloatingActionButtonMenuKt.r((Modifier) this.modifier, this.enabled, (Alignment.Horizontal) this.state, (Function0) this.onClick, (Function3) this.content, this.changedFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 1:
                return TimePickerKt.Y(this.enabled, (Shape) this.modifier, (Function0) this.onClick, (TimePickerColors) this.state, (Function3) this.content, this.changedFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 2:
                // For variants 2, 3 and 5 the incoming integer is unboxed but ignored, so a null
                // or non-Integer value still throws. The call instead receives the stored flags
                // with bit 0 set, passed through RecomposeScopeImplKt.updateChangedFlags; for
                // example, stored 4 becomes 4 | 1 = 5 before that call. These targets return
                // nothing, so the case returns Unit.INSTANCE itself.
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                HzTopNavigationKt.topActionBar(this.enabled, (ImageVector)this.modifier, (Function0)this.onClick, (HzTopNavigationDecoration)this.state, (Function2)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer2 = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                AiChatPageKt.quickSearchTargetCard((Modifier)this.modifier, (String)this.state, (String)this.content, this.enabled, (Function0)this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                return BasicTooltipKt.e((PopupPositionProvider)this.modifier, (BasicTooltipState)this.state, (CoroutineScope)this.onClick, this.enabled, (Function2)this.content, this.changedFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            // Any variant other than 0 to 4 lands here. A stray value is therefore treated as the
            // attendance report card, and the casts of modifier to String and content to the
            // download state decide whether it fails.
            default:
                Composer composer3 = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                AttendanceReportResultRenderer.attendanceReportCard((String)this.modifier, (AttendanceReportFileType)this.state, this.enabled, (AttendanceReportDownloadState)this.content, (Function0)this.onClick, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 0 and keeps the Alignment.Horizontal in state.
     */
    public ComposeActionLambda(Modifier modifier, boolean enabled, Alignment.Horizontal horizontal, Function0 onClick, Function3 content, int changedFlags) {
        this.variant = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.state = horizontal;
        this.onClick = onClick;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes variant 5. The text goes into modifier and the download state into content, which is
     * what the default branch of invoke expects.
     */
    public ComposeActionLambda(String text, AttendanceReportFileType attendanceReportFileType, boolean enabled, AttendanceReportDownloadState attendanceReportDownloadState, Function0 onClick, int changedFlags) {
        this.variant = 5;
        this.modifier = text;
        this.state = attendanceReportFileType;
        this.enabled = enabled;
        this.content = attendanceReportDownloadState;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes variant 3. The two strings go to state and then content, the order in which
     * quickSearchTargetCard receives them.
     */
    public ComposeActionLambda(Modifier modifier, String state, String content, boolean enabled, Function0 onClick, int changedFlags) {
        this.variant = 3;
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }
}
