/*
 * Handles taps on group header rows for the same expandable selection lists, selecting or clearing
 * a whole row and passing that choice down to its children; mode picks the adapter type and the
 * branch. Modes 0 and 3 treat group 0 as a select-all row: in mode 0 it both drives the device
 * rows and mirrors them, while in mode 3 it drives the devices of every site after it. Mode 1 only
 * expands or collapses the tapped group, and mode 2 and the default branch each toggle one device
 * or group. Select states use 1 for none, 2 for some and 3 for all. Returning true stops the list
 * view's own expand and collapse; returning false lets it happen.
 */
package ezpm.eventrule.device;

import android.os.Handler;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import app.ui.manualadd.MultiCallback;
import ezpm.eventrule2.EventRuleExpandableAdapter;
import ezpm.eventrule2.EventRuleExpandableAdapter2;
import ezpm.eventrule2.PasteSelectAdapter;
import ezpm.extdev.ActionDispatcher;
import app.popup.SwitchRunnable;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CustomExpandableListView;
import hik.business.os.convergence.feature.site.eventrule.model.DeviceGroupSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.DeviceSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.PasteDeviceSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.PasteSiteSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.PasteSourceSelectableModel;
import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageActionSelectFragment;
import hik.business.os.convergence.feature.site.linkage.select.model.RuleActionSupportChannelSelectModel;
import hik.business.os.convergence.feature.site.linkage.select.model.RuleActionSupportDeviceSelectModel;

import java.util.ArrayList;
import java.util.List;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {

   /**
    * Picks the branch: 0 to 3 each expect a specific adapter class, and any other value uses the
    * grouped-device adapter.
    */
   public final int mode;
   public final BaseExpandableListAdapter adapter;

   public GroupClickListener(BaseExpandableListAdapter adapter, int mode) {
      this.mode = mode;
      this.adapter = adapter;
   }

   @Override
   public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
      boolean hasSelected;
      switch (this.mode) {
         case 0: {
            DeviceChannelAdapter deviceAdapter = (DeviceChannelAdapter) this.adapter;
            ArrayList<RuleActionSupportDeviceSelectModel> dataList = deviceAdapter.deviceList;
            RuleActionSupportDeviceSelectModel deviceModel = dataList.get(groupPosition);
            // A device row switches between fully selected and cleared. At status 3 it is cleared
            // along with all its channels; at 1 or 2 it is selected in full, subject to the limit
            // check.
            if (groupPosition != 0) {
               if (deviceModel.getSelectedStatus() == 3) {
                  deviceModel.setSelectedStatus(1);
                  if (deviceModel.getChannels() != null) {
                     for(RuleActionSupportChannelSelectModel channelI : deviceModel.getChannels()) {
                        channelI.setSelected(false);
                     }
                  }

                  // Stays enabled while any other device is still selected.
                  hasSelected = false;
                  int d1i = 1;

                  // Scans devices from index 1, skipping row 0. The first device not at 1 ends the
                  // scan and makes row 0 equal 2; reaching the end leaves row 0 at 1.
                  while(true) {
                     if (d1i >= dataList.size()) {
                        hasSelected = false;
                        break;
                     }

                     RuleActionSupportDeviceSelectModel deviceI = dataList.get(d1i);
                     if (deviceI.getSelectedStatus() != 1) {
                        hasSelected = true;
                        break;
                     }

                     ++d1i;
                  }

                  if (!hasSelected) {
                     RuleActionSupportDeviceSelectModel device1Model = dataList.get(0);
                     device1Model.setSelectedStatus(1);
                  } else {
                     RuleActionSupportDeviceSelectModel device1Model = dataList.get(0);
                     device1Model.setSelectedStatus(2);
                  }
               } else {
                  // Only selection is limited. When the check returns true, the tap is dropped
                  // before anything changes.
                  if (deviceAdapter.checkSelectionLimit(groupPosition, false, true)) {
                     return true;
                  }

                  deviceModel.setSelectedStatus(3);
                  if (deviceModel.getChannels() != null) {
                     for(RuleActionSupportChannelSelectModel channelI : deviceModel.getChannels()) {
                        channelI.setSelected(true);
                     }
                  }

                  hasSelected = true;

                  // selectedStatus works as a flag here. It stays 1 only if every device from
                  // index 1 is now 3, which makes row 0 equal 3; any other device drops it to 0
                  // and row 0 to 2. For example, with two devices where the other one is at 2,
                  // selecting this one gives row 0 status 2.
                  int selectedStatus = 1;
                  int d1i;
                  for(d1i = 1; d1i < dataList.size(); ++d1i) {
                     RuleActionSupportDeviceSelectModel deviceI = dataList.get(d1i);
                     if (deviceI.getSelectedStatus() != 3) {
                        selectedStatus = 0;
                        break;
                     }
                  }

                  if (selectedStatus == 0) {
                     RuleActionSupportDeviceSelectModel device1Model = dataList.get(0);
                     device1Model.setSelectedStatus(2);
                  } else {
                     RuleActionSupportDeviceSelectModel device1Model = dataList.get(0);
                     device1Model.setSelectedStatus(3);
                  }
               }
            } else {
               // Row 0 runs the limit check before either direction, so a true result blocks
               // clearing as well as selecting.
               if (deviceAdapter.checkSelectionLimit(groupPosition, true, true)) {
                  return true;
               }

               // Row 0 toggles every row, itself included, and every channel: from 3, everything
               // is cleared; from 1 or 2, everything is selected.
               if (deviceModel.getSelectedStatus() == 3) {
                  for(RuleActionSupportDeviceSelectModel deviceModel1 : dataList) {
                     deviceModel1.setSelectedStatus(1);
                     if (deviceModel1.getChannels() != null) {
                        for(RuleActionSupportChannelSelectModel channelModel : deviceModel1.getChannels()) {
                           channelModel.setSelected(false);
                        }
                     }
                  }

                  hasSelected = false;
               } else {
                  for(RuleActionSupportDeviceSelectModel deviceModelI : dataList) {
                     deviceModelI.setSelectedStatus(3);
                     if (deviceModelI.getChannels() != null) {
                        for(RuleActionSupportChannelSelectModel channelModel : deviceModelI.getChannels()) {
                           channelModel.setSelected(true);
                        }
                     }
                  }

                  hasSelected = true;
               }
            }

            // The confirm view follows hasSelected: it is dimmed to 0.4 alpha and disabled when
            // nothing remains selected.
            MultiCallback listener = deviceAdapter.listener;
            if (listener != null) {
               LinkageActionSelectFragment fragment = (LinkageActionSelectFragment) listener.target;
               fragment.okView.setAlpha(hasSelected ? 1.0F : 0.4F);
               fragment.okView.setEnabled(hasSelected);
            }

            deviceAdapter.refreshGroup(groupPosition);
            return true;
         }
         case 1: {
            EventRuleExpandableAdapter eventRuleAdapter = (EventRuleExpandableAdapter) this.adapter;
            // Mode 1 toggles expansion by hand, because returning true suppresses the list view's
            // own toggle. If the list view reference yields no view, the tap is swallowed.
            ExpandableListView expandableListView = (ExpandableListView) eventRuleAdapter.listViewRef.get();
            if (expandableListView != null) {
               if (expandableListView.isGroupExpanded(groupPosition)) {
                  expandableListView.collapseGroup(groupPosition);
               } else {
                  expandableListView.expandGroup(groupPosition);
               }

            }
            return true;
         }
         case 2: {
            PasteSelectAdapter mAdapter = (PasteSelectAdapter) this.adapter;
            ArrayList<PasteDeviceSelectableModel> dataList = mAdapter.items;
            PasteDeviceSelectableModel deviceModel = dataList.get(groupPosition);
            // Without paste permission, false is returned, so the list view expands or collapses
            // the row itself instead.
            if (!deviceModel.hasPermissionToPaste()) {
               return false;
            } else {
               // State 3 clears to 1, while 1 or 2 goes to 3. Sources follow the new device state
               // only where they have paste permission; sources without it keep their current
               // selection.
               if (deviceModel.getSelectState() == 3) {
                  deviceModel.setSelectState(1);
               } else {
                  deviceModel.setSelectState(3);
               }

               if (deviceModel.getSources() != null) {
                  boolean isDeviceSelected = deviceModel.getSelectState() == 3;

                  for(PasteSourceSelectableModel source : deviceModel.getSources()) {
                     if (source.isHasPermissionToPaste())
                        source.setSelected(isDeviceSelected);
                  }
               }

               ((Handler) mAdapter.mainHandler).post(new SwitchRunnable(mAdapter, 23));
               // The runnable posted just above waits in the adapter's handler queue, while
               // updateSelectState runs inline.
               mAdapter.updateSelectState();
               return true;
            }
         }
         case 3: {
            PasteSelectAdapter pasteAdapter = (PasteSelectAdapter) this.adapter;
            ArrayList siteList = pasteAdapter.items;
            // Only site row 0 reacts. A tap on any other site header is consumed with no change.
            if (groupPosition != 0) {
               return true;
            } else {
               PasteSiteSelectableModel site1 = (PasteSiteSelectableModel) siteList.get(groupPosition);
               // Row 0 needs its own paste permission; without it, the tap is consumed with no
               // change.
               if (!site1.isHasPastePermission()) {
                  return true;
               } else {
                  // Toggling row 0 sets row 0's state and then walks the devices of every later
                  // site. Only devices with config permission take the new state, and inside those
                  // devices only sources with paste permission change. The loops change device and
                  // source models only.
                  if (site1.getSelectState() == 3) {
                     site1.setSelectState(1);

                     for(int siteI = 1; siteI < siteList.size(); ++siteI) {
                        PasteSiteSelectableModel siteModel = (PasteSiteSelectableModel) siteList.get(siteI);
                        if (siteModel.getDevices() != null) {
                           for(PasteDeviceSelectableModel deviceI : siteModel.getDevices()) {
                              if (deviceI.isConfigPermission()) {
                                 deviceI.setSelectState(1);
                                 if (deviceI.getSources() != null) {
                                    for(PasteSourceSelectableModel sourceI : deviceI.getSources()) {
                                       if (sourceI.isHasPermissionToPaste()) {
                                          sourceI.setSelected(false);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  } else {
                     site1.setSelectState(3);

                     for(int siteI = 1; siteI < siteList.size(); ++siteI) {
                        PasteSiteSelectableModel siteModel = (PasteSiteSelectableModel) siteList.get(siteI);
                        if (siteModel.getDevices() != null) {
                           for(PasteDeviceSelectableModel deviceI : siteModel.getDevices()) {
                              if (deviceI.isConfigPermission()) {
                                 deviceI.setSelectState(3);
                                 if (deviceI.getSources() != null) {
                                    for(PasteSourceSelectableModel sourceI : deviceI.getSources()) {
                                       if (sourceI.isHasPermissionToPaste()) {
                                          sourceI.setSelected(true);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }

                  boolean isSiteSelected = site1.getSelectState() == 3;
                  // In this mode the adapter's mainHandler field is read as an action dispatcher,
                  // which receives the confirm state. If the field is null, this step is skipped.
                  ActionDispatcher sObserver = (ActionDispatcher) pasteAdapter.mainHandler;
                  if (sObserver != null) {
                     sObserver.setConfirmEnabled(isSiteSelected);
                  }

                  // The visible rows are restyled directly rather than through an adapter refresh.
                  // Each top-level row's selected_iv icon, and the same icon in the rows of any
                  // nested CustomExpandableListView, switches between the selected and unselected
                  // drawables. Icons whose view is disabled are left alone.
                  ExpandableListView listView = (ExpandableListView) pasteAdapter.listViewRef.get();
                  if (listView != null) {
                     int resIcon = isSiteSelected ? R.drawable.multi_select_s : R.drawable.ic_common_multi_select_n;

                     for(int iI = 0; iI < listView.getChildCount(); ++iI) {
                        // Each row is wrapped on its own, so an exception from one row is printed
                        // and the loop moves on to the next.
                        try {
                           View childView = listView.getChildAt(iI);
                           ImageView selectIv = (ImageView) childView.findViewById(R.id.selected_iv);
                           if (selectIv != null && selectIv.isEnabled()) {
                              selectIv.setImageResource(resIcon);
                           }

                           if (childView instanceof CustomExpandableListView) {
                              CustomExpandableListView childList = (CustomExpandableListView) childView;

                              for(int jI = 0; jI < childList.getChildCount(); ++jI) {
                                 View deviceView = childList.getChildAt(jI);
                                 ImageView deviceSelectIv = (ImageView) deviceView.findViewById(R.id.selected_iv);
                                 if (deviceSelectIv != null && deviceSelectIv.isEnabled()) {
                                    deviceSelectIv.setImageResource(resIcon);
                                 }
                              }
                           }
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }
                  }

                  return true;
               }
            }
         }
         default: {
            EventRuleExpandableAdapter2 groupAdapter = (EventRuleExpandableAdapter2) this.adapter;
            ArrayList groupList = (ArrayList) groupAdapter.dataOrContext;
            // The adapter's dataOrContext field must hold the list of group models.
            DeviceGroupSelectableModel groupModel = (DeviceGroupSelectableModel) groupList.get(groupPosition);
            List<DeviceSelectableModel> deviceModels = groupModel.getSelectableDeviceModels();
            // A group without config permission changes nothing, but the tap is still consumed, so
            // its header does not expand on tap.
            if (groupModel.isConfigPermission()) {
               // Types 1 and 2 both move to 3, and 3 moves to 1. Only devices with edit permission
               // are selected or cleared. Any other type changes no model, but the group is still
               // refreshed.
               int selectedType = groupModel.getSelectedType();
               if (selectedType == 1 || selectedType == 2) {
                  groupModel.setSelectedType(3);
                  if (deviceModels != null) {
                     for(DeviceSelectableModel deviceModel : deviceModels) {
                        if (deviceModel.getDevice().hasEditPermission()) {
                           deviceModel.setSelected(true);
                        }
                     }
                  }
               } else if (selectedType == 3) {
                  groupModel.setSelectedType(1);
                  if (deviceModels != null) {
                     for(DeviceSelectableModel deviceModel : deviceModels) {
                        if (deviceModel.getDevice().hasEditPermission()) {
                           deviceModel.setSelected(false);
                        }
                     }
                  }
               }

               groupAdapter.refreshGroup(groupPosition);
            }

            return true;
         }
      }
   }
}
