package telviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixlavio.qas.ASAdjustmentView;
import com.ixlavio.qas.ASSettings;
import com.ixlavio.qas.MirrorCalibrationS0;
import com.ixlavio.udp.UdpConfig;

import java.lang.reflect.Field;
import java.net.DatagramSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pc.CalibrationPc;

/**
 * The PC tool (its stand-in, on this machine's loopback) drives the mirror calibration
 * through the device link; the phone answers over UDP and sends its frames over TCP.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {

    private static final long WAIT = 5000;

    private CalibrationPc pc;
    private ASAdjustmentView view;
    private MirrorCalibrationS0 calibration;

    @Before
    public void linkThePhoneAndTheTool() throws Exception {
        try (DatagramSocket free = new DatagramSocket(0)) {
            UdpConfig.port = free.getLocalPort();
        }
        // The link's broadcasts go to the tool on this machine, not to the network.
        UdpConfig.broadcastIp = CalibrationPc.ADDRESS;
        pc = new CalibrationPc("127.0.0.1", UdpConfig.port);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ASAdjustmentView(activity);
        calibration = new MirrorCalibrationS0(activity, view, false);
        DeviceLink.startListening();
        DeviceLink.startSession();
        pc.send("connect", "");
        // The phone takes the tool's address from its connect, on the link's own thread.
        Field remote = DeviceLink.class.getDeclaredField("remoteAddress");
        remote.setAccessible(true);
        for (long end = System.currentTimeMillis() + WAIT; remote.get(null) == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        DeviceLink.sendMessage("ready");
        String answer = pc.nextAnswer(WAIT);
        assertEquals("message:ready", answer);
    }

    @After
    public void unlink() throws Exception {
        DeviceLink.stop();
        pc.close();
    }

    private boolean frameRequested() throws ReflectiveOperationException {
        Field requested = MirrorCalibrationS0.class.getDeclaredField("frameRequested");
        requested.setAccessible(true);
        return requested.getBoolean(calibration);
    }

    @Test
    public void theToolsAdjustmentsReachTheCalibrationAndAreAnswered() throws Exception {
        float v3 = view.getV3Error();
        float h3 = view.getH3Error();
        float shift = view.getShiftError();

        pc.send("V_PITCH", "0.25");
        assertEquals("message:V_PITCH:0.25", pc.nextAnswer(WAIT));
        pc.send("H_PITCH", "-0.5");
        assertEquals("message:H_PITCH:-0.5", pc.nextAnswer(WAIT));
        pc.send("SHIFT", "0.125");
        assertEquals("message:SHIFT:0.125", pc.nextAnswer(WAIT));
        pc.send("SHIFT", "0.125");
        assertEquals("message:SHIFT:0.125", pc.nextAnswer(WAIT));

        assertEquals(v3 + 0.25f, view.getV3Error(), 1e-6);
        assertEquals(h3 - 0.5f, view.getH3Error(), 1e-6);
        assertEquals(shift + 0.25f, view.getShiftError(), 1e-6);

        pc.send("Finish", "");
        pc.send("V_PITCH", "0");
        assertEquals("message:V_PITCH:0", pc.nextAnswer(WAIT));
        assertTrue(new ASSettings(view.getContext()).get_Calibrate_flag());

        DeviceLink.stop();
        assertEquals("disconnect", pc.nextAnswer(WAIT));
    }

    @Test
    public void framesGoOverTcpUntilTheToolDisposesTheConnection() throws Exception {
        pc.send("TCP_Create", "");
        assertEquals("message:TCP Create", pc.nextAnswer(WAIT));
        assertTrue(pc.connected(WAIT));
        assertTrue(frameRequested());

        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        DeviceLink.sendFrame(frame);
        // The frame as the phone compressed it (in the tests' graphics mode, not a real JPEG:
        // the app's natives live in this mode's class loader, and a JVM loads each library once).
        byte[] jpeg = pc.nextFrame(WAIT);
        assertNotNull(jpeg);
        assertTrue(jpeg.length > 0);

        // 0: reset, the calibration asks for a new frame.
        setFrameRequested(false);
        pc.reply(0);
        long end = System.currentTimeMillis() + WAIT;
        while (!frameRequested() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(frameRequested());

        // 1: dispose, the phone closes its side and says so.
        pc.reply(1);
        assertEquals("message:TCP Dispose", pc.nextAnswer(WAIT));
        assertNull(DeviceLink.getTcpClient());
        DeviceLink.sendFrame(frame);
        assertNull(pc.nextFrame(300));
    }

    private void setFrameRequested(boolean value) throws ReflectiveOperationException {
        Field requested = MirrorCalibrationS0.class.getDeclaredField("frameRequested");
        requested.setAccessible(true);
        requested.setBoolean(calibration, value);
    }
}
