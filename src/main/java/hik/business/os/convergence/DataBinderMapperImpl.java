/*
 * Resolves generated data binding classes for two layouts. A layout resource id is first turned
 * into a local index through a static table, and the view's tag is then checked against the
 * expected tag string before the matching binding is built. The binding mappers of other modules
 * are returned as dependencies so their layouts can be looked up too. Binding-id names and
 * tag-to-layout lookups are read from shared tables.
 */
package hik.business.os.convergence;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ezpm.databinding.DataBindingNames;
import ezpm.databinding.LayoutIdMap;

import hik.business.os.convergence.databinding.ActivityCompleteCompanyInfoBindingImpl;
import hik.business.os.convergence.databinding.ActivitySiteShareBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Maps layout resource ids to local indices 1 and 2. SparseIntArray.get returns 0 for an
    * unknown id, which the lookups below treat as not handled here.
    */
   public static final SparseIntArray layoutIds = new SparseIntArray(2);

   static {
      layoutIds.put(R.layout.activity_complete_company_info, 1);
      layoutIds.put(R.layout.activity_site_share, 2);
   }

   @Override
   public final List collectDependencies() {
      ArrayList dependencies = new ArrayList(6);
      dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      dependencies.add(new hik.common.os.deviceaccess.DataBinderMapperImpl());
      dependencies.add(new hik.common.os.deviceaccess.base.DataBinderMapperImpl());
      dependencies.add(new hik.common.os.deviceconfigwebview.DataBinderMapperImpl());
      dependencies.add(new hik.common.os.frameworkbase.DataBinderMapperImpl());
      dependencies.add(new hik.common.os.switchlanguage.DataBinderMapperImpl());
      return dependencies;
   }

   @Override
   public final String convertBrIdToString(int id) {
      return (String)DataBindingNames.BINDING_NAMES.get(id);
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // Reuses layoutId to hold the local index. For example, R.layout.activity_site_share becomes
      // 2, while any unmapped id becomes 0 and falls through to return null.
      layoutId = layoutIds.get(layoutId);
      if (layoutId > 0) {
         Object tag = view.getTag();
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         if (layoutId != 1) {
            if (layoutId == 2) {
               // The tag must match exactly, including the _0 suffix. A mismatch throws instead of
               // returning null, so a wrongly tagged view fails at once.
               if ("layout/activity_site_share_0".equals(tag)) {
                  return new ActivitySiteShareBindingImpl(component, view);
               }

               StringBuilder message = new StringBuilder();
               message.append("The tag for activity_site_share is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }
         } else if ("layout/activity_complete_company_info_0".equals(tag)) {
            return new ActivityCompleteCompanyInfoBindingImpl(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_complete_company_info is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
      }

      return null;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // Only checks that the first view carries a tag. No multi-view binding is built here, so a
      // known id with tagged views still yields null.
      if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }

   @Override
   public final int getLayoutId(String tag) {
      // Yields 0 for a null tag or for a tag missing from LayoutIdMap, which avoids unboxing a
      // null Integer.
      int result;
      if (tag == null) {
         result = 0;
      } else {
         Integer layoutId = (Integer)LayoutIdMap.LAYOUT_NAMES.get(tag);
         if (layoutId == null) {
            result = 0;
         } else {
            result = layoutId;
         }
      }

      return result;
   }
}
