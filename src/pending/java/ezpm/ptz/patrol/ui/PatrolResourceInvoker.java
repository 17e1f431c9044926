/*
 * A two-argument callback for the patrol play fragment. Kind 0 reads the pair as a play resource
 * and its window position, and any other kind reads it as the old and new resource lists. It
 * returns the handler's result.
 */
package ezpm.ptz.patrol.ui;

import hik.common.os.videoplayer.model.IOSVPPlayResource;
import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPlayFragment;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class PatrolResourceInvoker implements Function2 {
	public final int kind;
	public final OSVPPtzPatrolPlayFragment fragment;

	public PatrolResourceInvoker(OSVPPtzPatrolPlayFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		switch (kind) {
			case 0:
				{
					IOSVPPlayResource resource = (IOSVPPlayResource) o;
					// Unboxing throws NullPointerException if the second argument is null, and
					// ClassCastException if it is not an Integer.
					int position = (Integer) o1;
					return OSVPPtzPatrolPlayFragment.onWindowResourceClick(fragment, resource, position);
				}
			default:
				{
					List oldList = (List) o;
					List newList = (List) o1;
					return OSVPPtzPatrolPlayFragment.onResourcesChanged(fragment, oldList, newList);
				}
		}
	}
}
