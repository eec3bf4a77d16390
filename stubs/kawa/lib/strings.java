// Stands in for Kawa's kawa.lib.strings: only what the screens call (see README).
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;

public class strings extends ModuleBody {
    /**
     * The procedure string-append, which takes any number of strings.
     */
    public static final ModuleMethod string$Mnappend = new ModuleMethod(new strings(), 1, "string-append", -1);

    /**
     * The given strings joined into a new string.
     */
    public static FString stringAppend(Object... values) {
        StringBuilder joined = new StringBuilder();
        for (Object value : values) {
            joined.append((CharSequence) value);
        }
        return new FString(joined);
    }

    @Override
    public Object applyN(ModuleMethod method, Object[] args) {
        return stringAppend(args);
    }
}
