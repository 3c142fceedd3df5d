/*
 * Launches the screen the way Android does and checks the state it is left in. The static launch
 * and recorder helpers are shared by the other QuickPay tests. launch resolves the launcher intent
 * from the manifest and lets Robolectric drive the activity, so Form.onCreate runs and the
 * screen's components get defined. assertOpened checks the singleton field, title, orientation,
 * the single WebViewer and its bound symbol, the loaded URL, zoom, and that no error dialog
 * appeared. The REPL test repeats the same checks with the runtime's REPL flag set.
 */
package io.zaldatec.parvaje_online.inaayait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.youngandroid.runtime;
import gnu.mapping.Procedure;
import java.util.List;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickPayLaunchTest {
   /** Starts the app as Android does: the manifest's launcher intent, created, started and resumed. */
   static Quick_Pay launch() {
      Application app = RuntimeEnvironment.getApplication();
      Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      // Fails here if the manifest's launcher activity is not Quick_Pay.
      assertEquals(Quick_Pay.class.getName(), intent.getComponent().getClassName());
      // setup() drives create, start and resume and makes the activity visible, so the form stub's
      // onCreate defines the components.
      return Robolectric.buildActivity(Quick_Pay.class, intent).setup().get();
   }

   /** A handler that records its arguments in calls, then throws thrown when there is one. */
   static Procedure recorder(List<Object[]> calls, RuntimeException thrown) {
      return new Procedure() {
         @Override
         public Object applyN(Object[] args) {
            calls.add(args);
            if (thrown != null) {
               throw thrown;
            }
            return null;
         }
      };
   }

   @Test
   public void opensTheScreen() {
      assertOpened(launch());
   }

   @Test
   public void replPathOpensTheSameScreen() {
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
      try {
         assertOpened(launch());
      } finally {
         // The flag is reset in finally so that a failing assertion does not leave REPL mode on
         // for later tests.
         runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
      }
   }

   private static void assertOpened(Quick_Pay form) {
      assertSame(form, Quick_Pay.Quick_Pay);
      assertEquals("Quick_Pay", form.getTitle().toString());
      // The Form stub gives SCREEN_ORIENTATION_USER only for "user", so this expects the screen to
      // set that value.
      assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, form.getRequestedOrientation());
      assertTrue(form.Web_Viewer1 instanceof WebViewer);
      assertSame(form.Web_Viewer1, form.lookupInFormEnvironment(misc.string$To$Symbol("Web_Viewer1")));
      ViewGroup content = form.findViewById(android.R.id.content);
      // The WebViewer stub adds its WebView to the content view, so exactly one child shows the
      // viewer was created once, on the REPL path too.
      assertEquals(1, content.getChildCount());
      WebView view = (WebView) content.getChildAt(0);
      // The WebViewer stub's HomeUrl calls loadUrl, which the shadow records as the last loaded
      // URL.
      assertEquals("https://quickpay.example/billing/", shadowOf(view).getLastLoadedUrl());
      assertFalse(view.getSettings().supportZoom());
      // isBound is checked first because a null from get alone would not show that the symbol is
      // bound.
      assertTrue(form.global$Mnvar$Mnenvironment.isBound(misc.string$To$Symbol("*the-null-value*")));
      assertNull(form.global$Mnvar$Mnenvironment.get(misc.string$To$Symbol("*the-null-value*")));
      assertNull(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
   }
}
