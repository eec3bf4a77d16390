/*
 * Routes calls on the Updates form's ModuleMethods back to the form by selector number. Each
 * matchN checks an N-argument call; on success it stores the arguments and proc in the
 * CallContext, sets pc to N and returns 0, and on failure it returns a nonzero code. Each applyN
 * runs the call directly through owner. Methods with no result return Values.empty, Java booleans
 * become Boolean.TRUE or Boolean.FALSE, and unlisted selectors fall through to ModuleBody.
 */
package com.zenvilia.MYCOM;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

public class UpdatesFrame extends ModuleBody
{
  /**
   * Set by the Updates constructor. Every case below calls through it.
   */
  Updates owner;
  
  /**
   * A nonzero result rejects the call without running it. Selectors 3 and 5 need a Symbol, 12
   * needs a Throwable, and 1, 10 and 11 accept any value.
   */
  @Override
  public int match1(ModuleMethod proc, Object value1, CallContext context)
  {
    int i;
    // On acceptance, value1 and proc are saved for the later apply, and pc records one argument.
    switch (proc.selector)
    {
    case 3: 
      if (!(value1 instanceof Symbol))
      {
        i = -786431;
        break;
      }
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      i = 0;
      
      break;
    case 5: 
      if (!(value1 instanceof Symbol))
      {
        i = -786431;
        break;
      }
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      i = 0;
      
      break;
    case 1: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      i = 0;
      
      break;
    case 10: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      i = 0;
      
      break;
    case 11: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      i = 0;
      
      break;
    case 12: 
      if (!(value1 instanceof Throwable))
      {
        i = -786431;
        break;
      }
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      i = 0;
      
      break;
    default: 
      i = super.match1(proc, value1, context);
    }
    return i;
  }
  
  @Override
  public Object apply1(ModuleMethod method, Object arg)
    throws Throwable
  {
    // The casts rely on the type checks in match1. A direct apply1 with a wrong argument type
    // throws ClassCastException.
    switch (method.selector)
    {
    case 3: 
      return this.owner.lookupInFormEnvironment((Symbol)arg);
    case 5: 
      // The Java boolean is boxed as one of the two shared Boolean constants.
      return this.owner.isBoundInFormEnvironment((Symbol)arg) ? Boolean.TRUE : Boolean.FALSE;
    case 1: 
      this.owner.androidLogForm(arg);
      return Values.empty;
    case 10: 
      this.owner.addToFormDoAfterCreation(arg);
      return Values.empty;
    case 11: 
      this.owner.sendError(arg);
      return Values.empty;
    case 12: 
      this.owner.processException(arg);
      return Values.empty;
    }
    return super.apply1(method, arg);
  }
  
  @Override
  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context)
  {
    int i;
    // Selectors 3, 2 and 6 need a Symbol first, because it becomes an environment key. Selectors
    // 9, 7 and 14 accept any pair.
    switch (proc.selector)
    {
    case 3: 
      if (!(value1 instanceof Symbol))
      {
        i = -786431;
        break;
      }
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      i = 0;
      
      break;
    case 2: 
      if (!(value1 instanceof Symbol))
      {
        i = -786431;
        break;
      }
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      i = 0;
      
      break;
    case 6: 
      if (!(value1 instanceof Symbol))
      {
        i = -786431;
        break;
      }
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      i = 0;
      
      break;
    case 9: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      i = 0;
      
      break;
    case 7: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      i = 0;
      
      break;
    case 14: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      i = 0;
      
      break;
    default: 
      i = super.match2(proc, value1, value2, context);
    }
    return i;
  }
  
  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
    throws Throwable
  {
    switch (method.selector)
    {
    // With two arguments, selector 3 uses the caller's default. The one-argument form in apply1
    // falls back to Boolean.FALSE.
    case 3: 
      return this.owner.lookupInFormEnvironment((Symbol)arg1, arg2);
    case 6: 
      this.owner.addToGlobalVarEnvironment((Symbol)arg1, arg2);
      return Values.empty;
    case 2: 
      this.owner.addToFormEnvironment((Symbol)arg1, arg2);
      return Values.empty;
    case 9: 
      this.owner.addToGlobalVars(arg1, arg2);
      return Values.empty;
    case 7: 
      this.owner.addToEvents(arg1, arg2);
      return Values.empty;
    case 14: 
      return this.owner.lookupHandler(arg1, arg2);
    }
    return super.apply2(method, arg1, arg2);
  }
  
  @Override
  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context)
  {
    int i;
    // For selector 13 the arguments are checked in order, and each position has its own rejection
    // code. Values stored before the failing position stay in context. Selector 8 accepts any four
    // values.
    switch (proc.selector)
    {
    case 13: 
      if (!(value1 instanceof Component))
      {
        i = -786431;
        break;
      }
      context.value1 = value1;
      if (!(value2 instanceof String))
      {
        i = -786430;
        break;
      }
      context.value2 = value2;
      if (!(value3 instanceof String))
      {
        i = -786429;
        break;
      }
      context.value3 = value3;
      if (!(value4 instanceof Object[]))
      {
        i = -786428;
        break;
      }
      context.value4 = value4;
      context.proc = proc;
      context.pc = 4;
      i = 0;
      
      break;
    case 8: 
      context.value1 = value1;
      context.value2 = value2;
      context.value3 = value3;
      context.value4 = value4;
      context.proc = proc;
      context.pc = 4;
      i = 0;
      
      break;
    default: 
      i = super.match4(proc, value1, value2, value3, value4, context);
    }
    return i;
  }
  
  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
    throws Throwable
  {
    switch (method.selector)
    {
    case 13: 
      Component component = (Component)arg1;
      String registeredComponentName = (String)arg2;
      String eventName = (String)arg3;
      Object[] args = (Object[])arg4;
      // Turns dispatchEvent's boolean into Boolean.TRUE or Boolean.FALSE for the Scheme caller.
      return this.owner.dispatchEvent(component, registeredComponentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
    case 8: 
      this.owner.addToComponents(arg1, arg2, arg3, arg4);
      return Values.empty;
    }
    return super.apply4(method, arg1, arg2, arg3, arg4);
  }
  
  @Override
  public int match0(ModuleMethod proc, CallContext context)
  {
    int i;
    // All eleven zero-argument selectors, 15 through 25, are accepted without any checks.
    switch (proc.selector)
    {
    case 15: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      
      break;
    case 16: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      
      break;
    case 17: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      
      break;
    case 18: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      
      break;
    case 19: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      
      break;
    case 20: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      
      break;
    case 21: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      
      break;
    case 22: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      
      break;
    case 23: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      
      break;
    case 24: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      
      break;
    case 25: 
      context.proc = proc;
      context.pc = 0;
      i = 0;
      
      break;
    default: 
      i = super.match0(proc, context);
    }
    return i;
  }
  
  @Override
  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    // Selector 16 runs the owner's $define, and 18 and 23 run its event handlers. The remaining
    // selectors call static setters or nullValue on Updates.
    switch (method.selector)
    {
    case 15: 
      return Updates.nullValue();
    case 16: 
      this.owner.$define();
      return Values.empty;
    case 17: 
      return Updates.setFormProperties();
    case 18: 
      return this.owner.Updates$Initialize();
    case 19: 
      return Updates.setWebViewerPropertiesRepl();
    case 20: 
      return Updates.setWebViewerProperties();
    case 21: 
      return Updates.setButtonPropertiesRepl();
    case 22: 
      return Updates.setButtonProperties();
    case 23: 
      return this.owner.Button1$Click();
    case 24: 
      return Updates.setAdMobPropertiesRepl();
    case 25: 
      return Updates.setAdMobProperties();
    }
    return super.apply0(method);
  }
}
