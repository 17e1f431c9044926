/*
 * Handles taps on child rows for four kinds of expandable selection lists, and the mode given with
 * the adapter picks which one. Mode 0 handles action channels, 1 event-rule source channels, 2
 * paste sources, and any other mode handles devices inside device groups. Each branch casts the
 * shared adapter to its own concrete type, toggles the tapped child model, and then works out the
 * parent row's select status from its children. That status is mostly 1 for none, 2 for some and 3
 * for all, though the exact rule differs by branch. Each branch then asks the adapter or the list
 * to redraw. A mode that does not match the adapter fails at the cast on the first tap.
 */
package ezpm.eventrule.device;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import app.ui.manualadd.MultiCallback;
import ezpm.eventrule2.EventRuleExpandableAdapter;
import ezpm.eventrule2.EventRuleExpandableAdapter2;
import ezpm.eventrule2.PasteSelectAdapter;
import app.popup.SwitchRunnable;

import hik.business.os.convergence.feature.site.eventrule.model.DeviceGroupSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.DeviceSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleChannelModel;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleDeviceModel;
import hik.business.os.convergence.feature.site.eventrule.model.PasteDeviceSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.PasteSourceSelectableModel;
import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageActionSelectFragment;
import hik.business.os.convergence.feature.site.linkage.select.model.RuleActionSupportChannelSelectModel;
import hik.business.os.convergence.feature.site.linkage.select.model.RuleActionSupportDeviceSelectModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {

   /**
    * Picks the branch in onChildClick: 0, 1 and 2 each expect a specific adapter class, and any
    * other value falls through to the grouped-device branch.
    */
   public final int mode;
   /**
    * Held as the base type and cast inside each branch, so its concrete class must agree with
    * mode.
    */
   public final BaseExpandableListAdapter adapter;

   public ChildClickListener(BaseExpandableListAdapter adapter, int mode) {
      this.mode = mode;
      this.adapter = adapter;
   }

   /**
    * The list view calls this for a child-row tap. Every branch reads the group straight from the
    * adapter's backing list by groupPosition, so that list must match what is on screen. Returning
    * true marks the tap as handled.
    */
   @Override
   public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
      // Scratch holder for the set of sub types checked under one source type; only mode 1 uses
      // it.
      Set channelSet;
      switch (this.mode) {
         case 0: {
            DeviceChannelAdapter deviceAdapter = (DeviceChannelAdapter) this.adapter;
            ArrayList<RuleActionSupportDeviceSelectModel> dataList = deviceAdapter.deviceList;
            RuleActionSupportDeviceSelectModel deviceModel = dataList.get(groupPosition);
            // A null group model changes nothing, but the tap is still reported as handled.
            if (deviceModel == null) {
               return true;
            } else {
               List<RuleActionSupportChannelSelectModel> channelList = deviceModel.getChannels();
               // A group with no channel list has nothing to toggle.
               if (channelList != null && !channelList.isEmpty()) {
                  RuleActionSupportChannelSelectModel channelModel = channelList.get(childPosition);
                  boolean newSelected = !channelModel.isSelected();
                  // The limit check runs only when a channel would become selected, so clearing a
                  // channel is never blocked. When the check returns true, the tap is dropped
                  // before any state changes.
                  if (newSelected && deviceAdapter.checkSelectionLimit(groupPosition, false, false)) {
                     return true;
                  }

                  channelModel.setSelected(newSelected);
                  // Counts the channels that are selected after the toggle, and notes whether any
                  // channel is still unselected, to choose the device status.
                  int selectedCount = 0;
                  boolean allSelected = true;

                  for(RuleActionSupportChannelSelectModel model : channelList) {
                     if (model.isSelected()) {
                        ++selectedCount;
                     } else {
                        allSelected = false;
                     }
                  }

                  boolean selected;
                  // Every channel is selected, so the device becomes 3. The row at index 0 becomes
                  // 3 only if every device from index 1 onward is also 3; otherwise it becomes 2.
                  // The loop starts at 1 because index 0 is the row that mirrors the others.
                  if (allSelected) {
                     deviceModel.setSelectedStatus(3);
                     boolean allTotalSelected = true;

                     for(int i = 1; i < dataList.size(); ++i) {
                        RuleActionSupportDeviceSelectModel deviceModel1 = dataList.get(i);
                        if (deviceModel1.getSelectedStatus() != 3) {
                           allTotalSelected = false;
                           break;
                        }
                     }

                     RuleActionSupportDeviceSelectModel deviceModelFirst = dataList.get(0);
                     if (allTotalSelected) {
                        deviceModelFirst.setSelectedStatus(3);
                     } else {
                        deviceModelFirst.setSelectedStatus(2);
                     }

                     selected = true;
                  } else if (selectedCount <= 0) {
                     deviceModel.setSelectedStatus(1);
                     selected = false;

                     for(int i = 1; i < dataList.size(); ++i) {
                        RuleActionSupportDeviceSelectModel deviceModelI = dataList.get(i);
                        if (deviceModelI.getSelectedStatus() != 1) {
                           selected = true;
                           break;
                        }
                     }

                     if (!selected) {
                        RuleActionSupportDeviceSelectModel deviceModelFirst = dataList.get(0);
                        deviceModelFirst.setSelectedStatus(1);
                     } else {
                        RuleActionSupportDeviceSelectModel deviceModelFirst = dataList.get(0);
                        deviceModelFirst.setSelectedStatus(2);
                     }
                  } else {
                     // Some but not all channels are selected, so the device and row 0 both become
                     // 2. For example, picking the second of three channels gives a count of 2
                     // with one channel unselected, so this branch runs.
                     deviceModel.setSelectedStatus(2);
                     RuleActionSupportDeviceSelectModel deviceModelFirst = dataList.get(0);
                     deviceModelFirst.setSelectedStatus(2);
                     selected = true;
                  }

                  // The callback's target is cast to the action-select fragment. Its confirm view
                  // is dimmed to 0.4 alpha and disabled when nothing is selected anywhere.
                  MultiCallback listener = deviceAdapter.listener;
                  if (listener != null) {
                     LinkageActionSelectFragment fragment = (LinkageActionSelectFragment) listener.target;
                     fragment.okView.setAlpha(selected ? 1.0F : 0.4F);
                     fragment.okView.setEnabled(selected);
                  }

                  deviceAdapter.refreshGroup(groupPosition);
                  return true;
               } else {
                  return true;
               }
            }
         }
         case 1: {
            // The adapter fields are read by their roles in this branch: sparseItems maps a source
            // type to the set of checked sub types, expandedGroups holds the checked source types,
            // checkedDevices holds the checked channel models, and selectedDevice is the one
            // device that owns them.
            EventRuleExpandableAdapter eventRuleAdapter = (EventRuleExpandableAdapter) this.adapter;
            SparseArray supportedSubTypes = eventRuleAdapter.sparseItems;
            Set groupPos = eventRuleAdapter.expandedGroups;
            List groupList = eventRuleAdapter.checkedDevices;
            ArrayList<EventRuleDeviceModel> deviceList = eventRuleAdapter.groups;
            EventRuleDeviceModel deviceModel = deviceList.get(groupPosition);
            if (deviceModel == null) {
               return true;
            } else {
               List<EventRuleChannelModel> channelModels = deviceModel.getChannelModels();
               if (channelModels != null && !channelModels.isEmpty()) {
                  EventRuleChannelModel channelModel = channelModels.get(childPosition);
                  // A disabled channel ignores the tap. The enable flags are worked out again at
                  // the end of every accepted tap.
                  if (!channelModel.isEnable()) {
                     return true;
                  } else {
                     // allSelected means something different in each half. When selecting, it
                     // turns true if some channel is still unselected; when deselecting, it turns
                     // true if some channel is still selected. In both halves, true sets the
                     // device to 2.
                     boolean oldSelected = channelModel.isSelected();
                     channelModel.setSelected(!oldSelected);
                     boolean allSelected = false;
                     if (!oldSelected) {
                        // Selecting makes this device the owner. The contains check keeps
                        // duplicates out of the checked list.
                        eventRuleAdapter.selectedDevice = deviceModel;
                        if (!groupList.contains(channelModel)) {
                           groupList.add(channelModel);
                        }

                        // Records the source type, and adds a non-null sub type to that type's
                        // set, creating the set on first use.
                        groupPos.add(channelModel.getSourceType());
                        if (channelModel.getSubType() != null) {
                           channelSet = (Set) supportedSubTypes.get(channelModel.getSourceType());
                           if (channelSet == null) {
                              channelSet = new HashSet();
                              supportedSubTypes.put(channelModel.getSourceType(), channelSet);
                           }

                           channelSet.add(channelModel.getSubType());
                        }

                        // Starts at 3 and drops to 2 if the loop finds an unselected channel.
                        deviceModel.setSelectedStatus(3);

                        for(EventRuleChannelModel model : channelModels) {
                           if (!model.isSelected()) {
                              allSelected = true;
                              break;
                           }
                        }

                        if (allSelected) {
                           deviceModel.setSelectedStatus(2);
                        }

                        // A new selection always leaves something checked, so confirm is simply
                        // enabled.
                        if (eventRuleAdapter.presenter != null) {
                           eventRuleAdapter.presenter.setConfirmEnabled(true);
                        }
                     } else {
                        // Deselecting removes the channel and then its sub type. The source type
                        // is released only when no sub type remains under it, or at once when the
                        // channel has no sub type. For example, with sub types a and b checked
                        // under source type 5, unchecking a leaves 5 recorded; unchecking b
                        // afterwards empties the set and drops 5.
                        groupList.remove(channelModel);
                        if (channelModel.getSubType() != null) {
                           channelSet = (Set) supportedSubTypes.get(channelModel.getSourceType());
                           if (channelSet != null) {
                              channelSet.remove(channelModel.getSubType());
                           }

                           if (channelSet == null || channelSet.isEmpty()) {
                              groupPos.remove(channelModel.getSourceType());
                           }
                        } else {
                           groupPos.remove(channelModel.getSourceType());
                        }

                        // Ownership is released only once no checked channel remains, and that
                        // re-enables every device in the loop below.
                        if (groupList.isEmpty()) {
                           eventRuleAdapter.selectedDevice = null;
                        }

                        // Starts at 1 and rises to 2 if any channel of this device is still
                        // selected.
                        deviceModel.setSelectedStatus(1);

                        for(EventRuleChannelModel model : channelModels) {
                           if (model.isSelected()) {
                              allSelected = true;
                              break;
                           }
                        }

                        if (allSelected) {
                           deviceModel.setSelectedStatus(2);
                        }

                        // Confirm stays on only while this device keeps some channel selected.
                        if (eventRuleAdapter.presenter != null) {
                           eventRuleAdapter.presenter.setConfirmEnabled(deviceModel.getSelectedStatus() != 1);
                        }
                     }

                     // Sets the enable flag on every device and channel. With no owner, everything
                     // is enabled; otherwise only the owner and its own channels can be enabled.
                     for(EventRuleDeviceModel deviceModelI : deviceList) {
                        if (deviceModelI == null) {
                           continue;
                        }
                        deviceModelI.setEnable(eventRuleAdapter.selectedDevice == null || eventRuleAdapter.selectedDevice == deviceModelI);
                        if (deviceModelI.getChannelModels() == null) {
                           continue;
                        }

                        for(EventRuleChannelModel channelModelI : deviceModelI.getChannelModels()) {
                           EventRuleDeviceModel selectedDevice = eventRuleAdapter.selectedDevice;
                           boolean enable;
                           if (selectedDevice == null) {
                              enable = true;
                           } else if (selectedDevice != deviceModelI) {
                              enable = false;
                           } else if (groupList.isEmpty() || groupList.contains(channelModelI) || !groupPos.contains(channelModelI.getSourceType())) {
                              enable = true;
                           } else if (channelModelI.getSubType() != null) {
                              Set subTypes = (Set) supportedSubTypes.get(channelModelI.getSourceType());
                              enable = subTypes == null || !subTypes.contains(channelModelI.getSubType());
                           } else {
                              enable = false;
                           }
                           channelModelI.setEnable(enable);
                        }
                     }

                     // The redraw happens only while the adapter's list view reference still
                     // yields a view. The runnable is queued on the adapter's handler rather than
                     // run inline.
                     ExpandableListView listView = (ExpandableListView) eventRuleAdapter.listViewRef.get();
                     if (listView != null) {
                        eventRuleAdapter.handler.post(new SwitchRunnable(eventRuleAdapter, 22));
                        // Toggle the group twice so its child rows are redrawn.
                        if (listView.isGroupExpanded(groupPosition)) {
                           listView.collapseGroup(groupPosition);
                           listView.expandGroup(groupPosition);
                        } else {
                           listView.expandGroup(groupPosition);
                           listView.collapseGroup(groupPosition);
                        }
                     }

                     return true;
                  }
               } else {
                  return true;
               }
            }
         }
         case 2: {
            PasteSelectAdapter mAdapter = (PasteSelectAdapter) this.adapter;
            ArrayList<PasteDeviceSelectableModel> deviceList = mAdapter.items;
            PasteDeviceSelectableModel deviceModel = deviceList.get(groupPosition);
            if (deviceModel != null) {
               // Without paste permission on the device, false is returned, so the tap is left to
               // the list view's default handling.
               if (!deviceModel.hasPermissionToPaste())
                  return false;
               else {
                  List<PasteSourceSelectableModel> sources = deviceModel.getSources();
                  if (sources != null && !sources.isEmpty()) {
                     PasteSourceSelectableModel sourceModel = sources.get(childPosition);
                     sourceModel.setSelected(!sourceModel.isSelected());
                     // After the toggle, hasPermissionToPaste records whether some unselected
                     // source could still be selected; a selected source never counts here.
                     boolean hasPermissionToPaste = false;
                     int selectedCount = 0;

                     for(PasteSourceSelectableModel model : deviceModel.getSources()) {
                        if (model.isSelected()) {
                           ++selectedCount;
                        } else if (model.isHasPermissionToPaste()) {
                           hasPermissionToPaste = true;
                        }
                     }

                     // The device state is 1 when nothing is selected, 3 when no selectable source
                     // is left unselected, and 2 otherwise. For example, with sources A and B that
                     // have permission and C that does not, selecting A and B gives 3, while
                     // selecting only A gives 2.
                     if (selectedCount == 0) {
                        deviceModel.setSelectState(1);
                     } else if (!hasPermissionToPaste) {
                        deviceModel.setSelectState(3);
                     } else {
                        deviceModel.setSelectState(2);
                     }

                     ((Handler) mAdapter.mainHandler).post(new SwitchRunnable(mAdapter, 23));
                     // updateSelectState runs inline, while the runnable posted just above waits
                     // in the adapter's handler queue.
                     mAdapter.updateSelectState();
                  }

                  // An empty source list still counts as handled.
                  return true;
               }
            } else {
               return true;
            }
         }
         default: {
            // Default branch: the adapter's dataOrContext field must hold the list of group
            // models. Devices without edit permission ignore taps and are left out of the
            // all-selected test.
            EventRuleExpandableAdapter2 expandableAdapter = (EventRuleExpandableAdapter2) this.adapter;
            ArrayList groupList = (ArrayList) expandableAdapter.dataOrContext;
            DeviceGroupSelectableModel groupModel = (DeviceGroupSelectableModel) groupList.get(groupPosition);
            if (groupModel != null) {
               List<DeviceSelectableModel> deviceModels = groupModel.getSelectableDeviceModels();
               if (deviceModels != null && deviceModels.size() != 0) {
                  DeviceSelectableModel clickedModel = deviceModels.get(childPosition);
                  if (!clickedModel.getDevice().hasEditPermission()) {
                     return true;
                  } else {
                     if (clickedModel.isSelected()) {
                        clickedModel.setSelected(false);
                     } else {
                        clickedModel.setSelected(true);
                     }

                     int selectedCount = 0;
                     boolean allSelected = true;

                     for(DeviceSelectableModel model : deviceModels) {
                        if (model.isSelected()) {
                           ++selectedCount;
                        } else if (model.getDevice().hasEditPermission()) {
                           allSelected = false;
                        }
                     }

                     // The group type is 1 when nothing is selected, 3 when every editable device
                     // is selected, and 2 otherwise. For example, a group of three devices where
                     // one lacks edit permission reaches 3 as soon as the other two are selected.
                     if (selectedCount == 0) {
                        groupModel.setSelectedType(1);
                     } else if (allSelected) {
                        groupModel.setSelectedType(3);
                     } else {
                        groupModel.setSelectedType(2);
                     }

                     expandableAdapter.refreshGroup(groupPosition);
                     return true;
                  }
               } else {
                  return true;
               }
            } else {
               return true;
            }
         }
      }
   }
}
