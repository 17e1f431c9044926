/*
 * Binds a layout root to an ImageView and a TextView found by id: bind looks up icon then tv and
 * builds the binding only if both exist, otherwise it throws naming the id it could not find.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout include_common_permission_item: one permission row, its check icon and its name.
 */
public final class IncludeCommonPermissionItemBinding implements ViewBinding {
   @NonNull
   private final View rootView;

   @NonNull
   public final ImageView icon;

   @NonNull
   public final TextView tv;

   /**
    * Private, so every instance comes from bind and both view fields are non-null.
    */
   private IncludeCommonPermissionItemBinding(@NonNull View rootView, @NonNull ImageView icon,
         @NonNull TextView tv) {
      this.rootView = rootView;
      this.icon = icon;
      this.tv = tv;
   }

   @NonNull
   public final View getRoot() {
      return rootView;
   }

   /**
    * Throws NullPointerException naming the first view id that the layout lacks.
    */
   @NonNull
   public static IncludeCommonPermissionItemBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         // Order matters for the message: when both views are absent, only icon is reported.
         id = R.id.icon;
         ImageView icon = ViewBindings.findChildViewById(rootView, id);
         if (icon == null) {
            break missingId;
         }

         id = R.id.tv;
         TextView tv = ViewBindings.findChildViewById(rootView, id);
         if (tv == null) {
            break missingId;
         }

         return new IncludeCommonPermissionItemBinding(rootView, icon, tv);
      }
      // Example: a layout with icon but no tv breaks at the second check, so id is R.id.tv and the
      // message names that resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
