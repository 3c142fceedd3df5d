// Stand-in for Kawa 1.x's gnu.expr.ModuleMethod, written from this project's callers.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;
import java.util.HashMap;
import java.util.Map;

/** A procedure of a ModuleBody, told apart from the module's others by its selector. */
public class ModuleMethod extends Procedure {
   final ModuleBody module;
   public final int selector;
   final Object name;
   /** max << 12 | min: the allowed argument counts. */
   final int numArgs;
   private final Map<String, Object> properties = new HashMap<>();

   public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
      this.module = module;
      this.selector = selector;
      this.name = name;
      this.numArgs = numArgs;
   }

   public void setProperty(String key, Object value) {
      properties.put(key, value);
   }

   /**
    * Checks the argument count, lets the module's matchN check the arguments and store them in
    * the context, then runs applyN on what was stored. A result 0xFFF40000 | n of matchN refuses
    * argument n.
    */
   @Override
   public Object applyN(Object[] args) throws Throwable {
      int count = args.length;
      if (count < (numArgs & 0xFFF) || count > numArgs >> 12) {
         // Kawa raises WrongArguments, a subclass of IllegalArgumentException, for a bad count;
         // this stub throws a plain IllegalArgumentException.
         throw new IllegalArgumentException(name + ": wrong number of arguments: " + count);
      }
      CallContext ctx = CallContext.getInstance();
      int result;
      switch (count) {
         case 0: result = module.match0(this, ctx); break;
         case 1: result = module.match1(this, args[0], ctx); break;
         case 2: result = module.match2(this, args[0], args[1], ctx); break;
         case 3: result = module.match3(this, args[0], args[1], args[2], ctx); break;
         default: result = module.match4(this, args[0], args[1], args[2], args[3], ctx);
      }
      if (result < 0) {
         int argNo = result & 0xFFFF;
         throw new WrongType(new ClassCastException(), String.valueOf(name), argNo, argNo > 0 && argNo <= count ? args[argNo - 1] : null);
      }
      switch (ctx.pc) {
         case 0: return module.apply0(this);
         case 1: return module.apply1(this, ctx.value1);
         case 2: return module.apply2(this, ctx.value1, ctx.value2);
         case 3: return module.apply3(this, ctx.value1, ctx.value2, ctx.value3);
         default: return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
      }
   }
}
