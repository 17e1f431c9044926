package hik.common.hi.framework.itemview;

import android.view.View;

/**
 * A view that a module hands to a component, with the key that names it.
 */
public class CustomView {

    private String key;

    private View view;

    public CustomView(String key, View view) {
        this.key = key;
        this.view = view;
    }

    public String getKey() {
        return key;
    }

    public View getView() {
        return view;
    }
}
