/*
 * Declares no members, so implementers take on only BaseView2's contract.
 */
package app.base2;

import app.ui.BaseView2;

public interface ExtendedCallback extends BaseView2 {
}
