/*
 * Calls the form's methods through the procedure-valued fields the screen exposes, instead of by
 * direct Java calls, and expects the same results. Those results cover environment binding and
 * lookup, the simple class name, exception display and both kinds of event dispatch.
 * wrongArgumentsAreRefused provokes refusals that match what ModuleMethod.applyN raises: a
 * WrongType naming the refused argument, or an IllegalArgumentException for a count out of range.
 * The last test checks symbolAppend against the screen's own interned symbol.
 */
package io.zaldatec.parvaje_online.inaayait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import gnu.mapping.SimpleSymbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import java.util.ArrayList;
import java.util.List;
import kawa.lib.misc;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuickPayProceduresTest {
   /**
    * The same symbol is reused as the key, so lookups find what was added under it.
    */
   private final SimpleSymbol greeting = misc.string$To$Symbol("Greeting");
   private Quick_Pay form;

   @Before
   public void launch() {
      form = QuickPayLaunchTest.launch();
   }

   @Test
   public void proceduresReachTheScreensMethods() throws Throwable {
      form.add$Mnto$Mnform$Mnenvironment.apply2(greeting, "hello");
      assertEquals("hello", form.lookup$Mnin$Mnform$Mnenvironment.apply1(greeting));
      // With a second argument, lookup is expected to return that argument as the default for an
      // unbound symbol.
      assertEquals("none", form.lookup$Mnin$Mnform$Mnenvironment.apply2(misc.string$To$Symbol("Missing"), "none"));
      assertSame(Boolean.TRUE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(greeting));
      // The simple class name is the middle part of generic handler names such as
      // any$WebViewer$PageLoaded.
      assertEquals("WebViewer", form.get$Mnsimple$Mnname.apply1(form.Web_Viewer1));

      assertSame(Values.empty, form.process$Mnexception.apply1(new IllegalStateException("boom")));
      assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

      List<Object[]> calls = new ArrayList<>();
      form.add$Mnto$Mnform$Mnenvironment.apply2(misc.string$To$Symbol("Web_Viewer1$PageLoaded"), QuickPayLaunchTest.recorder(calls, null));
      form.add$Mnto$Mnform$Mnenvironment.apply2(misc.string$To$Symbol("any$WebViewer$PageLoaded"), QuickPayLaunchTest.recorder(calls, null));
      assertSame(Boolean.TRUE, form.dispatchEvent.apply4(form.Web_Viewer1, "Web_Viewer1", "PageLoaded", new Object[]{"u"}));
      // A void Java method comes back through the procedure as Values.empty, while the boolean
      // result above comes back boxed.
      assertSame(Values.empty, form.dispatchGenericEvent.apply4(form.Web_Viewer1, "PageLoaded", Boolean.FALSE, new Object[]{"u"}));
      assertEquals(2, calls.size());
      // The calls are the specific handler (0) then the generic one (1), whose second argument is
      // the notAlreadyHandled flag passed as FALSE.
      assertSame(Boolean.FALSE, calls.get(1)[1]);
   }

   @Test
   public void wrongArgumentsAreRefused() {
      WrongType notSymbol = assertThrows(WrongType.class, () -> form.lookup$Mnin$Mnform$Mnenvironment.apply1("Greeting"));
      assertTrue(notSymbol.getMessage().contains("argument 1"));
      WrongType notComponent = assertThrows(WrongType.class,
            () -> form.dispatchEvent.apply4("Web_Viewer1", "Web_Viewer1", "PageLoaded", new Object[0]));
      assertTrue(notComponent.getMessage().contains("argument 1"));
      WrongType notArray = assertThrows(WrongType.class,
            () -> form.dispatchGenericEvent.apply4(form.Web_Viewer1, "PageLoaded", Boolean.TRUE, "u"));
      assertTrue(notArray.getMessage().contains("argument 4"));
      // Too few arguments: the expected IllegalArgumentException is what ModuleMethod.applyN
      // throws when the count is out of range, before any type check.
      assertThrows(IllegalArgumentException.class, () -> form.add$Mnto$Mnform$Mnenvironment.apply1(greeting));
   }

   @Test
   public void symbolAppendGivesTheInternedSymbol() throws Throwable {
      Object[] parts = {misc.string$To$Symbol("Web_"), misc.string$To$Symbol("Viewer1")};
      // assertSame shows that the joined name Web_Viewer1 is the interned symbol already held in
      // WEB_VIEWER1, not a new one.
      assertSame(Quick_Pay.WEB_VIEWER1, Quick_Pay.symbolAppend(parts));
      // A string part instead of a symbol is refused.
      assertThrows(WrongType.class, () -> Quick_Pay.symbolAppend(new Object[]{"Web_"}));
   }
}
