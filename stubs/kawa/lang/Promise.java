// Stands in for Kawa's kawa.lang.Promise: only what the screens call (see README).
package kawa.lang;

import gnu.mapping.Procedure;

/**
 * A delayed value: its thunk runs on the first force only, and later forces give the same value.
 */
public class Promise {
    private Procedure thunk;
    private Object value;

    public Promise(Procedure thunk) {
        this.thunk = thunk;
    }

    public Object force() throws Throwable {
        if (thunk != null) {
            value = thunk.apply0();
            thunk = null;
        }
        return value;
    }
}
