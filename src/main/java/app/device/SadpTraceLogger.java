/*
 * Forwards each trace message to the feature log gate, filed under the SADP queue feature with the
 * SADPTrace tag.
 */
package app.device;

import ezpm.activitylog.FeatureLogGate;
import ezpm.trace.TraceLogger;

import hik.business.os.convergence.app.log.FeatureLogManager;

public final class SadpTraceLogger
  implements TraceLogger
{
  @Override
  public void log(String message)
  {
    FeatureLogGate.log(FeatureLogManager.LogFeature.DEVICE_CONFIG_SADP_QUEUE, "SADPTrace", message);
  }
}
