/*
 * Turns accelerometer and magnetometer readings into tilt, heading and shake callbacks on the
 * sensor controller. The three tracking flags decide which callbacks fire. The accelerometer is
 * registered whenever any tracking starts, the magnetic sensor only when heading starts, and both
 * are unregistered once all three flags are off. The latest reading of each sensor is kept, so
 * heading can be computed on whichever event arrives.
 */
package com.zalroro.mywork.mriad.listeners;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zalroro.mywork.mriad.controller.MyworkSensorController;

/**
 * Feeds the sensor controller from the accelerometer and the magnetic field sensor: tilt, heading
 * (radians from north) and shakes, each while its tracking is on.
 */
public class AccelListener implements SensorEventListener {
	/** An acceleration this far past gravity (m/s²) is a shake. */
	private static final float SHAKE_FORCE = SensorManager.GRAVITY_EARTH;
	/**
	 * Shakes closer together than this are reported only once.
	 */
	private static final long SHAKE_GAP_MS = 500;

	private final SensorManager sensorManager;
	private final MyworkSensorController controller;
	private boolean tilt, heading, shake;
	private float[] gravity, geomagnetic;
	private float lastHeading;
	private long lastShake;

	public AccelListener(Context context, MyworkSensorController controller) {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		this.controller = controller;
	}

	private void start() {
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		if (heading) {
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	private void stopIfIdle() {
		if (!tilt && !heading && !shake) {
			sensorManager.unregisterListener(this);
		}
	}

	public void startTrackingTilt() {
		tilt = true;
		start();
	}

	public void stopTrackingTilt() {
		tilt = false;
		stopIfIdle();
	}

	public void startTrackingHeading() {
		heading = true;
		start();
	}

	public void stopTrackingHeading() {
		heading = false;
		stopIfIdle();
	}

	public void startTrackingShake() {
		shake = true;
		start();
	}

	public void stopTrackingShake() {
		shake = false;
		stopIfIdle();
	}

	public void stopAllListeners() {
		tilt = heading = shake = false;
		stopIfIdle();
	}

	public float getHeading() {
		return lastHeading;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] v = event.values;
		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			geomagnetic = v.clone();
		} else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			gravity = v.clone();
			if (tilt) {
				controller.onTilt(v[0], v[1], v[2]);
			}
			long now = System.currentTimeMillis();
			// Subtracting gravity leaves only the extra force, so a device at rest (about 9.8)
			// never counts. A reading of (16, 12, 0) has magnitude 20 and an excess of about 10.2,
			// which is above the 9.8 limit, so it counts as a shake.
			if (shake && Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]) - SensorManager.GRAVITY_EARTH > SHAKE_FORCE
					&& now - lastShake > SHAKE_GAP_MS) {
				lastShake = now;
				controller.onShake();
			}
		}
		float[] rotation = new float[9];
		// Heading needs both a gravity reading and a geomagnetic reading. getRotationMatrix
		// returns false when they yield no usable matrix, for instance in free fall.
		if (heading && gravity != null && geomagnetic != null
				&& SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
			float[] orientation = new float[3];
			SensorManager.getOrientation(rotation, orientation);
			// orientation[0] is the azimuth in radians, the rotation about the vertical axis.
			lastHeading = orientation[0];
			controller.onHeadingChange(lastHeading);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
