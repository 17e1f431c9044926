/*
 * Binds a layout root to three child views found by id: bind looks them up in turn and builds the
 * binding only if all exist, otherwise it throws naming the first id it could not find. The
 * constructor is private, so bind is the only way in, and getRoot returns the root it was given.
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
 * View binding of layout include_common_permission_detail_item: one permission row with a detail
 * entry: its check box, its name and the view that opens the detail.
 */
public final class IncludeCommonPermissionDetailItemBinding implements ViewBinding {
   @NonNull
   private final View rootView;

   @NonNull
   public final ImageView checkBox;

   @NonNull
   public final View permissionDetail;

   @NonNull
   public final TextView permissionName;

   /**
    * Private, so every instance comes from bind and every field holds a view that bind found.
    */
   private IncludeCommonPermissionDetailItemBinding(@NonNull View rootView,
         @NonNull ImageView checkBox, @NonNull View permissionDetail,
         @NonNull TextView permissionName) {
      this.rootView = rootView;
      this.checkBox = checkBox;
      this.permissionDetail = permissionDetail;
      this.permissionName = permissionName;
   }

   @NonNull
   public final View getRoot() {
      return rootView;
   }

   /**
    * Throws NullPointerException naming the first view id that the layout lacks.
    */
   @NonNull
   public static IncludeCommonPermissionDetailItemBinding bind(@NonNull View rootView) {
      // Holds the id being looked up; after a break it still names the absent view.
      int id;
      missingId: {
         id = R.id.check_box;
         ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
         if (checkBox == null) {
            break missingId;
         }

         id = R.id.permission_detail;
         // Typed as plain View, so any view class under permission_detail is accepted.
         View permissionDetail = ViewBindings.findChildViewById(rootView, id);
         if (permissionDetail == null) {
            break missingId;
         }

         id = R.id.permission_name;
         TextView permissionName = ViewBindings.findChildViewById(rootView, id);
         if (permissionName == null) {
            break missingId;
         }

         return new IncludeCommonPermissionDetailItemBinding(rootView, checkBox, permissionDetail,
               permissionName);
      }
      // Example: if check_box exists but permission_detail does not, the second break leaves id at
      // R.id.permission_detail, the message names it, and permission_name is never searched.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
