/*
 * Mutable holder pairing the mailing capabilities response with the current mailing configuration
 * response.
 */
package app.mailing.model;

import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp;
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp;

public final class MailingSettings {
    public MailingCapabilitiesResp capabilities;
    public MailingResp mailingConfig;
}
