/*
 * Defers one of three composable calls as a Function2 of Composer and int; one of three
 * constructors captures the other arguments, and each constructor fixes kind. Kind 0 forwards to
 * LoadingIndicatorKt.f and returns its result. Kinds 1 and 2 call
 * HzPictureKt.hzPictureAsyncContent and AttendanceReportResultRenderer.ellipsizeKeepSuffixText,
 * ignore the value of p2 and return Unit. The four Object fields hold different types per kind and
 * are cast back in invoke().
 */
package ezpm.callbacks;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.LoadingIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.font.FontWeight;

import app.picture.HzPictureDecoration;
import app.picture.ResourceKey2;
import com.hikvision.commonwidget.compose.controls.picture.HzPictureKt;
import ezpm.attendance.AttendanceReportResultRenderer;

import hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult.AttendanceReportFileType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WrappedComposable implements Function2 {
    // Selects which call invoke() forwards to.
    public final int kind;
    /**
     * Holds a Function0 for kind 0, a BoxScope for kind 1 and a String for kind 2.
     */
    public final Object first;
    /**
     * second holds a Modifier for kinds 0 and 2 and a ResourceKey2 for kind 1. third holds a
     * Shape, String or AttendanceReportFileType, and fourth a List, HzPictureDecoration or
     * FontWeight, for kinds 0, 1 and 2.
     */
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;
    public final long tint;
    public final long background;

    /**
     * Sets kind 1. The flags value given here is later ORed with 1 and passed through
     * updateChangedFlags, not forwarded as is.
     */
    public WrappedComposable(BoxScope first, ResourceKey2 second, String third, HzPictureDecoration fourth, long tint, long background, int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.tint = tint;
        this.background = background;
        this.flags = flags;
    }

    /**
     * Sets kind 2. The file type precedes the two longs and second comes last, so the argument
     * order differs from the other constructors.
     */
    public WrappedComposable(String first, AttendanceReportFileType third, long tint, long background, FontWeight fourth, Modifier second, int flags) {
        this.kind = 2;
        this.first = first;
        this.third = third;
        this.tint = tint;
        this.background = background;
        this.fourth = fourth;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Sets kind 0, the only kind whose flags value goes to the call unchanged, alongside the
     * unboxed p2.
     */
    public WrappedComposable(Function0 first, Modifier second, long tint, long background, Shape third, List fourth, int flags) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.tint = tint;
        this.background = background;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Modifier executionUnit = (Modifier) this.second;
                Shape shape = (Shape) this.third;
                List texts = (List) this.fourth;
                return LoadingIndicatorKt.f((Function0) this.first, executionUnit, this.tint, this.background, shape, texts, this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                // In this branch p2 is only checked for null through getClass(); its value is
                // never used, and the changed-flags argument is derived from flags instead.
                BoxScope boxScope = (BoxScope) this.first;
                ((Integer) p2).getClass();
                HzPictureDecoration hzPictureDecoration = (HzPictureDecoration) this.fourth;
                // flags | 1 sets the lowest bit before updateChangedFlags, so, for example, flags
                // 6 becomes 7 and flags 7 stays 7.
                HzPictureKt.hzPictureAsyncContent(boxScope, (ResourceKey2) this.second, (String) this.third, hzPictureDecoration, this.tint, this.background, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) p2).getClass();
                // Same pattern as kind 1: p2 is only checked for null, and the call's changed
                // argument comes from flags with bit 0 set, passed through updateChangedFlags.
                String text = (String) this.first;
                Modifier modifier = (Modifier) this.second;
                AttendanceReportResultRenderer.ellipsizeKeepSuffixText(text, (AttendanceReportFileType) this.third, this.tint, this.background, (FontWeight) this.fourth, modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
