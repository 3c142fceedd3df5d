// Stand-in for Kawa 1.x's gnu.mapping.CallContext, written from this project's callers.
package gnu.mapping;

import gnu.lists.Consumer;

/** One per thread: where results go, and the arguments a match hands on to its apply. */
public class CallContext {
   private static final ThreadLocal<CallContext> current = ThreadLocal.withInitial(CallContext::new);
   public Consumer consumer;
   public Object value1;
   public Object value2;
   public Object value3;
   public Object value4;
   public Procedure proc;
   /** The number of arguments the match stored. */
   public int pc;

   public static CallContext getInstance() {
      return current.get();
   }
}
