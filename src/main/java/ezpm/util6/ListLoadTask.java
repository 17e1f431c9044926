package ezpm.util6;

import hik.pm.business.hppfoundation.error.APIException;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Loads one page of cameras into a list the caller shares, then wakes the waiting thread.
 */
public final class ListLoadTask implements Function0 {

   public final ArrayList results;
   public final String name;
   public final int pageIndex;
   public final String tag;
   public final String owner;
   public final String keyword;
   public final boolean enabled;
   public final int pageSize;
   /** Set under lock just before the notify, so a waiter that comes after it does not wait. */
   public boolean finished;

   @Override
   public final Object invoke() {
      ArrayList results = this.results;
      String name = this.name;
      int pageIndex = this.pageIndex;
      String tag = this.tag;
      String owner = this.owner;
      String keyword = this.keyword;
      boolean enabled = this.enabled;
      int pageSize = this.pageSize;
      // The list is cleared first, so a failed fetch leaves it empty rather than holding the
      // previous page.
      results.clear();

      try {
         results.addAll(CameraListLoader.fetchDeviceCameras(name, pageIndex, tag, owner, enabled, keyword, pageSize));
      } catch (APIException e) {
         throw new RuntimeException(e);
      } finally {
         // The notify runs in finally, so the waiter wakes on failure too. notify() wakes only one
         // thread blocked on lock.
         try {
            // wake the thread waiting for the result
            Object lock = CameraListLoader.lock;
            synchronized (lock) {
               finished = true;
               lock.notify();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return null;
   }

   public ListLoadTask(ArrayList results, String name, int pageIndex, String tag, String owner, String keyword, boolean enabled, int pageSize) {
      this.results = results;
      this.name = name;
      this.pageIndex = pageIndex;
      this.tag = tag;
      this.owner = owner;
      this.keyword = keyword;
      this.enabled = enabled;
      this.pageSize = pageSize;
   }
}
