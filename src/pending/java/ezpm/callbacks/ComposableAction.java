/*
 * Pairs a Function0 action with stored int flags and, when invoked as a composable lambda, calls
 * one of ten composables chosen by mode. Modes 0, 1, 3 and 4 pass the action, the stored flags and
 * the caller's changed value straight to the callee and return its result. The other modes use the
 * caller's changed value only for a null check. They pass updateChangedFlags(flags | 1) as the
 * changed argument instead and return Unit. As a result, these modes always set bit 0 of the word
 * they pass, whatever the caller sent.
 */
package ezpm.callbacks;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import aichat.ui.VehicleCardRenderer;
import app.briledex.BusinessDomainSwitchRenderer;
import ezpm.composableblock.ComposableBlock;
import app.function.NormalPersonSearchResultRenderer;
import ezpm.imagesearch.SearchCardCommon;
import ui.logicalresource.LogicalResourceSearchRenderer;
import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable invocation with a captured action and changed flags, selected by mode.
 */
public final class ComposableAction implements Function2 {
	/**
	 * Values 0 to 8 each pick one target; any other value goes to ComposableBlock.ActionBlock.
	 */
	public final int mode;
	public final Function0 action;
	public final int flags;

	/**
	 * The constructor takes flags before mode, so swapping the two ints silently picks a different
	 * target.
	 */
	public ComposableAction(int flags, int mode, Function0 action) {
		this.mode = mode;
		this.action = action;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		int mode = this.mode;
		Composer composer = (Composer) composerArg;
		// The cast happens before the switch, so every mode fails with ClassCastException on a
		// non-Integer changed argument.
		Integer changedHint = (Integer) changedArg;
		switch (mode) {
			case 0: {
				int changed = changedHint;
				return ExposedDropdownMenu_androidKt.b(this.action, this.flags, composer, changed);
			}
			case 1: {
				int changed = changedHint;
				return SubDeviceListPageKt.n(this.action, this.flags, composer, changed);
			}
			case 2: {
				// getClass only forces a NullPointerException on a null changed value; the value
				// itself is ignored in this mode.
				changedHint.getClass();
				int changed = this.flags;
				// Setting bit 0 changes the stored flags before updateChangedFlags rewrites them
				// for the callee; for example, flags 6 becomes 7.
				int forced = changed | 1;
				changed = RecomposeScopeImplKt.updateChangedFlags(forced);
				VehicleCardRenderer.vehicleResultItem(this.action, composer, changed);
				return Unit.INSTANCE;
			}
			case 3: {
				int changed = changedHint;
				return ReportDrawnKt.f(this.action, this.flags, composer, changed);
			}
			case 4: {
				int changed = changedHint;
				return ReportDrawnKt.a(this.action, this.flags, composer, changed);
			}
			case 5: {
				changedHint.getClass();
				int changed = this.flags;
				int forced = changed | 1;
				changed = RecomposeScopeImplKt.updateChangedFlags(forced);
				BusinessDomainSwitchRenderer.DomainSwitchButton(this.action, composer, changed);
				return Unit.INSTANCE;
			}
			case 6: {
				// intValue plays the same null-check role as getClass in the neighbouring modes,
				// and its result is discarded.
				changedHint.intValue();
				int changed = this.flags;
				changed |= 1;
				changed = RecomposeScopeImplKt.updateChangedFlags(changed);
				SearchCardCommon.viewAllButton(this.action, composer, changed);
				return Unit.INSTANCE;
			}
			case 7: {
				changedHint.getClass();
				int changed = this.flags;
				int forced = changed | 1;
				changed = RecomposeScopeImplKt.updateChangedFlags(forced);
				LogicalResourceSearchRenderer.LogicalResourceCard(this.action, composer, changed);
				return Unit.INSTANCE;
			}
			case 8: {
				changedHint.getClass();
				int changed = this.flags | 1;
				changed = RecomposeScopeImplKt.updateChangedFlags(changed);
				NormalPersonSearchResultRenderer.NormalPersonGridCard(this.action, composer, changed);
				return Unit.INSTANCE;
			}
			// Reached for mode 9 and any other value outside 0 to 8, and handled like modes 2, 5,
			// 6, 7 and 8.
			default: {
				changedHint.getClass();
				int changed = this.flags | 1;
				changed = RecomposeScopeImplKt.updateChangedFlags(changed);
				ComposableBlock.ActionBlock(this.action, composer, changed);
				return Unit.INSTANCE;
			}
		}
	}
}
