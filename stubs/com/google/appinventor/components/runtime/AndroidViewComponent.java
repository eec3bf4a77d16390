// Stands in for the App Inventor runtime's AndroidViewComponent: what joins the screens'
// components to Android views (see README).
package com.google.appinventor.components.runtime;

import android.util.DisplayMetrics;
import android.view.View;

/**
 * A component shown on its form as an Android view. Width and Height take App Inventor's sizes:
 * -1000 - p is p percent of the screen; other values are pixels.
 */
public abstract class AndroidViewComponent implements Component {
    protected final Form form;
    private final View view;

    protected AndroidViewComponent(Form form, View view) {
        this.form = form;
        this.view = view;
        form.addView(view);
    }

    public View getView() {
        return view;
    }

    public void Width(int width) {
        view.getLayoutParams().width = pixels(width, form.getResources().getDisplayMetrics().widthPixels);
        view.requestLayout();
    }

    public void Height(int height) {
        view.getLayoutParams().height = pixels(height, form.getResources().getDisplayMetrics().heightPixels);
        view.requestLayout();
    }

    private static int pixels(int size, int screen) {
        return size <= -1000 ? screen * (-1000 - size) / 100 : size;
    }
}
