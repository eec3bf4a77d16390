/*
 * Builds an App Inventor screen with a web viewer, a button and a banner ad component, whose
 * properties, components and click handler are described as Kawa Scheme data and set up at run
 * time. run(CallContext) resets the form's state and then either applies each part at once or
 * queues it as descriptors and thunks in the form's lists. $define runs that body and then works
 * through the queues: it registers events, binds global variables, forces after-creation promises,
 * and then creates, configures and initializes the components. Events arrive through
 * dispatchEvent, which finds the handler procedure in the form environment under the full event
 * name. BillFrame sends calls on the ModuleMethod objects built in the constructor back to these
 * methods by selector number.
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

/**
 * Screen form that is also a Runnable, so the Kawa runtime can execute its module body through
 * run(); the static Bill field points at the live instance once $define has passed its run step.
 */
public class Bill extends Form implements Runnable {
  /**
   * Set to null at the start of run(CallContext) and to this instance by $define right after run
   * returns, so code reading it during the body sees null.
   */
  public static Bill Bill;
  /**
   * Zero-argument thunks that BillFrame.apply0 maps by selector (15 and 17 to 24) to nullValue,
   * the configure methods and initFormProperties. They are static and are reassigned by every
   * constructor call, so a second Bill replaces the thunks the first one queued with.
   */
  static ModuleMethod nullValueThunk = null;
  static ModuleMethod formInitThunk = null;
  static ModuleMethod webViewerReplThunk = null;
  static ModuleMethod webViewerInitThunk = null;
  static ModuleMethod button1ReplThunk = null;
  static ModuleMethod button1InitThunk = null;
  static ModuleMethod adMobBannerReplThunk = null;
  static ModuleMethod adMobBannerInitThunk = null;
  /**
   * Scheme names for the form's procedures, components, properties and property types, filled in
   * once by the static initializer and compared by identity in environment lookups.
   */
  static final SimpleSymbol Lookup$Mnhandler$St;
  static final SimpleSymbol DispatchEvent$St;
  static final SimpleSymbol Send$Mnerror$St;
  static final SimpleSymbol Add$Mnto$Mnform$Mndo$Mnafter$Mncreation$St;
  static final SimpleSymbol Add$Mnto$Mnglobal$Mnvars$St;
  static final SimpleSymbol Add$Mnto$Mncomponents$St;
  static final SimpleSymbol Add$Mnto$Mnevents$St;
  static final SimpleSymbol Add$Mnto$Mnglobal$Mnvar$Mnenvironment$St;
  static final SimpleSymbol Is$Mnbound$Mnin$Mnform$Mnenvironment$St;
  static final SimpleSymbol Lookup$Mnin$Mnform$Mnenvironment$St;
  static final SimpleSymbol Add$Mnto$Mnform$Mnenvironment$St;
  static final SimpleSymbol Android$Mnlog$Mnform$St;
  /**
   * Class name passed to addToComponents on the queued path; $define later gives it to Invoke.make
   * to instantiate the component, so the text must name a loadable class.
   */
  static final FString AdMob$Mnclass$Mnname;
  static final SimpleSymbol Test$Mnmode$St;
  static final SimpleSymbol Ad$Mnunit$Mnid$St;
  static final SimpleSymbol AdMob$Mnbanner1$St;
  static final FString replAdMob$Mnclass$Mnname;
  static final SimpleSymbol Click$St;
  static final SimpleSymbol Button1$Click$St;
  static final FString Button$Mnclass$Mnname;
  static final SimpleSymbol Text$St;
  /**
   * Kept as an IntNum so setAndCoerceProperty receives a Scheme number, which it coerces with the
   * type symbol number.
   */
  static final IntNum Width$Mnvalue;
  static final SimpleSymbol Width$St;
  static final SimpleSymbol Button1$St;
  static final FString replButton$Mnclass$Mnname;
  static final FString Web$Mnviewer$Mnclass$Mnname;
  static final SimpleSymbol Use$Mnexternal$Mnbrowser$St;
  static final SimpleSymbol boolean$St;
  static final SimpleSymbol Ignore$Mnssl$Mnerrors$St;
  static final SimpleSymbol Home$Mnurl$St;
  static final SimpleSymbol number$St;
  static final IntNum Height$Mnvalue;
  static final SimpleSymbol Height$St;
  static final SimpleSymbol Web$Mnviewer1$St;
  static final FString replWeb$Mnviewer$Mnclass$Mnname;
  static final SimpleSymbol Title$St;
  static final SimpleSymbol Theme$St;
  static final SimpleSymbol Sizing$St;
  static final SimpleSymbol text$St;
  static final SimpleSymbol App$Mnname$St;
  static final SimpleSymbol the$Mnnull$Mnvalue;
  static final SimpleSymbol get$Mnmessage;
  static final SimpleSymbol Bill$St;
  public Boolean $Stdebug$Mnform$St;
  /**
   * Component fields are assigned by name through SlotSet in $define and read back through
   * SlotGet, so each field name must equal the name of its component symbol, such as
   * AdMob_Banner1.
   */
  public ThunkableAdMobBanner AdMob_Banner1;
  public Button Button1;
  public WebViewer Web_Viewer1;
  /**
   * Queues built with cons, so each holds its entries newest first; $define reverses the
   * component, global variable and after-creation lists before use, but walks
   * events$Mnto$Mnregister as it stands.
   */
  public LList components$Mnto$Mncreate;
  public LList events$Mnto$Mnregister;
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Maps symbols to the form itself, its components and its event handler procedures;
   * dispatchEvent and lookupHandler read handlers from here, and component creation reads the
   * container from here.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * Receives the values of the queued global variable thunks, bound by $define through
   * addToGlobalVarEnvironment.
   */
  public Environment global$Mnvar$Mnenvironment;
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Scheme-callable wrappers for the Java methods of matching meaning; the constructor gives each
   * a selector number that BillFrame switches on to reach the right method.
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
  public final ModuleMethod Button1$Click;

  static {
    try {
      Lookup$Mnhandler$St = (SimpleSymbol) (new SimpleSymbol("lookup-handler")).readResolve();
      DispatchEvent$St = (SimpleSymbol) (new SimpleSymbol("dispatchEvent")).readResolve();
      Send$Mnerror$St = (SimpleSymbol) (new SimpleSymbol("send-error")).readResolve();
      Add$Mnto$Mnform$Mndo$Mnafter$Mncreation$St = (SimpleSymbol) (new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
      Add$Mnto$Mnglobal$Mnvars$St = (SimpleSymbol) (new SimpleSymbol("add-to-global-vars")).readResolve();
      Add$Mnto$Mncomponents$St = (SimpleSymbol) (new SimpleSymbol("add-to-components")).readResolve();
      Add$Mnto$Mnevents$St = (SimpleSymbol) (new SimpleSymbol("add-to-events")).readResolve();
      Add$Mnto$Mnglobal$Mnvar$Mnenvironment$St = (SimpleSymbol) (new SimpleSymbol("add-to-global-var-environment")).readResolve();
      Is$Mnbound$Mnin$Mnform$Mnenvironment$St = (SimpleSymbol) (new SimpleSymbol("is-bound-in-form-environment")).readResolve();
      Lookup$Mnin$Mnform$Mnenvironment$St = (SimpleSymbol) (new SimpleSymbol("lookup-in-form-environment")).readResolve();
      Add$Mnto$Mnform$Mnenvironment$St = (SimpleSymbol) (new SimpleSymbol("add-to-form-environment")).readResolve();
      Android$Mnlog$Mnform$St = (SimpleSymbol) (new SimpleSymbol("android-log-form")).readResolve();
      AdMob$Mnclass$Mnname = new FString("com.google.appinventor.components.runtime.ThunkableAdMobBanner");
      Test$Mnmode$St = (SimpleSymbol) (new SimpleSymbol("TestMode")).readResolve();
      Ad$Mnunit$Mnid$St = (SimpleSymbol) (new SimpleSymbol("AdUnitID")).readResolve();
      AdMob$Mnbanner1$St = (SimpleSymbol) (new SimpleSymbol("AdMob_Banner1")).readResolve();
      replAdMob$Mnclass$Mnname = new FString("com.google.appinventor.components.runtime.ThunkableAdMobBanner");
      Click$St = (SimpleSymbol) (new SimpleSymbol("Click")).readResolve();
      Button1$Click$St = (SimpleSymbol) (new SimpleSymbol("Button1$Click")).readResolve();
      Button$Mnclass$Mnname = new FString("com.google.appinventor.components.runtime.Button");
      Text$St = (SimpleSymbol) (new SimpleSymbol("Text")).readResolve();
      Width$Mnvalue = IntNum.make(-1090);
      Width$St = (SimpleSymbol) (new SimpleSymbol("Width")).readResolve();
      Button1$St = (SimpleSymbol) (new SimpleSymbol("Button1")).readResolve();
      replButton$Mnclass$Mnname = new FString("com.google.appinventor.components.runtime.Button");
      Web$Mnviewer$Mnclass$Mnname = new FString("com.google.appinventor.components.runtime.WebViewer");
      Use$Mnexternal$Mnbrowser$St = (SimpleSymbol) (new SimpleSymbol("UseExternalBrowser")).readResolve();
      boolean$St = (SimpleSymbol) (new SimpleSymbol("boolean")).readResolve();
      Ignore$Mnssl$Mnerrors$St = (SimpleSymbol) (new SimpleSymbol("IgnoreSslErrors")).readResolve();
      Home$Mnurl$St = (SimpleSymbol) (new SimpleSymbol("HomeUrl")).readResolve();
      number$St = (SimpleSymbol) (new SimpleSymbol("number")).readResolve();
      Height$Mnvalue = IntNum.make(-1075);
      Height$St = (SimpleSymbol) (new SimpleSymbol("Height")).readResolve();
      Web$Mnviewer1$St = (SimpleSymbol) (new SimpleSymbol("Web_Viewer1")).readResolve();
      replWeb$Mnviewer$Mnclass$Mnname = new FString("com.google.appinventor.components.runtime.WebViewer");
      Title$St = (SimpleSymbol) (new SimpleSymbol("Title")).readResolve();
      Theme$St = (SimpleSymbol) (new SimpleSymbol("Theme")).readResolve();
      Sizing$St = (SimpleSymbol) (new SimpleSymbol("Sizing")).readResolve();
      text$St = (SimpleSymbol) (new SimpleSymbol("text")).readResolve();
      App$Mnname$St = (SimpleSymbol) (new SimpleSymbol("AppName")).readResolve();
      the$Mnnull$Mnvalue = (SimpleSymbol) (new SimpleSymbol("*the-null-value*")).readResolve();
      get$Mnmessage = (SimpleSymbol) (new SimpleSymbol("getMessage")).readResolve();
      Bill$St = (SimpleSymbol) (new SimpleSymbol("Bill")).readResolve();
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Resets the form's debug flag, environments and queues, then takes the form properties,
   * Web_Viewer1, Button1, the click handler with its event, and AdMob_Banner1 in that fixed order.
   * On the queued path the component descriptors go in as Web_Viewer1, Button1, AdMob_Banner1,
   * which after the reverse in $define is also the order of creation.
   */
  public final void run(CallContext context) throws Throwable {
    // Results of the REPL branches are written to this consumer; run() points it at VoidConsumer
    // first, so on that path they are dropped.
    Consumer result = context.consumer;
    // Runs the runtime module body so the runtime's globals are set before this form reads them.
    runtime.$instance.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // Both environments take their names from the form symbol; for Bill the second one is named
    // Bill-global-vars.
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(Bill$St));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(Bill$St), "-global-vars");
    this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    Bill = null;
    this.form$Mnname$Mnsymbol = Bill$St;
    // Starting from empty lists means a repeated run queues only its own entries instead of adding
    // to the ones left by an earlier run.
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // In the REPL properties and components are applied at once; otherwise they are queued for $define.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(Bill$St, App$Mnname$St, "PowerMan", text$St);
      runtime.setAndCoerceProperty$Ex(Bill$St, Sizing$St, "Responsive", text$St);
      runtime.setAndCoerceProperty$Ex(Bill$St, Theme$St, "Classic", text$St);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(Bill$St, Title$St, "Bill Payment", text$St), result);
    } else {
      // The promise wraps formInitThunk, so initFormProperties runs only when $define forces it,
      // after global variables are bound and before any component exists.
      addToFormDoAfterCreation(new Promise(formInitThunk));
    }
    // Stays null until $define creates the component and stores it in this field through SlotSet.
    this.Web_Viewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The queued descriptor holds container, class name, component name and init thunk, in the
      // order $define later unpacks with car, cadr, caddr and cadddr.
      Values.writeValues(runtime.addComponentWithinRepl(Bill$St, replWeb$Mnviewer$Mnclass$Mnname, Web$Mnviewer1$St, webViewerReplThunk), result);
    } else {
      addToComponents(Bill$St, Web$Mnviewer$Mnclass$Mnname, Web$Mnviewer1$St, webViewerInitThunk);
    }
    this.Button1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(Bill$St, replButton$Mnclass$Mnname, Button1$St, button1ReplThunk), result);
    } else {
      addToComponents(Bill$St, Button$Mnclass$Mnname, Button1$St, button1InitThunk);
    }
    // The handler is bound under Button1$Click, the name lookupHandler builds from Button1 and
    // Click through EventDispatcher.makeFullEventName, so dispatchEvent can find it.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(Button1$Click$St, this.Button1$Click);
    } else {
      addToFormEnvironment(Button1$Click$St, this.Button1$Click);
    }
    // On the queued path the (Button1 . Click) pair waits in events$Mnto$Mnregister until $define
    // registers it for delegation.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1", "Click");
    } else {
      addToEvents(Button1$St, Click$St);
    }
    this.AdMob_Banner1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(Bill$St, replAdMob$Mnclass$Mnname, AdMob$Mnbanner1$St, adMobBannerReplThunk), result);
    } else {
      addToComponents(Bill$St, AdMob$Mnclass$Mnname, AdMob$Mnbanner1$St, adMobBannerInitThunk);
    }
    // Called only after every property, component, handler and event has been applied or queued.
    runtime.initRuntime();
  }

  /**
   * Form properties for the queued path, matching the settings applied inline in the REPL branch
   * of run; the result of the last call, the Title setting, is returned to apply0 for selector 17.
   */
  static Object initFormProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(Bill$St, App$Mnname$St, "PowerMan", text$St);
    runtime.setAndCoerceProperty$Ex(Bill$St, Sizing$St, "Responsive", text$St);
    runtime.setAndCoerceProperty$Ex(Bill$St, Theme$St, "Classic", text$St);
    return runtime.setAndCoerceProperty$Ex(Bill$St, Title$St, "Bill Payment", text$St);
  }

  /**
   * REPL init thunk with the same four settings as configureWebViewer, so a change to one must be
   * made to the other. The fourth argument names the type, number, text or boolean, that
   * setAndCoerceProperty coerces the value to.
   */
  static Object configureWebViewerRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(Web$Mnviewer1$St, Height$St, Height$Mnvalue, number$St);
    runtime.setAndCoerceProperty$Ex(Web$Mnviewer1$St, Home$Mnurl$St, "https://www.hpseb.com/mybill/", text$St);
    runtime.setAndCoerceProperty$Ex(Web$Mnviewer1$St, Ignore$Mnssl$Mnerrors$St, Boolean.FALSE, boolean$St);
    return runtime.setAndCoerceProperty$Ex(Web$Mnviewer1$St, Use$Mnexternal$Mnbrowser$St, Boolean.TRUE, boolean$St);
  }

  /**
   * Queued init thunk, run by the second component pass in $define after all three components
   * exist; the returned value is the result of the UseExternalBrowser setting.
   */
  static Object configureWebViewer() throws Throwable {
    runtime.setAndCoerceProperty$Ex(Web$Mnviewer1$St, Height$St, Height$Mnvalue, number$St);
    runtime.setAndCoerceProperty$Ex(Web$Mnviewer1$St, Home$Mnurl$St, "https://www.hpseb.com/mybill/", text$St);
    runtime.setAndCoerceProperty$Ex(Web$Mnviewer1$St, Ignore$Mnssl$Mnerrors$St, Boolean.FALSE, boolean$St);
    return runtime.setAndCoerceProperty$Ex(Web$Mnviewer1$St, Use$Mnexternal$Mnbrowser$St, Boolean.TRUE, boolean$St);
  }

  /**
   * REPL init thunk for Button1, kept the same as configureButton1: Width takes the IntNum
   * constant as a number and Text takes the label as text.
   */
  static Object configureButton1Repl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(Button1$St, Width$St, Width$Mnvalue, number$St);
    return runtime.setAndCoerceProperty$Ex(Button1$St, Text$St, "Go to Main Menu", text$St);
  }

  /**
   * Queued init thunk for Button1, reached through selector 21; the Text setting's result is
   * returned.
   */
  static Object configureButton1() throws Throwable {
    runtime.setAndCoerceProperty$Ex(Button1$St, Width$St, Width$Mnvalue, number$St);
    return runtime.setAndCoerceProperty$Ex(Button1$St, Text$St, "Go to Main Menu", text$St);
  }

  /**
   * Handler bound under Button1$Click; setThisForm makes this the current form before the close
   * screen primitive is called with an empty argument list and an empty type list.
   */
  public Object Button1$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
  }

  /**
   * Same settings as configureAdMobBanner; keep both in step.
   */
  static Object configureAdMobBannerRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(AdMob$Mnbanner1$St, Ad$Mnunit$Mnid$St, "ca-app-pub-0000000000000000/0000000000", text$St);
    return runtime.setAndCoerceProperty$Ex(AdMob$Mnbanner1$St, Test$Mnmode$St, Boolean.FALSE, boolean$St);
  }

  /**
   * Queued init thunk for AdMob_Banner1 (selector 24), setting AdUnitID and then TestMode and
   * returning the TestMode result.
   */
  static Object configureAdMobBanner() throws Throwable {
    runtime.setAndCoerceProperty$Ex(AdMob$Mnbanner1$St, Ad$Mnunit$Mnid$St, "ca-app-pub-0000000000000000/0000000000", text$St);
    return runtime.setAndCoerceProperty$Ex(AdMob$Mnbanner1$St, Test$Mnmode$St, Boolean.FALSE, boolean$St);
  }

  public void androidLogForm(Object message) {
  }

  /**
   * Binds or rebinds symbol in the form environment; a later put under the same symbol replaces
   * the earlier value, which is how $define makes Bill and each new component visible to lookups.
   */
  public void addToFormEnvironment(Symbol symbol, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, value));
    this.form$Mnenvironment.put(symbol, value);
  }

  /**
   * Returns defaultValue when the environment is null or the symbol is unbound.
   */
  public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
    // Testing isBound before get means an unbound symbol yields defaultValue rather than reaching
    // get.
    return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol) ? this.form$Mnenvironment.get(symbol) : defaultValue;
  }

  /**
   * Unlike lookupInFormEnvironment this does not test the environment for null, so run must have
   * set form$Mnenvironment before it is called.
   */
  public boolean isBoundInFormEnvironment(Symbol symbol) {
    return this.form$Mnenvironment.isBound(symbol);
  }

  /**
   * Same as addToFormEnvironment but for the global variable environment; each call replaces any
   * earlier binding of the symbol.
   */
  public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, value));
    this.global$Mnvar$Mnenvironment.put(symbol, value);
  }

  /**
   * Prepends a (component . event) pair; since $define walks this list without reversing it,
   * events are registered newest first.
   */
  public void addToEvents(Object componentName, Object eventName) {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }

  /**
   * Prepends a four-element descriptor list; any init thunk equal to Boolean.FALSE is skipped by
   * $define.
   */
  public void addToComponents(Object container, Object componentType, Object componentName, Object initThunk) {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(container, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }

  /**
   * Prepends a (var thunk) list; $define calls the thunk with no arguments and binds its result,
   * not the thunk, under var.
   */
  public void addToGlobalVars(Object var, Object valThunk) {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
  }

  /**
   * The thunk is expected to be forceable; $define reverses this list, so entries are forced in
   * the order they were added.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  /**
   * Sends the error's text to RetValManager; a null error is passed on as null instead of calling
   * toString.
   */
  public void sendError(Object error) {
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * ex must answer getMessage. The error type comes from YailRuntimeError and falls back to
   * "Runtime Error" for anything else.
   */
  public void processException(Object ex) {
    try {
      // The named-part lookup returns a procedure for getMessage, which applyToArgs then calls
      // with no arguments.
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, get$Mnmessage));
      // A null message is passed to the alert as null; the last argument is the fixed text End
      // Application.
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Runs the handler only when the registered name is still bound in the form environment to the
   * very component that fired. A name bound to another object returns false with nothing run, and
   * an unbound name also unregisters the event so it is no longer delegated to this form.
   */
  @Override
  public boolean dispatchEvent(Component component, String registeredComponentName, String eventName, Object[] args) {
    boolean handled = false;
    SimpleSymbol registeredObject = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(registeredObject)) {
      // Identity comparison: the unbound default Boolean.FALSE or any other object never equals
      // the component.
      if (lookupInFormEnvironment(registeredObject) == component) {
        Object handler = lookupHandler(registeredComponentName, eventName);
        try {
          // The event arguments become a Scheme list, so the handler must accept as many
          // parameters as the event passes; Button1$Click takes none.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          handled = true;
        } catch (Throwable th) {
          androidLogForm(th.getMessage());
          th.printStackTrace();
          processException(th);
        }
      }
    } else {
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    }
    return handled;
  }

  /**
   * Builds the full event name from the two names, passing null through for a null name, and looks
   * it up with the one-argument form, so a missing handler yields Boolean.FALSE.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
  }

  @Override
  public void $define() {
    try {
      // Scheme must be the default language before the body runs, since the body evaluates through
      // Kawa Scheme procedures.
      Language.setDefaults(Scheme.getInstance());
      try {
        run();
      } catch (Exception e) {
        androidLogForm(e.getMessage());
        processException(e);
      }
      Bill = this;
      // Binding the form under Bill is what lets component creation below look up Bill as the
      // container of the queued components.
      addToFormEnvironment(Bill$St, this);
      LList events = this.events$Mnto$Mnregister;
      // A list that is not a proper list fails the Pair cast and is reported as a WrongType; each
      // pair's car and cdr are turned into strings for EventDispatcher.
      for (Object rest = events; rest != LList.Empty; ) {
        Pair pair;
        try {
          pair = (Pair) rest;
        } catch (ClassCastException e) {
          throw new WrongType(e, "arg0", -2, rest);
        }
        rest = pair.getCdr();
        Object eventInfo = pair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String componentString = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentString, eventName == null ? null : eventName.toString());
      }
      try {
        // Added last and, after the reverse below, also evaluated last; here it is the only entry,
        // so *the-null-value* is bound to the null that nullValue returns.
        addToGlobalVars(the$Mnnull$Mnvalue, nullValueThunk);
        LList varValPairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
        for (Object rest = varValPairs; rest != LList.Empty; ) {
          Pair pair;
          try {
            pair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          rest = pair.getCdr();
          Object varVal = pair.getCar();
          Object var = lists.car.apply1(varVal);
          // cadr, not cdr, because addToGlobalVars stores a two-element list rather than a pair.
          Object valThunk = lists.cadr.apply1(varVal);
          Symbol varSymbol;
          try {
            varSymbol = (Symbol) var;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 0, var);
          }
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
        }
        // Forces the promises oldest first; on the queued path this runs initFormProperties
        // through formInitThunk before any component is created.
        for (Object rest = lists.reverse(this.form$Mndo$Mnafter$Mncreation); rest != LList.Empty; ) {
          Pair pair;
          try {
            pair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          rest = pair.getCdr();
          misc.force(pair.getCar());
        }
        // The reversed descriptor list is walked three times, so every component exists before any
        // init thunk runs and every init thunk has run before any component is initialized.
        LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
        for (Object rest = componentDescriptors; rest != LList.Empty; ) {
          Pair pair;
          try {
            pair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          rest = pair.getCdr();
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
          // Every queued descriptor here names Bill as container, so each component is built with
          // the form as its parent; an unbound container would yield Boolean.FALSE instead.
          Object componentContainer = lookupInFormEnvironment(containerSymbol);
          // Invoke.make creates an instance of the named class, passing the container to its
          // constructor.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // Stores the new component in the field of the same name, such as Button1, which the
          // third pass reads back.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol) componentName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          }
          addToFormEnvironment(componentSymbol, componentObject);
        }
        for (Object rest = componentDescriptors; rest != LList.Empty; ) {
          Pair pair;
          try {
            pair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          rest = pair.getCdr();
          Object componentInfo = pair.getCar();
          lists.caddr.apply1(componentInfo);
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // A Boolean.FALSE thunk is skipped; each of the three queued descriptors carries a real
          // thunk.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        for (Object rest = componentDescriptors; rest != LList.Empty; ) {
          Pair pair;
          try {
            pair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          rest = pair.getCdr();
          Object componentInfo = pair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          // The object is read back from its field, so the field must have been set by the first
          // pass.
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
      } catch (YailRuntimeError e) {
        processException(e);
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Joins the names of the given symbols into one interned symbol, so symbols Button1 and Click
   * give Button1Click; an argument that is not a Symbol raises WrongType naming symbol->string.
   */
  public static SimpleSymbol symbolAppend$V(Object[] argsArray) throws Throwable {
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
      // Names are gathered in reverse by prepending, and reverseInPlace restores argument order
      // before string-append joins them.
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    CharSequence sequence;
    try {
      sequence = (CharSequence) joined;
    } catch (ClassCastException e) {
      throw new WrongType(e, "string->symbol", 1, joined);
    }
    return misc.string$To$Symbol(sequence);
  }

  /**
   * Body of nullValueThunk (selector 15); $define binds its result as the value of
   * *the-null-value*.
   */
  static Object nullValue() {
    return null;
  }

  /**
   * Every ModuleMethod built here shares one frame, and each selector number must match a case in
   * BillFrame's apply and match methods, or a call falls through to ModuleBody's defaults.
   */
  public Bill() {
    ModuleInfo.register(this);
    BillFrame billFrame = new BillFrame();
    // Set before any method is built, since each instance case in the frame calls through form.
    billFrame.form = this;
    this.android$Mnlog$Mnform = new ModuleMethod(billFrame, 1, Android$Mnlog$Mnform$St, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(billFrame, 2, Add$Mnto$Mnform$Mnenvironment$St, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(billFrame, 3, Lookup$Mnin$Mnform$Mnenvironment$St, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(billFrame, 5, Is$Mnbound$Mnin$Mnform$Mnenvironment$St, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(billFrame, 6, Add$Mnto$Mnglobal$Mnvar$Mnenvironment$St, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(billFrame, 7, Add$Mnto$Mnevents$St, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(billFrame, 8, Add$Mnto$Mncomponents$St, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(billFrame, 9, Add$Mnto$Mnglobal$Mnvars$St, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(billFrame, 10, Add$Mnto$Mnform$Mndo$Mnafter$Mncreation$St, 4097);
    this.send$Mnerror = new ModuleMethod(billFrame, 11, Send$Mnerror$St, 4097);
    this.process$Mnexception = new ModuleMethod(billFrame, 12, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(billFrame, 13, DispatchEvent$St, 16388);
    this.lookup$Mnhandler = new ModuleMethod(billFrame, 14, Lookup$Mnhandler$St, 8194);
    ModuleMethod nullValueMethod = new ModuleMethod(billFrame, 15, null, 0);
    nullValueMethod.setProperty("source-location", "/tmp/runtime2440219679380981433.scm:553");
    nullValueThunk = nullValueMethod;
    this.$define = new ModuleMethod(billFrame, 16, "$define", 0);
    formInitThunk = new ModuleMethod(billFrame, 17, null, 0);
    webViewerReplThunk = new ModuleMethod(billFrame, 18, null, 0);
    webViewerInitThunk = new ModuleMethod(billFrame, 19, null, 0);
    button1ReplThunk = new ModuleMethod(billFrame, 20, null, 0);
    button1InitThunk = new ModuleMethod(billFrame, 21, null, 0);
    this.Button1$Click = new ModuleMethod(billFrame, 22, Button1$Click$St, 0);
    adMobBannerReplThunk = new ModuleMethod(billFrame, 23, null, 0);
    adMobBannerInitThunk = new ModuleMethod(billFrame, 24, null, 0);
  }

  /**
   * One-argument lookup used for the container in $define and in dispatchEvent, defaulting to
   * Boolean.FALSE for an unbound symbol.
   */
  public Object lookupInFormEnvironment(Symbol symbol) {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  @Override
  public void run() {
    CallContext context = CallContext.getInstance();
    Consumer consumer = context.consumer;
    context.consumer = VoidConsumer.instance;
    Throwable failure;
    try {
      run(context);
      failure = null;
    } catch (Throwable th) {
      failure = th;
    }
    ModuleBody.runCleanup(context, failure, consumer);
  }

  /**
   * Throws th unchanged, checked or not, through the unchecked cast to the type parameter; the
   * RuntimeException return type lets callers write throw rethrow(th) so the statement ends the
   * branch.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    throw (T) th;
  }
}
