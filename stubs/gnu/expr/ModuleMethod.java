// Stands in for Kawa's gnu.expr.ModuleMethod: only what the screens call (see README).
package gnu.expr;

import gnu.mapping.Procedure;

import java.util.HashMap;
import java.util.Map;

/**
 * A procedure of a module: a call goes to its frame, which picks the code by selector.
 */
public class ModuleMethod extends Procedure {
    public final int selector;
    private final ModuleBody frame;
    private final Object name;
    private final Map<String, Object> properties = new HashMap<>();

    /**
     * numArgs is Kawa's arity code; here the frame's switches decide which calls are taken.
     */
    public ModuleMethod(ModuleBody frame, int selector, Object name, int numArgs) {
        this.frame = frame;
        this.selector = selector;
        this.name = name;
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    @Override
    public Object applyN(Object[] args) throws Throwable {
        return frame.applyN(this, args);
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
