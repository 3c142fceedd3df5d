// Stand-in for Kawa 1.x's gnu.kawa.reflect.Invoke, written from this project's callers.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class Invoke {
   /** (make className args...): a new instance, by the public constructor taking that many arguments. */
   public static final Procedure make = new Procedure() {
      @Override
      public Object applyN(Object[] args) throws Throwable {
         Object[] params = Arrays.copyOfRange(args, 1, args.length);
         // The constructor is chosen by argument count alone, and the class is found by name from
         // the argument's toString.
         for (Constructor<?> constructor : Class.forName(args[0].toString()).getConstructors()) {
            if (constructor.getParameterCount() == params.length) {
               return call(constructor, null, params);
            }
         }
         throw new NoSuchMethodException(args[0] + " has no constructor for " + params.length + " arguments");
      }
   };

   /** (invoke obj methodName args...): calls obj's public method of that name; a void one gives Values.empty. */
   public static final Procedure invoke = new Procedure() {
      @Override
      public Object applyN(Object[] args) throws Throwable {
         String name = args[1].toString();
         Object[] params = Arrays.copyOfRange(args, 2, args.length);
         // The first public method with that name and count is called, whatever the argument
         // types, whereas Kawa's invoke chooses among overloads by the arguments' types.
         for (Method method : args[0].getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == params.length) {
               Object result = call(method, args[0], params);
               return method.getReturnType() == void.class ? Values.empty : result;
            }
         }
         throw new NoSuchMethodException(args[0].getClass().getName() + "." + name + " for " + params.length + " arguments");
      }
   };

   /** Converts a Symbol to a String and a Number to the parameter's primitive type, then calls. */
   private static Object call(Executable target, Object receiver, Object[] args) throws Throwable {
      Class<?>[] types = target.getParameterTypes();
      for (int i = 0; i < args.length; i++) {
         if (args[i] instanceof Symbol && types[i] == String.class) {
            args[i] = args[i].toString();
         } else if (args[i] instanceof Number) {
            Number number = (Number) args[i];
            if (types[i] == int.class) {
               args[i] = number.intValue();
            } else if (types[i] == long.class) {
               args[i] = number.longValue();
            } else if (types[i] == float.class) {
               args[i] = number.floatValue();
            } else if (types[i] == double.class) {
               args[i] = number.doubleValue();
            }
         }
      }
      try {
         return target instanceof Method ? ((Method) target).invoke(receiver, args) : ((Constructor<?>) target).newInstance(args);
      } catch (InvocationTargetException thrown) {
         throw thrown.getCause();
      }
   }
}
