/*
 * Adapts a Kotlin one-argument function call to a click handler of an OSVPSoundEditableButton,
 * unboxing the argument to a boolean and returning whatever the static accessor returns.
 */
package ezpm.sound;

import hik.common.os.videoplayer.view.tools.sound.OSVPSoundEditableButton;

import kotlin.jvm.functions.Function1;

// Forwards a checked-state change to one of the button's two click handlers, chosen by kind.
public final class SoundEditableButtonAction implements Function1 {

    public final int kind;
    public final OSVPSoundEditableButton button;

    public SoundEditableButtonAction(final OSVPSoundEditableButton oSVPSoundEditableButton, final int kind) {
        this.kind = kind;
        this.button = oSVPSoundEditableButton;
    }

    @Override
    public final Object invoke(final Object o) {
        // Only kind 0 goes to onAllSoundClick; every other value, not just 1, goes to
        // onCurrentSoundClick.
        switch (this.kind) {
            default: {
                final OSVPSoundEditableButton button = this.button;
                // A null argument throws NullPointerException and a non-Boolean one throws
                // ClassCastException here, before the button is reached.
                final boolean booleanValue = (boolean) o;
                return OSVPSoundEditableButton.access$onCurrentSoundClick$lambda$0(button, booleanValue);
            }
            case 0: {
                final OSVPSoundEditableButton button2 = this.button;
                final boolean booleanValue2 = (boolean) o;
                return OSVPSoundEditableButton.access$onAllSoundClick$lambda$1(button2, booleanValue2);
            }
        }
    }
}
