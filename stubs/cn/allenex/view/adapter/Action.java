// Stand-in for the pull-to-refresh list library that the app's lists use (cn.allenex.view; no
// registry serves it), written for this project from its callers.
package cn.allenex.view.adapter;

/**
 * An action that the list runs: on a pull down, when the end of the list comes into view, or on a
 * tap of the load-more error row.
 */
public interface Action {

    void onAction();
}
