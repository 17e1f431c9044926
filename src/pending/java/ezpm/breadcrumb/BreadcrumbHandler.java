/*
 * Receives breadcrumb events through one method, which takes one event per call.
 */
package ezpm.breadcrumb;

import ezpm.installation.BreadcrumbEvent;

public interface BreadcrumbHandler {

    void handle(BreadcrumbEvent breadcrumbEvent);
}
