/*
 * Maps two layout tags, each with the suffix "_0", to their Android layout resource ids; the map
 * is filled once when the class loads.
 */
package ezpm.databinding;

import hik.business.os.convergence.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
   public static final HashMap LAYOUT_NAMES = new HashMap(2);

   static {
      LAYOUT_NAMES.put("layout/activity_complete_company_info_0", R.layout.activity_complete_company_info);
      LAYOUT_NAMES.put("layout/activity_site_share_0", R.layout.activity_site_share);
   }
}
