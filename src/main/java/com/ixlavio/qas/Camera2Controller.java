/*
 * Drives a front-facing camera through the camera2 API and streams YUV_420_888 frames from an
 * ImageReader to the base class's cameraCallback. startPreview picks the first front camera,
 * records its orientation and output sizes, starts a background HandlerThread and opens the
 * device. From there control passes through callbacks on that thread: DeviceStateCallback.onOpened
 * computes the scale and creates the capture session, and SessionStateCallback.onConfigured issues
 * the repeating request. Those callbacks write cameraDevice, captureSession and
 * captureRequestBuilder into the controller. After stopPreview closes the session and device, the
 * onClosed callbacks clear those fields.
 */
package com.ixlavio.qas;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Camera2Controller extends CameraBase
{
	private static final String TAG = "qas.kmII";
	private static final int YUV_FORMAT = ImageFormat.YUV_420_888;

	private String cameraId;
	/**
	 * Sensor ISO for manual exposure, kept here so that a session configured later picks up the
	 * latest value from setSensitivity.
	 */
	private int sensitivity = 1500;
	private Context context;
	private final CameraManager cameraManager;

	private CameraDevice cameraDevice;
	private CameraCaptureSession captureSession;
	private CaptureRequest.Builder captureRequestBuilder;
	private HandlerThread backgroundThread;
	private Handler backgroundHandler;


	public Camera2Controller(Context context)
	{
		super(context);
		this.context = context;
		cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
	}


	@Override
	public void startPreview(SurfaceHolder holder)
	{
		// choose camera
		try
		{
			// Camera choice and the size list are redone on every call, before the running check,
			// so they refresh even while a preview is already running.
			List<String> frontCameraIds = new ArrayList<>();
			if (cameraManager != null)
			{
				for (String id : cameraManager.getCameraIdList())
				{
					CameraCharacteristics cc = cameraManager.getCameraCharacteristics(id);

					// check facing
					Integer facing = cc.get(CameraCharacteristics.LENS_FACING);
					if (facing == null || facing != CameraCharacteristics.LENS_FACING_FRONT)
					{
						continue;
					}

					frontCameraIds.add(id);
				}
			}

			if (!frontCameraIds.isEmpty())
			{
				cameraId = frontCameraIds.get(0);
				CameraCharacteristics cc = cameraManager.getCameraCharacteristics(cameraId);

				// update orientation
				Integer soNumber = cc.get(CameraCharacteristics.SENSOR_ORIENTATION);

				// Orientation in quarter turns; a missing value counts as 0.
				setSensorOrientation(soNumber == null ? 0 : soNumber / 90);

				StreamConfigurationMap map = cc.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
				List<CameraSize> std = new ArrayList<>();

				if (map != null)
				{
					// Only sizes the camera can output in the YUV format are offered, because the
					// ImageReader asks for that format.
					for (Size s : map.getOutputSizes(YUV_FORMAT))
					{
						std.add(new CameraSize(s.getWidth(), s.getHeight()));
					}
				}

				setSupportedSizes(std);
			}
		}
		catch (CameraAccessException | SecurityException ex)
		{
			ex.printStackTrace();
		}

		// preview
		if (!isRunning() && hasCamera() && isReady())
		{
			// Device callbacks, the image listener and capture requests all run on this thread's
			// handler.
			backgroundThread = new HandlerThread("Camera", Process.THREAD_PRIORITY_BACKGROUND);
			backgroundThread.start();
			backgroundHandler = new Handler(backgroundThread.getLooper());

			CameraDevice.StateCallback callback = new DeviceStateCallback(this, holder);

			try
			{
				// Opening is asynchronous; the rest of the setup happens in
				// DeviceStateCallback.onOpened.
				this.cameraManager.openCamera(this.cameraId, callback, this.backgroundHandler);
			}
			catch (CameraAccessException e)
			{
				e.printStackTrace();
				stopPreview();
			}
		}
	}


	@Override
	public boolean hasCamera()
	{
		return null != cameraId;

	}


	@Override
	public boolean isRunning()
	{
		return backgroundThread != null;
	}


	@Override
	public void setSensitivity(int sensitivity)
	{
		this.sensitivity = sensitivity;

		try
		{
			// Changes the ISO of the live preview by reissuing the repeating request from the
			// stored builder.
			captureRequestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, sensitivity);
			captureSession.setRepeatingRequest(captureRequestBuilder.build(), null, backgroundHandler);
		}
		catch (Exception e)
		{
			// ignored: no session yet or session already closed
		}
	}

	@Override
	public void stopPreview()
	{
		if (captureSession != null)
		{
			// Closing is asynchronous; the fields are cleared later by the onClosed callbacks,
			// which compare against the current device and session.
			captureSession.close();
		}

		if (cameraDevice != null)
		{
			cameraDevice.close();
		}

		if (backgroundThread != null)
		{
			try
			{
				// quitSafely lets callbacks already queued run before the looper stops, and join
				// waits at most 2.5 seconds for that.
				backgroundThread.quitSafely();

				backgroundThread.join(2500);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

		backgroundThread = null;
		backgroundHandler = null;
	}


	@Override
	public void updateOrientation()
	{
	}

	/**
	 * A new instance is made for each open, and it owns the ImageReader, so each reader belongs to
	 * the device it was created for.
	 */
	private static class DeviceStateCallback extends CameraDevice.StateCallback
	{
		private final SurfaceHolder holder;
		private final Camera2Controller controller;
		private ImageReader imageReader;

		private DeviceStateCallback(Camera2Controller controller, SurfaceHolder holder)
		{
			this.controller = controller;
			this.holder = holder;
		}


		@Override
		public void onOpened(CameraDevice device)
		{
			try
			{
				//  check parameters
				CameraCharacteristics characteristics = controller.cameraManager.getCameraCharacteristics(device.getId());
				SizeF size = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
				float[] focals = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
				CameraSize previewSize = controller.getPreviewSize();

				if (size != null && focals != null && focals.length != 0)
				{
					// Cross-multiplying compares aspect ratios: a sensor narrower than the preview
					// uses the width axis. The scale is the focal length in pixels. For example, a
					// 4 mm focal length across a 5.6 mm sensor width over 640 pixels gives about
					// 457.
					if (size.getWidth() * previewSize.getHeight() < size.getHeight() * previewSize.getWidth())
					{
						controller.setScale((double) ((focals[0] * previewSize.getWidth())
								/ size.getWidth()));
					}
					else
					{
						controller.setScale((double) ((focals[0] * previewSize.getHeight())
								/ size.getHeight()));
					}
				}
				else
				{
					// Without physical sensor data the scale is set to 0.
					controller.setScale(0);
				}


				// configure session
				controller.cameraDevice = device;

				// The reader holds at most two images, and the listener closes each one so the
				// reader does not stall.
				this.imageReader = ImageReader.newInstance(previewSize.getWidth(),
						previewSize.getHeight(), YUV_FORMAT, 2);

				this.imageReader.setOnImageAvailableListener(new ImageAvailableListener(this),
						controller.backgroundHandler);

				List<Surface> finalList;

				if (holder == null)
				{
					finalList = Collections.singletonList(this.imageReader.getSurface());
				}
				else
				{
					// With a holder, the same request also draws to the display surface.
					finalList = Arrays.asList(this.imageReader.getSurface(), holder.getSurface());
				}

				SessionStateCallback sessionStateCallback = new SessionStateCallback(this, finalList);

				if (controller.cameraCallback != null)
				{
					controller.cameraCallback.onFrameSize(previewSize.getWidth(),
							previewSize.getHeight(), YUV_FORMAT);
				}

				controller.cameraDevice.createCaptureSession(finalList,
						sessionStateCallback,
						controller.backgroundHandler);

			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				// Closing triggers onClosed, which releases the reader only if this device was
				// already stored in the controller.
				device.close();
			}
		}


		@Override
		public void onError(CameraDevice device, int error)
		{
			Log.e(TAG, "error" + error);
			device.close();
		}


		@Override
		public void onDisconnected(CameraDevice device)
		{
			device.close();
		}


		@Override
		public void onClosed(CameraDevice device)
		{
			Log.i(TAG, "@closed");

			// A close callback for a device other than the current one leaves the controller's
			// device and the reader untouched.
			if (device.equals(controller.cameraDevice))
			{
				if (imageReader != null)
				{
					imageReader.close();
				}

				imageReader = null;
				controller.cameraDevice = null;
			}

			super.onClosed(device);
		}


		// part of preview activation
		private static class SessionStateCallback extends CameraCaptureSession.StateCallback
		{
			private final List surfaces;
			private final Camera2Controller.DeviceStateCallback deviceCallback;


			private SessionStateCallback(Camera2Controller.DeviceStateCallback deviceCallback, List surfaces)
			{
				this.deviceCallback = deviceCallback;
				this.surfaces = surfaces;
			}


			@Override
			public void onConfigured(CameraCaptureSession session)
			{
				boolean skipManualExposure = false;
				// Counts failed attempts; after the third failure the session is closed.
				int i = 0;

				while (true)
				{
					try
					{
						// create capture request
						deviceCallback.controller.captureRequestBuilder = deviceCallback.controller.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

						for (Object output : this.surfaces)
						{
							deviceCallback.controller.captureRequestBuilder.addTarget((Surface) output);
						}

						deviceCallback.controller.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
								CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

						// after two failures, retry without manual exposure settings
						if (!skipManualExposure)
						{
							deviceCallback.controller.captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
									CaptureRequest.CONTROL_AE_MODE_OFF);

							Range<Integer> range = deviceCallback.controller.cameraManager
									.getCameraCharacteristics(session.getDevice().getId())
									.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);

							// Fixed 30 fps target range.
							Range fps = new Range<>(30, 30);

							deviceCallback.controller.captureRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
									fps);

							if (deviceCallback.controller.longExposure)
							{
								deviceCallback.controller.captureRequestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY,
										deviceCallback.controller.sensitivity);
								// SENSOR_EXPOSURE_TIME is in nanoseconds, so this is 25 ms, and
								// the other branch sets 5 ms.
								deviceCallback.controller.captureRequestBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME,
										1000000L * 25L);
							} else
							{
								deviceCallback.controller.captureRequestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY,
										deviceCallback.controller.sensitivity);
								deviceCallback.controller.captureRequestBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME,
										1000000L * 5L);
							}
						}

						CaptureRequest captureRequest = deviceCallback.controller.captureRequestBuilder.build();

						session.setRepeatingRequest(captureRequest,
								null, deviceCallback.controller.backgroundHandler);
						// Stored only after the request is accepted, so setSensitivity has nothing
						// to update until this point.
						deviceCallback.controller.captureSession = session;
						return;
					}

					catch (Exception ex)
					{
						ex.printStackTrace();
						// Trace: failures 1 and 2 both lead to a retry, and the second also drops
						// manual exposure for the third try; failure 3 gives up.
						++i;
						if (i == 2)
						{
							skipManualExposure = true;
						}

						if (i == 3)
						{
							this.onConfigureFailed(session);
							return;
						}
					}
				}
			}


			@Override
			public void onConfigureFailed(CameraCaptureSession session)
			{
				session.close();
			}


			@Override
			public void onClosed(CameraCaptureSession session)
			{
				// Clears the controller's field only while it still points to this session.
				if (session.equals(deviceCallback.controller.captureSession))
				{
					deviceCallback.controller.captureSession = null;
				}

				// Releases the reader's surface once its session is gone.
				if (deviceCallback.imageReader.getSurface() != null)
				{
					deviceCallback.imageReader.getSurface().release();
				}

				Log.i(TAG, "@sesn-closed");

				super.onClosed(session);
			}
		}


		private static class ImageAvailableListener implements ImageReader.OnImageAvailableListener
		{
			private final Camera2Controller.DeviceStateCallback deviceCallback;


			public ImageAvailableListener(Camera2Controller.DeviceStateCallback deviceCallback)
			{
				this.deviceCallback = deviceCallback;
			}


			@Override
			public void onImageAvailable(ImageReader reader)
			{
				// Takes the newest queued image and drops older ones, so a slow consumer sees the
				// latest frame rather than a backlog.
				Image image = reader.acquireLatestImage();

				if (image == null)
				{
					return;
				}

				if (deviceCallback.controller.cameraCallback != null)
				{
					// useImage chooses between handing over the whole Image and only the first
					// plane's buffer, which in this format is the Y plane.
					if (useImage)
					{
						deviceCallback.controller.cameraCallback.onImage(image, YUV_FORMAT);
					}
					else
					{
						deviceCallback.controller.cameraCallback.onFrame(
								image.getPlanes()[0].getBuffer(),
								image.getWidth(), image.getHeight(), YUV_FORMAT);
					}
				}

				// Closing returns the image to the reader, so the callback must not keep the image
				// or its buffer after it returns.
				image.close();
			}
		}
	}
}
