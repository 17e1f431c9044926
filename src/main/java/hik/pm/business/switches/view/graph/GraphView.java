package hik.pm.business.switches.view.graph;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The topology graph view under the name that activity_topology and its binding use (the
 * GraphView styleable is the one GraphNodeContainerView reads); all its work is
 * GraphNodeContainerView's.
 */
public class GraphView extends GraphNodeContainerView {

    public GraphView(Context context) {
        super(context);
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
