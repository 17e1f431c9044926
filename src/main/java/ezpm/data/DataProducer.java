/*
 * Marker interface that only extends BaseView2 and declares nothing.
 */
package ezpm.data;

import app.ui.BaseView2;

public interface DataProducer
        extends BaseView2 {

}
