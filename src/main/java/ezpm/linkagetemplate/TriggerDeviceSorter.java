/*
 * Mapper that sorts the source list of every trigger-supporting device with
 * SupportDeviceSourceComparator and emits the device list in a Single.
 */
package ezpm.linkagetemplate;

import app.functional.Mapper;
import io.reactivex.Single;
import ezpm.util6.SupportDeviceSourceComparator;

import hik.business.os.convergence.model.bean.LinkageTriggerSupportDeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

// 对每个触发支持设备的源列表排序，设备列表为空时返回空列表
public final class TriggerDeviceSorter implements Mapper {
   @Override
   public final Object apply(Object value) {
      List deviceList = ((LinkageTriggerSupportDeviceBean)value).getTriggerSupportDevice();
      Iterator iterator;
      LinkageTriggerSupportDeviceBean.SupportDevice device;
      List sourceList;
      if (deviceList != null) {
         iterator = deviceList.iterator();

         while(iterator.hasNext()) {
            device = (LinkageTriggerSupportDeviceBean.SupportDevice)iterator.next();
            // Devices whose source list is null are skipped.
            if (device.getSourceList() != null) {
               sourceList = device.getSourceList();
               if (sourceList != null) {
                  // The sort works in place, so the source lists inside the incoming bean are
                  // reordered.
                  Collections.sort(sourceList, new SupportDeviceSourceComparator());
               }
            }
         }
      } else {
         deviceList = new ArrayList();
      }

      return Single.just(deviceList);
   }
}
