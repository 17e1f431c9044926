/*
 * Flips the selected state of the CommonDialog's checkBox view on each click.
 */
package ezpm.dialog10;

import android.view.View;

import hik.business.os.convergence.component.widget.dialog.CommonDialog;

public final class CommonDialogSelectListener implements View.OnClickListener {

    public final CommonDialog owner;

    public CommonDialogSelectListener(CommonDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CommonDialog dialog = this.owner;
        View checkBox = dialog.checkBox;
        boolean selected = dialog.checkBox.isSelected();
        // Uses selected, not checked: a click on an unselected box selects it, and the next click
        // clears it.
        checkBox.setSelected(!selected);
    }
}
