// Stand-in for Kawa 1.x's gnu.mapping.Values, written from this project's callers.
package gnu.mapping;

import gnu.lists.Consumer;

public class Values {
   /** The result of a call that gives no value. */
   public static final Values empty = new Values();

   private Values() {
   }

   public static void writeValues(Object value, Consumer out) {
      if (value != empty) {
         out.writeObject(value);
      }
   }
}
