/*
 * Reads the panel's mailing list XML with Simple XML: the mailing elements sit directly under the
 * mailingList root (inline), each becoming a MailingBean, unknown elements are skipped, and with
 * no entries the list may be null.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The panel's mail notification entries (ISAPI/System/Network/mailing, XML).
 */
@Root(name = "mailingList", strict = false)
public class MailingResp implements Serializable {
    @ElementList(entry = "mailing", inline = true, required = false)
    private List<MailingBean> mailingDTOList;

    public List<MailingBean> getMailingDTOList() {
        return mailingDTOList;
    }

    public void setMailingDTOList(List<MailingBean> mailingDTOList) {
        this.mailingDTOList = mailingDTOList;
    }

}
