/*
 * Maps an integer code to a DisplayForm constant by scanning every constant's getValue(). A null
 * or unmatched code never yields null and falls back to ADMIN_UPGRADE_FIRST.
 */
package app.upgrade.lookup;

import hik.business.os.convergence.feature.account.upgrade.type.DisplayForm;

public final class DisplayFormLookup {

    public static DisplayForm displayFormFromValue(final Integer form) {
        // 标准查找实现
        final DisplayForm[] values = DisplayForm.values();
        DisplayForm v = null;
        for (int i = 0, length = values.length; i < length; i++) {
            final DisplayForm candidate = values[i];

            final int v1 = candidate.getValue();
            // The null check must stay on the left: comparing with a null Integer would unbox it
            // and throw NullPointerException.
            final boolean isEquals = form != null && v1 == form;
            if (isEquals) {
                v = candidate;
                break;
            }
        }

        return v == null ? DisplayForm.ADMIN_UPGRADE_FIRST : v;
    }
}
