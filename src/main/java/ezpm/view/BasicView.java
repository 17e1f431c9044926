package ezpm.view;

import app.ui.BaseView2;

/**
 * Adds no methods; it serves only as a separate type over BaseView2.
 */
public interface BasicView extends BaseView2 {
}
