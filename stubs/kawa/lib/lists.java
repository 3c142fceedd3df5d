// Stand-in for Kawa 1.x's kawa.lib.lists, written from this project's callers.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

public class lists {
   public static final Procedure car = nth(0);
   public static final Procedure cadr = nth(1);
   public static final Procedure caddr = nth(2);
   public static final Procedure cadddr = nth(3);
   public static final Procedure cdr = new Procedure() {
      @Override
      public Object applyN(Object[] args) {
         return ((Pair) args[0]).getCdr();
      }
   };

   /** The procedure giving element n of its list argument. */
   private static Procedure nth(int n) {
      return new Procedure() {
         @Override
         public Object applyN(Object[] args) {
            // A non-pair fails with ClassCastException here, while Kawa's car and its kin raise
            // WrongType.
            Object list = args[0];
            for (int i = 0; i < n; i++) {
               list = ((Pair) list).getCdr();
            }
            return ((Pair) list).getCar();
         }
      };
   }

   public static Pair cons(Object car, Object cdr) {
      return Pair.make(car, cdr);
   }

   /** A new list of the elements in reverse order; the given list is left as it is. */
   public static LList reverse(LList list) {
      LList reversed = LList.Empty;
      for (Object rest = list; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
         reversed = Pair.make(((Pair) rest).getCar(), reversed);
      }
      return reversed;
   }
}
