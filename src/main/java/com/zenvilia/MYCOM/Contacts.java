/*
 * Builds and runs one screen holding a web viewer, a button and an ad banner on the Kawa-based App
 * Inventor runtime. The constructor links each Scheme-callable entry point to ContactsFrame by a
 * selector number. $define calls run, which works in one of two modes: in REPL mode it applies
 * settings and adds components to the live form at once; otherwise it queues component
 * descriptors, event registrations and after-creation promises in list fields. $define then drains
 * those lists in a fixed order: register events, create globals, force form setup, create
 * components, set their properties, and call Initialize. Later, dispatchEvent finds handlers such
 * as Button1$Click in the form environment by name and applies them.
 */
package com.zenvilia.MYCOM;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.ThunkableAdMobBanner;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

public class Contacts extends Form implements Runnable {
    /**
     * Holds the live form. run sets it to null, and $define sets it to this instance once run has
     * returned.
     */
    public static Contacts Contacts;
    public Boolean $Stdebug$Mnform$St;
    /**
     * Maps symbols to the form itself, its components and its event handlers. run creates it, so a
     * lookup made before run falls back to the default because lookupInFormEnvironment checks for
     * null.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    public Environment global$Mnvar$Mnenvironment;
    /**
     * Holds (component . event) pairs built with cons, so the newest pair comes first. $define
     * walks this list without reversing it, so Button1.Click is registered before
     * Contacts.Initialize.
     */
    public LList events$Mnto$Mnregister;
    /**
     * Each entry is (container type-name field-name init-thunk), newest first. $define reverses
     * the list, so components are made in declaration order: Web_Viewer1, Button1, AdMob_Banner1.
     */
    public LList components$Mnto$Mncreate;
    /**
     * Each entry is (symbol thunk). run leaves this list empty. $define then adds the null-value
     * entry, so that entry is the only global created.
     */
    public LList global$Mnvars$Mnto$Mncreate;
    /**
     * Holds promises that $define forces once, after globals exist. In the shown code only the
     * form-property promise is queued here.
     */
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * These fields are set by reflection in $define's first component pass, so each field name
     * must equal its component symbol, for example Web_Viewer1.
     */
    public ThunkableAdMobBanner AdMob_Banner1;
    public Button Button1;
    public WebViewer Web_Viewer1;
    /**
     * Zero-argument thunks assigned by the constructor. Because they are static, building a new
     * instance overwrites them so they point at that instance's frame.
     */
    static ModuleMethod nullValueThunk;
    static ModuleMethod formInitThunk;
    static ModuleMethod webViewerReplThunk;
    static ModuleMethod webViewerInitThunk;
    static ModuleMethod button1ReplThunk;
    static ModuleMethod button1InitThunk;
    static ModuleMethod adMobBannerReplThunk;
    static ModuleMethod adMobBannerInitThunk;
    /**
     * Scheme-callable wrappers. Each selector number routes through ContactsFrame to the Java
     * method of the same name.
     */
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;
    public final ModuleMethod Contacts$Initialize;
    public final ModuleMethod Button1$Click;
    static final SimpleSymbol lookupHandlerSymbol;
    static final SimpleSymbol dispatchEventSymbol;
    static final SimpleSymbol sendErrorSymbol;
    static final SimpleSymbol addToFormDoAfterCreationSymbol;
    static final SimpleSymbol addToGlobalVarsSymbol;
    static final SimpleSymbol addToComponentsSymbol;
    static final SimpleSymbol addToEventsSymbol;
    static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
    static final SimpleSymbol isBoundInFormEnvironmentSymbol;
    static final SimpleSymbol lookupInFormEnvironmentSymbol;
    static final SimpleSymbol addToFormEnvironmentSymbol;
    static final SimpleSymbol androidLogFormSymbol;
    static final FString adMobBannerClassName;
    static final SimpleSymbol testModeSymbol;
    static final SimpleSymbol adUnitIdSymbol;
    static final FString adMobBannerReplClassName;
    static final SimpleSymbol clickSymbol;
    static final SimpleSymbol button1ClickSymbol;
    static final FString buttonClassName;
    static final SimpleSymbol textPropertySymbol;
    static final IntNum widthValue;
    static final SimpleSymbol widthSymbol;
    static final SimpleSymbol button1Symbol;
    static final FString buttonReplClassName;
    static final FString webViewerClassName;
    static final SimpleSymbol useExternalBrowserSymbol;
    static final SimpleSymbol booleanTypeSymbol;
    static final SimpleSymbol ignoreSslErrorsSymbol;
    static final SimpleSymbol homeUrlSymbol;
    static final SimpleSymbol numberTypeSymbol;
    static final IntNum heightValue;
    static final SimpleSymbol heightSymbol;
    static final SimpleSymbol webViewer1Symbol;
    static final FString webViewerReplClassName;
    static final SimpleSymbol initializeSymbol;
    static final SimpleSymbol contactsInitializeSymbol;
    static final SimpleSymbol loadAdSymbol;
    static final SimpleSymbol adMobBanner1Symbol;
    static final SimpleSymbol titleSymbol;
    static final SimpleSymbol themeSymbol;
    static final SimpleSymbol sizingSymbol;
    static final SimpleSymbol textSymbol;
    static final SimpleSymbol appNameSymbol;
    static final SimpleSymbol nullValueSymbol;
    static final SimpleSymbol getMessageSymbol;
    static final SimpleSymbol contactsSymbol;

    /**
     * REPL mode is read from runtime.$Stthis$Mnis$Mnthe$Mnrepl$St before each step. When that
     * value is not FALSE, settings and components go straight to the current form and any results
     * are written to the consumer. Otherwise each item is queued for $define to process.
     */
    public final void run(CallContext $ctx) throws Throwable {
        Consumer $result = $ctx.consumer;
        runtime.$instance.run();
        $Stdebug$Mnform$St = Boolean.FALSE;
        form$Mnenvironment = Environment.make(misc.symbol$To$String(contactsSymbol));
        // Global variables get their own environment, named after the form plus a suffix; for
        // Contacts the name is "Contacts-global-vars".
        FString globalVarsName = strings.stringAppend(misc.symbol$To$String(contactsSymbol), "-global-vars");
        global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        Contacts = null;
        form$Mnname$Mnsymbol = contactsSymbol;
        // The queues are reset to empty each time run executes, so running it again does not
        // duplicate descriptors or events.
        events$Mnto$Mnregister = LList.Empty;
        components$Mnto$Mncreate = LList.Empty;
        global$Mnvars$Mnto$Mncreate = LList.Empty;
        form$Mndo$Mnafter$Mncreation = LList.Empty;
        runtime.$instance.run();
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In REPL mode the four form properties are set immediately, each coerced as text, and
            // only the last setter's result is written to $result.
            runtime.setAndCoerceProperty$Ex(contactsSymbol, appNameSymbol, "PowerMan", textSymbol);
            runtime.setAndCoerceProperty$Ex(contactsSymbol, sizingSymbol, "Responsive", textSymbol);
            runtime.setAndCoerceProperty$Ex(contactsSymbol, themeSymbol, "Classic", textSymbol);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(contactsSymbol, titleSymbol, "Contacts", textSymbol), $result);
        } else {
            // Wrapped in a Promise so that $define forces the form properties once, after globals
            // exist and before any component is created.
            addToFormDoAfterCreation(new Promise(formInitThunk));
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The handler is bound under Contacts$Initialize, which is the name lookupHandler
            // builds from "Contacts" and "Initialize".
            runtime.addToCurrentFormEnvironment(contactsInitializeSymbol, Contacts$Initialize);
        } else {
            addToFormEnvironment(contactsInitializeSymbol, Contacts$Initialize);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Contacts", "Initialize");
        } else {
            addToEvents(contactsSymbol, initializeSymbol);
        }
        // The field is cleared here; $define's first component pass later assigns the real
        // instance by field name.
        Web_Viewer1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The REPL path passes the Repl setter thunk, while the queued path stores the other
            // thunk in the descriptor.
            Values.writeValues(runtime.addComponentWithinRepl(contactsSymbol, webViewerReplClassName, webViewer1Symbol, webViewerReplThunk), $result);
        } else {
            addToComponents(contactsSymbol, webViewerClassName, webViewer1Symbol, webViewerInitThunk);
        }
        Button1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(contactsSymbol, buttonReplClassName, button1Symbol, button1ReplThunk), $result);
        } else {
            addToComponents(contactsSymbol, buttonClassName, button1Symbol, button1InitThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // Binding the click handler under Button1$Click is what lets lookupHandler find it
            // when Button1 reports a Click.
            runtime.addToCurrentFormEnvironment(button1ClickSymbol, Button1$Click);
        } else {
            addToFormEnvironment(button1ClickSymbol, Button1$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1", "Click");
        } else {
            addToEvents(button1Symbol, clickSymbol);
        }
        AdMob_Banner1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(contactsSymbol, adMobBannerReplClassName, adMobBanner1Symbol, adMobBannerReplThunk), $result);
        } else {
            addToComponents(contactsSymbol, adMobBannerClassName, adMobBanner1Symbol, adMobBannerInitThunk);
        }
        runtime.initRuntime();
    }

    /**
     * Reached through formInitThunk's promise on the queued path. It applies the same four form
     * properties that run sets directly in REPL mode and returns the Title setter's result.
     */
    static Object initFormProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(contactsSymbol, appNameSymbol, "PowerMan", textSymbol);
        runtime.setAndCoerceProperty$Ex(contactsSymbol, sizingSymbol, "Responsive", textSymbol);
        runtime.setAndCoerceProperty$Ex(contactsSymbol, themeSymbol, "Classic", textSymbol);
        return runtime.setAndCoerceProperty$Ex(contactsSymbol, titleSymbol, "Contacts", textSymbol);
    }

    /**
     * Runs when the form's Initialize event is dispatched. After runtime.setThisForm it calls the
     * banner's LoadAd method with no arguments, so both the argument list and the type list are
     * empty.
     */
    public Object Contacts$Initialize() throws Throwable {
        runtime.setThisForm();
        return runtime.callComponentMethod(adMobBanner1Symbol, loadAdSymbol, LList.Empty, LList.Empty);
    }

    /**
     * REPL-path property setter handed to addComponentWithinRepl. It sets Web_Viewer1's height as
     * a number, its home page as text and two flags as booleans, then returns the last setter's
     * result.
     */
    static Object configureWebViewerRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(webViewer1Symbol, heightSymbol, heightValue, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "http://portal.hpseb.in/irj/go/km/docs/internet/New_Website/Pages/Email.html", textSymbol);
        runtime.setAndCoerceProperty$Ex(webViewer1Symbol, ignoreSslErrorsSymbol, Boolean.FALSE, booleanTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, useExternalBrowserSymbol, Boolean.TRUE, booleanTypeSymbol);
    }

    /**
     * Queued-path setter run by $define's second component pass, after every component exists. It
     * applies the same settings as configureWebViewerRepl.
     */
    static Object configureWebViewer() throws Throwable {
        runtime.setAndCoerceProperty$Ex(webViewer1Symbol, heightSymbol, heightValue, numberTypeSymbol);
        runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "http://portal.hpseb.in/irj/go/km/docs/internet/New_Website/Pages/Email.html", textSymbol);
        runtime.setAndCoerceProperty$Ex(webViewer1Symbol, ignoreSslErrorsSymbol, Boolean.FALSE, booleanTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, useExternalBrowserSymbol, Boolean.TRUE, booleanTypeSymbol);
    }

    /**
     * REPL-path setter for Button1's width (as a number) and its label (as text).
     */
    static Object configureButton1Repl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(button1Symbol, widthSymbol, widthValue, numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(button1Symbol, textPropertySymbol, "Go to Main Menu", textSymbol);
    }

    /**
     * Queued-path setter with the same two Button1 settings, run during $define's second component
     * pass.
     */
    static Object configureButton1() throws Throwable {
        runtime.setAndCoerceProperty$Ex(button1Symbol, widthSymbol, widthValue, numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(button1Symbol, textPropertySymbol, "Go to Main Menu", textSymbol);
    }

    /**
     * Click handler reached through dispatchEvent. It calls the close-screen primitive with no
     * arguments.
     */
    public Object Button1$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
    }

    /**
     * REPL-path setter for the banner's ad unit (as text) and its test-mode flag (as a boolean).
     */
    static Object configureAdMobBannerRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(adMobBanner1Symbol, adUnitIdSymbol, "ca-app-pub-0000000000000000/0000000000", textSymbol);
        return runtime.setAndCoerceProperty$Ex(adMobBanner1Symbol, testModeSymbol, Boolean.FALSE, booleanTypeSymbol);
    }

    /**
     * Queued-path setter with the same two banner settings.
     */
    static Object configureAdMobBanner() throws Throwable {
        runtime.setAndCoerceProperty$Ex(adMobBanner1Symbol, adUnitIdSymbol, "ca-app-pub-0000000000000000/0000000000", textSymbol);
        return runtime.setAndCoerceProperty$Ex(adMobBanner1Symbol, testModeSymbol, Boolean.FALSE, booleanTypeSymbol);
    }

    public void androidLogForm(Object message) {
    }

    /**
     * A later call with the same symbol replaces the earlier binding.
     */
    public void addToFormEnvironment(Symbol symbol, Object component) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[]{symbol, form$Mnenvironment, component}));
        form$Mnenvironment.put(symbol, component);
    }

    // Falls back to the given value when there is no form environment or the name is unbound.
    public Object lookupInFormEnvironment(Symbol symbol, Object value) {
        return form$Mnenvironment != null && form$Mnenvironment.isBound(symbol) ? form$Mnenvironment.get(symbol) : value;
    }

    /**
     * The FALSE default is what dispatchEvent and lookupHandler receive for an unbound name.
     */
    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Unlike lookupInFormEnvironment, this does not check for a missing environment, so run must
     * have created the environment first.
     */
    public boolean isBoundInFormEnvironment(Symbol symbol) {
        return form$Mnenvironment.isBound(symbol);
    }

    /**
     * Binds into the separate global-variable environment and never into the form environment.
     */
    public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[]{symbol, global$Mnvar$Mnenvironment, value}));
        global$Mnvar$Mnenvironment.put(symbol, value);
    }

    /**
     * Example: addToEvents(Button1, Click) conses (Button1 . Click) onto the front of the list.
     */
    public void addToEvents(Object componentName, Object eventName) {
        events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), events$Mnto$Mnregister);
    }

    /**
     * Stores a four-element list. $define reads the container with car, the type with cadr, the
     * field name with caddr and the init thunk with cadddr.
     */
    public void addToComponents(Object container, Object componentType, Object componentName, Object init) {
        components$Mnto$Mncreate = lists.cons(LList.list4(container, componentType, componentName, init), components$Mnto$Mncreate);
    }

    /**
     * The value stored here is a thunk; $define applies it and binds the result rather than the
     * thunk itself.
     */
    public void addToGlobalVars(Object var, Object value) {
        global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, value), global$Mnvars$Mnto$Mncreate);
    }

    /**
     * Prepends the entry; $define reverses the list so items run in the order they were queued.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
    }

    /**
     * Converts the error to a string for RetValManager and passes null through unchanged.
     */
    public void sendError(Object error) {
        RetValManager.sendError(error == null ? null : error.toString());
    }

    /**
     * Gets the message by calling getMessage through Kawa's named-part lookup. It then shows an
     * alert titled with the YailRuntimeError's type, or "Runtime Error" for other exceptions, with
     * an "End Application" button. Anything thrown here is rethrown unchecked.
     */
    public void processException(Object ex) {
        try {
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override // com.google.appinventor.components.runtime.Form
    public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
        // Example: a click on Button1 arrives as ("Button1", "Click"). The symbol Button1 must be
        // bound to that same object, and then Button1$Click is applied to the event arguments
        // turned into a list.
        boolean result = false;
        SimpleSymbol registeredObject = misc.string$To$Symbol(registeredComponentName);
        // If the name is no longer bound here, delegation for that component and event is dropped
        // and false is returned.
        if (isBoundInFormEnvironment(registeredObject)) {
            Object component = lookupInFormEnvironment(registeredObject);
            // Compared by identity, so an event from any other object registered under the same
            // name is ignored and returns false.
            if (component == componentObject) {
                Object func = lookupHandler(registeredComponentName, eventName);
                try {
                    // Returns true only when the handler ran without throwing. On failure the
                    // exception is logged, printed and passed to processException, and the method
                    // returns false.
                    Scheme.apply.apply2(func, LList.makeList(args, 0));
                    result = true;
                } catch (Throwable exception) {
                    androidLogForm(exception.getMessage());
                    exception.printStackTrace();
                    processException(exception);
                }
            }
        } else {
            EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
        }
        return result;
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // Builds the full event name with EventDispatcher.makeFullEventName. That name must match
        // the ones bound in run, such as Button1$Click, or the lookup yields FALSE.
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
    }

    @Override // com.google.appinventor.components.runtime.Form
    public void $define() {
        try {
            // Scheme is made the default language before run executes.
            Language.setDefaults(Scheme.getInstance());
            try {
                // An Exception from run is reported but does not stop setup; any other Throwable
                // reaches the outer catch and is rethrown unchecked.
                run();
            } catch (Exception exception) {
                androidLogForm(exception.getMessage());
                processException(exception);
            }
            // Binding the form under Contacts must come before component creation, because each
            // container is looked up by that symbol.
            Contacts = this;
            addToFormEnvironment(contactsSymbol, this);
            LList events = events$Mnto$Mnregister;
            // Registers each queued (component . event) pair with EventDispatcher, newest first,
            // so that dispatchEvent receives those events.
            for (Object rest = events; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                Pair pair;
                try {
                    pair = (Pair) rest;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "arg0", -2, rest);
                }
                Object eventInfo = pair.getCar();
                Object car = lists.car.apply1(eventInfo);
                String componentName = car == null ? null : car.toString();
                Object cdr = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentName, cdr == null ? null : cdr.toString());
            }
            try {
                // Each global is created by applying its thunk and binding the result; here the
                // null-value thunk yields Java null for *the-null-value*.
                addToGlobalVars(nullValueSymbol, nullValueThunk);
                LList varValPairs = lists.reverse(global$Mnvars$Mnto$Mncreate);
                for (Object rest = varValPairs; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Pair pair;
                    try {
                        pair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object varVal = pair.getCar();
                    Object varName = lists.car.apply1(varVal);
                    Object valThunk = lists.cadr.apply1(varVal);
                    Symbol var;
                    try {
                        var = (Symbol) varName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 0, varName);
                    }
                    addToGlobalVarEnvironment(var, Scheme.applyToArgs.apply1(valThunk));
                }
                // Forcing a promise runs its thunk; here that applies the form's AppName, Sizing,
                // Theme and Title.
                LList afterCreation = lists.reverse(form$Mndo$Mnafter$Mncreation);
                for (Object rest = afterCreation; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Pair pair;
                    try {
                        pair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    misc.force(pair.getCar());
                }
                // First pass: build every component, passing its container to the constructor,
                // store it in its same-named field and bind it by name, all before any property is
                // set.
                LList componentDescriptors = lists.reverse(components$Mnto$Mncreate);
                for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Pair pair;
                    try {
                        pair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object componentInfo = pair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    Object containerName = lists.car.apply1(componentInfo);
                    Symbol containerSymbol;
                    try {
                        containerSymbol = (Symbol) containerName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
                    }
                    Object container = lookupInFormEnvironment(containerSymbol);
                    Object component = Invoke.make.apply2(componentType, container);
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
                    Symbol componentSymbol;
                    try {
                        componentSymbol = (Symbol) componentName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 0, componentName);
                    }
                    addToFormEnvironment(componentSymbol, component);
                }
                // Second pass: apply each init thunk unless it is FALSE. The thunks refer to
                // components by symbol, so every component must already exist.
                for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Pair pair;
                    try {
                        pair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object componentInfo = pair.getCar();
                    lists.caddr.apply1(componentInfo);
                    Object init = lists.cadddr.apply1(componentInfo);
                    if (init != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(init);
                    }
                }
                // Third pass: once every property has been applied, each component is read back
                // from its field and passed to callInitialize.
                for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Pair pair;
                    try {
                        pair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object componentInfo = pair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    callInitialize(SlotGet.field.apply2(this, componentName));
                }
            } catch (YailRuntimeError exception2) {
                processException(exception2);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Concatenates the names of the given symbols into a new symbol.
    public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
        LList symbols = LList.makeList(argsArray, 0);
        LList names = LList.Empty;
        Object rest = symbols;
        while (rest != LList.Empty) {
            Pair pair;
            try {
                pair = (Pair) rest;
            } catch (ClassCastException e) {
                throw new WrongType(e, "arg0", -2, rest);
            }
            rest = pair.getCdr();
            Object car = pair.getCar();
            Symbol symbol;
            try {
                symbol = (Symbol) car;
            } catch (ClassCastException e) {
                throw new WrongType(e, "symbol->string", 1, car);
            }
            // Names are prepended and then reversed in place, so the order is kept: for symbols a
            // and bc the list becomes ("a" "bc"), joined into abc.
            names = Pair.make(misc.symbol$To$String(symbol), names);
        }
        Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
        CharSequence sequence;
        try {
            sequence = (CharSequence) appended;
        } catch (ClassCastException e) {
            throw new WrongType(e, "string->symbol", 1, appended);
        }
        return misc.string$To$Symbol(sequence);
    }

    /**
     * Reached through nullValueThunk, whose result $define binds to *the-null-value*.
     */
    static Object nullValue() {
        return null;
    }

    public Contacts() {
        // Each ModuleMethod carries a selector that ContactsFrame switches on, so these numbers
        // must match its cases; for example, 23 reaches Button1$Click.
        ModuleInfo.register(this);
        ContactsFrame contactsFrame = new ContactsFrame();
        // The frame calls instance methods through mainForm, so mainForm is set before any
        // ModuleMethod is built.
        contactsFrame.mainForm = this;
        android$Mnlog$Mnform = new ModuleMethod(contactsFrame, 1, androidLogFormSymbol, 4097);
        add$Mnto$Mnform$Mnenvironment = new ModuleMethod(contactsFrame, 2, addToFormEnvironmentSymbol, 8194);
        lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(contactsFrame, 3, lookupInFormEnvironmentSymbol, 8193);
        is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(contactsFrame, 5, isBoundInFormEnvironmentSymbol, 4097);
        add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(contactsFrame, 6, addToGlobalVarEnvironmentSymbol, 8194);
        add$Mnto$Mnevents = new ModuleMethod(contactsFrame, 7, addToEventsSymbol, 8194);
        add$Mnto$Mncomponents = new ModuleMethod(contactsFrame, 8, addToComponentsSymbol, 16388);
        add$Mnto$Mnglobal$Mnvars = new ModuleMethod(contactsFrame, 9, addToGlobalVarsSymbol, 8194);
        add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(contactsFrame, 10, addToFormDoAfterCreationSymbol, 4097);
        send$Mnerror = new ModuleMethod(contactsFrame, 11, sendErrorSymbol, 4097);
        process$Mnexception = new ModuleMethod(contactsFrame, 12, "process-exception", 4097);
        dispatchEvent = new ModuleMethod(contactsFrame, 13, dispatchEventSymbol, 16388);
        lookup$Mnhandler = new ModuleMethod(contactsFrame, 14, lookupHandlerSymbol, 8194);
        // Anonymous thunks pass null as their name.
        ModuleMethod nullValueMethod = new ModuleMethod(contactsFrame, 15, null, 0);
        nullValueMethod.setProperty("source-location", "/tmp/runtime2440219679380981433.scm:553");
        nullValueThunk = nullValueMethod;
        $define = new ModuleMethod(contactsFrame, 16, "$define", 0);
        formInitThunk = new ModuleMethod(contactsFrame, 17, null, 0);
        Contacts$Initialize = new ModuleMethod(contactsFrame, 18, contactsInitializeSymbol, 0);
        webViewerReplThunk = new ModuleMethod(contactsFrame, 19, null, 0);
        webViewerInitThunk = new ModuleMethod(contactsFrame, 20, null, 0);
        button1ReplThunk = new ModuleMethod(contactsFrame, 21, null, 0);
        button1InitThunk = new ModuleMethod(contactsFrame, 22, null, 0);
        Button1$Click = new ModuleMethod(contactsFrame, 23, button1ClickSymbol, 0);
        adMobBannerReplThunk = new ModuleMethod(contactsFrame, 24, null, 0);
        adMobBannerInitThunk = new ModuleMethod(contactsFrame, 25, null, 0);
    }

    @Override
    public void run() {
        // Output of run(CallContext) goes to VoidConsumer, so values written in REPL mode are
        // dropped. runCleanup receives the saved consumer and any failure.
        CallContext instance = CallContext.getInstance();
        Consumer consumer = instance.consumer;
        instance.consumer = VoidConsumer.instance;
        Throwable failure;
        try {
            run(instance);
            failure = null;
        } catch (Throwable th) {
            failure = th;
        }
        ModuleBody.runCleanup(instance, failure, consumer);
    }

    static {
        try {
            // readResolve returns the shared symbol for each name, so these fields compare equal
            // to same-named symbols made elsewhere.
            lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            // Each class name exists twice. The ...ReplClassName strings go to the REPL path and
            // the others into queued descriptors; both must name the same class.
            adMobBannerClassName = new FString("com.google.appinventor.components.runtime.ThunkableAdMobBanner");
            testModeSymbol = (SimpleSymbol) new SimpleSymbol("TestMode").readResolve();
            adUnitIdSymbol = (SimpleSymbol) new SimpleSymbol("AdUnitID").readResolve();
            adMobBannerReplClassName = new FString("com.google.appinventor.components.runtime.ThunkableAdMobBanner");
            clickSymbol = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
            button1ClickSymbol = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
            buttonClassName = new FString("com.google.appinventor.components.runtime.Button");
            textPropertySymbol = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
            widthValue = IntNum.make(-1080);
            widthSymbol = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
            button1Symbol = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
            buttonReplClassName = new FString("com.google.appinventor.components.runtime.Button");
            webViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
            useExternalBrowserSymbol = (SimpleSymbol) new SimpleSymbol("UseExternalBrowser").readResolve();
            booleanTypeSymbol = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            ignoreSslErrorsSymbol = (SimpleSymbol) new SimpleSymbol("IgnoreSslErrors").readResolve();
            homeUrlSymbol = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
            numberTypeSymbol = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            heightValue = IntNum.make(-1075);
            heightSymbol = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
            webViewer1Symbol = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
            webViewerReplClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
            initializeSymbol = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
            contactsInitializeSymbol = (SimpleSymbol) new SimpleSymbol("Contacts$Initialize").readResolve();
            loadAdSymbol = (SimpleSymbol) new SimpleSymbol("LoadAd").readResolve();
            adMobBanner1Symbol = (SimpleSymbol) new SimpleSymbol("AdMob_Banner1").readResolve();
            titleSymbol = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            themeSymbol = (SimpleSymbol) new SimpleSymbol("Theme").readResolve();
            sizingSymbol = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
            textSymbol = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            appNameSymbol = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            nullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            contactsSymbol = (SimpleSymbol) new SimpleSymbol("Contacts").readResolve();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows any Throwable without declaring it, because the cast to T is erased. The
     * RuntimeException return type lets callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
