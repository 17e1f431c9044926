package cn.allenex.view.adapter;

/**
 * Stand-in for the pull-to-refresh list library that the app's lists use (not served by any
 * registry; written for this project from its callers). An action that the list runs: on a pull
 * down, when the end of the list comes into view, or on a tap of the load-more error row.
 */
public interface Action {

    void onAction();
}
