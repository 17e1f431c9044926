/*
 * Acts as a zero-argument Kotlin function whose invoke() branches on classId, so one type serves
 * several unrelated callers. Three branches look up the AIChatSessionStore through Koin, using the
 * receiver's own scope when it owns one and the root scope otherwise. The remaining branch records
 * a preference flag and finishes a dialog task. Each branch casts the receiver, so the classId
 * passed in must match the receiver's type.
 */
package aichat.state;

import ezpm.chat2.ChatMessagePublisher;
import app.koin.scope.KoinAware;
import app.koin.scope.KoinScopeOwner;
import ezpm.dialogtask.DelayedDialogTask;
import app.callback6.AccountPrefs;

import hik.business.os.aichatviewmodel.entity.AIChatSessionStore;
import hik.business.os.aichatviewmodel.useCase.demo.ChatSearchResultDemoHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class AIChatSessionStoreProvider
  implements Function0
{
  // Selects which action invoke() performs on the receiver.
  public final int classId;
  /**
   * The object the chosen branch acts on. Its runtime type must fit that branch's cast, or
   * invoke() throws ClassCastException.
   */
  public final Object receiver;
  
  public AIChatSessionStoreProvider(Object receiver, int classId)
  {
    this.classId = classId;
    this.receiver = receiver;
  }
  
  @Override
  public final Object invoke()
  {
    org.koin.core.component.KoinComponent component;
    switch (classId)
    {
    case 0: 
      component = (ChatSearchResultDemoHandler)receiver;
      // Resolves the store by its Kotlin class, with no qualifier and no parameters.
      return (component instanceof KoinScopeOwner ? ((KoinScopeOwner)component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
        .get(Reflection.getOrCreateKotlinClass(AIChatSessionStore.class), null, null);
    case 1: 
      // Records the preference first, then finishes the task with true. The branch returns Unit
      // because Function0 must yield a value.
      AccountPrefs.getInstance().markRemoteMaintenanceProViewed();
      ((DelayedDialogTask)receiver).finish(true);
      return Unit.INSTANCE;
    case 2: 
      component = (ChatMessagePublisher)receiver;
      return (component instanceof KoinScopeOwner ? ((KoinScopeOwner)component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
        .get(Reflection.getOrCreateKotlinClass(AIChatSessionStore.class), null, null);
    // default: the image-analysis view model's store (BaseImageAnalysisViewModel, which nothing
    // extends or builds, stays out of the build); any Koin-aware receiver resolves it the same way.
    default: 
      component = (KoinAware)receiver;
      return (component instanceof KoinScopeOwner ? ((KoinScopeOwner)component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
        .get(Reflection.getOrCreateKotlinClass(AIChatSessionStore.class), null, null);
    }
  }
}
