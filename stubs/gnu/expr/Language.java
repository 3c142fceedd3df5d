// Stand-in for Kawa 1.x's gnu.expr.Language, written from this project's callers.
package gnu.expr;

public abstract class Language {
   private static Language defaults;

   /** Makes language the one that code is evaluated in. */
   public static void setDefaults(Language language) {
      defaults = language;
   }
}
