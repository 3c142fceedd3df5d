// Stand-in for Kawa 1.x's gnu.expr.ModuleBody, written from this project's callers.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

/**
 * A module whose procedures are ModuleMethods. A subclass checks a call's arguments in matchN and
 * runs it in applyN, both by the method's selector; these defaults refuse every call.
 */
public abstract class ModuleBody {
   public int match0(ModuleMethod proc, CallContext ctx) {
      return -1;
   }

   public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
      return -1;
   }

   public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
      return -1;
   }

   public int match3(ModuleMethod proc, Object arg1, Object arg2, Object arg3, CallContext ctx) {
      return -1;
   }

   public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
      return -1;
   }

   public Object apply0(ModuleMethod method) throws Throwable {
      throw noBody(method, 0);
   }

   public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
      throw noBody(method, 1);
   }

   public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
      throw noBody(method, 2);
   }

   public Object apply3(ModuleMethod method, Object arg1, Object arg2, Object arg3) throws Throwable {
      throw noBody(method, 3);
   }

   public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
      throw noBody(method, 4);
   }

   private static IllegalStateException noBody(ModuleMethod method, int argCount) {
      return new IllegalStateException(method.name + " (selector " + method.selector + ") has no body for " + argCount + " arguments");
   }

   /** Puts the saved consumer back into ctx, then rethrows thrown, unchecked, when there is one. */
   public static void runCleanup(CallContext ctx, Throwable thrown, Consumer saved) {
      ctx.consumer = saved;
      if (thrown != null) {
         ModuleBody.<RuntimeException>rethrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
