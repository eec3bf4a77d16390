// Stands in for the App Inventor runtime's Component: only what the screens call (see README).
package com.google.appinventor.components.runtime;

/**
 * A part of a screen whose events reach the screen's handlers: the form itself or a component on
 * it.
 */
public interface Component {
}
