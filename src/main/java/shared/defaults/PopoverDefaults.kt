package shared.defaults

import shared.popover.PopoverOptions

/**
 * The popover placement that callers start from (no offset); they adjust it with copy().
 */
fun defaultPopoverOptions(): PopoverOptions = PopoverOptions()
