// Stands in for Kawa's gnu.mapping.Values: only what the screens call (see README).
package gnu.mapping;

import gnu.lists.Consumer;

/**
 * Multiple values. Only the empty one, the result of a procedure that returns nothing, is made.
 */
public class Values {
    public static final Values empty = new Values();

    private Values() {
    }

    /**
     * Writes each of the given values to out: none for empty, else the value itself.
     */
    public static void writeValues(Object value, Consumer out) {
        if (value != empty) {
            out.writeObject(value);
        }
    }
}
