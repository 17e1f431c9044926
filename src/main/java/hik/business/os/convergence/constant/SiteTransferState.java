package hik.business.os.convergence.constant;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * 项目转组状态
 * */
public class SiteTransferState {
    private static final String TRANSFER_STATE_APPLIED = "1";
    private static final String TRANSFER_STATE_SUCCESS = "2";

    /**
     * The annotation Def.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Def {
    }

    /**
     * Is valid transfer state.
     *
     * @param transferState the site transfer state
     * @return true if the state is "1" or "2"
     */
    public static boolean isValidTransferState(@Def String transferState) {
        // TextUtils.equals accepts null, so a null state returns false instead of throwing. Both
        // applied ("1") and succeeded ("2") count as valid.
        return TextUtils.equals(TRANSFER_STATE_APPLIED, transferState) || TextUtils
               .equals(TRANSFER_STATE_SUCCESS, transferState);
    }
}
