// Stand-in for the component runtime's Form, written from this project's callers.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import gnu.kawa.reflect.Invoke;

/** The Activity of a screen. Creating it makes it the running form and defines its components. */
public abstract class Form extends Activity implements Component {
   /** The running form: the one created last. */
   public static Form activeForm;
   private String appId;
   private String appName;
   private String closeScreenAnimation;
   private int minSdk;
   private String openScreenAnimation;
   private int primaryColor;
   private String receiveSharedText;
   private boolean showOptionsMenu;
   private String splashIcon;
   private String theme;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      activeForm = this;
      $define();
   }

   public abstract void $define();

   public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

   public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);

   /** Calls the component's Initialize() when it has one. */
   public void callInitialize(Object component) throws Throwable {
      try {
         Invoke.invoke.apply2(component, "Initialize");
      } catch (NoSuchMethodException noInitialize) {
      }
   }

   /** Raises this form's PermissionDenied event: the component, its function and the permission refused. */
   public void PermissionDenied(Component component, String functionName, String permissionName) {
      dispatchEvent(this, getClass().getSimpleName(), "PermissionDenied", new Object[]{component, functionName, permissionName});
   }

   public void AppId(String appId) {
      this.appId = appId;
   }

   public void AppName(String appName) {
      this.appName = appName;
   }

   public void CloseScreenAnimation(String animation) {
      this.closeScreenAnimation = animation;
   }

   public void MinSdk(int minSdk) {
      this.minSdk = minSdk;
   }

   public void OpenScreenAnimation(String animation) {
      this.openScreenAnimation = animation;
   }

   public void PrimaryColor(int color) {
      this.primaryColor = color;
   }

   public void ReceiveSharedText(String types) {
      this.receiveSharedText = types;
   }

   /** "user" requests Android's user orientation; any other value leaves the choice to Android. */
   public void ScreenOrientation(String orientation) {
      // In this stub every value other than "user" gives SCREEN_ORIENTATION_UNSPECIFIED, while App
      // Inventor's Form maps names such as "portrait", "landscape" and "sensor" to their own
      // constants.
      setRequestedOrientation("user".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_USER : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
   }

   public void ShowOptionsMenu(boolean show) {
      this.showOptionsMenu = show;
   }

   public void SplashIcon(String icon) {
      this.splashIcon = icon;
   }

   public void Theme(String theme) {
      this.theme = theme;
   }

   public void Title(String title) {
      setTitle(title);
   }
}
