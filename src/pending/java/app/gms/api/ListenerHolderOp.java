/*
 * Subclass of ezpm.ef.n that carries one listener reference fixed at construction.
 */
package app.gms.api;

public final class ListenerHolderOp extends ezpm.ef.n {
   public final ezpm.ef.k listener;

   public ListenerHolderOp(ezpm.ef.k listener) {
      this.listener = listener;
   }
}
