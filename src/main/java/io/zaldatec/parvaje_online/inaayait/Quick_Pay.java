/*
 * Defines one screen as a Form that is built from queued descriptions. run(CallContext) creates
 * the form and global-variable environments, clears the queues, and then either sets screen
 * properties and adds the web viewer at once (REPL) or queues them as a promise and a component
 * entry. $define then walks those queues in a fixed order: it registers events, creates each
 * component and binds it by name, evaluates globals, forces after-creation promises, runs
 * component init thunks and finally calls Initialize. dispatchEvent and dispatchGenericEvent find
 * handler procedures in the form environment by name and turn handler failures into alerts through
 * processException. Calls from Scheme reach these methods through ModuleMethod objects served by
 * QuickPayFrame.
 */
package io.zaldatec.parvaje_online.inaayait;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

public class Quick_Pay extends Form implements Runnable {
   /**
    * Current form instance; run sets it to null and $define sets it back to this after run
    * finishes.
    */
   public static Quick_Pay Quick_Pay;
   /**
    * These thunks are static and reassigned by every constructor, so they belong to the frame of
    * the most recently constructed form.
    */
   static ModuleMethod nullValueThunk = null;
   static ModuleMethod settingsThunk = null;
   static ModuleMethod webViewerReplThunk = null;
   static ModuleMethod webViewerThunk = null;
   static final SimpleSymbol FORM_NAME;
   static final SimpleSymbol GET_MESSAGE;
   static final SimpleSymbol THE_NULL_VALUE;
   static final SimpleSymbol APP_ID;
   static final SimpleSymbol TEXT_TYPE;
   static final SimpleSymbol APP_NAME;
   static final SimpleSymbol CLOSE_SCREEN_ANIMATION;
   static final SimpleSymbol MIN_SDK;
   static final IntNum MIN_SDK_VALUE;
   static final SimpleSymbol NUMBER_TYPE;
   static final SimpleSymbol OPEN_SCREEN_ANIMATION;
   static final SimpleSymbol PRIMARY_COLOR;
   static final IntNum PRIMARY_COLOR_VALUE;
   static final SimpleSymbol RECEIVE_SHARED_TEXT;
   static final SimpleSymbol SCREEN_ORIENTATION;
   static final SimpleSymbol SHOW_OPTIONS_MENU;
   static final SimpleSymbol BOOLEAN_TYPE;
   static final SimpleSymbol SPLASH_ICON;
   static final SimpleSymbol THEME;
   static final SimpleSymbol TITLE;
   static final FString WEB_VIEWER_REPL_CLASS_NAME;
   static final SimpleSymbol WEB_VIEWER1;
   static final SimpleSymbol HOME_URL;
   static final SimpleSymbol ZOOM_ENABLED;
   static final FString WEB_VIEWER_CLASS_NAME;
   static final SimpleSymbol GET_SIMPLE_NAME_SYMBOL;
   static final SimpleSymbol ANDROID_LOG_FORM_SYMBOL;
   static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT_SYMBOL;
   static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL;
   static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL;
   static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL;
   static final SimpleSymbol ADD_TO_EVENTS_SYMBOL;
   static final SimpleSymbol ADD_TO_COMPONENTS_SYMBOL;
   static final SimpleSymbol ADD_TO_GLOBAL_VARS_SYMBOL;
   static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL;
   static final SimpleSymbol SEND_ERROR_SYMBOL;
   static final SimpleSymbol DISPATCH_EVENT_SYMBOL;
   static final SimpleSymbol DISPATCH_GENERIC_EVENT_SYMBOL;
   static final SimpleSymbol LOOKUP_HANDLER_SYMBOL;
   public Symbol form$Mnname$Mnsymbol;
   public WebViewer Web_Viewer1;
   /**
    * Pairs of (component name . event name), newest first; $define registers each one, duplicates
    * included.
    */
   public LList events$Mnto$Mnregister;
   /**
    * Four-element lists (container type name init-thunk), newest first; run resets this list to
    * empty.
    */
   public LList components$Mnto$Mncreate;
   /**
    * Two-element lists (name value-thunk); $define calls each thunk and binds the result in the
    * global variable environment.
    */
   public LList global$Mnvars$Mnto$Mncreate;
   /**
    * Promises that $define forces after globals are bound and before component init thunks run.
    */
   public LList form$Mndo$Mnafter$Mncreation;
   public Boolean $Stdebug$Mnform$St;
   /**
    * Both environments are null until run creates them; methods that use them without a null check
    * need run to have happened first.
    */
   public Environment form$Mnenvironment;
   public Environment global$Mnvar$Mnenvironment;
   /**
    * All of these share one QuickPayFrame, and the selector given to each must match that method's
    * cases in the frame.
    */
   public final ModuleMethod get$Mnsimple$Mnname;
   public final ModuleMethod android$Mnlog$Mnform;
   public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
   public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
   public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
   public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
   public final ModuleMethod add$Mnto$Mnevents;
   public final ModuleMethod add$Mnto$Mncomponents;
   public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
   public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
   public final ModuleMethod send$Mnerror;
   public final ModuleMethod process$Mnexception;
   public final ModuleMethod dispatchEvent;
   public final ModuleMethod dispatchGenericEvent;
   public final ModuleMethod lookup$Mnhandler;
   public final ModuleMethod $define;

   /**
    * Backs selector 21 (webViewerThunk), the init thunk queued with Web_Viewer1 outside the REPL;
    * $define runs it after the component exists. It returns the result of the last property set.
    */
   static Object configureQueuedWebViewer() throws Throwable {
      SimpleSymbol sym = WEB_VIEWER1;
      runtime.setAndCoerceProperty$Ex(sym, HOME_URL, "https://quickpay.example/billing/", TEXT_TYPE);
      return runtime.setAndCoerceProperty$Ex(sym, ZOOM_ENABLED, Boolean.FALSE, BOOLEAN_TYPE);
   }

   public Quick_Pay() {
      ModuleInfo.register(this);
      // The frame needs mainForm before any ModuleMethod built on it is called.
      QuickPayFrame frame = new QuickPayFrame();
      frame.mainForm = this;
      // The fourth argument is the arity code ModuleMethod expects. lookup-in-form-environment
      // uses selector 4, which the frame matches with one or two arguments.
      this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, GET_SIMPLE_NAME_SYMBOL, 4097);
      this.android$Mnlog$Mnform = new ModuleMethod(frame, 2, ANDROID_LOG_FORM_SYMBOL, 4097);
      this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, ADD_TO_FORM_ENVIRONMENT_SYMBOL, 8194);
      this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL, 8193);
      this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL, 4097);
      this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL, 8194);
      this.add$Mnto$Mnevents = new ModuleMethod(frame, 8, ADD_TO_EVENTS_SYMBOL, 8194);
      this.add$Mnto$Mncomponents = new ModuleMethod(frame, 9, ADD_TO_COMPONENTS_SYMBOL, 16388);
      this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, ADD_TO_GLOBAL_VARS_SYMBOL, 8194);
      this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL, 4097);
      this.send$Mnerror = new ModuleMethod(frame, 12, SEND_ERROR_SYMBOL, 4097);
      this.process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
      this.dispatchEvent = new ModuleMethod(frame, 14, DISPATCH_EVENT_SYMBOL, 16388);
      this.dispatchGenericEvent = new ModuleMethod(frame, 15, DISPATCH_GENERIC_EVENT_SYMBOL, 16388);
      this.lookup$Mnhandler = new ModuleMethod(frame, 16, LOOKUP_HANDLER_SYMBOL, 8194);
      // $define binds this thunk as the *the-null-value* global, and calling it returns null.
      nullValueThunk = new ModuleMethod(frame, 17, null, 0);
      nullValueThunk.setProperty("source-location", "/tmp/runtime2865621194030914992.scm:624");
      this.$define = new ModuleMethod(frame, 18, "$define", 0);
      settingsThunk = new ModuleMethod(frame, 19, null, 0);
      webViewerReplThunk = new ModuleMethod(frame, 20, null, 0);
      webViewerThunk = new ModuleMethod(frame, 21, null, 0);
   }

   static Object nullValue() {
      return null;
   }

   public void androidLogForm(Object $message) {
   }

   /**
    * Backs selector 19 (settingsThunk). Outside the REPL, run wraps it in a Promise and $define
    * forces it; in the REPL, run makes the same calls directly. The result of the Title set is
    * returned.
    */
   static Object configureScreen() throws Throwable {
      SimpleSymbol form = FORM_NAME;
      runtime.setAndCoerceProperty$Ex(form, APP_ID, "APP_ID_PLACEHOLDER", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(form, APP_NAME, "inaayait", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(form, CLOSE_SCREEN_ANIMATION, "slidehorizontal", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(form, MIN_SDK, MIN_SDK_VALUE, NUMBER_TYPE);
      runtime.setAndCoerceProperty$Ex(form, OPEN_SCREEN_ANIMATION, "zoom", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(form, PRIMARY_COLOR, PRIMARY_COLOR_VALUE, NUMBER_TYPE);
      runtime.setAndCoerceProperty$Ex(form, RECEIVE_SHARED_TEXT, "video,image,", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(form, SCREEN_ORIENTATION, "user", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(form, SHOW_OPTIONS_MENU, Boolean.FALSE, BOOLEAN_TYPE);
      runtime.setAndCoerceProperty$Ex(form, SPLASH_ICON, "open_poster_.png", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(form, THEME, "AppTheme.Light", TEXT_TYPE);
      return runtime.setAndCoerceProperty$Ex(form, TITLE, "Quick_Pay", TEXT_TYPE);
   }

   /**
    * Backs selector 20 (webViewerReplThunk), which run passes to addComponentWithinRepl in REPL
    * mode.
    */
   static Object configureWebViewer() throws Throwable {
      SimpleSymbol sym = WEB_VIEWER1;
      runtime.setAndCoerceProperty$Ex(sym, HOME_URL, "https://quickpay.example/billing/", TEXT_TYPE);
      return runtime.setAndCoerceProperty$Ex(sym, ZOOM_ENABLED, Boolean.FALSE, BOOLEAN_TYPE);
   }

   /**
    * Example: a WebViewer instance gives "WebViewer". A null argument throws NullPointerException
    * from getClass.
    */
   public String getSimpleName(Object $component) {
      return $component.getClass().getSimpleName();
   }

   /**
    * put replaces an existing binding, so adding the same name twice keeps the second value.
    */
   public void addToFormEnvironment(Symbol $name, Object $value) {
      this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[]{$name, this.form$Mnenvironment, $value}));
      this.form$Mnenvironment.put($name, $value);
   }

   public Object lookupInFormEnvironment(Symbol $name, Object $default) {
      Environment environment = this.form$Mnenvironment;
      // Falls back to the default when the environment is not yet created or the name is unbound.
      boolean bound = environment != null && environment.isBound($name);
      return bound ? this.form$Mnenvironment.get($name) : $default;
   }

   /**
    * Boolean.FALSE is the not-found marker that dispatchGenericEvent and $define test for, so a
    * name bound to FALSE looks the same as an unbound name.
    */
   public Object lookupInFormEnvironment(Symbol $name) {
      return this.lookupInFormEnvironment($name, Boolean.FALSE);
   }

   /**
    * Unlike the lookup, this has no null check and throws if run has not yet created the
    * environment.
    */
   public boolean isBoundInFormEnvironment(Symbol $name) {
      return this.form$Mnenvironment.isBound($name);
   }

   public void addToGlobalVarEnvironment(Symbol $name, Object $value) {
      this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[]{$name, this.global$Mnvar$Mnenvironment, $value}));
      this.global$Mnvar$Mnenvironment.put($name, $value);
   }

   /**
    * Prepends, so the newest registration comes first; $define walks this list without reversing
    * it.
    */
   public void addToEvents(Object $componentName, Object $eventName) {
      this.events$Mnto$Mnregister = lists.cons(lists.cons($componentName, $eventName), this.events$Mnto$Mnregister);
   }

   /**
    * Prepends; $define reverses the list so components are created in the order they were added,
    * which lets a container added earlier be found when its children are created.
    */
   public void addToComponents(Object $container, Object $componentType, Object $componentName, Object $initThunk) {
      this.components$Mnto$Mncreate = lists.cons(LList.list4($container, $componentType, $componentName, $initThunk), this.components$Mnto$Mncreate);
   }

   public void addToGlobalVars(Object $var, Object $value) {
      this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2($var, $value), this.global$Mnvars$Mnto$Mncreate);
   }

   /**
    * Prepends a thunk or promise; $define reverses the list and forces the entries in the order
    * they were added.
    */
   public void addToFormDoAfterCreation(Object $thunk) {
      this.form$Mndo$Mnafter$Mncreation = lists.cons($thunk, this.form$Mndo$Mnafter$Mncreation);
   }

   public void sendError(Object $error) {
      // A null error is passed on as null instead of being converted with toString.
      RetValManager.sendError($error == null ? null : $error.toString());
   }

   /**
    * An Error is described by its toString; any other value has its getMessage called through Kawa
    * named-part lookup. The alert title is the YailRuntimeError type, or "Runtime Error"
    * otherwise, with an "End Application" button. Any Throwable raised here leaves the method
    * unchecked through rethrow.
    */
   public Object processException(Object $ex) {
      try {
         String $description;
         if ($ex instanceof Error) {
            $description = $ex.toString();
         } else {
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2($ex, GET_MESSAGE));
            $description = message == null ? null : message.toString();
         }

         RuntimeErrorAlert.alert(this, false, $description, $ex instanceof YailRuntimeError ? ((YailRuntimeError)$ex).getErrorType() : "Runtime Error", "End Application");
         return Scheme.applyToArgs.apply1(Values.empty);
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   @Override
   public boolean dispatchEvent(Component $component, String $componentName, String $eventName, Object[] $args) {
      // The component name becomes a symbol so it can be looked up in the form environment.
      SimpleSymbol $formalName = misc.string$To$Symbol($componentName);
      boolean $success = false;
      // An unbound name unregisters this component and event pair from delegation, so the
      // dispatcher stops routing it here, and the method returns false.
      if (this.isBoundInFormEnvironment($formalName)) {
         // Identity check: if a different object is bound under the same name, nothing runs and
         // false is returned, without unregistering.
         if (this.lookupInFormEnvironment($formalName) == $component) {
            Object $handler = this.lookupHandler($componentName, $eventName);

            try {
               // The args array becomes a Scheme list, so the handler receives the event arguments
               // as separate parameters. $success is true only if the handler returns normally.
               Scheme.apply.apply2($handler, LList.makeList($args, 0));
               $success = true;
            } catch (StopBlocksExecution stop) {
            } catch (PermissionException permissionException) {
               permissionException.printStackTrace();
               // The form's own PermissionNeeded event goes to the alert instead of
               // PermissionDenied, so a failure inside that handler does not raise
               // PermissionDenied again.
               if (this == $component && IsEqual.apply($eventName, "PermissionNeeded")) {
                  this.processException(permissionException);
               } else {
                  this.PermissionDenied($component, $eventName, permissionException.getPermissionNeeded());
               }
            } catch (Throwable throwable) {
               this.androidLogForm(throwable.getMessage());
               throwable.printStackTrace();
               this.processException(throwable);
            }
         }
      } else {
         EventDispatcher.unregisterEventForDelegation(this, $componentName, $eventName);
      }

      return $success;
   }

   @Override
   public void dispatchGenericEvent(Component $component, String $eventName, boolean $notAlreadyHandled, Object[] $args) {
      // Example: a WebViewer component with event PageLoaded gives the symbol
      // any$WebViewer$PageLoaded, which holds one handler for every component of that class.
      SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend(new Object[]{"any$", this.getSimpleName($component), "$", $eventName}));
      Object $handler = this.lookupInFormEnvironment(handlerSymbol);
      // An unbound name gives Boolean.FALSE, and the event is then ignored.
      if ($handler != Boolean.FALSE) {
         try {
            // The handler gets the component, then TRUE or FALSE for notAlreadyHandled, then the
            // event arguments.
            Scheme.apply.apply2($handler, lists.cons($component, lists.cons($notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList($args, 0))));
         } catch (StopBlocksExecution stop) {
         } catch (PermissionException permissionException) {
            permissionException.printStackTrace();
            if (this == $component && IsEqual.apply($eventName, "PermissionNeeded")) {
               this.processException(permissionException);
            } else {
               this.PermissionDenied($component, $eventName, permissionException.getPermissionNeeded());
            }
         } catch (Throwable throwable) {
            this.androidLogForm(throwable.getMessage());
            throwable.printStackTrace();
            this.processException(throwable);
         }
      }
   }

   public Object lookupHandler(Object $componentName, Object $eventName) {
      // A null component or event name is passed to makeFullEventName as null; the result is the
      // handler bound under that name, or Boolean.FALSE.
      SimpleSymbol handlerSymbol = misc.string$To$Symbol(EventDispatcher.makeFullEventName($componentName == null ? null : $componentName.toString(), $eventName != null ? $eventName.toString() : null));
      return this.lookupInFormEnvironment(handlerSymbol);
   }

   // Creates the registered components, global variables and event registrations of the form.
   @Override
   public void $define() {
      try {
         // Sets Scheme as the default language so the Kawa helpers used below follow Scheme rules.
         Language.setDefaults(Scheme.getInstance());

         try {
            // run fills the queues. An Exception from it is shown as an alert, and definition
            // continues with whatever was queued before the failure.
            this.run();
         } catch (Exception exception) {
            this.androidLogForm(exception.getMessage());
            this.processException(exception);
         }

         // Assigned only after run, which clears it, so this field is null while run is working.
         Quick_Pay = this;
         // Binding the form under its own name lets components whose container is the form find
         // it.
         this.addToFormEnvironment(FORM_NAME, this);

         Pair pair;
         // Walks events newest first; each pair's car and cdr are converted to strings for
         // registration.
         for (Object $rest = this.events$Mnto$Mnregister; $rest != LList.Empty; $rest = pair.getCdr()) {
            try {
               pair = (Pair)$rest;
            } catch (ClassCastException castException) {
               throw new WrongType(castException, "arg0", -2, $rest);
            }

            Object $event = pair.getCar();
            Object componentName = lists.car.apply1($event);
            String componentNameText = componentName == null ? null : componentName.toString();
            Object eventName = lists.cdr.apply1($event);
            EventDispatcher.registerEventForDelegation(this, componentNameText, eventName == null ? null : eventName.toString());
         }

         try {
            // Reversed once here and reused by the three component loops below, all in the order
            // the components were added.
            Object $components = lists.reverse(this.components$Mnto$Mncreate);
            // Added after run filled the queue, so after reversal *the-null-value* is the last
            // global to be bound.
            this.addToGlobalVars(THE_NULL_VALUE, nullValueThunk);

            for (Object $rest = $components; $rest != LList.Empty; $rest = pair.getCdr()) {
               try {
                  pair = (Pair)$rest;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "arg0", -2, $rest);
               }

               Object $componentInfo = pair.getCar();
               Object $componentName = lists.caddr.apply1($componentInfo);
               Object $componentType = lists.cadr.apply1($componentInfo);
               Object $containerName = lists.car.apply1($componentInfo);

               Symbol containerSymbol;
               try {
                  containerSymbol = (Symbol)$containerName;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "lookup-in-form-environment", 0, $containerName);
               }

               // The container must already be bound, either as the form or as a component created
               // earlier in this loop; otherwise the lookup gives Boolean.FALSE.
               Object $container = this.lookupInFormEnvironment(containerSymbol);
               // Invoke.make creates an instance of the class named by the type, passing the
               // container to the constructor; for example the WebViewer class name with the form
               // gives a new WebViewer for this form.
               Object $component = Invoke.make.apply2($componentType, $container);
               Invoke.invoke.apply3($component, "setComponentName", $componentName);
               // Stores the component in the field of this form with the same name, for example
               // Web_Viewer1; the Initialize loop reads it back from that field.
               SlotSet.set$Mnfield$Ex.apply3(this, $componentName, $component);

               Symbol componentSymbol;
               try {
                  componentSymbol = (Symbol)$componentName;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "add-to-form-environment", 0, $componentName);
               }

               this.addToFormEnvironment(componentSymbol, $component);
            }

            for (Object $global = lists.reverse(this.global$Mnvars$Mnto$Mncreate); $global != LList.Empty; $global = pair.getCdr()) {
               try {
                  pair = (Pair)$global;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "arg0", -2, $global);
               }

               Object $varInfo = pair.getCar();
               Object $varName = lists.car.apply1($varInfo);
               Object $varVal = lists.cadr.apply1($varInfo);

               Symbol varSymbol;
               try {
                  varSymbol = (Symbol)$varName;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "add-to-global-var-environment", 0, $varName);
               }

               // The value thunk is called now, and its result is what gets bound, so later
               // globals can read earlier ones.
               this.addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1($varVal));
            }

            for (Object $rest = lists.reverse(this.form$Mndo$Mnafter$Mncreation); $rest != LList.Empty; $rest = pair.getCdr()) {
               try {
                  pair = (Pair)$rest;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "arg0", -2, $rest);
               }

               // Forcing runs each promise once; outside the REPL this is where the settings
               // promise applies the screen properties.
               misc.force(pair.getCar());
            }

            for (Object $rest = $components; $rest != LList.Empty; $rest = pair.getCdr()) {
               try {
                  pair = (Pair)$rest;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "arg0", -2, $rest);
               }

               Object $componentInfo = pair.getCar();
               Object $initThunk = lists.cadddr.apply1($componentInfo);
               // Boolean.FALSE marks a component with no init thunk.
               if ($initThunk != Boolean.FALSE) {
                  // Runs only after every component exists and the after-creation promises have
                  // run, so the thunk can set properties on a live component.
                  Scheme.applyToArgs.apply1($initThunk);
               }
            }

            for (Object $rest = $components; $rest != LList.Empty; $rest = pair.getCdr()) {
               try {
                  pair = (Pair)$rest;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "arg0", -2, $rest);
               }

               Object $componentInfo = pair.getCar();
               Object $componentName = lists.caddr.apply1($componentInfo);
               // Initialize comes last, after all properties have been set.
               this.callInitialize(SlotGet.field.apply2(this, $componentName));
            }

            return;
         } catch (YailRuntimeError yailError) {
            // Only YailRuntimeError is shown as an alert here; any other Throwable reaches the
            // outer catch and is rethrown.
            this.processException(yailError);
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   /**
    * Joins the names of the given symbols into one symbol; for example the symbols Web_Viewer1 and
    * HomeUrl give Web_Viewer1HomeUrl. An element that is not a Symbol throws WrongType.
    */
   public static SimpleSymbol symbolAppend(Object[] symbols) throws Throwable {
      Object $rest = LList.makeList(symbols, 0);
      LList names = LList.Empty;

      while($rest != LList.Empty) {
         Pair pair;
         try {
            pair = (Pair)$rest;
         } catch (ClassCastException castException) {
            throw new WrongType(castException, "arg0", -2, $rest);
         }

         $rest = pair.getCdr();
         Object element = pair.getCar();

         Symbol symbol;
         try {
            symbol = (Symbol)element;
         } catch (ClassCastException castException) {
            throw new WrongType(castException, "symbol->string", 1, element);
         }

         // Names are built newest first, and reverseInPlace puts them back in argument order
         // before they are appended.
         names = Pair.make(misc.symbol$To$String(symbol), names);
      }

      Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));

      CharSequence sequence;
      try {
         sequence = (CharSequence)joined;
      } catch (ClassCastException castException) {
         throw new WrongType(castException, "string->symbol", 1, joined);
      }

      return misc.string$To$Symbol(sequence);
   }

   // Sets up the form's environments and queues its properties and components.
   public final void run(CallContext $ctx) throws Throwable {
      Consumer $result = $ctx.consumer;
      // The runtime module is run here and again below, before the REPL flag is read.
      runtime.$instance.run();
      this.$Stdebug$Mnform$St = Boolean.FALSE;
      SimpleSymbol form = FORM_NAME;
      // The form environment is named after the form symbol, and the global one after the same
      // name with "-global-vars" appended.
      this.form$Mnenvironment = Environment.make(misc.symbol$To$String(form));
      Object[] nameParts = new Object[]{misc.symbol$To$String(form), "-global-vars"};
      FString globalVarsName = strings.stringAppend(nameParts);
      this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
      Quick_Pay = null;
      this.form$Mnname$Mnsymbol = form;
      // Clearing all four queues means a second run discards anything queued by the first.
      this.events$Mnto$Mnregister = LList.Empty;
      this.components$Mnto$Mncreate = LList.Empty;
      this.global$Mnvars$Mnto$Mncreate = LList.Empty;
      this.form$Mndo$Mnafter$Mncreation = LList.Empty;
      runtime.$instance.run();
      // In the REPL, properties are set at once and the last result is written to the caller's
      // consumer; otherwise the same settings wait as a promise until $define.
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.setAndCoerceProperty$Ex(form, APP_ID, "APP_ID_PLACEHOLDER", TEXT_TYPE);
         runtime.setAndCoerceProperty$Ex(form, APP_NAME, "inaayait", TEXT_TYPE);
         runtime.setAndCoerceProperty$Ex(form, CLOSE_SCREEN_ANIMATION, "slidehorizontal", TEXT_TYPE);
         runtime.setAndCoerceProperty$Ex(form, MIN_SDK, MIN_SDK_VALUE, NUMBER_TYPE);
         runtime.setAndCoerceProperty$Ex(form, OPEN_SCREEN_ANIMATION, "zoom", TEXT_TYPE);
         runtime.setAndCoerceProperty$Ex(form, PRIMARY_COLOR, PRIMARY_COLOR_VALUE, NUMBER_TYPE);
         runtime.setAndCoerceProperty$Ex(form, RECEIVE_SHARED_TEXT, "video,image,", TEXT_TYPE);
         runtime.setAndCoerceProperty$Ex(form, SCREEN_ORIENTATION, "user", TEXT_TYPE);
         runtime.setAndCoerceProperty$Ex(form, SHOW_OPTIONS_MENU, Boolean.FALSE, BOOLEAN_TYPE);
         runtime.setAndCoerceProperty$Ex(form, SPLASH_ICON, "open_poster_.png", TEXT_TYPE);
         runtime.setAndCoerceProperty$Ex(form, THEME, "AppTheme.Light", TEXT_TYPE);
         Values.writeValues(runtime.setAndCoerceProperty$Ex(form, TITLE, "Quick_Pay", TEXT_TYPE), $result);
      } else {
         this.addToFormDoAfterCreation(new Promise(settingsThunk));
      }

      // The field stays null until $define creates the component and stores it through SlotSet.
      this.Web_Viewer1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // In the REPL the component is added at once with its init thunk; otherwise it is queued
         // for $define.
         Values.writeValues(runtime.addComponentWithinRepl(form, WEB_VIEWER_REPL_CLASS_NAME, WEB_VIEWER1, webViewerReplThunk), $result);
      } else {
         this.addToComponents(form, WEB_VIEWER_CLASS_NAME, WEB_VIEWER1, webViewerThunk);
      }

      runtime.initRuntime();
   }

   @Override
   public void run() {
      CallContext $ctx = CallContext.getInstance();
      Consumer $result = $ctx.consumer;
      // Replaces the consumer with VoidConsumer so values written by run(CallContext) are
      // discarded.
      $ctx.consumer = VoidConsumer.instance;

      Throwable $ex;
      try {
         this.run($ctx);
         $ex = null;
      } catch (Throwable throwable) {
         $ex = throwable;
      }

      // Gives any thrown exception and the saved consumer to runCleanup.
      ModuleBody.runCleanup($ctx, $ex, $result);
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      try {
         // readResolve gives the shared symbol for each name, so each field holds the same
         // instance that Scheme code using that name gets.
         LOOKUP_HANDLER_SYMBOL = (SimpleSymbol)(new SimpleSymbol("lookup-handler")).readResolve();
         DISPATCH_GENERIC_EVENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("dispatchGenericEvent")).readResolve();
         DISPATCH_EVENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("dispatchEvent")).readResolve();
         SEND_ERROR_SYMBOL = (SimpleSymbol)(new SimpleSymbol("send-error")).readResolve();
         ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
         ADD_TO_GLOBAL_VARS_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-global-vars")).readResolve();
         ADD_TO_COMPONENTS_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-components")).readResolve();
         ADD_TO_EVENTS_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-events")).readResolve();
         ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment")).readResolve();
         IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment")).readResolve();
         LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment")).readResolve();
         ADD_TO_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-form-environment")).readResolve();
         ANDROID_LOG_FORM_SYMBOL = (SimpleSymbol)(new SimpleSymbol("android-log-form")).readResolve();
         GET_SIMPLE_NAME_SYMBOL = (SimpleSymbol)(new SimpleSymbol("get-simple-name")).readResolve();
         WEB_VIEWER_CLASS_NAME = new FString("com.google.appinventor.components.runtime.WebViewer");
         ZOOM_ENABLED = (SimpleSymbol)(new SimpleSymbol("ZoomEnabled")).readResolve();
         HOME_URL = (SimpleSymbol)(new SimpleSymbol("HomeUrl")).readResolve();
         WEB_VIEWER1 = (SimpleSymbol)(new SimpleSymbol("Web_Viewer1")).readResolve();
         WEB_VIEWER_REPL_CLASS_NAME = new FString("com.google.appinventor.components.runtime.WebViewer");
         TITLE = (SimpleSymbol)(new SimpleSymbol("Title")).readResolve();
         THEME = (SimpleSymbol)(new SimpleSymbol("Theme")).readResolve();
         SPLASH_ICON = (SimpleSymbol)(new SimpleSymbol("SplashIcon")).readResolve();
         BOOLEAN_TYPE = (SimpleSymbol)(new SimpleSymbol("boolean")).readResolve();
         SHOW_OPTIONS_MENU = (SimpleSymbol)(new SimpleSymbol("ShowOptionsMenu")).readResolve();
         SCREEN_ORIENTATION = (SimpleSymbol)(new SimpleSymbol("ScreenOrientation")).readResolve();
         RECEIVE_SHARED_TEXT = (SimpleSymbol)(new SimpleSymbol("ReceiveSharedText")).readResolve();
         // Two-word value: low word -905859675, high word 0.
         int[] primaryColorWords = new int[2];
         primaryColorWords[0] = -905859675;
         // With a zero high word the IntNum is positive: 4294967296 - 905859675 = 3389107621.
         PRIMARY_COLOR_VALUE = IntNum.make(primaryColorWords);
         PRIMARY_COLOR = (SimpleSymbol)(new SimpleSymbol("PrimaryColor")).readResolve();
         OPEN_SCREEN_ANIMATION = (SimpleSymbol)(new SimpleSymbol("OpenScreenAnimation")).readResolve();
         NUMBER_TYPE = (SimpleSymbol)(new SimpleSymbol("number")).readResolve();
         MIN_SDK_VALUE = IntNum.make(24);
         MIN_SDK = (SimpleSymbol)(new SimpleSymbol("MinSdk")).readResolve();
         CLOSE_SCREEN_ANIMATION = (SimpleSymbol)(new SimpleSymbol("CloseScreenAnimation")).readResolve();
         APP_NAME = (SimpleSymbol)(new SimpleSymbol("AppName")).readResolve();
         TEXT_TYPE = (SimpleSymbol)(new SimpleSymbol("text")).readResolve();
         APP_ID = (SimpleSymbol)(new SimpleSymbol("AppId")).readResolve();
         THE_NULL_VALUE = (SimpleSymbol)(new SimpleSymbol("*the-null-value*")).readResolve();
         GET_MESSAGE = (SimpleSymbol)(new SimpleSymbol("getMessage")).readResolve();
         FORM_NAME = (SimpleSymbol)(new SimpleSymbol("Quick_Pay")).readResolve();
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }
}
