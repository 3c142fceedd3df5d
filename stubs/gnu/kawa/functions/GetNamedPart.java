// Stand-in for Kawa 1.x's gnu.kawa.functions.GetNamedPart, written from this project's callers.
package gnu.kawa.functions;

import gnu.kawa.reflect.Invoke;
import gnu.mapping.Procedure;

public class GetNamedPart {
   /** (obj:name) for a method name: a procedure that calls that public method of obj. */
   public static final Procedure getNamedPart = new Procedure() {
      @Override
      public Object applyN(Object[] args) {
         Object target = args[0];
         Object name = args[1];
         // Kawa can also resolve the name to a field, which this stub never does.
         return new Procedure() {
            @Override
            public Object applyN(Object[] callArgs) throws Throwable {
               Object[] invokeArgs = new Object[callArgs.length + 2];
               invokeArgs[0] = target;
               invokeArgs[1] = name;
               System.arraycopy(callArgs, 0, invokeArgs, 2, callArgs.length);
               return Invoke.invoke.applyN(invokeArgs);
            }
         };
      }
   };
}
