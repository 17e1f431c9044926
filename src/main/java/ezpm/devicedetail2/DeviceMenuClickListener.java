/*
 * Click handler that builds a new drop-down menu from the stored item list on every click, stores
 * the menu on the activity and shows it below or above the clicked view. The menu's item callback
 * and its dismiss listener are dispatch objects that get this listener back, with codes 1 and 2.
 */
package ezpm.devicedetail2;

import android.view.View;

import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import app.verifycode.ActionDispatcher;
import ezpm.dismiss.DismissListener;
import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.droppopmenu.DropPopMenu;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;

import java.util.List;

public final class DeviceMenuClickListener implements View.OnClickListener {
    public final DeviceDetailActivity activity;
    public final List items;

    public DeviceMenuClickListener(DeviceDetailActivity deviceDetailActivity, List list) {
        this.activity = deviceDetailActivity;
        this.items = list;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        DeviceDetailActivity detailActivity = this.activity;
        DropPopMenu dropPopMenu = new DropPopMenu(detailActivity);
        detailActivity.dropPopMenu = dropPopMenu;
        dropPopMenu.setMenuItems(this.items);
        dropPopMenu.callback = new ActionDispatcher(this, 1);
        detailActivity.dropPopMenu.setPosition(BubbleDialog.Position.BOTTOM).autoPosition(Auto.UP_AND_DOWN).setClickedView(v).setTransParentBackground().show();
        // While the menu is shown, the more icon switches to its selected drawable at full
        // opacity.
        detailActivity.ivQrCode.setImageResource(R.drawable.ic_common_more_sel);
        detailActivity.ivQrCode.setAlpha(1.0f);
        detailActivity.dropPopMenu.setOnDismissListener(new DismissListener(this, 2));
    }
}
