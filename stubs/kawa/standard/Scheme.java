// Stand-in for Kawa 1.x's kawa.standard.Scheme, written from this project's callers.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Scheme extends Language {
   private static final Scheme instance = new Scheme();

   /** (apply proc list): calls proc with the list's elements. */
   public static final Procedure apply = new Procedure() {
      @Override
      public Object applyN(Object[] args) throws Throwable {
         // Only the second argument is spread here, while Kawa's apply also passes the arguments
         // before the last and spreads that final list.
         List<Object> elements = new ArrayList<>();
         for (Object list = args[1]; list != LList.Empty; list = ((Pair) list).getCdr()) {
            elements.add(((Pair) list).getCar());
         }
         return ((Procedure) args[0]).applyN(elements.toArray());
      }
   };

   /** Calls its first argument with the rest when that is a Procedure, and otherwise gives it back. */
   public static final Procedure applyToArgs = new Procedure() {
      @Override
      public Object applyN(Object[] args) throws Throwable {
         return args[0] instanceof Procedure ? ((Procedure) args[0]).applyN(Arrays.copyOfRange(args, 1, args.length)) : args[0];
      }
   };

   public static Scheme getInstance() {
      return instance;
   }
}
