/*
 * Defines the two string codes for a site's transfer state, a lint-only annotation limiting String
 * parameters to them, and a check that a value is one of them.
 */
package hik.business.os.convergence.app.constant;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SiteTransferState {
    public static final String TRANSFER_FINISHED = "1";
    public static final String TRANSFERRING = "2";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TRANSFER_FINISHED, TRANSFERRING})
    public @interface Def {
    }

    public static boolean isTransferStateValid(@Def String state) {
        // TextUtils.equals treats two nulls as equal, but neither constant is null, so a null
        // state is reported invalid.
        return TextUtils.equals(state, TRANSFER_FINISHED) || TextUtils.equals(state, TRANSFERRING);
    }
}
