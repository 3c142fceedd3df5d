// Stand-in for the component runtime's PermissionException, written from this project's callers.
package com.google.appinventor.components.runtime.errors;

/** A function needs a permission the app was not granted. */
public class PermissionException extends RuntimeException {
   private final String permissionNeeded;

   public PermissionException(String permissionNeeded) {
      super("Permission " + permissionNeeded + " is needed");
      this.permissionNeeded = permissionNeeded;
   }

   public String getPermissionNeeded() {
      return permissionNeeded;
   }
}
