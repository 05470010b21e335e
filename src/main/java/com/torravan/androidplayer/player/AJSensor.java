/*
 * Forwards device motion readings to native code through _writeData, tagged with a handle and a
 * data type: 1 for accelerometer, 2 for magnetic field and 3 for rotation vector. setHandle must
 * come before start, because it stores the native handle and fetches the SensorManager that start
 * registers with. stop unregisters the listener, drops the manager and zeroes the handle, and
 * finalize calls stop. start registers only for the default rotation-vector sensor, so the
 * accelerometer and magnetometer branches run only if events of those types arrive. Each method
 * first defers to a set IFixer whose fix returns non-null.
 */
package com.torravan.androidplayer.player;

import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class AJSensor implements SensorEventListener {
   protected static final int Sensor_ACC_Data = 1;
   protected static final int Sensor_MAG_Data = 2;
   protected static final int Sensor_ROT_Data = 3;
   private static volatile IFixer __fixer_ly06__ = null;
   private float[] accel;
   private long mHandle = 0L;
   private float[] magnet = new float[3];
   private SensorManager mSensorManager = null;

   public AJSensor() {
      this.accel = new float[3];
   }

   private static final native void _writeData(long handle, int dataType, float x, float y, float z);

   protected void finalize() {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("finalize", "()V", this, new Object[0]) == null) {
         this.stop();
      }
   }

   public Boolean initListeners() {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("initListeners", "()Ljava/lang/Boolean;", this, new Object[0]);
         if(result != null) {
            return (Boolean)result.value;
         }
      }

      // Type 11 is Sensor.TYPE_ROTATION_VECTOR and delay 0 is SENSOR_DELAY_FASTEST; the result
      // says whether registration succeeded, and start maps it to 0 or -1.
      return Boolean.valueOf(this.mSensorManager.registerListener(this, this.mSensorManager.getDefaultSensor(11), 0));
   }

   public void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   @SuppressLint({"NewApi"})
   public void onSensorChanged(SensorEvent event) {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("onSensorChanged", "(Landroid/hardware/SensorEvent;)V", this, new Object[]{event}) == null) {
         int type = event.sensor.getType();
         // Gyroscope events (type 4) are ignored, while rotation-vector events pass their first
         // three values straight through as type 3.
         if(type != 4) {
            if(type != 11) {
               switch(type) {
               case 1:
                  System.arraycopy(event.values, 0, this.accel, 0, 3);
                  // Skip readings where all axes are near zero
                  if(!(Math.abs(this.accel[0]) < 0.001F && Math.abs(this.accel[1]) < 0.001F && Math.abs(this.accel[2]) < 0.001F)) {
                     // A reading is sent if any axis reaches 0.001 in magnitude: (0.0005, 0,
                     // 0.002) is sent, but (0.0005, 0, -0.0002) is not.
                     _writeData(this.mHandle, 1, this.accel[0], this.accel[1], this.accel[2]);
                  }
                  break;
               case 2:
                  System.arraycopy(event.values, 0, this.magnet, 0, 3);
                  // Magnetic readings are sent without the near-zero filter.
                  _writeData(this.mHandle, 2, this.magnet[0], this.magnet[1], this.magnet[2]);
               }
            } else {
               _writeData(this.mHandle, 3, event.values[0], event.values[1], event.values[2]);
            }

         }
      }
   }

   public void setHandle(long handle, AVPlayerClient client) {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("setHandle", "(JLcom/torravan/androidplayer/player/AVPlayerClient;)V", this, new Object[]{Long.valueOf(handle), client}) == null) {
         this.mHandle = handle;
         // start relies on the manager fetched here, so setHandle has to run before it.
         this.mSensorManager = (SensorManager)client.getContext().getSystemService("sensor");
      }
   }

   public void stop() {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("stop", "()V", this, new Object[0]) == null) {
         if(this.mSensorManager != null) {
            this.mSensorManager.unregisterListener(this);
            // Clearing the manager makes a second stop, such as the one from finalize, skip
            // unregistering, and it means a later start needs setHandle again.
            this.mSensorManager = null;
         }

         this.mHandle = 0L;
      }
   }

   public int start() {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("start", "()I", this, new Object[0]);
         if(result != null) {
            return ((Integer)result.value).intValue();
         }
      }

      return this.initListeners().booleanValue()?0:-1;
   }
}
