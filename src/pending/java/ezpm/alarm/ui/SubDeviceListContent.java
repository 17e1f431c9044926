/*
 * Holds the device list and every state, view model and navigation value the sub-device list body
 * needs, and exposes them as a Kotlin Function2 content slot. When Compose calls invoke with a
 * Composer and change flags, invoke forwards the twelve captured values and those two to
 * subDeviceListBody. It returns that call's result.
 */
package ezpm.alarm.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import hik.common.os.alarm.properties.PlatformProperties;
import hik.common.os.alarm.ui.navigation.AlarmNavigator;
import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt;
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModel;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SubDeviceListContent implements Function2 {
   /**
    * The list reference is stored as given, so invoke renders whatever the list holds at the time
    * of the call.
    */
   public final List devices;
   public final State state;
   public final boolean enabled;
   public final MutableState selectedState;
   public final MutableState dialogState;
   public final MutableState upgradingState;
   public final MutableState expandedState;
   public final PlatformProperties properties;
   public final AlarmNavigator navigator;
   public final String deviceSerial;
   public final SubDeviceUpgradeViewModel viewModel;
   public final MutableState checkAllState;

   /**
    * Constructor and forwarding orders differ; for example, enabled is the second constructor
    * parameter but third in the body call. Match values by name when changing either.
    */
   public SubDeviceListContent(List devices, boolean enabled, PlatformProperties properties, AlarmNavigator navigator, String deviceSerial, SubDeviceUpgradeViewModel viewModel, MutableState selectedState, State state, MutableState dialogState, MutableState upgradingState, MutableState expandedState, MutableState checkAllState) {
      this.devices = devices;
      this.state = state;
      this.enabled = enabled;
      this.selectedState = selectedState;
      this.dialogState = dialogState;
      this.upgradingState = upgradingState;
      this.expandedState = expandedState;
      this.properties = properties;
      this.navigator = navigator;
      this.deviceSerial = deviceSerial;
      this.viewModel = viewModel;
      this.checkAllState = checkAllState;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return SubDeviceListPageKt.subDeviceListBody(this.devices, this.state, this.enabled, this.selectedState, this.dialogState, this.upgradingState, this.expandedState, this.properties, this.navigator, this.deviceSerial, this.viewModel, this.checkAllState, (Composer)composer, (Integer)changed);
   }
}
