/*
 * A Kotlin Function1 holding one IOSVPMiveTro that returns, for each other one passed in, whatever
 * matchPreset yields for the pair.
 */
package hik.common.os.videoplayer.view.ptz.preset;

import hik.common.os.videoplayer.model.IOSVPMiveTro;

import kotlin.jvm.functions.Function1;

public final class MiveTroDeleteFunction implements Function1 {
   public final IOSVPMiveTro preset;

   public MiveTroDeleteFunction(IOSVPMiveTro preset) {
      this.preset = preset;
   }

   @Override
   public final Object invoke(Object other) {
      return OSVPPresetPresenter$deletePreset$started$1$1$1.matchPreset(this.preset, (IOSVPMiveTro) other);
   }
}
