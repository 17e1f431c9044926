/*
 * Adapts a one-argument Kotlin callback, whose argument is cast to Boolean, for editable buttons.
 * Type 0 treats the stored control and button as a record control and record button. Any other
 * type treats them as a sound control and sound button. The stored objects must be of those
 * classes for their type, or the casts throw when invoke runs.
 */
package hik.common.os.videoplayer.view.access;

import hik.common.os.videoplayer.view.base.BaseCompControl;
import hik.common.os.videoplayer.view.record.OSVPRecordControl;
import hik.common.os.videoplayer.view.tools.CustomEditableButton;
import hik.common.os.videoplayer.view.tools.sound.OSVPSoundControl;

import kotlin.jvm.functions.Function1;

/**
 * 按 type 将可编辑按钮的点击回调分发到录像或声音按钮
 */
public final class AccessEditableButtonFunction implements Function1 {
    /**
     * Only 0 is tested in invoke; every other value takes the sound branch.
     */
    public final int type;
    public final BaseCompControl control;
    public final CustomEditableButton button;

    public AccessEditableButtonFunction(BaseCompControl control, CustomEditableButton button, int type) {
        this.type = type;
        this.control = control;
        this.button = button;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (type) {
            case 0:
                return OSVPAccessRecordEditableButton.handleButtonClick((OSVPRecordControl) control,
                        (OSVPAccessRecordEditableButton) button, (Boolean) p1);
            default:
                return OSVPAccessSoundEditableButton.initSoundButton((OSVPSoundControl) control,
                        (OSVPAccessSoundEditableButton) button, (Boolean) p1);
        }
    }
}
