/*
 * Mutable holder pairing a network-interface response with a security-admin-access response; both
 * public fields start as null.
 */
package app.quasaria;

import com.hikvision.hikconnect.axiom2.http.bean.NetworkInterfaceResp;
import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp;

public final class ResponseHolder {
  public NetworkInterfaceResp networkInterface;
  public SecurityAdminAccessesResp securityAdminAccess;
}
