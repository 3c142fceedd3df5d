// Stand-in for Kawa 1.x's gnu.lists.LList, written from this project's callers.
package gnu.lists;

/** A Scheme list: Empty, or a Pair. */
public class LList {
   public static final LList Empty = new LList();

   LList() {
   }

   public static Pair list2(Object first, Object second) {
      return new Pair(first, new Pair(second, Empty));
   }

   public static Pair list4(Object first, Object second, Object third, Object fourth) {
      return new Pair(first, new Pair(second, list2(third, fourth)));
   }

   /** The elements of values from start on, as a list. */
   public static LList makeList(Object[] values, int start) {
      LList list = Empty;
      for (int i = values.length - 1; i >= start; i--) {
         list = new Pair(values[i], list);
      }
      return list;
   }

   /** Reverses the list by relinking its pairs. */
   public static LList reverseInPlace(Object list) {
      LList reversed = Empty;
      while (list != Empty) {
         Pair pair = (Pair) list;
         list = pair.cdr;
         pair.cdr = reversed;
         reversed = pair;
      }
      return reversed;
   }
}
