// Plain stand-in for the App Inventor runtime's RetValManager, the channel to the live-editing
// companion, which is not rebuilt: it keeps what was sent (see README).
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.List;

public final class RetValManager {
    /**
     * The errors sent, oldest first.
     */
    public static final List<String> sentErrors = new ArrayList<>();

    private RetValManager() {
    }

    public static void sendError(String error) {
        sentErrors.add(error);
    }
}
