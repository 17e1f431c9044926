/*
 * Takes a Boolean state and passes it to the record editable button: kind 0 sends it to
 * toggleAllRecording and any other kind to onEditModeChanged. It returns the handler's result.
 */
package ezpm.recordedit;

import hik.common.os.videoplayer.view.tools.record.OSVPRecordEditableButton;

import kotlin.jvm.functions.Function1;

public final class RecordEditableToggleAction implements Function1 {
	public final int kind;
	public final OSVPRecordEditableButton hostButton;

	public RecordEditableToggleAction(OSVPRecordEditableButton button, int kind) {
		this.kind = kind;
		this.hostButton = button;
	}

	@Override
	public final Object invoke(Object o) {
		int selected = kind;
		// Unboxed before the switch, so a null or non-Boolean argument fails for every kind before
		// any handler runs.
		boolean checked = (Boolean) o;
		switch (selected) {
			case 0:
				return OSVPRecordEditableButton.toggleAllRecording(hostButton, checked);
			default:
				return OSVPRecordEditableButton.onEditModeChanged(hostButton, checked);
		}
	}
}
