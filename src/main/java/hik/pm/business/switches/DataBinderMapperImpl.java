/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource id
 * is first translated through layoutIdMap to a small local constant, then the root view's tag is
 * checked against the expected "layout/<name>_0" string before the matching BindingImpl is built.
 * getLayoutId runs the reverse path from a tag back to a resource id through InnerLayoutIdLookup,
 * and convertBrIdToString turns bindable-field ids into names through InnerBrLookup.
 * collectDependencies adds the androidx base-adapters mapper.
 */
package hik.pm.business.switches;

import unnamed.CommonUtils2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hik.pm.business.switches.databinding.ActivitySwitchDetailBindingImpl;
import hik.pm.business.switches.databinding.ActivityTopologyBindingImpl;
import hik.pm.business.switches.databinding.GroupDeviceItemBindingImpl;
import hik.pm.business.switches.databinding.TopologyRootSelectItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYSWITCHDETAIL = 1;

  private static final int LAYOUT_ACTIVITYTOPOLOGY = 2;

  private static final int LAYOUT_BUSINESSSWTOPOLAYOUTGROUPDEVICEITEM = 3;

  private static final int LAYOUT_BUSINESSSWTOPOLOGYROOTSELECTITEM = 4;

  /**
   * Four entries from layout resource id to local constant, filled once by the static block when
   * the class loads.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(4);

  static {
    layoutIdMap.put(R.layout.activity_switch_detail, LAYOUT_ACTIVITYSWITCHDETAIL);
    layoutIdMap.put(R.layout.activity_topology, LAYOUT_ACTIVITYTOPOLOGY);
    layoutIdMap.put(R.layout.business_sw_topo_layout_group_device_item, LAYOUT_BUSINESSSWTOPOLAYOUTGROUPDEVICEITEM);
    layoutIdMap.put(R.layout.business_sw_topology_root_select_item, LAYOUT_BUSINESSSWTOPOLOGYROOTSELECTITEM);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from outside this table yields 0, skips the whole block and reaches the null
    // return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every layout this mapper owns must carry a tag; a view without one is rejected with
      // RuntimeException before the switch is reached.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSWITCHDETAIL: {
          // Only the exact _0 tag is accepted; for example a tag of
          // "layout/activity_switch_detail_1" throws IllegalArgumentException quoting the received
          // value.
          if ("layout/activity_switch_detail_0".equals(tag)) {
            return new ActivitySwitchDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonUtils2.concat("The tag for activity_switch_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTOPOLOGY: {
          if ("layout/activity_topology_0".equals(tag)) {
            return new ActivityTopologyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonUtils2.concat("The tag for activity_topology is invalid. Received: ", tag));
        }
        case  LAYOUT_BUSINESSSWTOPOLAYOUTGROUPDEVICEITEM: {
          if ("layout/business_sw_topo_layout_group_device_item_0".equals(tag)) {
            return new GroupDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonUtils2.concat("The tag for business_sw_topo_layout_group_device_item is invalid. Received: ", tag));
        }
        case  LAYOUT_BUSINESSSWTOPOLOGYROOTSELECTITEM: {
          if ("layout/business_sw_topology_root_select_item_0".equals(tag)) {
            return new TopologyRootSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonUtils2.concat("The tag for business_sw_topology_root_select_item is invalid. Received: ", tag));
        }
      }
    }
    // null tells the caller this mapper does not handle the layout.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty view array returns null before any lookup.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; even for a known layout with a tag the method still
      // returns null, because no multi-root layout is mapped.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag gives 0, and unknown tags also give 0 because the HashMap lookup returns null.
    if (tag == null) {
      return 0;
    }
    // For example "layout/activity_topology_0" resolves to R.layout.activity_topology; the null
    // check avoids unboxing a missing entry.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside the table, which here means anything except 0
    // to 6.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Bindable-field id to name table; 0 is the catch-all "_all" entry and ids 1 to 6 follow the
   * names in alphabetical order.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "abnormalDeviceNum");
      sKeys.put(2, "iconInfoShowing");
      sKeys.put(3, "normalDeviceNum");
      sKeys.put(4, "switchDeviceNum");
      sKeys.put(5, "terminalDeviceNum");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Holds the same four tags that getDataBinder checks, each keyed to its layout resource id, for
   * getLayoutId's reverse lookup.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_switch_detail_0", R.layout.activity_switch_detail);
      sKeys.put("layout/activity_topology_0", R.layout.activity_topology);
      sKeys.put("layout/business_sw_topo_layout_group_device_item_0", R.layout.business_sw_topo_layout_group_device_item);
      sKeys.put("layout/business_sw_topology_root_select_item_0", R.layout.business_sw_topology_root_select_item);
    }
  }
}
