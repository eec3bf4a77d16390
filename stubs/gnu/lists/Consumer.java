// Stands in for Kawa's gnu.lists.Consumer: only what the screens call (see README).
package gnu.lists;

/**
 * Where a procedure's results are written.
 */
public interface Consumer {
    void writeObject(Object value);
}
