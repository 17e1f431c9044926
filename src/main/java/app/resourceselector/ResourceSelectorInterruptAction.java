/*
 * A no-argument action that sends a fixed intent to a resource selector view model: kind 0 sends
 * the open action and any other kind sends the close action. Each call returns Unit.
 */
package app.resourceselector;

import ezpm.selector.ResourceSelectorCloseAction;
import ezpm.selector.ResourceSelectorOpenAction;

import hik.business.os.aichatviewmodel.viewmodel.custom.resourceSelectorInterrupt.BaseResourceSelectorInterruptViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResourceSelectorInterruptAction implements Function0 {
	/**
	 * Only 0 is special, so 1, -1 and every other value close.
	 */
	public final int kind;
	public final BaseResourceSelectorInterruptViewModel model;

	public ResourceSelectorInterruptAction(BaseResourceSelectorInterruptViewModel model, int kind) {
		this.kind = kind;
		this.model = model;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				model.handleIntent(ResourceSelectorOpenAction.INSTANCE);
				return Unit.INSTANCE;
			default:
				model.handleIntent(ResourceSelectorCloseAction.INSTANCE);
				return Unit.INSTANCE;
		}
	}
}
