package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The mail notification capability (ISAPI/System/Network/mailing/capabilities, XML): per entry, the allowed lengths and options of its elements. Kept in DeviceCapStore under this class's name.
 */
@Root(name = "mailingList", strict = false)
public class MailingCapabilitiesResp implements IsapiData {
    @ElementList(entry = "mailing", inline = true, required = false)
    private List<MailingBean> mailingDTOList;

    public List<MailingBean> getMailingDTOList() {
        return mailingDTOList;
    }

    public void setMailingDTOList(List<MailingBean> mailingDTOList) {
        this.mailingDTOList = mailingDTOList;
    }

}
