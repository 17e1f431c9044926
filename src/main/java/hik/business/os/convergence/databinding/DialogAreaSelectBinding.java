/*
 * Binds the area picker's root to its list, side index, search field, title, close text and the
 * row showing the current area. bind looks up eleven ids in alphabetical order and throws on the
 * first one that is missing. A complete set reaches the private constructor, and getRoot returns
 * the root unchanged. Three of the views are held only as plain View, so code needing more than
 * View behaviour must cast them itself.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.SideBar;

/**
 * View binding of layout dialog_area_select: the area (country/region) picker: the located area row with its refresh, the searchable area list with its index side bar, and the close button.
 */
public final class DialogAreaSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * bind sets no adapter or layout manager on this list; the caller must set both.
   */
  @NonNull
  public final RecyclerView areaList;

  /**
   * Project widget type; anything else under area_select_sidebar fails the unchecked cast in bind.
   */
  @NonNull
  public final SideBar areaSelectSidebar;

  @NonNull
  public final TextView closeTv;

  /**
   * Bound by the generic id country; a view with that id anywhere beneath the root is taken, and
   * the lookup checks nothing else about it.
   */
  @NonNull
  public final TextView country;

  @NonNull
  public final TextView indexText;

  /**
   * location, locationRefresh and selectedLayout are typed plain View, so only View methods such
   * as visibility and click listeners are available without a cast; conversely, any view type
   * under these ids is accepted.
   */
  @NonNull
  public final View location;

  @NonNull
  public final View locationRefresh;

  @NonNull
  public final TextView phone;

  /**
   * Typed EditText so callers can attach a text watcher or read the query without casting.
   */
  @NonNull
  public final EditText searchEt;

  @NonNull
  public final View selectedLayout;

  @NonNull
  public final TextView titleTv;

  private DialogAreaSelectBinding(@NonNull View rootView,
      @NonNull RecyclerView areaList,
      @NonNull SideBar areaSelectSidebar,
      @NonNull TextView closeTv,
      @NonNull TextView country,
      @NonNull TextView indexText,
      @NonNull View location,
      @NonNull View locationRefresh,
      @NonNull TextView phone,
      @NonNull EditText searchEt,
      @NonNull View selectedLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.areaList = areaList;
    this.areaSelectSidebar = areaSelectSidebar;
    this.closeTv = closeTv;
    this.country = country;
    this.indexText = indexText;
    this.location = location;
    this.locationRefresh = locationRefresh;
    this.phone = phone;
    this.searchEt = searchEt;
    this.selectedLayout = selectedLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static DialogAreaSelectBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so the throw below can name the first one not found.
    int id;
    missingId: {
      id = R.id.area_list;
      RecyclerView areaList = ViewBindings.findChildViewById(rootView, id);
      if (areaList == null) {
        break missingId;
      }

      id = R.id.area_select_sidebar;
      SideBar areaSelectSidebar = ViewBindings.findChildViewById(rootView, id);
      if (areaSelectSidebar == null) {
        break missingId;
      }

      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.index_text;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.location;
      View location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      // location is tried before location_refresh because the order is alphabetical, so if both
      // are missing only location is reported.
      id = R.id.location_refresh;
      View locationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (locationRefresh == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.selected_layout;
      View selectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Seven of the arguments are TextViews or plain Views of the same static type, so swapping
      // them keeps compiling; the order must track the constructor's parameter list.
      return new DialogAreaSelectBinding(rootView, areaList, areaSelectSidebar, closeTv, country, indexText, location, locationRefresh, phone, searchEt, selectedLayout, titleTv);
    }
    // Example: a layout missing search_et and title_tv reports only ":id/search_et", the earlier
    // of the two alphabetically.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
