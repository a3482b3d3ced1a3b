package com.image.blurbackground.app;

import android.app.Application;
import android.content.Context;

import android.support.multidex.MultiDex;

import com.facebook.ads.AdSettings;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Application single instance
 */
public class App extends Application
{
   @Override
   public void attachBaseContext(Context base)
   {
      super.attachBaseContext(base);
      // The base context must be attached by the super call first, so MultiDex always
      // receives an application whose context is usable.
      MultiDex.install(this);
   }

   @Override
   public void onCreate()
   {
      super.onCreate();

      FirebaseAnalytics.getInstance(this);
	    // When this returns true, the remaining AdSettings calls and the test device registration
	    // are skipped.
	    if (AdSettings.c(this)){
		    return;
	    }
      AdSettings.a(this);
      AdSettings.b(this);
      AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
   }

}
