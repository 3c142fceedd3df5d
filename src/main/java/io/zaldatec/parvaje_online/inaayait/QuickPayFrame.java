/*
 * Routes calls made through Kawa ModuleMethod objects to the methods of one Quick_Pay form,
 * choosing by the method's selector number. Each matchN method checks argument types for calls
 * with N arguments, then stores the arguments, the procedure and the argument count in the
 * CallContext. The applyN method with the same N then casts those arguments and calls the form
 * method for that selector. The Quick_Pay constructor creates the frame, sets mainForm, and builds
 * every ModuleMethod with selector numbers that must agree with the cases here.
 */
package io.zaldatec.parvaje_online.inaayait;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

public class QuickPayFrame extends ModuleBody {
  /**
   * Target of every apply case; it must be set before any selector is dispatched, and the
   * Quick_Pay constructor does this right after creating the frame.
   */
  Quick_Pay mainForm;
  	  /**
  	   * An accepted call stores the arguments in ctx, records proc, sets pc to the argument count
  	   * (4 here) and returns 0. A rejected argument returns a different negative code for each
  	   * position, first through fourth, and an unknown selector goes to the superclass.
  	   */
  	  @Override
  	  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
	    switch (proc.selector) {
		// Selector 9 accepts four untyped values because addToComponents takes plain Objects.
		case 9:
		    ctx.value1 = arg1;
		    ctx.value2 = arg2;
		    ctx.value3 = arg3;
		    ctx.value4 = arg4;
		    ctx.proc = proc;
		    ctx.pc = 4;
		    return 0;
		case 14:
		    // Arguments are checked in order, so the first mismatch sets the code and later
		    // arguments are not stored.
		    if (!(arg1 instanceof Component)) return -786431;
		    ctx.value1 = arg1;
		    if (!(arg2 instanceof String)) return -786430;
		    ctx.value2 = arg2;
		    if (!(arg3 instanceof String)) return -786429;
		    ctx.value3 = arg3;
		    if (!(arg4 instanceof Object[])) return -786428;
		    ctx.value4 = arg4;
		    ctx.proc = proc;
		    ctx.pc = 4;
		    return 0;
		case 15:
		    if (!(arg1 instanceof Component)) return -786431;
		    ctx.value1 = arg1;
		    if (!(arg2 instanceof String)) return -786430;
		    ctx.value2 = arg2;
		    // The third argument is not checked here; apply4 takes any value as a Scheme boolean.
		    ctx.value3 = arg3;
		    if (!(arg4 instanceof Object[])) return -786428;
		    ctx.value4 = arg4;
		    ctx.proc = proc;
		    ctx.pc = 4;
		    return 0;
		default:
		    return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
	    }
	  }

	  /**
	   * Runs a call that match4 accepted; void targets return Values.empty, and boolean results
	   * become the shared Boolean.TRUE or Boolean.FALSE objects.
	   */
	  @Override
	  public Object apply4(ModuleMethod method, Object o1, Object o2, Object o3,
			  Object o4) throws Throwable {
		switch(method.selector) {
		case 9:
			mainForm.addToComponents(o1, o2, o3, o4);
			return Values.empty;
		case 14:
			return mainForm.dispatchEvent((Component) o1, (String) o2, (String) o3, (Object[]) o4) ? Boolean.TRUE : Boolean.FALSE;
		case 15:
			// Only the exact Boolean.FALSE object counts as false; any other value, null included,
			// is passed as true.
			mainForm.dispatchGenericEvent((Component) o1, (String) o2, o3 != Boolean.FALSE, (Object[]) o4);
			return Values.empty;
		default:
			return super.apply4(method, o1, o2, o3, o4);
		}
	  }
  	  @Override
  	  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
	    switch (proc.selector) {
	    case 3:
	      if (arg1 instanceof Symbol) {		    ctx.value1 = arg1;
		    ctx.value2 = arg2;
		    ctx.proc = proc;
		    ctx.pc = 2;
		    return 0;
	      } else return -786431;
	    case 4:
	      if (arg1 instanceof Symbol) {		    ctx.value1 = arg1;
		    ctx.value2 = arg2;
		    ctx.proc = proc;
		    ctx.pc = 2;
		    return 0;
	      } else return -786431;
	    case 7:
	      if (arg1 instanceof Symbol) {		    ctx.value1 = arg1;
		    ctx.value2 = arg2;
		    ctx.proc = proc;
		    ctx.pc = 2;
		    return 0;
	      } else return -786431;
	    case 8:
		    ctx.value1 = arg1;
		    ctx.value2 = arg2;
		    ctx.proc = proc;
		    ctx.pc = 2;
		    return 0;
	    case 10:
		    ctx.value1 = arg1;
		    ctx.value2 = arg2;
		    ctx.proc = proc;
		    ctx.pc = 2;
		    return 0;
	    case 16:
		    ctx.value1 = arg1;
		    ctx.value2 = arg2;
		    ctx.proc = proc;
		    ctx.pc = 2;
		    return 0;
	    default:
		    return super.match2(proc, arg1, arg2, ctx);
	    }
	  }

      @Override
      public Object apply2(ModuleMethod method, Object o1, Object o2) throws Throwable {
        switch(method.selector) {
        case 3:
            mainForm.addToFormEnvironment((Symbol) o1, o2);
            return Values.empty;
        case 4:
            return mainForm.lookupInFormEnvironment((Symbol) o1, o2);
        case 7:
            mainForm.addToGlobalVarEnvironment((Symbol) o1, o2);
            return Values.empty;
        case 8:
            mainForm.addToEvents(o1, o2);
            return Values.empty;
        case 10:
            mainForm.addToGlobalVars(o1, o2);
            return Values.empty;
        case 16:
            return mainForm.lookupHandler(o1, o2);
        default:
            return super.apply2(method, o1, o2);
        }
      }
  	  @Override
  	  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
	    switch (proc.selector) {
	    case 1:
		    ctx.value1 = arg1;
		    ctx.proc = proc;
		    ctx.pc = 1;
		    return 0;
	    case 2:
		    ctx.value1 = arg1;
		    ctx.proc = proc;
		    ctx.pc = 1;
		    return 0;
	    case 4:
	      if (arg1 instanceof Symbol) {		    ctx.value1 = arg1;
		    ctx.proc = proc;
		    ctx.pc = 1;
		    return 0;
	      } else return -786431;
	    case 6:
	      if (arg1 instanceof Symbol) {		    ctx.value1 = arg1;
		    ctx.proc = proc;
		    ctx.pc = 1;
		    return 0;
	      } else return -786431;
	    case 11:
		    ctx.value1 = arg1;
		    ctx.proc = proc;
		    ctx.pc = 1;
		    return 0;
	    case 12:
		    ctx.value1 = arg1;
		    ctx.proc = proc;
		    ctx.pc = 1;
		    return 0;
	    case 13:
		    // Not checked: processException takes any object.
		    ctx.value1 = arg1;
		    ctx.proc = proc;
		    ctx.pc = 1;
		    return 0;
	    default:
		    return super.match1(proc, arg1, ctx);
	    }
	  }

      @Override
      public Object apply1(ModuleMethod method, Object o1) throws Throwable {
        switch(method.selector) {
        case 1:
            return mainForm.getSimpleName(o1);
        case 2:
            mainForm.androidLogForm(o1);
            return Values.empty;
        case 4:
            return mainForm.lookupInFormEnvironment((Symbol) o1);
        case 6:
            return mainForm.isBoundInFormEnvironment((Symbol) o1) ? Boolean.TRUE : Boolean.FALSE;
        case 11:
            mainForm.addToFormDoAfterCreation(o1);
            return Values.empty;
        case 12:
            mainForm.sendError(o1);
            return Values.empty;
        case 13:
            return mainForm.processException(o1);
        default:
            return super.apply1(method, o1);
        }
      }

      @Override
      public int match0(ModuleMethod proc, CallContext ctx) {
	    switch (proc.selector) {
	    case 17:
		    ctx.proc = proc;
		    ctx.pc = 0;
		    return 0;
	    case 18:
		    ctx.proc = proc;
		    ctx.pc = 0;
		    return 0;
	    case 19:
		    ctx.proc = proc;
		    ctx.pc = 0;
		    return 0;
	    case 20:
		    ctx.proc = proc;
		    ctx.pc = 0;
		    return 0;
	    case 21:
		    ctx.proc = proc;
		    ctx.pc = 0;
		    return 0;
	    default:
		    return super.match0(proc, ctx);
	    }
	  }

      @Override
      public Object apply0(ModuleMethod method) throws Throwable {
        switch(method.selector) {
        case 17:
            // The null-value thunk's result, which $define stores as the value of the
            // *the-null-value* global.
            return Quick_Pay.nullValue();
        case 18:
            mainForm.$define();
            return Values.empty;
        case 19:
            return Quick_Pay.configureScreen();
        case 20:
            return Quick_Pay.configureWebViewer();
        case 21:
            return Quick_Pay.configureQueuedWebViewer();
        default:
            return super.apply0(method);
        }
      }

}
