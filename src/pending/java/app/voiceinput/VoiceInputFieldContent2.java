/*
 * Holds every argument of one VoiceInputField call so that the composable can be invoked again
 * later. invoke replays the stored values in constructor order with the Composer it is given and
 * returns Unit.
 */
package app.voiceinput;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

public final class VoiceInputFieldContent2 implements Function2 {
    public final float alpha;
    public final boolean enabled;

    public final int height;
    public final HzVoiceInputColors style;
    public final Function1 onClick;
    public final boolean readOnly;

    public final boolean required;
    public final int changed;
    public final Function1 onFocusChange;
    public final Function1 onValueChange;
    public final int changed1;
    public final Function0 onAction;
    public final Modifier modifier;
    public final String title;
    public final String hint;
    public final String value;
    public final int width;
    public final Regex pattern;

    public final int height2;
    public final int maxLength;

    public VoiceInputFieldContent2(String title, String hint, String value, boolean enabled, boolean readOnly, boolean required, int width, int height, int height2, int maxLength, HzVoiceInputColors style, Function1 onValueChange, Function1 onFocusChange, Function1 onClick, Function0 onAction, Regex pattern, float alpha, Modifier modifier, int changed, int changed1) {
        this.title = title;
        this.hint = hint;
        this.value = value;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.required = required;
        this.width = width;
        this.height = height;
        this.height2 = height2;
        this.maxLength = maxLength;
        this.style = style;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.onClick = onClick;
        this.onAction = onAction;
        this.pattern = pattern;
        this.alpha = alpha;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // ORing in 1 sets the lowest bit of the first mask before updateChangedFlags rewrites it;
        // the second mask gets no such bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The argument order must match VoiceInputField's parameter list exactly, with the
        // composer and the two updated masks last.
        HzVoiceInputKt.VoiceInputField(this.title, this.hint, this.value, this.enabled, this.readOnly, this.required, this.width, this.height, this.height2, this.maxLength, this.style, this.onValueChange, this.onFocusChange, this.onClick, this.onAction, this.pattern, this.alpha, this.modifier, composer, updateChangedFlags, updateChangedFlags1);
        // Returns Unit.INSTANCE, as the Kotlin Function2 contract needs for a Unit-returning
        // lambda.
        return Unit.INSTANCE;
    }
}
