/*
 * Extends BaseView2 and adds no members of its own.
 */
package ezpm.scopedview;

import app.ui.BaseView2;

abstract public interface ScopedView extends BaseView2 {
}
