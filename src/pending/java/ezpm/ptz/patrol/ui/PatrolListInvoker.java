/*
 * Receives a list and hands it, with the fixed index, to the patrol play fragment: kind 0 to
 * onPlayModeResourcesReady and any other kind to onPatrolResourcesReady. It returns that handler's
 * result.
 */
package ezpm.ptz.patrol.ui;

import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPlayFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PatrolListInvoker implements Function1 {
	public final int kind;
	public final OSVPPtzPatrolPlayFragment fragment;
	/**
	 * Set at construction and passed as the position, so each instance stays tied to one position
	 * while the list changes per call.
	 */
	public final int index;

	public PatrolListInvoker(OSVPPtzPatrolPlayFragment fragment, int index, int kind) {
		this.kind = kind;
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final Object invoke(Object o) {
		switch (kind) {
			case 0:
				{
					int position = index;
					List list = (List) o;
					return OSVPPtzPatrolPlayFragment.onPlayModeResourcesReady(fragment, position, list);
				}
			default:
				{
					int position = index;
					List list = (List) o;
					return OSVPPtzPatrolPlayFragment.onPatrolResourcesReady(fragment, position, list);
				}
		}
	}
}
