/*
 * Routes Scheme calls on the form's ModuleMethods to Contacts by selector number, for zero to four
 * arguments. Each matchN method checks argument types, stores the arguments, the procedure and the
 * argument count in the CallContext, and returns 0; for a rejected argument it returns a negative
 * code instead. Each applyN method casts its arguments and calls the matching mainForm method or
 * static Contacts helper. Selectors not listed fall through to ModuleBody.
 */
package com.zenvilia.MYCOM;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class ContactsFrame extends ModuleBody {
    /**
     * Target for the instance-method selectors. The Contacts constructor assigns it once, before
     * any method can be applied.
     */
    Contacts mainForm;

    @Override // gnu.expr.ModuleBody
    public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext $ctx) {
        switch (method.selector) {
            case 2:
                if (!(arg1 instanceof Symbol)) {
                    // A negative result rejects the first argument before anything is stored in
                    // the context.
                    return -786431;
                }
                $ctx.value1 = arg1;
                $ctx.value2 = arg2;
                $ctx.proc = method;
                $ctx.pc = 2;
                return 0;
            case 3:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                $ctx.value1 = arg1;
                $ctx.value2 = arg2;
                $ctx.proc = method;
                $ctx.pc = 2;
                return 0;
            case 6:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                $ctx.value1 = arg1;
                $ctx.value2 = arg2;
                $ctx.proc = method;
                $ctx.pc = 2;
                return 0;
            case 7:
                $ctx.value1 = arg1;
                $ctx.value2 = arg2;
                $ctx.proc = method;
                $ctx.pc = 2;
                return 0;
            case 9:
                $ctx.value1 = arg1;
                $ctx.value2 = arg2;
                $ctx.proc = method;
                $ctx.pc = 2;
                return 0;
            case 14:
                $ctx.value1 = arg1;
                $ctx.value2 = arg2;
                $ctx.proc = method;
                $ctx.pc = 2;
                return 0;
            default:
                return super.match2(method, arg1, arg2, $ctx);
        }
    }

    @Override // gnu.expr.ModuleBody
    public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
        switch (method.selector) {
            case 2:
                try {
                    Symbol symbol = (Symbol) arg1;
                    this.mainForm.addToFormEnvironment(symbol, arg2);
                    return Values.empty;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-form-environment", 1, arg1);
                }
            case 3:
                try {
                    Symbol symbol2 = (Symbol) arg1;
                    // The two-argument lookup passes the caller's default, whereas selector 3 in
                    // apply1 defaults to FALSE.
                    return this.mainForm.lookupInFormEnvironment(symbol2, arg2);
                } catch (ClassCastException e2) {
                    throw new WrongType(e2, "lookup-in-form-environment", 1, arg1);
                }
            case 6:
                try {
                    Symbol symbol3 = (Symbol) arg1;
                    this.mainForm.addToGlobalVarEnvironment(symbol3, arg2);
                    return Values.empty;
                } catch (ClassCastException e3) {
                    throw new WrongType(e3, "add-to-global-var-environment", 1, arg1);
                }
            case 7:
                this.mainForm.addToEvents(arg1, arg2);
                return Values.empty;
            case 9:
                this.mainForm.addToGlobalVars(arg1, arg2);
                return Values.empty;
            case 14:
                return this.mainForm.lookupHandler(arg1, arg2);
            default:
                return super.apply2(method, arg1, arg2);
        }
    }

    @Override // gnu.expr.ModuleBody
    public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext $ctx) {
        switch (method.selector) {
            case 8:
                $ctx.value1 = arg1;
                $ctx.value2 = arg2;
                $ctx.value3 = arg3;
                $ctx.value4 = arg4;
                $ctx.proc = method;
                $ctx.pc = 4;
                return 0;
            case 13:
                if (!(arg1 instanceof Component)) {
                    return -786431;
                }
                $ctx.value1 = arg1;
                if (!(arg2 instanceof String)) {
                    return -786430;
                }
                $ctx.value2 = arg2;
                if (!(arg3 instanceof String)) {
                    return -786429;
                }
                $ctx.value3 = arg3;
                if (!(arg4 instanceof Object[])) {
                    return -786428;
                }
                $ctx.value4 = arg4;
                $ctx.proc = method;
                $ctx.pc = 4;
                return 0;
            default:
                return super.match4(method, arg1, arg2, arg3, arg4, $ctx);
        }
    }

    @Override // gnu.expr.ModuleBody
    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        switch (method.selector) {
            case 8:
                this.mainForm.addToComponents(arg1, arg2, arg3, arg4);
                return Values.empty;
            case 13:
                try {
                    Component component = (Component) arg1;
                    try {
                        String registeredComponentName = (String) arg2;
                        try {
                            String eventName = (String) arg3;
                            try {
                                Object[] args = (Object[]) arg4;
                                // Reaches Contacts.dispatchEvent, which returns true only when a
                                // matching handler ran without throwing.
                                return this.mainForm.dispatchEvent(component, registeredComponentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
                            } catch (ClassCastException e) {
                                throw new WrongType(e, "dispatchEvent", 4, arg4);
                            }
                        } catch (ClassCastException e2) {
                            throw new WrongType(e2, "dispatchEvent", 3, arg3);
                        }
                    } catch (ClassCastException e3) {
                        throw new WrongType(e3, "dispatchEvent", 2, arg2);
                    }
                } catch (ClassCastException e4) {
                    throw new WrongType(e4, "dispatchEvent", 1, arg1);
                }
            default:
                return super.apply4(method, arg1, arg2, arg3, arg4);
        }
    }

    @Override // gnu.expr.ModuleBody
    public int match1(ModuleMethod method, Object arg1, CallContext $ctx) {
        switch (method.selector) {
            case 1:
                $ctx.value1 = arg1;
                $ctx.proc = method;
                $ctx.pc = 1;
                return 0;
            case 3:
                if (arg1 instanceof Symbol) {
                    $ctx.value1 = arg1;
                    $ctx.proc = method;
                    $ctx.pc = 1;
                    return 0;
                }
                return -786431;
            case 5:
                if (arg1 instanceof Symbol) {
                    $ctx.value1 = arg1;
                    $ctx.proc = method;
                    $ctx.pc = 1;
                    return 0;
                }
                return -786431;
            case 10:
                $ctx.value1 = arg1;
                $ctx.proc = method;
                $ctx.pc = 1;
                return 0;
            case 11:
                $ctx.value1 = arg1;
                $ctx.proc = method;
                $ctx.pc = 1;
                return 0;
            case 12:
                if (arg1 instanceof Throwable) {
                    $ctx.value1 = arg1;
                    $ctx.proc = method;
                    $ctx.pc = 1;
                    return 0;
                }
                return -786431;
            default:
                return super.match1(method, arg1, $ctx);
        }
    }

    @Override // gnu.expr.ModuleBody
    public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
        switch (method.selector) {
            case 1:
                this.mainForm.androidLogForm(arg1);
                return Values.empty;
            case 3:
                try {
                    Symbol symbol = (Symbol) arg1;
                    return this.mainForm.lookupInFormEnvironment(symbol);
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                }
            case 5:
                try {
                    Symbol symbol2 = (Symbol) arg1;
                    // The Java boolean is converted to Boolean.TRUE or Boolean.FALSE for Scheme
                    // callers.
                    return this.mainForm.isBoundInFormEnvironment(symbol2) ? Boolean.TRUE : Boolean.FALSE;
                } catch (ClassCastException e2) {
                    throw new WrongType(e2, "is-bound-in-form-environment", 1, arg1);
                }
            case 10:
                this.mainForm.addToFormDoAfterCreation(arg1);
                return Values.empty;
            case 11:
                this.mainForm.sendError(arg1);
                return Values.empty;
            case 12:
                this.mainForm.processException(arg1);
                return Values.empty;
            default:
                return super.apply1(method, arg1);
        }
    }

    @Override // gnu.expr.ModuleBody
    public int match0(ModuleMethod method, CallContext $ctx) {
        switch (method.selector) {
            case 15:
                $ctx.proc = method;
                $ctx.pc = 0;
                return 0;
            case 16:
                $ctx.proc = method;
                $ctx.pc = 0;
                return 0;
            case 17:
                $ctx.proc = method;
                $ctx.pc = 0;
                return 0;
            case 18:
                $ctx.proc = method;
                $ctx.pc = 0;
                return 0;
            case 19:
                $ctx.proc = method;
                $ctx.pc = 0;
                return 0;
            case 20:
                $ctx.proc = method;
                $ctx.pc = 0;
                return 0;
            case 21:
                $ctx.proc = method;
                $ctx.pc = 0;
                return 0;
            case 22:
                $ctx.proc = method;
                $ctx.pc = 0;
                return 0;
            case 23:
                $ctx.proc = method;
                $ctx.pc = 0;
                return 0;
            case 24:
                $ctx.proc = method;
                $ctx.pc = 0;
                return 0;
            case 25:
                $ctx.proc = method;
                $ctx.pc = 0;
                return 0;
            default:
                return super.match0(method, $ctx);
        }
    }

    @Override // gnu.expr.ModuleBody
    public Object apply0(ModuleMethod method) throws Throwable {
        switch (method.selector) {
            case 15:
                return Contacts.nullValue();
            case 16:
                // $define can be run through this selector as well, and it returns Values.empty.
                this.mainForm.$define();
                return Values.empty;
            case 17:
                return Contacts.initFormProperties();
            case 18:
                return this.mainForm.Contacts$Initialize();
            case 19:
                return Contacts.configureWebViewerRepl();
            case 20:
                return Contacts.configureWebViewer();
            case 21:
                return Contacts.configureButton1Repl();
            case 22:
                return Contacts.configureButton1();
            case 23:
                return this.mainForm.Button1$Click();
            case 24:
                return Contacts.configureAdMobBannerRepl();
            case 25:
                return Contacts.configureAdMobBanner();
            default:
                return super.apply0(method);
        }
    }
}
