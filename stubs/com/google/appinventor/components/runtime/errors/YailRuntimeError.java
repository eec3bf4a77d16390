// Stands in for the App Inventor runtime's YailRuntimeError: only what the screens call (see
// README).
package com.google.appinventor.components.runtime.errors;

/**
 * A runtime error with the type that titles its alert.
 */
public class YailRuntimeError extends RuntimeException {
    private final String errorType;

    public YailRuntimeError(String message, String errorType) {
        super(message);
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }
}
