// Stand-in for Kawa 1.x's kawa.lang.Promise, written from this project's callers.
package kawa.lang;

import gnu.mapping.Procedure;

/** A delayed call: the thunk runs the first time the promise is forced, at most once. */
public class Promise {
   private Procedure thunk;
   private Object value;

   public Promise(Procedure thunk) {
      this.thunk = thunk;
   }

   public Object force() throws Throwable {
      if (thunk != null) {
         value = thunk.apply0();
         thunk = null;
      }
      return value;
   }
}
