// Stands in for the App Inventor runtime module com.google.youngandroid.runtime: only what the
// screens call (see README). The live-editing companion that the REPL branches serve is not
// rebuilt; the members they call work on the current form.
package com.google.youngandroid;

import android.app.Activity;

import com.google.appinventor.components.runtime.Form;

import gnu.kawa.reflect.Invoke;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import kawa.standard.Scheme;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class runtime {
    public static final runtime $instance = new runtime();
    /**
     * Whether the app runs in the live-editing REPL; set by run: a built app does not.
     */
    public static Boolean $Stthis$Mnis$Mnthe$Mnrepl$St;
    /**
     * The current form, which component names are looked up in.
     */
    public static Object $Stthis$Mnform$St;

    /**
     * The close-screen primitive: closes the current screen.
     */
    public static final Procedure close$Mnscreen = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            ((Activity) $Stthis$Mnform$St).finish();
            return Values.empty;
        }
    };

    /**
     * Loads the module: sets its flags the first time.
     */
    public void run() {
        if ($Stthis$Mnis$Mnthe$Mnrepl$St == null) {
            $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }
    }

    public static void initRuntime() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    private static Form currentForm() {
        return (Form) $Stthis$Mnform$St;
    }

    /**
     * A component named by a symbol is looked up in the current form; anything else is itself.
     */
    private static Object component(Object component) {
        return component instanceof Symbol ? currentForm().lookupInFormEnvironment((Symbol) component) : component;
    }

    /**
     * Calls the component's public method of that name that takes that many arguments.
     */
    private static Object call(Object component, Object methodName, Object... args) throws Throwable {
        for (Method method : component.getClass().getMethods()) {
            if (method.getName().equals(methodName.toString()) && method.getParameterCount() == args.length) {
                try {
                    return method.invoke(component, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(component.getClass().getName() + "." + methodName);
    }

    /**
     * Sets the component's property to the value coerced to the type: number, boolean or text.
     */
    public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
        switch (type.toString()) {
            case "number":
                return call(component(component), property, ((Number) value).intValue());
            case "boolean":
                return call(component(component), property, (Boolean) value);
            default:
                return call(component(component), property, String.valueOf(value));
        }
    }

    public static Object callComponentMethod(Object component, Object methodName, LList args, LList types) throws Throwable {
        return call(component(component), methodName, args.toArray());
    }

    public static Object callYailPrimitive(Object primitive, LList args, LList types, String description) throws Throwable {
        return Scheme.apply.apply2(primitive, args);
    }

    public static void addToCurrentFormEnvironment(Symbol name, Object value) {
        currentForm().addToFormEnvironment(name, value);
    }

    /**
     * Creates the component in its container on the current form, binds it there under its name
     * and runs its property thunk.
     */
    public static Object addComponentWithinRepl(Object container, Object type, Object name, Object thunk) throws Throwable {
        addToCurrentFormEnvironment((Symbol) name, Invoke.make.apply2(type, component(container)));
        return Scheme.applyToArgs.apply1(thunk);
    }
}
