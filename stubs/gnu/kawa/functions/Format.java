// Stand-in for Kawa 1.x's gnu.kawa.functions.Format, written from this project's callers.
package gnu.kawa.functions;

public class Format {
   /** Replaces each ~A in format by the display text of the next argument. */
   public static String formatToString(int column, String format, Object[] args) {
      StringBuilder out = new StringBuilder();
      int from = 0;
      int next = 0;
      // Only ~A is substituted; Kawa's Format also handles directives such as ~S, ~D and ~%, which
      // stay literal here.
      for (int at = format.indexOf("~A"); at >= 0; at = format.indexOf("~A", from)) {
         out.append(format, from, at).append(args[next++]);
         from = at + 2;
      }
      return out.append(format, from, format.length()).toString();
   }
}
