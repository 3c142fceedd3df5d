// Stand-in for Kawa 1.x's gnu.mapping.Symbol, written from this project's callers.
package gnu.mapping;

/** A Scheme symbol. Symbols compare by identity; SimpleSymbol interns them. */
public abstract class Symbol {
   final String name;

   Symbol(String name) {
      this.name = name;
   }

   @Override
   public String toString() {
      return name;
   }
}
