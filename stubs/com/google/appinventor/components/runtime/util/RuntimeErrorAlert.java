// Stands in for the App Inventor runtime's RuntimeErrorAlert, on Android's AlertDialog: only what
// the screens call (see README).
package com.google.appinventor.components.runtime.util;

import android.app.Activity;
import android.app.AlertDialog;

public final class RuntimeErrorAlert {
    private RuntimeErrorAlert() {
    }

    /**
     * Shows the error on the screen, with one button that ends the screen.
     */
    public static void alert(Object context, String message, String title, String buttonText) {
        Activity screen = (Activity) context;
        new AlertDialog.Builder(screen)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(buttonText, (dialog, which) -> screen.finish())
                .show();
    }
}
