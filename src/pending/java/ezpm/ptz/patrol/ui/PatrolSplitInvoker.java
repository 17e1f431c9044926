/*
 * Sends one argument to the patrol play fragment: kind 0 passes an Integer to onWindowSelected and
 * any other kind passes a WindowSplitMode to applySplitMode.
 */
package ezpm.ptz.patrol.ui;

import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPlayFragment;
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode;

import kotlin.jvm.functions.Function1;

public final class PatrolSplitInvoker implements Function1 {
	/**
	 * 0 selects a window, and every other value applies a split mode.
	 */
	public final int kind;
	public final OSVPPtzPatrolPlayFragment fragment;

	public PatrolSplitInvoker(OSVPPtzPatrolPlayFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object o) {
		switch (kind) {
			case 0:
				return OSVPPtzPatrolPlayFragment.onWindowSelected(fragment, (Integer) o);
			default:
				return OSVPPtzPatrolPlayFragment.applySplitMode(fragment, (WindowSplitMode) o);
		}
	}
}
