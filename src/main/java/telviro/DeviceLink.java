/*
 * Links the device to a remote controller. A UDP client receives JSON commands, and a TCP client,
 * created on request, carries JPEG-compressed frames back to the host that asked for it.
 * startListening must run first to build the UDP client and its handler, then startSession makes
 * it listen, and stop closes both links. Commands are routed to the static Listener, and several
 * of them are acknowledged over UDP to the sending address. All state lives in static fields
 * shared by every caller.
 */
package telviro;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;

import org.json.JSONObject;

import com.ixlavio.TCP.TcpClient;
import com.ixlavio.udp.UdpDeviceClient;

public class DeviceLink {
    /**
     * Created by startListening and null until then, so startSession must not be called before it.
     */
    private static UdpDeviceClient udpClient;
    /**
     * Set when a UDP connect arrives and cleared on disconnect; sendMessage drops messages while
     * it is null.
     */
    private static InetAddress remoteAddress;

    /**
     * Replaced on a TCP_Create command, and set to null on a dispose request, on a TCP_Rest
     * command and in stop.
     */
    private static TcpClient tcpClient;

    /**
     * True only between startSession and the next stop or startListening.
     */
    private static boolean running;

    public static TcpClient getTcpClient() {
        return tcpClient;
    }

    public static TcpClient setTcpClient(TcpClient tcpClient) {
        DeviceLink.tcpClient = tcpClient;
        return tcpClient;
    }

    public static InetAddress setRemoteAddress(InetAddress remoteAddress) {
        DeviceLink.remoteAddress = remoteAddress;
        return remoteAddress;
    }

    public enum Eye {
        LEFT, RIGHT
    }

    public static void sendFrame(Bitmap bitmap){
        // Reads the field once into a local, so a concurrent reset to null between the check and
        // the send cannot cause a null dereference. Frames are dropped silently while no TCP
        // client is connected.
        TcpClient client = tcpClient;
        if(client != null && client.isConnected()){
            // JPEG quality runs from 0 to 100; 30 gives smaller frames at the cost of image
            // detail.
            byte[] data = compressJpeg(bitmap, 30);
            client.send(data);
        }
    }

    public static void sendMessage(String message){
        if(remoteAddress != null){
            udpClient.sendMessageTo(remoteAddress, message);
        }
    }

    private static byte[] compressJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    public static UdpDeviceClient getUdpClient() {
        return udpClient;
    }

    /**
     * Must be set before commands arrive, because the handlers call it without a null check.
     */
    public static Listener listener;

    public static void startListening() {
        // Builds a new UDP client but does not start it, so running stays false until
        // startSession.
        running = false;
        udpClient = new UdpDeviceClient();
        udpClient.listener = new UdpDeviceClient.UdpListener() {

            @Override
            public void onMessage(JSONObject object, final DatagramPacket packet) {
                try {
                    // A missing or non-string cmd throws, which is caught below and only logged,
                    // so no reply is sent.
                    String cmd = (String) object.get("cmd");
                    if(cmd.equals("TCP_Create")){
                        // A request while a connected client exists is ignored and gets no
                        // acknowledgement.
                        if(getTcpClient() != null && getTcpClient().isConnected()){
                            return;
                        }
                        // A stale, disconnected client is closed before it is replaced.
                        if(getTcpClient() != null){
                            getTcpClient().close();
                        }
                        // Connects back to the host that sent the command, on port 1234.
                        setTcpClient(TcpClient.getInstance(packet.getAddress().getHostAddress(), 1234));
                        getTcpClient().connect();
                        listener.onReset();

                        // The data listener is attached after connect. Only single-byte messages
                        // matter: 0 fires onReset, and 1 closes the link and tells the original
                        // sender "TCP Dispose". Messages of any other length are ignored.
                        getTcpClient().listener = new TcpClient.DataListener() {
                            @Override
                            public void onData(byte[] data, int len) {
                                if(len == 1){
                                    if(data[0] == (byte) 0){
                                        listener.onReset();
                                    } else if (data[0] == (byte) 1){
                                        getTcpClient().close();
                                        setTcpClient(null);
                                        getUdpClient().sendMessageTo(packet.getAddress(), "TCP Dispose");
                                    }
                                }
                            }
                        };
                        getUdpClient().sendMessageTo(packet.getAddress(), "TCP Create");
                    } else if(cmd.equals("TCP_Rest")){
                        // With no client there is nothing to dispose, so no acknowledgement is
                        // sent.
                        if(getTcpClient() == null ) return;
                        getTcpClient().close();
                        setTcpClient(null);
                        getUdpClient().sendMessageTo(packet.getAddress(), "TCP Dispose");
                    } else if(cmd.equals("V_PITCH")){
                        // For "data":"1.5" the listener gets 1.5f and the reply echoes the
                        // original text as "V_PITCH:1.5". An unparsable value throws before the
                        // listener call, so no reply is sent.
                        String data = (String) object.get("data");
                        listener.onVerticalPitch(Float.parseFloat(data));
                        getUdpClient().sendMessageTo(packet.getAddress(), "V_PITCH:" + data);
                    } else if(cmd.equals("H_PITCH")){
                        String data = (String) object.get("data");
                        listener.onHorizontalPitch(Float.parseFloat(data));
                        getUdpClient().sendMessageTo(packet.getAddress(), "H_PITCH:" + data);
                    } else if(cmd.equals("LEFT_EYE")){
                        // The eye and Finish commands are not acknowledged.
                        listener.onEyeSelected(Eye.LEFT);
                    } else if(cmd.equals("RIGHT_EYE")){
                        listener.onEyeSelected(Eye.RIGHT);
                    } else if(cmd.equals("Finish")){
                        listener.onFinish();
                    } else if(cmd.equals("SHIFT")){
                        String data = (String) object.get("data");
                        listener.onShift(Float.parseFloat(data));
                        getUdpClient().sendMessageTo(packet.getAddress(), "SHIFT:" + data);
                    }
                } catch (Exception e) {
                    Log.e("DeviceLink", "Failed to handle command", e);
                }
            }

            @Override
            public void onConnect(JSONObject object, DatagramPacket packet) {
                setRemoteAddress(packet.getAddress());
            }

            @Override
            public void onDisconnect(JSONObject object, DatagramPacket packet) {
                setRemoteAddress(null);
            }
        };
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Leaves remoteAddress and the UDP client object in place, so startSession can reuse the
     * client.
     */
    public static void stop(){
        running = false;
        if(udpClient != null) udpClient.stop();
        if(tcpClient != null) {
            tcpClient.close();
            tcpClient = null;
        }
    }

    public static void startSession(){
        running = true;
        udpClient.startListening();
    }

    public interface Listener{
        void onFinish();

        void onShift(float shift);

        void onEyeSelected(Eye selected);

        void onReset();

        void onVerticalPitch(float pitch);

        void onHorizontalPitch(float pitch);
    }
}
