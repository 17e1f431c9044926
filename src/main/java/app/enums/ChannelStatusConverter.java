/*
 * Finds the ChannelStatusEnum constant whose name equals the given string exactly, case included,
 * or returns null.
 */
package app.enums;

import android.text.TextUtils;

import com.hikvision.hikconnect.axiom2.constant.ChannelStatusEnum;

public final class ChannelStatusConverter {

    public static ChannelStatusEnum findChannelStatus(String name) {
        for (ChannelStatusEnum itr : ChannelStatusEnum.values()) {
            if (TextUtils.equals(itr.name(), name)) {
                return itr;
            }
        }
        // No match, including a null name, yields null.
        return null;
    }
}
