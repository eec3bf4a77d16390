// Stands in for Kawa's gnu.mapping.WrongType: only what the screens call (see README).
package gnu.mapping;

/**
 * An argument of the wrong type was passed to a procedure.
 */
public class WrongType extends RuntimeException {
    public WrongType(ClassCastException cause, String procedureName, int argumentNumber, Object argument) {
        super("argument " + argumentNumber + " (" + argument + ") to '" + procedureName + "' has the wrong type", cause);
    }
}
