/*
 * Click listener that routes a subsystem view click to one of nine SubsystemHolder static handlers
 * for arming and disarming, passing the holder, the SubsysInfo and the clicked view.
 */
package ezpm.alarmdevice;

import android.view.View;

import hik.common.os.axalarmmodule.main.model.SubsysInfo;
import hik.common.os.axalarmmodule.nex.SubsystemHolder;

public final class SubsystemClickListener implements View.OnClickListener {
	public SubsystemClickListener(final SubsystemHolder holder, final SubsysInfo info, final int mode) {
		this.mode = mode;
		this.holder = holder;
		this.info = info;
	}

	public final int mode;
	public final SubsystemHolder holder;
	public final SubsysInfo info;

	@Override
	public void onClick(final View view) {
		// Similar names still mean separate handlers. Modes 3 and 5 call onStayArmTap and
		// onStayArmTapAlt, while modes 2 and 6 and the default call onAwayArmClick, onAwayArmTap
		// and onAwayArmTapAlt. Any mode outside 0 to 7 lands on the default.
		switch(mode){
			case 0:
				SubsystemHolder.onClearArmClick(holder, info, view);
				return;
			case 1:
				SubsystemHolder.onDisarmClick(holder, info, view);
				return;
			case 2:
				SubsystemHolder.onAwayArmClick(holder, info, view);
				return;
			case 3:
				SubsystemHolder.onStayArmTap(holder, info, view);
				return;
			case 4:
				SubsystemHolder.onDisarmTap(holder, info, view);
				return;
			case 5:
				SubsystemHolder.onStayArmTapAlt(holder, info, view);
				return;
			case 6:
				SubsystemHolder.onAwayArmTap(holder, info, view);
				return;
			case 7:
				SubsystemHolder.onStayArmClick(holder, info, view);
				return;
				default:
					SubsystemHolder.onAwayArmTapAlt(holder, info, view);
		}
	}
}
