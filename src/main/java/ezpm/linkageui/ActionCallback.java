/*
 * Callback contract with a single no-argument refresh hook.
 */
package ezpm.linkageui;

public interface ActionCallback {

        void onRefresh();
    }
