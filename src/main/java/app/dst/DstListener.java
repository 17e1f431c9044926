/*
 * Extends BaseView2 without adding any members, so it serves only as a distinct type.
 */
package app.dst;

import app.ui.BaseView2;

public interface DstListener extends BaseView2 {
}
