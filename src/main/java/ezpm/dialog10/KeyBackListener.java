package ezpm.dialog10;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * {@link DialogInterface.OnKeyListener} 包装：
 * 仅当 {@code KEYCODE_BACK} 时返回 true（消费事件），否则 false。
 */
public final class KeyBackListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed on both key down and key up, so it never closes the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
