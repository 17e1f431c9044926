/*
 * A BasePresenter2 subclass that adds no members of its own.
 */
package app.sitelist;

import app.ui.BasePresenter2;

public final class SiteCreateViewPresenter extends BasePresenter2 {
}
