// Stand-in for the component runtime's RetValManager, written from this project's callers.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
   /** Hands an error on to the live-development channel, which here is Android's log. */
   public static void sendError(String error) {
      Log.e("RetValManager", String.valueOf(error));
   }
}
