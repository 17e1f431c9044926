/*
 * Callback receiving a CommonDialog and any number of input strings.
 */
package ezpm.dialog10;

import hik.business.os.convergence.component.widget.dialog.CommonDialog;

public interface InputConfirmListener {
    void onClick(CommonDialog dialog, String... input);
}
