/*
 * Opens one screen activity under Robolectric by reflection and prints its title, its display size
 * and the state of its web view, button and ad banner. It can then tap a component and report
 * whether the activity began finishing. The component helper reads the screen's public fields by
 * name. The size helper turns layout-param values into text.
 */
package com.zenvilia.MYCOM;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;

import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.ThunkableAdMobBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android (Robolectric) opens the screen named by -Dscreen, and this prints what it
 * shows; with -Dclick=Button1 it then taps that button and prints whether the screen closed.
 * mvn -q test -Dtest=Launch -Dscreen=Bill -Dclick=Button1
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // The class name is the package plus the screen property, or Contacts by default;
        // asSubclass throws ClassCastException for a class that is not an Activity. setup() runs
        // create, start and resume, so the screen has built its components before any field is
        // read.
        Activity screen = Robolectric.buildActivity(Class.forName("com.zenvilia.MYCOM." + System.getProperty("screen", "Contacts")).asSubclass(Activity.class)).setup().get();
        DisplayMetrics display = screen.getResources().getDisplayMetrics();
        System.out.println("screen " + screen.getClass().getSimpleName() + " (" + display.widthPixels + "x" + display.heightPixels + " px): title \"" + screen.getTitle() + "\"");
        View web = component(screen, "Web_Viewer1").getView();
        // Robolectric's WebView shadow records the URL of the last loadUrl call, so the page is
        // reported without being fetched.
        System.out.println("Web_Viewer1 loaded " + shadowOf((WebView) web).getLastLoadedUrl() + ", height " + size(web.getLayoutParams().height));
        android.widget.Button button = (android.widget.Button) component(screen, "Button1").getView();
        System.out.println("Button1 \"" + button.getText() + "\", width " + size(button.getLayoutParams().width) + ", height " + size(button.getLayoutParams().height));
        ThunkableAdMobBanner banner = (ThunkableAdMobBanner) component(screen, "AdMob_Banner1");
        System.out.println("AdMob_Banner1 unit " + banner.AdUnitID() + ", ads requested " + banner.requestedAds());
        String click = System.getProperty("click");
        if (click != null) {
            // The click property must name a public field holding an AndroidViewComponent;
            // otherwise getField throws NoSuchFieldException or the cast fails.
            component(screen, click).getView().performClick();
            // Idling the main looper runs any work the click posted before the screen's state is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("tapped " + click + ": screen " + (screen.isFinishing() ? "closed" : "still open"));
        }
    }

    /**
     * Layout params mark layout-decided sizes with negative constants such as MATCH_PARENT (-1)
     * and WRAP_CONTENT (-2): 300 prints as "300 px" and -2 prints as "automatic".
     */
    private static String size(int pixels) {
        return pixels < 0 ? "automatic" : pixels + " px";
    }

    /**
     * getField finds public fields only, inherited ones included.
     */
    private static AndroidViewComponent component(Activity screen, String name) throws Exception {
        return (AndroidViewComponent) screen.getClass().getField(name).get(screen);
    }
}
