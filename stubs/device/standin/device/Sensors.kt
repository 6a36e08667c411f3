/*
 * Part of the device stand-in: the phone's motion sensor. The phone has an accelerometer (installed before the app
 * starts, so that SensorManager.getDefaultSensor finds it), and `shake` moves the phone to and fro: three
 * accelerometer readings 200 ms apart (the rate of SENSOR_DELAY_NORMAL) of 25 m/s² sideways, alternating in
 * direction, with gravity on z, sent to the listeners the app registered for the accelerometer.
 */
package standin.device

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.SensorBuilder

object Sensors {
    private const val SHAKE = 25f

    private fun manager(context: Context) = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** Gives the phone its accelerometer (once per run). */
    fun install(context: Context) {
        val sm = manager(context)
        if (sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadowOf(sm).addSensor(SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).setName("accelerometer")
                .setMaximumRange(8 * SensorManager.GRAVITY_EARTH).build())
        }
    }

    fun shake(s: Session) {
        install(s.app)
        val sm = manager(s.app)
        val sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
        val shadow = shadowOf(sm)
        val listening = shadow.listeners.filter { shadow.hasListener(it, sensor) }
        s.out.println("device: the phone is shaken" + if (listening.isEmpty()) " (nothing of the app listens to the accelerometer)" else "")
        for ((i, x) in floatArrayOf(SHAKE, -SHAKE, SHAKE).withIndex()) {
            if (i > 0) s.wait(0.2)
            val event = SensorEventBuilder.newBuilder(sensor, floatArrayOf(x, x / 6, SensorManager.GRAVITY_EARTH))
                .setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
                .setTimestamp(System.nanoTime())
                .build()
            shadow.sendSensorEventToListeners(event, sensor)
            s.settle()
        }
    }
}
