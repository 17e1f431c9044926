/*
 * Routes a single argument to one handler on the patrol port-control fragment, chosen by kind, and
 * returns that handler's result. Kind 0 expects a preset List, 1 an OSVPPresetInfo, 2 an
 * ErrorEntity from loading presets, 3 an OSVPPtzPatrolItem, and any other kind an ErrorEntity from
 * saving.
 */
package ezpm.ptz.patrol.ui;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.videoplayer.model.OSVPPresetInfo;
import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPortControlFragment;
import hik.common.os.videoplayer.view.ptz.patrol.list.OSVPPtzPatrolItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PatrolPortControlInvoker implements Function1 {
	public final int kind;
	public final OSVPPtzPatrolPortControlFragment fragment;

	public PatrolPortControlInvoker(OSVPPtzPatrolPortControlFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object o) {
		switch (kind) {
			case 0:
				// Only the chosen kind's cast runs, so a mismatched argument throws
				// ClassCastException. The list's element type is not checked here.
				return OSVPPtzPatrolPortControlFragment.onPresetListLoaded(fragment, (List) o);
			case 1:
				return OSVPPtzPatrolPortControlFragment.onPresetSelected(fragment, (OSVPPresetInfo) o);
			case 2:
				return OSVPPtzPatrolPortControlFragment.onLoadPresetFailed(fragment, (ErrorEntity) o);
			case 3:
				return OSVPPtzPatrolPortControlFragment.onPatrolItemClick(fragment, (OSVPPtzPatrolItem) o);
			default:
				return OSVPPtzPatrolPortControlFragment.onSavePatrolFailed(fragment, (ErrorEntity) o);
		}
	}
}
