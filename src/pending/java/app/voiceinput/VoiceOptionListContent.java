/*
 * Captures the arguments of one VoiceOptionList call and replays them with the Composer passed to
 * invoke; the second invoke argument is ignored.
 */
package app.voiceinput;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VoiceOptionListContent implements Function2 {
    public final boolean expanded;
    public final Function0 onItemClick;
    public final List options;
    public final long textColor;
    public final int changed;

    public VoiceOptionListContent(
            boolean expanded,
            List options,
            Function0 onItemClick,
            long textColor,
            int changed) {
        this.expanded = expanded;
        this.options = options;
        this.onItemClick = onItemClick;
        this.textColor = textColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only the stored changed mask is used, with its lowest bit ORed in before
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The composer and the updated mask follow the four captured values.
        HzVoiceInputKt.VoiceOptionList(this.expanded, this.options, this.onItemClick, this.textColor, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
