/*
 * Registers five response phases with PhaseSet in the fixed order Before, State, Monitoring,
 * Engine, Receive; the final enabled field is set true in the constructor, so isEnabled always
 * returns true.
 */
package ezpm.httpclient;

import ezpm.phase.Phase;

import ezpm.pipeline.PhaseSet;

public final class ResponsePipelinePhases extends PhaseSet {
   public static final Phase BEFORE = new Phase("Before", 2);
   public static final Phase STATE = new Phase("State", 2);
   public static final Phase MONITORING = new Phase("Monitoring", 2);
   public static final Phase ENGINE = new Phase("Engine", 2);
   public static final Phase RECEIVE = new Phase("Receive", 2);
   public final boolean enabled;

   public ResponsePipelinePhases() {
      super(new Phase[]{BEFORE, STATE, MONITORING, ENGINE, RECEIVE});
      enabled = true;
   }

   @Override
   public final boolean isEnabled() {
      return enabled;
   }
}
