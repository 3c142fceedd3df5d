// Stand-in for Kawa 1.x's gnu.lists.Consumer, written from this project's callers.
package gnu.lists;

/** A sink of values. */
public interface Consumer {
   void writeObject(Object value);
}
