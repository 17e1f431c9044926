/*
 * Registers five request phases with PhaseSet in the fixed order Before, State, Transform, Render,
 * Send; isEnabled always returns true because the final enabled field is set only in the
 * constructor.
 */
package ezpm.httpclient;

import ezpm.phase.Phase;

import ezpm.pipeline.PhaseSet;

public final class RequestPipelinePhases extends PhaseSet {
   public static final Phase BEFORE = new Phase("Before", 2);
   public static final Phase STATE = new Phase("State", 2);
   public static final Phase TRANSFORM = new Phase("Transform", 2);
   public static final Phase RENDER = new Phase("Render", 2);
   public static final Phase SEND = new Phase("Send", 2);
   public final boolean enabled;

   public RequestPipelinePhases() {
      super(new Phase[]{BEFORE, STATE, TRANSFORM, RENDER, SEND});
      enabled = true;
   }

   @Override
   public final boolean isEnabled() {
      return enabled;
   }
}
