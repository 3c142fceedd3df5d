/*
 * Checks how the screen reports failures. A property setter's YailRuntimeError, or any other
 * throwable given to processException, is expected to appear as an alert dialog, and sendError is
 * expected to reach the log. Each test starts from a form launched by QuickPayLaunchTest.launch.
 * Dialogs are read back as ShadowAlertDialog's latest one, so each assertion reads the dialog
 * opened by the call just before it.
 */
package io.zaldatec.parvaje_online.inaayait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.lists.FString;
import gnu.mapping.Values;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuickPayErrorsTest {
   private Quick_Pay form;

   @Before
   public void launch() {
      form = QuickPayLaunchTest.launch();
   }

   @Test
   public void propertyErrorIsShownUnderItsTypeAndEndsTheApp() {
      // The text "yes" is expected to fail the boolean coercion, so the call throws before the web
      // viewer's setter is invoked.
      YailRuntimeError error = assertThrows(YailRuntimeError.class,
            () -> runtime.setAndCoerceProperty$Ex(Quick_Pay.WEB_VIEWER1, Quick_Pay.ZOOM_ENABLED, "yes", Quick_Pay.BOOLEAN_TYPE));
      assertSame(Values.empty, form.processException(error));

      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      // The error type becomes the dialog's title, for example "Property Setter Error" for a
      // coercion failure in the runtime stub.
      assertEquals(error.getErrorType(), shadowOf(dialog).getTitle());
      assertEquals(error.getMessage(), shadowOf(dialog).getMessage());
      Button end = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
      assertEquals("End Application", end.getText().toString());
      end.performClick();
      // Idling the main looper runs any work the click posted, so isFinishing is read after that
      // work is done.
      ShadowLooper.idleMainLooper();
      assertTrue(form.isFinishing());
   }

   @Test
   public void otherThrowablesAreRuntimeErrors() {
      form.processException(new IllegalStateException("boom"));
      assertEquals("Runtime Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
      assertEquals("boom", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

      form.processException(new AssertionError("bad"));
      // For this Error the expected message is its toString, class name included, not the bare
      // "bad" that getMessage would give.
      assertEquals("java.lang.AssertionError: bad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
   }

   @Test
   public void sendErrorWritesToTheLog() {
      form.sendError(new FString("lost"));
      form.sendError(null);
      List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RetValManager");
      assertEquals("lost", logs.get(0).msg);
      // The null is expected to appear as the text "null", logged second, after "lost".
      assertEquals("null", logs.get(1).msg);
   }
}
