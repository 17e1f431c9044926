/*
 * Three integer selection states used as bit flags: ALL_SELECTED (3) is the bitwise OR of
 * UNSELECTED (1) and PART_SELECTED (2).
 */
package hik.business.os.convergence.feature.site.invite.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SelectedType {

    int UNSELECTED = 1;
    int PART_SELECTED = 1 << 1;
    int ALL_SELECTED = 1 | (1 << 1);

    /**
     * flag = true lets lint accept bitwise combinations of the constants; SOURCE retention drops
     * the annotation after compilation.
     */
    @IntDef(flag = true, value = {UNSELECTED, PART_SELECTED, ALL_SELECTED})
    @Retention(RetentionPolicy.SOURCE)
    @interface Def {
    }
}
