// Stand-in for Kawa 1.x's gnu.expr.ModuleInfo, written from this project's callers.
package gnu.expr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleInfo {
   /** The last instance registered of each module class. */
   private static final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

   public static void register(Object instance) {
      instances.put(instance.getClass(), instance);
   }
}
