/*
 * Int codes for how much of a group is picked: none, some or all.
 */
package hik.business.os.convergence.site.invition.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SelectedType {
    int UNSELECTED = 1;
    int PART_SELECTED = 2;
    int ALL_SELECTED = 3;

    @Retention(RetentionPolicy.SOURCE)
    @interface Def {
    }
}
