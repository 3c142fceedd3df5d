// Stand-in for the YAIL runtime module com.google.youngandroid.runtime, written from this project's callers.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.expr.ModuleBody;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.mapping.Symbol;
import kawa.standard.Scheme;

public class runtime extends ModuleBody implements Runnable {
   public static final runtime $instance = new runtime();
   /** Boolean.FALSE unless the live-development host says this is its REPL. */
   public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;

   /** The module's body; this stand-in defines nothing in it. */
   @Override
   public void run() {
   }

   /** Nothing to set up in this stand-in. */
   public static void initRuntime() {
   }

   /** Coerces value to the type (text, number or boolean) and calls the component's setter named by the property. */
   public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
      return Invoke.invoke.apply3(lookupComponent(component), property, coerce(value, type, property));
   }

   /** Creates the component in the container, names it, sets and binds it on the form, then runs its init thunk. */
   public static Object addComponentWithinRepl(Object container, Object className, Object name, Object initThunk) throws Throwable {
      Form form = Form.activeForm;
      Object component = Invoke.make.apply2(className, lookupComponent(container));
      Invoke.invoke.apply3(component, "setComponentName", name);
      SlotSet.set$Mnfield$Ex.apply3(form, name, component);
      Invoke.invoke.apply4(form, "addToFormEnvironment", name, component);
      return Scheme.applyToArgs.apply1(initThunk);
   }

   /** A symbol names a component of the running form; the form's own name means the form, bound yet or not. */
   private static Object lookupComponent(Object component) throws Throwable {
      if (!(component instanceof Symbol)) {
         return component;
      }
      Form form = Form.activeForm;
      if (component == SlotGet.field.apply2(form, "form$Mnname$Mnsymbol")) {
         return form;
      }
      return Invoke.invoke.apply3(form, "lookupInFormEnvironment", component);
   }

   private static Object coerce(Object value, Object type, Object property) {
      switch (type.toString()) {
         case "text":
            if (value != null) return value.toString();
            break;
         case "number":
            if (value instanceof Number) return value;
            break;
         case "boolean":
            if (value instanceof Boolean) return value;
            break;
      }
      // Only the text, number and boolean types are handled here. The YAIL runtime also coerces
      // types such as list and any, and accepts a numeric string like "5" for a number, which this
      // stub refuses.
      throw new YailRuntimeError("The value " + value + " of " + property + " is not of type " + type, "Property Setter Error");
   }
}
