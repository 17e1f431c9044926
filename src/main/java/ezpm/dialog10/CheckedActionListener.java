/*
 * Each instance is bound to one UpgradeDialog and one index. The listener and the checkbox state
 * are read from the dialog at click time, not at construction, so later changes to either are
 * picked up.
 */
package ezpm.dialog10;

/**
 * 把 checkBox 的勾选状态按 index 转发给 {@link SwitchStateCallback}。
 */
public final class CheckedActionListener implements ClickCallback2 {

    public final int index;
    public final UpgradeDialog owner;

    public CheckedActionListener(UpgradeDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick() {
        switch (index) {
            case 0: {
                UpgradeDialog dialog = this.owner;

                // With no listener set, the click does nothing and the checkbox is never read.
                SwitchStateCallback listener = dialog.getListener();
                if (listener != null) {
                    boolean checked = dialog.getCheckBox().isChecked();
                    // Index 0 reports here; every other index goes to onSecondaryToggled below.
                    listener.onPrimaryToggled(checked);
                }
                break;
            }
            default: {
                UpgradeDialog dialog = this.owner;

                SwitchStateCallback listener = dialog.getListener();
                if (listener != null) {
                    boolean checked = dialog.getCheckBox().isChecked();
                    listener.onSecondaryToggled(checked);
                }
                break;
            }
        }
    }
}
