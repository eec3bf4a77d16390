// Stands in for Kawa's gnu.mapping.SimpleSymbol: only what the screens call (see README).
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public class SimpleSymbol extends Symbol {
    private static final ConcurrentHashMap<String, SimpleSymbol> shared = new ConcurrentHashMap<>();

    public SimpleSymbol(String name) {
        super(name);
    }

    /**
     * The one shared symbol of this name: the first that was resolved under it.
     */
    public Object readResolve() {
        SimpleSymbol first = shared.putIfAbsent(name, this);
        return first == null ? this : first;
    }
}
