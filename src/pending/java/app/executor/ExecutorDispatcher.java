/*
 * Executor whose kind picks where a task goes: 0 runs it at once on the calling thread, 1 hands it
 * to PlaybackVideoGraphWrapper.a, 2 to ArchTaskExecutor.a, and any other kind to
 * ArchTaskExecutor.b.
 */
package app.executor;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements Executor {
   public final int kind;

   public ExecutorDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public final void execute(Runnable runnable) {
      switch(this.kind) {
      case 0:
         runnable.run();
         break;
      case 1:
         PlaybackVideoGraphWrapper.a(runnable);
         break;
      case 2:
         ArchTaskExecutor.a(runnable);
         break;
      default:
         ArchTaskExecutor.b(runnable);
      }

   }
}
