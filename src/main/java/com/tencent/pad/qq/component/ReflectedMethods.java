/*
 * Calls View methods by looking them up by name at run time, so a platform that lacks a method
 * raises an exception that is caught rather than failing at link time. The constants repeat the
 * platform's values for layer types, over-scroll modes, system UI flags and sensor screen
 * orientations.
 */
package com.tencent.pad.qq.component;

import android.graphics.Paint;
import android.view.View;

import java.lang.reflect.Method;

public class ReflectedMethods
{

   /**
    * Same values as View's LAYER_TYPE_NONE, LAYER_TYPE_SOFTWARE and LAYER_TYPE_HARDWARE.
    */
   public static final int LAYER_TYPE_NONE = 0;

   public static final int LAYER_TYPE_SOFTWARE = 1;

   public static final int LAYER_TYPE_HARDWARE = 2;

   public static final int OVER_SCROLL_ALWAYS = 0;

   public static final int OVER_SCROLL_IF_CONTENT_SCROLLS = 1;

   public static final int OVER_SCROLL_NEVER = 2;

   public static final int SYSTEM_UI_FLAG_VISIBLE = 0;

   public static final int SYSTEM_UI_FLAG_LOW_PROFILE = 1;

   public static final int SYSTEM_UI_FLAG_HIDE_NAVIGATION = 2;
   
   /**
    * Same values as ActivityInfo's sensor landscape and sensor portrait orientations.
    */
   public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6;
   
   public static final int SCREEN_ORIENTATION_SENSOR_PORTRAIT = 7;

   public static int getLayerType(View view)
   {
      if (view != null)
      {
         try
         {
            // The method is looked up again on every call; no Method object is cached.
            Method method = View.class.getMethod("getLayerType");

            return ((Integer) method.invoke(view)).intValue();
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
      }

      // Returned for a null view or any failure, and distinct from the layer types 0 to 2, so
      // callers can detect that no value was read.
      return -5;
   }

   public static void setLayerType(View view, int layerType, Paint paint)
   {
      if (view != null)
      {
         try
         {
            Method method = View.class.getMethod("setLayerType", int.class, Paint.class);

            method.invoke(view, layerType, paint);
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
      }
   }

   public static void setOverScrollMode(View view, int overScrollMode)
   {
      if (view != null)
      {
         try
         {
            Method method = View.class.getMethod("setOverScrollMode", int.class);

            // Failures are swallowed without printing, unlike the two layer-type methods.
            method.invoke(view, overScrollMode);
         }
         catch (Exception e)
         {

         }
      }
   }
   
   public static void setSystemUiVisibility(View view, int visibility)
   {
      if (view != null)
      {
         try
         {
            Method method = View.class.getMethod("setSystemUiVisibility", int.class);

            // As with setOverScrollMode, a missing method or failed call is ignored silently.
            method.invoke(view, visibility);
         }
         catch (Exception e)
         {

         }
      }
   }

}
