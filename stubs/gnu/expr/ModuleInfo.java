// Stands in for Kawa's gnu.expr.ModuleInfo: only what the screens call (see README).
package gnu.expr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The modules loaded so far, by class name.
 */
public class ModuleInfo {
    private static final Map<String, Class<?>> modules = new ConcurrentHashMap<>();

    public static void register(Object module) {
        modules.put(module.getClass().getName(), module.getClass());
    }
}
