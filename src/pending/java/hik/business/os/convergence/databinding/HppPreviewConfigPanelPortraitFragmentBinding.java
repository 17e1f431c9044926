package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.feature.device.play.comp.livepanel.PreviewConfigRootView;

/**
 * Binding whose only field is the root itself, typed as PreviewConfigRootView so callers can reach
 * that class's members without a cast.
 */
public final class HppPreviewConfigPanelPortraitFragmentBinding implements ViewBinding {
   public final PreviewConfigRootView rootView;

   public HppPreviewConfigPanelPortraitFragmentBinding(PreviewConfigRootView rootView) {
      this.rootView = rootView;
   }

   /**
    * Widens the same rootView to View to satisfy ViewBinding.
    */
   public final View getRoot() {
      return this.rootView;
   }
}
