// Stands in for Kawa's gnu.lists.VoidConsumer: only what the screens call (see README).
package gnu.lists;

/**
 * A consumer that drops what is written to it.
 */
public class VoidConsumer implements Consumer {
    public static final VoidConsumer instance = new VoidConsumer();

    @Override
    public void writeObject(Object value) {
    }
}
