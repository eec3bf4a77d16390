/*
 * Defines one App Inventor screen as a Kawa module: a form holding a web viewer, a button and an
 * ad banner. When the screen initializes it loads an ad, and a button click closes the screen.
 * run(CallContext) checks the runtime's REPL flag for each item. If the flag is set, it applies
 * properties and registers handlers at once. Otherwise it queues events, components, global
 * variables and deferred property setters in four lists, which $define drains after binding the
 * form under its own name. UpdatesFrame routes each ModuleMethod built in the constructor back to
 * the matching method here by selector number.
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
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Implements Runnable so the module body can be started through run(), which wraps
 * run(CallContext) in Kawa's call-context setup and cleanup.
 */
public class Updates extends Form implements Runnable
{
  static final SimpleSymbol LOOKUP_HANDLER_SYMBOL;
  static final SimpleSymbol DISPATCH_EVENT_SYMBOL;
  static final SimpleSymbol SEND_ERROR_SYMBOL;
  static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL;
  static final SimpleSymbol ADD_TO_GLOBAL_VARS_SYMBOL;
  static final SimpleSymbol ADD_TO_COMPONENTS_SYMBOL;
  static final SimpleSymbol ADD_TO_EVENTS_SYMBOL;
  static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL;
  static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL;
  static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL;
  static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT_SYMBOL;
  static final SimpleSymbol ANDROID_LOG_FORM_SYMBOL;
  /**
   * The class names appear twice, one copy for the REPL branch of run and one for the queued
   * branch. Both copies name the same class.
   */
  static final FString ADMOB_CLASS_NAME;
  static final SimpleSymbol TEST_MODE_PROPERTY;
  static final SimpleSymbol AD_UNIT_ID_PROPERTY;
  static final FString ADMOB_CLASS_NAME_REPL;
  static final SimpleSymbol CLICK_EVENT;
  static final SimpleSymbol BUTTON1_CLICK;
  static final FString BUTTON_CLASS_NAME;
  static final SimpleSymbol TEXT_PROPERTY;
  static final IntNum BUTTON_WIDTH;
  static final SimpleSymbol WIDTH_PROPERTY;
  static final IntNum BUTTON_HEIGHT;
  static final SimpleSymbol BUTTON1;
  static final FString BUTTON_CLASS_NAME_REPL;
  static final FString WEB_VIEWER_CLASS_NAME;
  static final SimpleSymbol USE_EXTERNAL_BROWSER_PROPERTY;
  static final SimpleSymbol BOOLEAN_TYPE;
  static final SimpleSymbol IGNORE_SSL_ERRORS_PROPERTY;
  static final SimpleSymbol HOME_URL_PROPERTY;
  static final SimpleSymbol NUMBER_TYPE;
  static final IntNum WEB_VIEWER_HEIGHT;
  static final SimpleSymbol HEIGHT_PROPERTY;
  static final SimpleSymbol WEB_VIEWER1;
  static final FString WEB_VIEWER_CLASS_NAME_REPL;
  static final SimpleSymbol INITIALIZE_EVENT;
  static final SimpleSymbol UPDATES_INITIALIZE;
  static final SimpleSymbol LOAD_AD;
  static final SimpleSymbol ADMOB_BANNER1;
  static final SimpleSymbol TITLE_PROPERTY;
  static final SimpleSymbol THEME_PROPERTY;
  static final SimpleSymbol SIZING_PROPERTY;
  static final SimpleSymbol TEXT_TYPE;
  static final SimpleSymbol APP_NAME_PROPERTY;
  /**
   * Name of the global variable that $define binds to the result of nullValue.
   */
  static final SimpleSymbol THE_NULL_VALUE;
  static final SimpleSymbol GET_MESSAGE;
  static final SimpleSymbol FORM_NAME;

  /**
   * readResolve returns the canonical symbol for each name. Environment lookups and the reflective
   * field access in $define therefore see one shared symbol per name.
   */
  static
  {
    try
    {
      LOOKUP_HANDLER_SYMBOL = (SimpleSymbol)new SimpleSymbol("lookup-handler").readResolve();
      DISPATCH_EVENT_SYMBOL = (SimpleSymbol)new SimpleSymbol("dispatchEvent").readResolve();
      SEND_ERROR_SYMBOL = (SimpleSymbol)new SimpleSymbol("send-error").readResolve();
      ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL = (SimpleSymbol)new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      ADD_TO_GLOBAL_VARS_SYMBOL = (SimpleSymbol)new SimpleSymbol("add-to-global-vars").readResolve();
      ADD_TO_COMPONENTS_SYMBOL = (SimpleSymbol)new SimpleSymbol("add-to-components").readResolve();
      ADD_TO_EVENTS_SYMBOL = (SimpleSymbol)new SimpleSymbol("add-to-events").readResolve();
      ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL = (SimpleSymbol)new SimpleSymbol("add-to-global-var-environment").readResolve();
      IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol)new SimpleSymbol("is-bound-in-form-environment").readResolve();
      LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol)new SimpleSymbol("lookup-in-form-environment").readResolve();
      ADD_TO_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol)new SimpleSymbol("add-to-form-environment").readResolve();
      ANDROID_LOG_FORM_SYMBOL = (SimpleSymbol)new SimpleSymbol("android-log-form").readResolve();
      ADMOB_CLASS_NAME = new FString("com.google.appinventor.components.runtime.ThunkableAdMobBanner");
      TEST_MODE_PROPERTY = (SimpleSymbol)new SimpleSymbol("TestMode").readResolve();
      AD_UNIT_ID_PROPERTY = (SimpleSymbol)new SimpleSymbol("AdUnitID").readResolve();
      ADMOB_CLASS_NAME_REPL = new FString("com.google.appinventor.components.runtime.ThunkableAdMobBanner");
      CLICK_EVENT = (SimpleSymbol)new SimpleSymbol("Click").readResolve();
      BUTTON1_CLICK = (SimpleSymbol)new SimpleSymbol("Button1$Click").readResolve();
      BUTTON_CLASS_NAME = new FString("com.google.appinventor.components.runtime.Button");
      TEXT_PROPERTY = (SimpleSymbol)new SimpleSymbol("Text").readResolve();
      BUTTON_WIDTH = IntNum.make(-1090);
      WIDTH_PROPERTY = (SimpleSymbol)new SimpleSymbol("Width").readResolve();
      BUTTON_HEIGHT = IntNum.make(-1010);
      BUTTON1 = (SimpleSymbol)new SimpleSymbol("Button1").readResolve();
      BUTTON_CLASS_NAME_REPL = new FString("com.google.appinventor.components.runtime.Button");
      WEB_VIEWER_CLASS_NAME = new FString("com.google.appinventor.components.runtime.WebViewer");
      USE_EXTERNAL_BROWSER_PROPERTY = (SimpleSymbol)new SimpleSymbol("UseExternalBrowser").readResolve();
      BOOLEAN_TYPE = (SimpleSymbol)new SimpleSymbol("boolean").readResolve();
      IGNORE_SSL_ERRORS_PROPERTY = (SimpleSymbol)new SimpleSymbol("IgnoreSslErrors").readResolve();
      HOME_URL_PROPERTY = (SimpleSymbol)new SimpleSymbol("HomeUrl").readResolve();
      NUMBER_TYPE = (SimpleSymbol)new SimpleSymbol("number").readResolve();
      WEB_VIEWER_HEIGHT = IntNum.make(-1075);
      HEIGHT_PROPERTY = (SimpleSymbol)new SimpleSymbol("Height").readResolve();
      WEB_VIEWER1 = (SimpleSymbol)new SimpleSymbol("Web_Viewer1").readResolve();
      WEB_VIEWER_CLASS_NAME_REPL = new FString("com.google.appinventor.components.runtime.WebViewer");
      INITIALIZE_EVENT = (SimpleSymbol)new SimpleSymbol("Initialize").readResolve();
      UPDATES_INITIALIZE = (SimpleSymbol)new SimpleSymbol("Updates$Initialize").readResolve();
      LOAD_AD = (SimpleSymbol)new SimpleSymbol("LoadAd").readResolve();
      ADMOB_BANNER1 = (SimpleSymbol)new SimpleSymbol("AdMob_Banner1").readResolve();
      TITLE_PROPERTY = (SimpleSymbol)new SimpleSymbol("Title").readResolve();
      THEME_PROPERTY = (SimpleSymbol)new SimpleSymbol("Theme").readResolve();
      SIZING_PROPERTY = (SimpleSymbol)new SimpleSymbol("Sizing").readResolve();
      TEXT_TYPE = (SimpleSymbol)new SimpleSymbol("text").readResolve();
      APP_NAME_PROPERTY = (SimpleSymbol)new SimpleSymbol("AppName").readResolve();
      THE_NULL_VALUE = (SimpleSymbol)new SimpleSymbol("*the-null-value*").readResolve();
      GET_MESSAGE = (SimpleSymbol)new SimpleSymbol("getMessage").readResolve();
      FORM_NAME = (SimpleSymbol)new SimpleSymbol("Updates").readResolve();
    }
    catch (Throwable undeclared)
    {
      // rethrow lets a checked Throwable leave the initializer without being wrapped.
      throw rethrow(undeclared);
    }
  }
  
  /**
   * run sets this to null at its start, and $define sets it to this form once run returns, even if
   * run failed.
   */
  public static Updates Updates;
  public Boolean debugForm;
  public ThunkableAdMobBanner AdMob_Banner1;
  public Button Button1;
  public WebViewer Web_Viewer1;
  /**
   * Holds each created component under its name, the form itself under FORM_NAME, and each event
   * handler under its full event name.
   */
  public Environment formEnvironment;
  public Environment globalVarEnvironment;
  public Symbol formNameSymbol;
  /**
   * The four queues are built by prepending, so they hold the newest entry first. $define reverses
   * the last three to get call order.
   */
  public LList eventsToRegister;
  public LList componentsToCreate;
  public LList globalVarsToCreate;
  public LList formDoAfterCreation;
  
  /**
   * Every step below branches on the REPL flag. In REPL mode it acts against the runtime's current
   * form straight away and writes any result to the context's consumer. Otherwise it only queues
   * work for $define, which must run afterwards for the components to exist.
   */
  public final void run(CallContext context) throws Throwable
  {
    Consumer result = context.consumer;
    // Runs the runtime module body before its globals, such as the REPL flag tested below, are
    // read.
    runtime.$instance.run();
    this.debugForm = Boolean.FALSE;
    // For this form the two environments are named "Updates" and "Updates-global-vars".
    this.formEnvironment = Environment.make(misc.symbol$To$String(FORM_NAME));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(FORM_NAME), "-global-vars");
    this.globalVarEnvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    Updates = null;
    this.formNameSymbol = FORM_NAME;
    this.eventsToRegister = LList.Empty;
    this.componentsToCreate = LList.Empty;
    this.globalVarsToCreate = LList.Empty;
    this.formDoAfterCreation = LList.Empty;
    
    runtime.$instance.run();
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME_PROPERTY, "PowerMan", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_NAME, SIZING_PROPERTY, "Responsive", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_NAME, THEME_PROPERTY, "Classic", TEXT_TYPE);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE_PROPERTY, "Updates", TEXT_TYPE), 
        result);
    } else {
      // formPropertiesThunk is selector 17, which calls setFormProperties. Wrapping it in a
      // Promise means $define's force runs the setter when the queue is drained.
      addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(UPDATES_INITIALIZE, Updates$Initialize);
    } else {
      // The handler is stored under Updates$Initialize so that lookupHandler can find it when the
      // event is dispatched.
      addToFormEnvironment(UPDATES_INITIALIZE, Updates$Initialize);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation(
        (HandlesEventDispatching)runtime.$Stthis$Mnform$St, 
        "Updates", "Initialize");
    } else {
      // Queues the pair (Updates . Initialize). $define registers it with EventDispatcher after
      // run returns.
      addToEvents(FORM_NAME, INITIALIZE_EVENT);
    }
    // The field stays null until $define creates the component and stores it reflectively by its
    // name.
    this.Web_Viewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(
        runtime.addComponentWithinRepl(FORM_NAME, WEB_VIEWER_CLASS_NAME_REPL, WEB_VIEWER1, webViewerReplThunk), 
        result);
    } else {
      // The container is FORM_NAME. $define resolves that name in the form environment, where it
      // binds the form itself just before it creates components.
      addToComponents(FORM_NAME, WEB_VIEWER_CLASS_NAME, WEB_VIEWER1, webViewerThunk);
    }
    this.Button1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(
        runtime.addComponentWithinRepl(FORM_NAME, BUTTON_CLASS_NAME_REPL, BUTTON1, buttonReplThunk), 
        result);
    } else {
      addToComponents(FORM_NAME, BUTTON_CLASS_NAME, BUTTON1, buttonThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(BUTTON1_CLICK, Button1$Click);
    } else {
      // Stored under the symbol Button1$Click, which is the key lookupHandler builds from
      // "Button1" and "Click".
      addToFormEnvironment(BUTTON1_CLICK, Button1$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation(
        (HandlesEventDispatching)runtime.$Stthis$Mnform$St, 
        "Button1", "Click");
    } else {
      addToEvents(BUTTON1, CLICK_EVENT);
    }
    this.AdMob_Banner1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(
        runtime.addComponentWithinRepl(FORM_NAME, ADMOB_CLASS_NAME_REPL, ADMOB_BANNER1, adMobReplThunk), 
        result);
    } else {
      // Queued last, so after $define reverses the list the creation order is Web_Viewer1,
      // Button1, AdMob_Banner1.
      addToComponents(FORM_NAME, ADMOB_CLASS_NAME, ADMOB_BANNER1, adMobThunk);
    }
    runtime.initRuntime();
  }
  
  /**
   * Sets the same four form properties as the REPL branch of run. It runs only when $define forces
   * the queued promise, which happens after the form is bound under its name.
   */
  static Object setFormProperties() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME_PROPERTY, "PowerMan", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_NAME, SIZING_PROPERTY, "Responsive", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_NAME, THEME_PROPERTY, "Classic", TEXT_TYPE);
    return 
      runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE_PROPERTY, "Updates", TEXT_TYPE);
  }
  
  /**
   * Sets the runtime's current form before calling LoadAd on AdMob_Banner1, which the runtime
   * resolves by name. It is reached through the ModuleMethod field of the same name, selector 18.
   */
  public Object Updates$Initialize() throws Throwable
  {
    runtime.setThisForm();
    return runtime.callComponentMethod(ADMOB_BANNER1, LOAD_AD, LList.Empty, LList.Empty);
  }
  
  /**
   * Calls the close-screen primitive with no arguments, so a button click closes this screen.
   */
  public Object Button1$Click() throws Throwable
  {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, 
      LList.Empty, "close screen");
  }
  
  /**
   * Does nothing, so the messages formatted by the environment methods are built and then
   * discarded.
   */
  public void androidLogForm(Object message) {}
  
  /**
   * put replaces any existing binding under the same name. For example, $define binds FORM_NAME to
   * this form after run, and each created component is bound under its own symbol.
   */
  public void addToFormEnvironment(Symbol name, Object value)
  {
    androidLogForm(Format.formatToString(0, 
      "Adding ~A to env ~A with value ~A", new Object[] { name, this.formEnvironment, value }));
    this.formEnvironment.put(name, value);
  }
  
  /**
   * Returns defaultValue when the environment has not been made yet or the name is unbound.
   * Otherwise it returns the bound value, even if that value is null.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    boolean bound = this.formEnvironment != null && this.formEnvironment.isBound(name);
    if (bound) {
      return this.formEnvironment.get(name);
    }
    return defaultValue;
  }
  
  /**
   * Uses Boolean.FALSE as the default, so callers cannot tell an unbound name from one bound to
   * FALSE.
   */
  public Object lookupInFormEnvironment(Symbol name)
  {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }
  
  /**
   * Needs formEnvironment to have been set by run, because unlike lookupInFormEnvironment it does
   * not check for null.
   */
  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return this.formEnvironment.isBound(name);
  }
  
  public void addToGlobalVarEnvironment(Symbol name, Object value)
  {
    androidLogForm(Format.formatToString(0, 
      "Adding ~A to env ~A with value ~A", new Object[] { name, this.globalVarEnvironment, value }));
    this.globalVarEnvironment.put(name, value);
  }
  
  /**
   * Prepends (component . event). Because $define does not reverse this list, the events are
   * registered newest first.
   */
  public void addToEvents(Object componentName, Object eventName)
  {
    this.eventsToRegister = 
      lists.cons(lists.cons(componentName, eventName), this.eventsToRegister);
  }
  
  /**
   * Queues the four-element descriptor (container type name thunk). A thunk of Boolean.FALSE makes
   * $define skip the property step for that component.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    this.componentsToCreate = 
      lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.componentsToCreate);
  }
  
  /**
   * Queues (var thunk). $define calls the thunk and binds its result in the global-variable
   * environment.
   */
  public void addToGlobalVars(Object var, Object valThunk)
  {
    this.globalVarsToCreate = 
      lists.cons(LList.list2(var, valThunk), this.globalVarsToCreate);
  }
  
  public void addToFormDoAfterCreation(Object thunk)
  {
    this.formDoAfterCreation = lists.cons(thunk, this.formDoAfterCreation);
  }
  
  /**
   * Passes the error's string form on, or null when error is null.
   */
  public void sendError(Object error)
  {
    RetValManager.sendError(error == null ? null : error.toString());
  }
  
  /**
   * Calls getMessage through Kawa's named-part lookup, so ex may be any object with that method.
   * The alert title is the YailRuntimeError's error type, otherwise "Runtime Error", and the
   * button is labelled "End Application". A failure here is rethrown unchecked.
   */
  public void processException(Object ex)
  {
    try
    {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE));
      
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Returns true only when the registered name is bound to this exact component object and its
   * handler ran without throwing. An unbound name unregisters the event, and a bound name held by
   * a different object is ignored.
   */
  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args)
  {
    boolean handled = false;
    SimpleSymbol sym = misc.string$To$Symbol(registeredComponentName);
    
    if (isBoundInFormEnvironment(sym))
    {
      Object component = lookupInFormEnvironment(sym);
      // Compares references, so a second component registered under the same name does not run
      // this form's handler.
      if (component == componentObject) {
        Object handler = lookupHandler(registeredComponentName, eventName);
        try
        {
          // The Java argument array becomes a Scheme list. A Click with no arguments applies the
          // handler to the empty list.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          handled = true;
        }
        catch (Throwable exception)
        {
          // A failing handler is logged and shown through processException, and handled stays
          // false.
          androidLogForm(exception.getMessage());
          exception.printStackTrace();
          processException(exception);
        }
      }
      
    }
    else
    {
      // Unregistering stops the dispatcher from delivering this event to the form again.
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    }
    return handled;
  }
  
  /**
   * Builds the full event name from the two names, for example "Button1" and "Click". It looks
   * that symbol up in the form environment, where run bound Button1$Click. An unbound name yields
   * Boolean.FALSE.
   */
  public Object lookupHandler(Object componentName, Object eventName)
  {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
  }
  
  /**
   * Order matters here. First run queues the work, then the form is bound under its name, then
   * events are registered, global variables are bound and deferred setters are forced. Components
   * are handled last in three passes: create all, set all properties, then initialize all.
   */
  @Override
  public void $define()
  {
    try
    {
      Language.setDefaults(Scheme.getInstance());
      try
      {
        // An exception from run is reported but does not stop $define, so the form is still bound
        // and whatever was queued is still drained.
        run();
      }
      catch (Exception exception)
      {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      Updates = this;
      // Every component descriptor names FORM_NAME as its container, so this binding must exist
      // before the creation loop looks it up.
      addToFormEnvironment(FORM_NAME, this);
      
      LList events = this.eventsToRegister;
      // Walks the list without reversing it. Button1's Click is therefore registered before the
      // form's Initialize.
      for (Object rest = events; rest != LList.Empty; rest = ((Pair)rest).getCdr())
      {
        Object eventInfo = ((Pair)rest).getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String componentNameString = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
      }
      try
      {
        // Prepended after run finished, so after reversal the null-value variable comes last among
        // the global variables.
        addToGlobalVars(THE_NULL_VALUE, nullValueThunk);
        LList varValPairs = lists.reverse(this.globalVarsToCreate);
        for (Object rest = varValPairs; rest != LList.Empty; rest = ((Pair)rest).getCdr())
        {
          Object varVal = ((Pair)rest).getCar();
          Object var = lists.car.apply1(varVal);
          Object valThunk = lists.cadr.apply1(varVal);
          // Each value thunk is called once, and its result is bound under the variable's symbol.
          addToGlobalVarEnvironment((Symbol)var, Scheme.applyToArgs.apply1(valThunk));
        }
        // Run the deferred property setters queued while the form was defined.
        for (Object rest = lists.reverse(this.formDoAfterCreation); rest != LList.Empty; rest = ((Pair)rest).getCdr())
        {
          // Forcing the promise runs setFormProperties through selector 17.
          misc.force(((Pair)rest).getCar());
        }
        // Each descriptor is (container-name component-type component-name init-thunk).
        LList componentDescriptors = lists.reverse(this.componentsToCreate);
        // The first pass only creates and binds components, so all of them exist before any
        // property setter runs in the next pass.
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair)rest).getCdr())
        {
          Object componentInfo = ((Pair)rest).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Object componentContainer = lookupInFormEnvironment((Symbol)containerName);
          // Constructs an instance of the class named by componentType, passing the container. For
          // Web_Viewer1 this creates a WebViewer inside this form.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // Stores the instance in the public field with the same name, so every component symbol
          // must match a field of this class.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          // Binding the name lets the property setters, dispatchEvent and child components find
          // the instance by name.
          addToFormEnvironment((Symbol)componentName, componentObject);
        }
        // The second pass calls each init thunk, for example setWebViewerProperties, in creation
        // order. Entries whose thunk is Boolean.FALSE are skipped.
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair)rest).getCdr())
        {
          Object componentInfo = ((Pair)rest).getCar();
          lists.caddr.apply1(componentInfo);
          Object initThunk = lists.cadddr.apply1(componentInfo);
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        // The third pass reads each component back from its field and calls callInitialize on it,
        // after every component has its properties.
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair)rest).getCdr())
        {
          Object componentInfo = ((Pair)rest).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
        return;
      }
      catch (YailRuntimeError exception)
      {
        // A YailRuntimeError in any of these steps shows an alert and skips the remaining steps.
        processException(exception);
      }
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Each ModuleMethod below holds a selector number that UpdatesFrame maps back to a method of
   * this instance.
   */
  public final ModuleMethod androidLogFormProc;
  public final ModuleMethod addToFormEnvironmentProc;
  public final ModuleMethod lookupInFormEnvironmentProc;
  public final ModuleMethod isBoundInFormEnvironmentProc;
  public final ModuleMethod addToGlobalVarEnvironmentProc;
  public final ModuleMethod addToEventsProc;
  public final ModuleMethod addToComponentsProc;
  public final ModuleMethod addToGlobalVarsProc;
  public final ModuleMethod addToFormDoAfterCreationProc;
  public final ModuleMethod sendErrorProc;
  public final ModuleMethod processExceptionProc;
  public final ModuleMethod dispatchEventProc;
  public final ModuleMethod lookupHandlerProc;
  public final ModuleMethod defineProc;
  public final ModuleMethod Updates$Initialize;
  public final ModuleMethod Button1$Click;
  
  /**
   * Builds the frame and every ModuleMethod. The selector numbers must match the cases in
   * UpdatesFrame's match and apply methods. For example, selector 13 reaches dispatchEvent with
   * four arguments.
   */
  public Updates()
  {
    ModuleInfo.register(this);
    
    UpdatesFrame frame = new UpdatesFrame();
    // The frame calls every instance method through owner, so owner must be set before any of
    // these methods is applied.
    frame.owner = this;
    
    androidLogFormProc = new ModuleMethod(frame, 1, ANDROID_LOG_FORM_SYMBOL, 4097);
    addToFormEnvironmentProc = new ModuleMethod(frame, 2, ADD_TO_FORM_ENVIRONMENT_SYMBOL, 8194);
    lookupInFormEnvironmentProc = new ModuleMethod(frame, 3, LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL, 8193);
    isBoundInFormEnvironmentProc = new ModuleMethod(frame, 5, IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL, 4097);
    addToGlobalVarEnvironmentProc = new ModuleMethod(frame, 6, ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL, 8194);
    addToEventsProc = new ModuleMethod(frame, 7, ADD_TO_EVENTS_SYMBOL, 8194);
    addToComponentsProc = new ModuleMethod(frame, 8, ADD_TO_COMPONENTS_SYMBOL, 16388);
    addToGlobalVarsProc = new ModuleMethod(frame, 9, ADD_TO_GLOBAL_VARS_SYMBOL, 8194);
    addToFormDoAfterCreationProc = new ModuleMethod(frame, 10, ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL, 4097);
    sendErrorProc = new ModuleMethod(frame, 11, SEND_ERROR_SYMBOL, 4097);
    processExceptionProc = new ModuleMethod(frame, 12, "process-exception", 4097);
    dispatchEventProc = new ModuleMethod(frame, 13, DISPATCH_EVENT_SYMBOL, 16388);
    lookupHandlerProc = new ModuleMethod(frame, 14, LOOKUP_HANDLER_SYMBOL, 8194);
    // Selector 15 calls nullValue. This thunk is what $define queues for THE_NULL_VALUE.
    ModuleMethod nullValueMethod = new ModuleMethod(frame, 15, null, 0);
    nullValueMethod.setProperty("source-location", "/tmp/runtime2440219679380981433.scm:553");
    nullValueThunk = nullValueMethod;
    defineProc = new ModuleMethod(frame, 16, "$define", 0);
    formPropertiesThunk = new ModuleMethod(frame, 17, null, 0);
    Updates$Initialize = new ModuleMethod(frame, 18, UPDATES_INITIALIZE, 0);
    webViewerReplThunk = new ModuleMethod(frame, 19, null, 0);
    webViewerThunk = new ModuleMethod(frame, 20, null, 0);
    buttonReplThunk = new ModuleMethod(frame, 21, null, 0);
    buttonThunk = new ModuleMethod(frame, 22, null, 0);
    Button1$Click = new ModuleMethod(frame, 23, BUTTON1_CLICK, 0);
    adMobReplThunk = new ModuleMethod(frame, 24, null, 0);
    adMobThunk = new ModuleMethod(frame, 25, null, 0);
  }
  
  static Object nullValue()
  {
    return null;
  }
  
  /**
   * These fields are static but assigned in the constructor, so they refer to the ModuleMethods of
   * the most recently constructed Updates.
   */
  static ModuleMethod nullValueThunk = null;
  static ModuleMethod formPropertiesThunk = null;
  static ModuleMethod webViewerReplThunk = null;
  
  /**
   * Sets the web viewer's Height, HomeUrl, IgnoreSslErrors and UseExternalBrowser, in that order,
   * and returns the result of the last setter. setWebViewerProperties applies the same values on
   * the queued path.
   */
  static Object setWebViewerPropertiesRepl() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, HEIGHT_PROPERTY, WEB_VIEWER_HEIGHT, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, HOME_URL_PROPERTY, "http://portal.hpseb.in/irj/go/km/docs/internet/New_Website/Pages/notification1.html", TEXT_TYPE);
    
    runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, IGNORE_SSL_ERRORS_PROPERTY, Boolean.FALSE, BOOLEAN_TYPE);
    return 
      runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, USE_EXTERNAL_BROWSER_PROPERTY, Boolean.TRUE, BOOLEAN_TYPE);
  }
  
  static ModuleMethod webViewerThunk = null;
  
  static Object setWebViewerProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, HEIGHT_PROPERTY, WEB_VIEWER_HEIGHT, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, HOME_URL_PROPERTY, "http://portal.hpseb.in/irj/go/km/docs/internet/New_Website/Pages/notification1.html", TEXT_TYPE);
    
    runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, IGNORE_SSL_ERRORS_PROPERTY, Boolean.FALSE, BOOLEAN_TYPE);
    return 
      runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, USE_EXTERNAL_BROWSER_PROPERTY, Boolean.TRUE, BOOLEAN_TYPE);
  }
  
  static ModuleMethod buttonReplThunk = null;
  static ModuleMethod buttonThunk = null;
  
  /**
   * Sets Button1's Height, Width and the label "Go to Main Menu". setButtonPropertiesRepl applies
   * the same values in REPL mode.
   */
  static Object setButtonProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(BUTTON1, HEIGHT_PROPERTY, BUTTON_HEIGHT, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(BUTTON1, WIDTH_PROPERTY, BUTTON_WIDTH, NUMBER_TYPE);
    return 
      runtime.setAndCoerceProperty$Ex(BUTTON1, TEXT_PROPERTY, "Go to Main Menu", TEXT_TYPE);
  }
  
  static Object setButtonPropertiesRepl() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(BUTTON1, HEIGHT_PROPERTY, BUTTON_HEIGHT, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(BUTTON1, WIDTH_PROPERTY, BUTTON_WIDTH, NUMBER_TYPE);
    return 
      runtime.setAndCoerceProperty$Ex(BUTTON1, TEXT_PROPERTY, "Go to Main Menu", TEXT_TYPE);
  }
  
  static ModuleMethod adMobReplThunk = null;
  
  /**
   * Sets the banner's AdUnitID and turns TestMode off. setAdMobProperties repeats this on the
   * queued path.
   */
  static Object setAdMobPropertiesRepl() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(ADMOB_BANNER1, AD_UNIT_ID_PROPERTY, "YOUR_ADMOB_AD_UNIT_ID", TEXT_TYPE);
    
    return 
      runtime.setAndCoerceProperty$Ex(ADMOB_BANNER1, TEST_MODE_PROPERTY, Boolean.FALSE, BOOLEAN_TYPE);
  }
  
  static ModuleMethod adMobThunk = null;
  
  static Object setAdMobProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(ADMOB_BANNER1, AD_UNIT_ID_PROPERTY, "YOUR_ADMOB_AD_UNIT_ID", TEXT_TYPE);
    
    return 
      runtime.setAndCoerceProperty$Ex(ADMOB_BANNER1, TEST_MODE_PROPERTY, Boolean.FALSE, BOOLEAN_TYPE);
  }
  
  /**
   * Joins the names of the given symbols and returns the symbol for the result. For example,
   * Button1 and Click give Button1Click. A non-Symbol argument throws ClassCastException.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable
  {
    LList symbols = LList.makeList(argsArray, 0);
    LList names = LList.Empty;
    for (Object rest = symbols; rest != LList.Empty; rest = ((Pair)rest).getCdr())
    {
      Symbol symbol = (Symbol)((Pair)rest).getCar();
      // Prepending reverses the names, and reverseInPlace below restores the argument order before
      // the names are appended.
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    return misc.string$To$Symbol((CharSequence)appended);
  }
  
  @Override
  public void run()
  {
    CallContext context = CallContext.getInstance();
    Consumer savedConsumer = context.consumer;
    // Values that run(context) writes with Values.writeValues go to VoidConsumer and are
    // discarded.
    context.consumer = VoidConsumer.instance;
    Throwable error;
    try
    {
      run(context);
      error = null;
    }
    catch (Throwable caught)
    {
      error = caught;
    }
    // Passes any error from run(context), together with the caller's saved consumer, to
    // runCleanup, which restores that consumer.
    ModuleBody.runCleanup(context, error, savedConsumer);
  }
  
  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast is unchecked and erased, so any Throwable is thrown as is. The declared return type
    // lets callers write throw rethrow(x).
    throw (T) thrown;
  }
}
