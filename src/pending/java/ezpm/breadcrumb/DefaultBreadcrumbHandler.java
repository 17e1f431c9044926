/*
 * Handles every breadcrumb event by ignoring its contents and writing the same fixed message
 * through Logger.INSTANCE.d.
 */
package ezpm.breadcrumb;

import ezpm.installation.BreadcrumbEvent;
import ezpm.logging.Logger;

public final class DefaultBreadcrumbHandler implements BreadcrumbHandler {


    @Override
    public final void handle(BreadcrumbEvent breadcrumbEvent) {
        Logger.INSTANCE.d("Could not register handler for breadcrumbs events.");
    }
}
