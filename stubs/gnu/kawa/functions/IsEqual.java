// Stand-in for Kawa 1.x's gnu.kawa.functions.IsEqual, written from this project's callers.
package gnu.kawa.functions;

import java.util.Objects;

public class IsEqual {
   /** Scheme's equal?: strings of any kind compare by their characters. */
   public static boolean apply(Object first, Object second) {
      if (first instanceof CharSequence && second instanceof CharSequence) {
         return first.toString().equals(second.toString());
      }
      return Objects.equals(first, second);
   }
}
