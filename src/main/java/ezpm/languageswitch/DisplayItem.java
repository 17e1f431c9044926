/*
 * Marker interface that adds no members to BaseView2.
 */
package ezpm.languageswitch;

import app.ui.BaseView2;

public interface DisplayItem extends BaseView2 { }
