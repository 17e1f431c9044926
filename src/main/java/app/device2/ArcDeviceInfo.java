/*
 * Pairs one arc configuration entry with its EHome info in public fields that start out null.
 */
package app.device2;

import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp;
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo;

public final class ArcDeviceInfo {
 public ArcConfigListResp.ArcConfigInfo arcConfig;
 public EHomeInfo ehomeInfo;
}
