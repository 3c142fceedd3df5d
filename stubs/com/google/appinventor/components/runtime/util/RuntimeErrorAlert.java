// Stand-in for the component runtime's RuntimeErrorAlert, written from this project's callers.
package com.google.appinventor.components.runtime.util;

import android.app.Activity;
import android.app.AlertDialog;

public class RuntimeErrorAlert {
   /** Shows the message under the title, with one button that finishes the activity. This stand-in does not use the flag. */
   public static void alert(Activity activity, boolean flag, String message, String title, String buttonText) {
      new AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setNeutralButton(buttonText, (dialog, which) -> activity.finish())
            .show();
   }
}
