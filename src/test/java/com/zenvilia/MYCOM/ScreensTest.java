/*
 * Checks the three screens Contacts, Bill and Updates under Robolectric after each has been opened
 * with setup(). The tests cover the page each loads, sizes resolved as percentages of the display,
 * ad requests, and the Go to Main Menu button closing the screen. They also cover the
 * runtime-error alert, the rules for dropping or keeping event delegations, and the screens'
 * Scheme procedures reached through their frames. The small helpers open a screen, tap a component
 * with the main looper idled, and read a page, a button text or the display metrics.
 */
package com.zenvilia.MYCOM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.WrongType;
import kawa.lib.misc;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * setup() drives create, start and resume, so the form's onCreate has run $define and its
     * Initialize event before the activity is returned.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * performClick calls the listener synchronously, which leads through Button.Click and
     * EventDispatcher to the form's dispatchEvent; idling then runs any work the handler posted.
     */
    private static void tap(AndroidViewComponent component) {
        component.getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String loadedPage(AndroidViewComponent webViewer) {
        return shadowOf((WebView) webViewer.getView()).getLastLoadedUrl();
    }

    private static String text(AndroidViewComponent button) {
        return ((android.widget.Button) button.getView()).getText().toString();
    }

    private static DisplayMetrics display(Activity screen) {
        return screen.getResources().getDisplayMetrics();
    }

    @Test
    public void contactsOpensWithItsPageButtonAndAd() throws Exception {
        Contacts screen = open(Contacts.class);
        assertEquals("com.zenvilia.MYCOM", screen.getPackageName());
        assertEquals("Contacts", screen.getTitle().toString());
        assertEquals("http://portal.hpseb.in/irj/go/km/docs/internet/New_Website/Pages/Email.html", loadedPage(screen.Web_Viewer1));
        // This follows the percent rule in AndroidViewComponent: for a display 800 pixels high, 75
        // percent is 800 * 75 / 100 = 600, and integer division truncates any fraction.
        assertEquals(display(screen).heightPixels * 75 / 100, screen.Web_Viewer1.getView().getLayoutParams().height);
        assertEquals("Go to Main Menu", text(screen.Button1));
        assertEquals(display(screen).widthPixels * 80 / 100, screen.Button1.getView().getLayoutParams().width);
        assertEquals("ca-app-pub-0000000000000000/0000000000", screen.AdMob_Banner1.AdUnitID());
        // LoadAd appends the current unit to requestedAds on each call, so a single entry means
        // exactly one request while the screen opened.
        assertEquals(List.of("ca-app-pub-0000000000000000/0000000000"), screen.AdMob_Banner1.requestedAds());

        // A link tapped in the page opens in an external browser.
        WebView page = (WebView) screen.Web_Viewer1.getView();
        // With UseExternalBrowser on, the client starts an ACTION_VIEW intent and returns true, so
        // the WebView does not load the link itself; getNextStartedActivity reads the intent that
        // Robolectric recorded.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://example.org/a"));
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.org/a", browser.getDataString());
    }

    @Test
    public void billOpensWithoutRequestingAnAd() {
        Bill screen = open(Bill.class);
        assertEquals("Bill Payment", screen.getTitle().toString());
        assertEquals("https://www.hpseb.com/mybill/", loadedPage(screen.Web_Viewer1));
        assertEquals("Go to Main Menu", text(screen.Button1));
        assertEquals(display(screen).widthPixels * 90 / 100, screen.Button1.getView().getLayoutParams().width);
        assertEquals("ca-app-pub-0000000000000000/0000000000", screen.AdMob_Banner1.AdUnitID());
        // The unit is set, but Bill never calls LoadAd while opening, so the list stays empty.
        assertEquals(List.of(), screen.AdMob_Banner1.requestedAds());
    }

    @Test
    public void updatesOpensWithItsPageButtonAndAd() {
        Updates screen = open(Updates.class);
        assertEquals("Updates", screen.getTitle().toString());
        assertEquals("http://portal.hpseb.in/irj/go/km/docs/internet/New_Website/Pages/notification1.html", loadedPage(screen.Web_Viewer1));
        assertEquals("Go to Main Menu", text(screen.Button1));
        assertEquals(display(screen).heightPixels * 10 / 100, screen.Button1.getView().getLayoutParams().height);
        // Updates requests under a different unit string than Contacts.
        assertEquals(List.of("YOUR_ADMOB_AD_UNIT_ID"), screen.AdMob_Banner1.requestedAds());
    }

    @Test
    public void goToMainMenuClosesEachScreen() {
        Contacts contacts = open(Contacts.class);
        tap(contacts.Button1);
        // isFinishing turns true as soon as finish() runs, so the check right after the tap is
        // enough.
        assertTrue(contacts.isFinishing());
        Bill bill = open(Bill.class);
        tap(bill.Button1);
        assertTrue(bill.isFinishing());
        Updates updates = open(Updates.class);
        tap(updates.Button1);
        assertTrue(updates.isFinishing());
    }

    @Test
    public void failingHandlerShowsTheRuntimeErrorAlert() throws Throwable {
        Contacts screen = open(Contacts.class);
        // Button1$Click takes no arguments.
        assertFalse(screen.dispatchEvent(screen.Button1, "Button1", "Click", new Object[]{"extra"}));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
        assertTrue(shadowOf(alert).getMessage().toString().contains("Button1$Click"));
        assertEquals("End Application", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // The screen stays open until the alert's neutral button is tapped, because that button's
        // listener is what calls finish().
        assertFalse(screen.isFinishing());
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        // A YailRuntimeError titles the alert with its own type.
        Updates updates = open(Updates.class);
        // The title comes from getErrorType and the message from getMessage.
        updates.processExceptionProc.apply1(new YailRuntimeError("no such page", "Web Error"));
        alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Web Error", shadowOf(alert).getTitle().toString());
        assertEquals("no such page", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void dispatchEventDropsUnheldNamesAndIgnoresOtherObjects() {
        Contacts screen = open(Contacts.class);
        // Another object under the bound name Button1: ignored, and the delegation stays.
        assertFalse(screen.dispatchEvent(screen.Web_Viewer1, "Button1", "Click", new Object[0]));
        assertFalse(screen.isFinishing());

        // While the form holds no Button1, its Click delegation is dropped for good.
        Environment held = screen.form$Mnenvironment;
        // With Button1 missing from the environment, the form unregisters the Click delegation.
        // Putting the old environment back does not register it again, so the later tap does
        // nothing and the screen stays open.
        screen.form$Mnenvironment = Environment.make("empty");
        assertFalse(screen.dispatchEvent(screen.Button1, "Button1", "Click", new Object[0]));
        screen.form$Mnenvironment = held;
        tap(screen.Button1);
        assertFalse(screen.isFinishing());

        Bill bill = open(Bill.class);
        // Unlike the missing-binding case, a mismatched object under a bound name keeps the
        // registration, so Bill's next tap still closes it.
        assertFalse(bill.dispatchEvent(bill.AdMob_Banner1, "Button1", "Click", new Object[0]));
        tap(bill.Button1);
        assertTrue(bill.isFinishing());
    }

    /**
     * Calls one form's Scheme procedures through its frame, whose match methods take the calls
     * that its apply methods run.
     */
    private static void checkProcedures(Activity screen, ModuleBody frame, Object button, Object clickHandler, ModuleMethod lookup, ModuleMethod isBound,
            ModuleMethod add, ModuleMethod lookupHandler, ModuleMethod sendError, ModuleMethod processException, ModuleMethod dispatch) throws Throwable {
        // With one argument, lookup gives the bound value or #f (Boolean.FALSE) for an unbound
        // name; with two arguments, an unbound name gives the second argument.
        assertSame(button, lookup.apply1(misc.string$To$Symbol("Button1")));
        assertEquals(Boolean.FALSE, lookup.apply1(misc.string$To$Symbol("Label1")));
        assertEquals("none", lookup.apply2(misc.string$To$Symbol("Label1"), "none"));
        add.apply2(misc.string$To$Symbol("Label1"), Boolean.FALSE);
        // Binding Label1 to false still counts as bound, which lookup alone could not tell apart
        // from an unbound name.
        assertEquals(Boolean.TRUE, isBound.apply1(misc.string$To$Symbol("Label1")));
        assertSame(clickHandler, lookupHandler.apply2("Button1", "Click"));
        sendError.apply1("lost the page");
        // sentErrors is static and shared by all tests, so only its newest entry is compared.
        assertEquals("lost the page", RetValManager.sentErrors.get(RetValManager.sentErrors.size() - 1));
        // isBound takes one argument, so a second argument is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> isBound.apply2(misc.string$To$Symbol("Label1"), "extra"));
        // A match result of 0 means the frame accepts the call; the ModuleBody defaults return -1
        // for calls a frame does not take.
        assertEquals(0, frame.match1(processException, new RuntimeException("lost the page"), CallContext.getInstance()));
        assertEquals(0, frame.match4(dispatch, button, "Button1", "Click", new Object[0], CallContext.getInstance()));
        // Dispatching runs Button1$Click, which reports TRUE and closes the screen.
        assertEquals(Boolean.TRUE, dispatch.apply4(button, "Button1", "Click", new Object[0]));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void formProceduresReachTheFormThroughItsFrame() throws Throwable {
        Contacts contacts = open(Contacts.class);
        // Contacts and Bill expose these procedures under mangled Scheme names, and Updates under
        // camel-case fields, yet the same checks apply to each.
        checkProcedures(contacts, new ContactsFrame(), contacts.Button1, contacts.Button1$Click, contacts.lookup$Mnin$Mnform$Mnenvironment, contacts.is$Mnbound$Mnin$Mnform$Mnenvironment,
                contacts.add$Mnto$Mnform$Mnenvironment, contacts.lookup$Mnhandler, contacts.send$Mnerror, contacts.process$Mnexception, contacts.dispatchEvent);
        Bill bill = open(Bill.class);
        checkProcedures(bill, new BillFrame(), bill.Button1, bill.Button1$Click, bill.lookup$Mnin$Mnform$Mnenvironment, bill.is$Mnbound$Mnin$Mnform$Mnenvironment,
                bill.add$Mnto$Mnform$Mnenvironment, bill.lookup$Mnhandler, bill.send$Mnerror, bill.process$Mnexception, bill.dispatchEvent);
        Updates updates = open(Updates.class);
        checkProcedures(updates, new UpdatesFrame(), updates.Button1, updates.Button1$Click, updates.lookupInFormEnvironmentProc, updates.isBoundInFormEnvironmentProc,
                updates.addToFormEnvironmentProc, updates.lookupHandlerProc, updates.sendErrorProc, updates.processExceptionProc, updates.dispatchEventProc);
    }

    @Test
    public void symbolAppendJoinsNamesIntoTheSharedSymbol() throws Throwable {
        Object[] parts = {misc.string$To$Symbol("Web_"), misc.string$To$Symbol("Viewer1")};
        // assertSame shows that every form returns the one shared symbol object, not just an equal
        // name.
        assertSame(Contacts.webViewer1Symbol, Contacts.symbolAppend(parts));
        assertSame(Contacts.webViewer1Symbol, Bill.symbolAppend$V(parts));
        assertSame(Contacts.webViewer1Symbol, Updates.symbolAppend(parts));
        // Parts must be symbols; a plain String part is rejected with WrongType.
        assertThrows(WrongType.class, () -> Bill.symbolAppend$V(new Object[]{"Web_"}));
    }
}
