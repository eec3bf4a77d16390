// Stands in for Kawa's gnu.mapping.Symbol: only what the screens call (see README).
package gnu.mapping;

/**
 * A named symbol. Symbols made through SimpleSymbol.readResolve are shared, one for each name, so
 * they compare by identity.
 */
public abstract class Symbol {
    final String name;

    Symbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
