/*
 * Binds a layout whose top view is itself a PreviewConfigRootView: inflate builds it detached,
 * attaches it only when asked, and bind wraps the root with no child lookups.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.play.comp.livepanel.PreviewConfigRootView;

public final class HppPreviewConfigPanelPortraitFragmentBinding implements ViewBinding {
   public final PreviewConfigRootView rootView;

   public HppPreviewConfigPanelPortraitFragmentBinding(PreviewConfigRootView rootView) {
      this.rootView = rootView;
   }

   public final View getRoot() {
      return this.rootView;
   }

   public static HppPreviewConfigPanelPortraitFragmentBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static HppPreviewConfigPanelPortraitFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // Attach is false so the root, not the parent, reaches bind; a true attachToParent needs a
      // non-null parent.
      View root = inflater.inflate(R.layout.hpp_preview_config_panel_portrait_fragment, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static HppPreviewConfigPanelPortraitFragmentBinding bind(View rootView) {
      // A layout whose top view is another class fails here with ClassCastException.
      return new HppPreviewConfigPanelPortraitFragmentBinding((PreviewConfigRootView) rootView);
   }
}
