// Stands in for the App Inventor runtime's Button, on Android's Button: only what the screens call
// (see README).
package com.google.appinventor.components.runtime;

/**
 * A button on the form; a tap fires its Click event.
 */
public class Button extends AndroidViewComponent {
    public Button(Form container) {
        super(container, new android.widget.Button(container));
        getView().setOnClickListener(view -> Click());
    }

    public void Text(String text) {
        ((android.widget.Button) getView()).setText(text);
    }

    public void Click() {
        EventDispatcher.dispatchEvent(form, this, "Click");
    }
}
