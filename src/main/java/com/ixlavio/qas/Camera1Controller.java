/*
 * Drives a front-facing camera through the legacy android.hardware.Camera API and passes NV21
 * preview frames to the base class's cameraCallback. The constructor picks the first front camera
 * and briefly opens it to collect the supported preview sizes. startPreview then creates a
 * HandlerThread, and opening, configuration and frame handling all happen on that thread.
 * updateOrientation and stopPreview post their camera work to the same handler, and stopPreview's
 * last post quits the looper. A non-null backgroundThread is what marks the preview as running.
 */
package com.ixlavio.qas;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class Camera1Controller extends CameraBase
{
	private static final String TAG;
	private static final int NV21_FORMAT = ImageFormat.NV21;

	// preview
	private HandlerThread backgroundThread;
	private Handler handler;

	// camera
	private Camera camera;
	/**
	 * Index into the platform camera list; -1 means no front camera was found, which makes
	 * hasCamera false.
	 */
	private int cameraId = -1;
	

	public Camera1Controller(Context context)
	{
		super(context);

		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		ArrayList<Integer> frontFacingCameras = new ArrayList<>();

		for (int i = 0; i < Camera.getNumberOfCameras(); i++)
		{
			Camera.getCameraInfo(i, cameraInfo);

			if(Camera.CameraInfo.CAMERA_FACING_FRONT == cameraInfo.facing)
			{
				frontFacingCameras.add(i);
			}
		}

		if (!frontFacingCameras.isEmpty())
		{
			cameraId = frontFacingCameras.get(0);
			Camera.getCameraInfo(cameraId, cameraInfo);
			// Sensor orientation is stored in quarter turns, so a 270-degree sensor gives 3.
			setSensorOrientation(cameraInfo.orientation / 90);
		}

		// Camera.open throws a RuntimeException when the camera is unavailable; it is caught here,
		// and the supported sizes are then never set.
		try
		{
			Camera storageCamera = Camera.open(this.cameraId);
			Camera.Parameters parameters = storageCamera.getParameters();

			storageCamera.release();
			storageCamera.setErrorCallback(new Camera.ErrorCallback()
			{
				@Override
				public void onError(int error, Camera camera)
				{
					String errorMsg;

					if (error == Camera.CAMERA_ERROR_SERVER_DIED)
					{
						errorMsg = "Camera server died!";
					}
					else
					{
						errorMsg = "Camera error: " + error;
					}

					Log.e(TAG, errorMsg);
				}
			});

			ArrayList<CameraSize> std = new ArrayList<>();

			for (Camera.Size s : parameters.getSupportedPreviewSizes())
			{
				std.add(new CameraSize(s.width, s.height));
			}

			setSupportedSizes(std);
		}
		catch (RuntimeException ex)
		{
			ex.printStackTrace();
		}
		
	}

	@Override
	public void startPreview(final SurfaceHolder holder)
	{
		// A live background thread blocks a second start until stopPreview has run.
		if (!isRunning() && hasCamera() && isReady())
		{
			backgroundThread = new HandlerThread("Camera");
			backgroundThread.start();
			handler = new Handler(backgroundThread.getLooper());

			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						camera = Camera.open(cameraId);
						final Camera.Parameters parameters = camera.getParameters();

						double hViewAngle = parameters.getHorizontalViewAngle();
						// Width of the image plane at unit distance: a 60-degree horizontal angle
						// gives 2 * tan(30°) ≈ 1.155.
						double wideAxis = 2 * Math.tan(hViewAngle * 0.5 * Math.PI / 180);

						double vViewAngle = parameters.getVerticalViewAngle();
						double veinAxis = 2 * Math.tan(vViewAngle * 0.5 * Math.PI / 180);

						final CameraSize size = getPreviewSize();
						parameters.setPreviewSize(size.getWidth(), size.getHeight());

						// focal length in pixels from the field of view
						if (size.getWidth() * wideAxis < size.getHeight() * veinAxis)
						{
							// Dividing pixels by plane width gives the focal length in pixels, so
							// a 640-pixel width over 1.155 sets a scale of about 554.
							setScale(size.getWidth() / wideAxis);
						}
						else
						{
							setScale(size.getHeight() / veinAxis);
						}

						parameters.setPreviewFormat(NV21_FORMAT);
						camera.setParameters(parameters);

						Camera.PreviewCallback callback = new Camera.PreviewCallback()
						{
							@Override
							public void onPreviewFrame(byte[] data, Camera camera)
							{
								if (camera == null || data == null)
								{
									return;
								}

								if (cameraCallback != null)
								{
									cameraCallback.onFrame(ByteBuffer.wrap(data),
											size.getWidth(), size.getHeight(), NV21_FORMAT);
								}

								// Handing the array back keeps it in rotation; in buffer mode,
								// frames are dropped when no queued buffer is left.
								camera.addCallbackBuffer(data);
							}
						};

						int bitsPerPixel = ImageFormat.getBitsPerPixel(NV21_FORMAT);
						// NV21 uses 12 bits per pixel, so a 640x480 preview needs 12 * 307200 / 8
						// = 460800 bytes per buffer.
						int bufferSize = bitsPerPixel * size.getArea() / 8;

						camera.addCallbackBuffer(new byte[bufferSize]);
						camera.addCallbackBuffer(new byte[bufferSize]); // buffer/polling mode
						camera.setPreviewCallbackWithBuffer(callback);

						if (cameraCallback != null)
						{
							cameraCallback.onFrameSize(size.getWidth(), size.getHeight(), NV21_FORMAT);
						}

						camera.setDisplayOrientation(computeDisplayOrientation());

						if (holder == null)
						{
							// Preview needs a target surface, so without a holder frames go to an
							// offscreen texture and reach only the callback.
							camera.setPreviewTexture(new SurfaceTexture(0));
						}
						else
						{
							camera.setPreviewDisplay(holder);
						}

						camera.startPreview();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						// This runs on the background thread itself, so stopPreview posts the
						// release and skips the join.
						stopPreview();
					}
				}
			});
		}
	}
	
	
	@Override
	public boolean hasCamera()
	{
		return -1 < this.cameraId;
	}

	@Override
	public boolean isRunning()
	{
		return (null != this.backgroundThread);
	}
	
	@Override
	public void updateOrientation()
	{
		if (this.handler != null)
		{
			this.handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					if (camera != null)
					{
						camera.setDisplayOrientation(computeDisplayOrientation());
					}
				}
			});

		}
	}

	// display orientation in degrees, counter to the display rotation
	private int computeDisplayOrientation()
	{
		// Negates the rotation modulo 4: a rotation of 1 gives -1 & 3 = 3, so 270 degrees, and 0
		// stays 0.
		return (-getDisplayRotation() & 3) * 90;
	}

	@Override
	public void stopPreview()
	{
		if (this.handler != null)
		{
			this.handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					if (camera != null)
					{
						camera.stopPreview();
						camera.release();
					}

					camera = null;
					// Ending the looper lets the thread finish, and the join below waits for that.
					Looper.myLooper().quit();
				}
			});
		}

		// A thread joining itself would wait forever, so the join is skipped on the camera thread.
		// Otherwise join(0) waits with no timeout until the posted quit has run.
		if (backgroundThread != null && Thread.currentThread() != backgroundThread)
		{
			try
			{
				backgroundThread.join(0L);
			}
			catch (InterruptedException ex)
			{
				ex.printStackTrace();
			}
		}

		backgroundThread = null;
		handler = null;
	}

	static
	{
		TAG = "l";
	}
}
