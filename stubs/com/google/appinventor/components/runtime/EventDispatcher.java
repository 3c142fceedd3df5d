// Stand-in for the component runtime's EventDispatcher, written from this project's callers.
package com.google.appinventor.components.runtime;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class EventDispatcher {
   /** For each form, the full names of the events delegated to it. */
   private static final Map<Form, Set<String>> delegations = new WeakHashMap<>();

   public static void registerEventForDelegation(Form form, String componentName, String eventName) {
      delegations.computeIfAbsent(form, registered -> new HashSet<>()).add(makeFullEventName(componentName, eventName));
   }

   public static void unregisterEventForDelegation(Form form, String componentName, String eventName) {
      Set<String> registered = delegations.get(form);
      if (registered != null) {
         registered.remove(makeFullEventName(componentName, eventName));
      }
   }

   /** The name a handler is bound under, e.g. Web_Viewer1$PageLoaded. */
   public static String makeFullEventName(String componentName, String eventName) {
      return componentName + "$" + eventName;
   }
}
