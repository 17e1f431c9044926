/*
 * Captures the full argument list of one HzVoiceInput call, 38 values plus five changed words and
 * two defaults words, so that invoke can replay the call on any Composer. Fields are set once in
 * the constructor and never reassigned, so every replay sees the same values. Only the first
 * changed word is altered before reuse: it gets bit 0. The other four changed words go through
 * updateChangedFlags as stored. Both defaults words travel untouched. The int that invoke receives
 * plays no part in the flags it sends.
 */
package app.voiceinput;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputKt;
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputState;

import ezpm.collections.ReadOnlyList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

public final class VoiceInputContent implements Function2 {

    /**
     * Value fields appear in HzVoiceInput's parameter order, from text through inputFilter, and
     * invoke reads them back in that same order.
     */
    public final String text;
    public final Function1 onTextChange;
    public final Modifier modifier;
    public final HzVoiceInputState state;
    public final String placeholder;
    public final String label;
    public final String helperText;
    public final boolean enabled;
    public final Function1 onSend;
    public final Function1 onVoiceResult;
    public final Function1 onStateChange;
    public final boolean readOnly;
    public final List attachments;
    public final boolean singleLine;
    public final int maxLines;
    public final Function1 onAttachmentRemove;
    public final boolean showCounter;
    public final String counterText;
    /**
     * Colors are stored as raw longs, matching the unboxed Color form the icon lambdas read with
     * Color.unbox_impl.
     */
    public final long textColor;
    public final long placeholderColor;
    public final Function1 onFocusChange;
    public final Function1 onKeyboardAction;
    public final Function1 onError;
    public final Function0 onClear;
    public final String sendText;
    public final boolean sendEnabled;
    public final Function2 trailingContent;
    public final boolean voiceEnabled;
    public final boolean addEnabled;
    public final boolean autoFocus;
    /**
     * Kept as the package's ReadOnlyList type, whereas attachments is a plain java.util.List.
     */
    public final ReadOnlyList quickReplies;
    public final VoiceInputDecoration decoration;
    public final HzVoiceInputColors colors;
    /**
     * The same holder object is handed on, so assignments made to its slots during the call land
     * on the caller's instance.
     */
    public final VoiceInputHolder holder;
    public final Function2 leadingContent;
    /**
     * An empty interface, so this field carries identity only and no members.
     */
    public final VoiceInputCallbacks callbacks;
    public final ChatAttachment attachment;
    public final Regex inputFilter;
    /**
     * Five flag words of the original call, in order; only this first one gets bit 0 on replay.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int changed4;
    /**
     * Together with defaults1, this is passed to HzVoiceInput unchanged and never goes through
     * updateChangedFlags.
     */
    public final int defaults;
    public final int defaults1;

    /**
     * Parameter order matches HzVoiceInput's value parameters, then the five flag words, then the
     * two defaults words. Each argument is stored as given with no checks, so null values reach
     * HzVoiceInput unchanged.
     */
    public VoiceInputContent(String text, Function1 onTextChange, Modifier modifier, HzVoiceInputState state, String placeholder, String label, String helperText, boolean enabled, Function1 onSend, Function1 onVoiceResult, Function1 onStateChange, boolean readOnly, List attachments, boolean singleLine, int maxLines, Function1 onAttachmentRemove, boolean showCounter, String counterText, long textColor, long placeholderColor, Function1 onFocusChange, Function1 onKeyboardAction, Function1 onError, Function0 onClear, String sendText, boolean sendEnabled, Function2 trailingContent, boolean voiceEnabled, boolean addEnabled, boolean autoFocus, ReadOnlyList quickReplies, VoiceInputDecoration decoration, HzVoiceInputColors colors, VoiceInputHolder holder, Function2 leadingContent, VoiceInputCallbacks callbacks, ChatAttachment attachment, Regex inputFilter, int changed, int changed1, int changed2, int changed3, int changed4, int defaults, int defaults1) {
        this.text = text;
        this.onTextChange = onTextChange;
        this.modifier = modifier;
        this.state = state;
        this.placeholder = placeholder;
        this.label = label;
        this.helperText = helperText;
        this.enabled = enabled;
        this.onSend = onSend;
        this.onVoiceResult = onVoiceResult;
        this.onStateChange = onStateChange;
        this.readOnly = readOnly;
        this.attachments = attachments;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.onAttachmentRemove = onAttachmentRemove;
        this.showCounter = showCounter;
        this.counterText = counterText;
        this.textColor = textColor;
        this.placeholderColor = placeholderColor;
        this.onFocusChange = onFocusChange;
        this.onKeyboardAction = onKeyboardAction;
        this.onError = onError;
        this.onClear = onClear;
        this.sendText = sendText;
        this.sendEnabled = sendEnabled;
        this.trailingContent = trailingContent;
        this.voiceEnabled = voiceEnabled;
        this.addEnabled = addEnabled;
        this.autoFocus = autoFocus;
        this.quickReplies = quickReplies;
        this.decoration = decoration;
        this.colors = colors;
        this.holder = holder;
        this.leadingContent = leadingContent;
        this.callbacks = callbacks;
        this.attachment = attachment;
        this.inputFilter = inputFilter;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
        this.defaults = defaults;
        this.defaults1 = defaults1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int parameterCount = ((Integer) obj2).intValue();
        // The first word gets bit 0 before updateChangedFlags, so a stored 8 goes in as 9; the
        // incoming int is overwritten here.
        parameterCount = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Words 1 to 4 go through updateChangedFlags as stored, with no bit ORed in.
        int updateChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int updateChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        int updateChanged3 = RecomposeScopeImplKt.updateChangedFlags(this.changed3);
        int updateChanged4 = RecomposeScopeImplKt.updateChangedFlags(this.changed4);
        // Replays the call with the 38 stored values in constructor order, then the composer, the
        // five updated words and the two defaults words.
        HzVoiceInputKt.HzVoiceInput(this.text, this.onTextChange, this.modifier, this.state, this.placeholder, this.label, this.helperText, this.enabled, this.onSend, this.onVoiceResult, this.onStateChange, this.readOnly, this.attachments, this.singleLine, this.maxLines, this.onAttachmentRemove, this.showCounter, this.counterText, this.textColor, this.placeholderColor, this.onFocusChange, this.onKeyboardAction, this.onError, this.onClear, this.sendText, this.sendEnabled, this.trailingContent, this.voiceEnabled, this.addEnabled, this.autoFocus, this.quickReplies, this.decoration, this.colors, this.holder, this.leadingContent, this.callbacks, this.attachment, this.inputFilter, composer, parameterCount, updateChanged1, updateChanged2, updateChanged3, updateChanged4, this.defaults, this.defaults1);
        return Unit.INSTANCE;
    }
}
