/*
 * Single-method callback that hands one PhoneAdvanced entry over to its receiver.
 */
package app.listeners;

import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo;

public interface PhoneAdvancedCallback {
    void onPhoneAdvancedSelected(MessageSendPhoneAdvancedInfo.PhoneAdvanced advanced);
}
