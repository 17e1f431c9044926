/*
 * A predicate that compares a fixed BaseViewComp with the one passed in and returns the Boolean
 * result, using the comparison that kind selects. Kind 0 uses the patrol manager and kind 8 the
 * private-area manager. Kinds 1 to 7 use OSVPCompManager's variants for replace, plain key,
 * remove, add, hide, release and show. Any other kind uses the cruise manager.
 */
package ezpm.ptz.patrol.ui;

import hik.common.os.videoplayer.view.OSVPCompManager;
import hik.common.os.videoplayer.view.base.BaseViewComp;
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaCompManager;
import hik.common.os.videoplayer.view.ptz.cruise.OSVPPtzCruiseCompManager;
import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolCompManager;

import kotlin.jvm.functions.Function1;

public final class CompManagerAction implements Function1 {
	// Selects which comp manager's comparison this instance runs.
	public final int kind;
	/**
	 * Always the first operand of the comparison, while the call's argument is always the second.
	 */
	public final BaseViewComp comp;

	public CompManagerAction(BaseViewComp comp, int kind) {
		this.kind = kind;
		this.comp = comp;
	}

	@Override
	public final Object invoke(Object o) {
		boolean matched;
		switch (kind) {
			case 0:
				// The argument must be a BaseViewComp for every kind, or the call throws
				// ClassCastException.
				matched = OSVPPtzPatrolCompManager.isSameKey(comp, (BaseViewComp) o);
				break;
			case 1:
				matched = OSVPCompManager.isSameKeyOnReplace(comp, (BaseViewComp) o);
				break;
			case 2:
				matched = OSVPCompManager.isSameKey(comp, (BaseViewComp) o);
				break;
			case 3:
				matched = OSVPCompManager.isSameKeyOnRemove(comp, (BaseViewComp) o);
				break;
			case 4:
				matched = OSVPCompManager.isSameKeyOnAdd(comp, (BaseViewComp) o);
				break;
			case 5:
				matched = OSVPCompManager.isSameKeyOnHide(comp, (BaseViewComp) o);
				break;
			case 6:
				matched = OSVPCompManager.isSameKeyOnRelease(comp, (BaseViewComp) o);
				break;
			case 7:
				matched = OSVPCompManager.isSameKeyOnShow(comp, (BaseViewComp) o);
				break;
			case 8:
				matched = OSVPPrivateAreaCompManager.isSameKey(comp, (BaseViewComp) o);
				break;
			default:
				matched = OSVPPtzCruiseCompManager.isSameKey(comp, (BaseViewComp) o);
				break;
		}
		// Boxed to Boolean because Function1 returns Object.
		return matched;
	}
}
