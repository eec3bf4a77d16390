// Stands in for the App Inventor runtime's HandlesEventDispatching: only what the screens call
// (see README).
package com.google.appinventor.components.runtime;

/**
 * What events are delegated to: a form, which runs the handler bound for the component's name.
 */
public interface HandlesEventDispatching {
    boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
