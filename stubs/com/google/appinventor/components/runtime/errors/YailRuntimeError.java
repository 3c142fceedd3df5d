// Stand-in for the component runtime's YailRuntimeError, written from this project's callers.
package com.google.appinventor.components.runtime.errors;

/** An error of the blocks' runtime; its type is the title the user sees. */
public class YailRuntimeError extends RuntimeException {
   private final String errorType;

   public YailRuntimeError(String message, String errorType) {
      super(message);
      this.errorType = errorType;
   }

   public String getErrorType() {
      return errorType;
   }
}
