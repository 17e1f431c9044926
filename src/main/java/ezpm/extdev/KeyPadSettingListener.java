/*
 * Turns choices on the keypad settings screen into a saved keypad configuration: onResult writes
 * the chosen subsystem ids, and onActionItemClick writes a packet loss value taken from the
 * activity's packetLossList. Both ask the activity's presenter for a fresh KeypadInfo via
 * buildKeypadInfo, change one Keypad field, and pass the whole object to
 * CommonHelpers.submitKeypadSetting with a fixed tag. Neither submits unless the presenter exists
 * and already holds keypad info.
 */
package ezpm.extdev;

import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity;
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingPresenter;
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo;
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog;

import ezpm.dialog9.NamedValue;
import ezpm.dialog9.OnActionItemClickListener;
import ezpm.dialog9.OnListResultListener;
import app.helpers.CommonHelpers;

import java.util.ArrayList;
import java.util.ListIterator;

public final class KeyPadSettingListener implements OnActionItemClickListener, OnListResultListener {
    /**
     * Its presenter and list are read at click time, so they are used as they stand then, not as
     * they were when the listener was built.
     */
    public final KeyPadSettingActivity activity;

    public KeyPadSettingListener(KeyPadSettingActivity keyPadSettingActivity) {
        this.activity = keyPadSettingActivity;
    }

    @Override
    public final void onResult(ArrayList list) {
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            ListIterator listIterator = list.listIterator(0);
            while (listIterator.hasNext()) {
                MultiSelectDialog.ItemInfo itemInfo = (MultiSelectDialog.ItemInfo) listIterator.next();
                // Keeps checked items only and drops the select-all row, so items [select-all
                // checked, id 1 checked, id 2 unchecked, id 3 checked] give [1, 3]. Every element
                // must be an ItemInfo or the cast throws.
                if (itemInfo.getChecked() && !itemInfo.isSelectAll()) {
                    arrayList.add(Integer.valueOf(itemInfo.getId()));
                }
            }
            KeyPadSettingPresenter keyPadSettingPresenter = this.activity.presenter;
            if (keyPadSettingPresenter != null && keyPadSettingPresenter.getKeypadInfo() != null) {
                KeypadInfo buildKeypadInfo = keyPadSettingPresenter.buildKeypadInfo();
                KeypadInfo.Keypad keypad = buildKeypadInfo.getKeypad();
                // With no Keypad the id list is discarded, but the config is still submitted with
                // a null id.
                if (keypad != null) {
                    keypad.setSubSystem(arrayList);
                }
                KeypadInfo.Keypad keypad2 = buildKeypadInfo.getKeypad();
                CommonHelpers.submitKeypadSetting(keypad2 != null ? keypad2.getId() : null, keyPadSettingPresenter, buildKeypadInfo, 9);
            }
        }
    }

    @Override
    public void onActionItemClick(int i) {
        KeyPadSettingActivity keyPadSettingActivity = this.activity;
        // i must be a valid index into packetLossList; a null value leaves the settings untouched.
        String value = keyPadSettingActivity.packetLossList.get(i).subtitle;
        if (value != null) {
            KeyPadSettingPresenter keyPadSettingPresenter = keyPadSettingActivity.presenter;
            if (keyPadSettingPresenter != null) {
                // Parsed before the keypad info check, so non-numeric subtitle text throws even
                // when nothing would be submitted; subtitle "3" becomes setExCommPacketLoss(3).
                int parseInt = Integer.parseInt(value);
                if (keyPadSettingPresenter.getKeypadInfo() != null) {
                    KeypadInfo buildKeypadInfo = keyPadSettingPresenter.buildKeypadInfo();
                    KeypadInfo.Keypad keypad = buildKeypadInfo.getKeypad();
                    if (keypad != null) {
                        keypad.setExCommPacketLoss(parseInt);
                    }
                    KeypadInfo.Keypad keypad2 = buildKeypadInfo.getKeypad();
                    CommonHelpers.submitKeypadSetting(keypad2 != null ? keypad2.getId() : null, keyPadSettingPresenter, buildKeypadInfo, 26);
                }
            }
        }
    }
}
