/*
 * Points the app at a local cloud server and has the host answer two ISAPI requests, the FTP
 * capabilities and the FTP list, each matched on the start of the request line. Any other request
 * gets null from the responder. Once the FTP page is loaded, the test counts the pager's pages and
 * reads the first server's fields from the fragment at position 0.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ftp;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.app.Axiom2Start;
import hik.business.os.convergence.app.CloudServerStart;

/** The FTP page of a host that answers through the cloud: its FTP capability and list give one tab per server, each showing its server's address, port and protocol. */
@RunWith(RobolectricTestRunner.class)
public class FTPFragmentTest {

    @Test
    public void eachServerOfTheHostGetsItsTab() throws Exception {
        // try-with-resources closes the server when the test ends, whether it passes or fails.
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // The space after each path keeps the two prefixes apart: a request for
            // /ftp/capabilities does not start with "/ftp ", so each request matches only its own
            // branch.
            Axiom2Start.hostThroughTheCloud(server, line -> line.startsWith("GET /ISAPI/System/Network/ftp/capabilities ")
                    ? Axiom2Start.reply("<FTPNotificationList><FTPNotification><id>1</id><uploadProtocolType opt=\"FTP,SFTP\"/></FTPNotification>"
                    + "<FTPNotification><id>2</id></FTPNotification></FTPNotificationList>")
                    : line.startsWith("GET /ISAPI/System/Network/ftp ") ? Axiom2Start.reply("<FTPNotificationList>"
                    + "<FTPNotification><id>1</id><enabled>true</enabled><addressingFormatType>hostname</addressingFormatType>"
                    + "<hostName>ftp.example.com</hostName><portNo>2121</portNo><uploadProtocolType>SFTP</uploadProtocolType></FTPNotification>"
                    + "<FTPNotification><id>2</id><enabled>false</enabled></FTPNotification></FTPNotificationList>") : null);
            // SettingItemListener, SettingTypeEnum.FTP
            FTPActivity page = Axiom2Start.loadedPage(FTPActivity.class);

            // Both replies hold two FTPNotification entries, which gives a count of 2: one page
            // per server id.
            assertEquals(2, page.getPagerAdapter().getCount());
            FTPFragment first = null;
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                // getPosition picks out the first tab. If no fragment has position 0, first stays
                // null and the field reads below throw.
                if (f instanceof FTPFragment && ((FTPFragment) f).getPosition() == 0) first = (FTPFragment) f;
            }
            assertEquals("ftp.example.com", first.getBinding().etServerAdd.getText().toString());
            assertEquals("2121", first.getBinding().etPort.getText().toString());
            // SFTP comes from the uploadProtocolType for id 1 in the list reply, one of the two
            // types the capabilities offer.
            assertEquals("SFTP", first.getBinding().tvProtoType.getText().toString());
        }
    }
}
