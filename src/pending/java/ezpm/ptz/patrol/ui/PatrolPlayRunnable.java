/*
 * A Runnable that runs one fixed step on the patrol play fragment, chosen by kind: 0
 * startPlayOnResume, 1 onPlayViewReady, 2 onPatrolListReady, 3 onPatrolStateChanged, 4
 * onWindowsReady. Any other kind calls handleCallback on the fragment's initListener helper class.
 */
package ezpm.ptz.patrol.ui;

import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPlayFragment;
import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPlayFragment$initListener$1;

public final class PatrolPlayRunnable implements Runnable {
	public final int kind;
	public final OSVPPtzPatrolPlayFragment fragment;

	public PatrolPlayRunnable(OSVPPtzPatrolPlayFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				OSVPPtzPatrolPlayFragment.startPlayOnResume(fragment);
				return;
			case 1:
				OSVPPtzPatrolPlayFragment.onPlayViewReady(fragment);
				return;
			case 2:
				OSVPPtzPatrolPlayFragment.onPatrolListReady(fragment);
				return;
			case 3:
				OSVPPtzPatrolPlayFragment.onPatrolStateChanged(fragment);
				return;
			case 4:
				OSVPPtzPatrolPlayFragment.onWindowsReady(fragment);
				return;
			default:
				// Unlike the other kinds, this goes through a nested helper class, though it still
				// passes the fragment.
				OSVPPtzPatrolPlayFragment$initListener$1.handleCallback(fragment);
				return;
		}
	}
}
