/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id is first
 * turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag
 * picks the binding. Tag strings map back to layout ids through InnerLayoutIdLookup, and property
 * ids map to names through InnerBrLookup. webconfig_activity_nvr_remote_config is the only
 * registered layout, and the base-adapters mapper is declared as a dependency.
 */
package hik.common.os.deviceconfigwebview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hik.common.os.deviceconfigwebview.databinding.WebconfigActivityNvrRemoteConfigBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_WEBCONFIGACTIVITYNVRREMOTECONFIG = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webconfig_activity_nvr_remote_config, LAYOUT_WEBCONFIGACTIVITYNVRREMOTECONFIG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry in InnerBrLookup yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so an unregistered layout skips the block
    // and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the view cannot be matched to a layout variant, so this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WEBCONFIGACTIVITYNVRREMOTECONFIG: {
          // The tag ending in _0 is the only accepted variant; any other tag throws instead of
          // returning null.
          if ("layout/webconfig_activity_nvr_remote_config_0".equals(tag)) {
            return new WebconfigActivityNvrRemoteConfigBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for webconfig_activity_nvr_remote_config is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives 0, the same value that means not found in the sparse lookup.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // With no views there is no first view whose tag can be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Once the tag check passes, every case still returns null, because no multi-root layout is
    // mapped.
    return null;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cameraChecked");
      sKeys.put(2, "channelsOffline");
      sKeys.put(3, "choiceChannelEnable");
      sKeys.put(4, "choiceChannelName");
      sKeys.put(5, "nvrChecked");
      sKeys.put(6, "supportDevIndexCap");
      sKeys.put(7, "viewModel");
      sKeys.put(8, "vm");
      sKeys.put(9, "webViewLoad");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/webconfig_activity_nvr_remote_config_0", R.layout.webconfig_activity_nvr_remote_config);
    }

    private InnerLayoutIdLookup() {}
  }
}
