// Stand-in for Kawa 1.x's gnu.mapping.SimpleSymbol, written from this project's callers.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public class SimpleSymbol extends Symbol {
   private static final ConcurrentHashMap<String, SimpleSymbol> interned = new ConcurrentHashMap<>();

   public SimpleSymbol(String name) {
      super(name);
   }

   /** Gives the one symbol of this name: the first one resolved. */
   public Object readResolve() {
      SimpleSymbol first = interned.putIfAbsent(name, this);
      return first == null ? this : first;
   }
}
