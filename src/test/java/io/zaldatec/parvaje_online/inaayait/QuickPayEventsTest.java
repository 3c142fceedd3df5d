/*
 * Exercises the screen's event dispatch. Handlers are bound in the form environment under full
 * event names such as Web_Viewer1$PageLoaded, and dispatchEvent or dispatchGenericEvent is then
 * called directly. The recorder's list of argument arrays shows which handlers ran and with what.
 * The tests expect dispatchEvent to return true when a handler completes and false when none runs
 * or one throws. They also pin down how stop, permission and other exceptions from a handler are
 * handled.
 */
package io.zaldatec.parvaje_online.inaayait;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kawa.lib.misc;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuickPayEventsTest {
   /**
    * This list is shared by every handler bound in a test, so an index counts all handler calls in
    * order, whichever handler made them.
    */
   private final List<Object[]> calls = new ArrayList<>();
   private Quick_Pay form;

   @Before
   public void launch() {
      form = QuickPayLaunchTest.launch();
   }

   private void bind(String handlerName, RuntimeException thrown) {
      form.addToFormEnvironment(misc.string$To$Symbol(handlerName), QuickPayLaunchTest.recorder(calls, thrown));
   }

   private boolean pageLoaded() {
      return form.dispatchEvent(form.Web_Viewer1, "Web_Viewer1", "PageLoaded", new Object[]{"https://quickpay.example/"});
   }

   @Test
   public void handlerGetsTheEventsArguments() {
      bind("Web_Viewer1$PageLoaded", null);
      assertTrue(pageLoaded());
      // The specific handler receives only the event's own arguments, without the component.
      assertArrayEquals(new Object[]{"https://quickpay.example/"}, calls.get(0));
   }

   @Test
   public void unboundOrOtherComponentNamesRunNothing() throws Exception {
      EventDispatcher.registerEventForDelegation(form, "Ghost", "Click");
      // Ghost is registered for delegation but has no handler bound, so dispatch is expected to
      // run nothing and return false.
      assertFalse(form.dispatchEvent(form.Web_Viewer1, "Ghost", "Click", new Object[0]));
      Field delegations = EventDispatcher.class.getDeclaredField("delegations");
      delegations.setAccessible(true);
      // This reads the stub EventDispatcher's private map; after the failed dispatch, the
      // Ghost$Click delegation is expected to be gone.
      assertFalse(((Map<?, Set<String>>) delegations.get(null)).get(form).contains("Ghost$Click"));

      bind("Quick_Pay$PageLoaded", null);
      // The handler is bound under the screen's name, but the component passed is Web_Viewer1, so
      // it is expected not to run.
      assertFalse(form.dispatchEvent(form.Web_Viewer1, "Quick_Pay", "PageLoaded", new Object[0]));
      assertTrue(calls.isEmpty());
   }

   @Test
   public void failingHandlers() {
      bind("Web_Viewer1$PageLoaded", new StopBlocksExecution());
      assertFalse(pageLoaded());
      assertNull(ShadowAlertDialog.getLatestAlertDialog());

      bind("Quick_Pay$PermissionDenied", null);
      // Binding the same name again replaces the earlier handler.
      bind("Web_Viewer1$PageLoaded", new PermissionException("android.permission.CAMERA"));
      assertFalse(pageLoaded());
      // Index 2 is the third call: the stopped handler (0), the rebound handler before it throws
      // (1), then the PermissionDenied handler with component, event name and permission.
      assertArrayEquals(new Object[]{form.Web_Viewer1, "PageLoaded", "android.permission.CAMERA"}, calls.get(2));

      bind("Web_Viewer1$PageLoaded", new IllegalStateException("page broke"));
      assertFalse(pageLoaded());
      assertEquals("page broke", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
   }

   @Test
   public void genericHandlerGetsComponentAndFlag() {
      bind("any$WebViewer$PageLoaded", null);
      form.dispatchGenericEvent(form.Web_Viewer1, "PageLoaded", false, new Object[]{"x"});
      // The generic handler gets the component and the notAlreadyHandled flag ahead of the event's
      // arguments.
      assertArrayEquals(new Object[]{form.Web_Viewer1, Boolean.FALSE, "x"}, calls.get(0));

      form.dispatchGenericEvent(form.Web_Viewer1, "Unhandled", true, new Object[0]);
      // No generic handler is bound for Unhandled, so the count stays at the one earlier call and
      // no alert appears.
      assertEquals(1, calls.size());
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
   }
}
