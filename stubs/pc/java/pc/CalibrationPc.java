/*
 * Stand-in for the PC calibration tool that drives a phone through the device link
 * (telviro.DeviceLink): the tool can't be had here. It runs on this machine's loopback, on an
 * address of its own (127.0.0.2), so that it and the phone can both use the link's UDP port:
 * it sends the tool's commands to the phone as the link's JSON datagrams, keeps what the phone
 * answers, accepts the phone's TCP connection on port 1234, reads the length-prefixed JPEG frames
 * and answers one byte (0: reset, 1: dispose).
 *
 * Used by the tests; runs alone too: java -cp <test classpath> pc.CalibrationPc [udpPort].
 */
package pc;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class CalibrationPc implements AutoCloseable {

    /** The loopback address the tool answers on (the phone's broadcast address is set to it). */
    public static final String ADDRESS = "127.0.0.2";
    /** The port the phone's TcpClient connects to. */
    public static final int TCP_PORT = 1234;

    private final InetSocketAddress phone;
    private final DatagramSocket udp;
    private final ServerSocket tcp;
    private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();
    private final BlockingQueue<byte[]> frames = new LinkedBlockingQueue<>();
    private volatile Socket connection;
    private volatile boolean closed;

    /** A tool on {@link #ADDRESS} talking to the phone at phoneAddress on the link's UDP port. */
    public CalibrationPc(String phoneAddress, int udpPort) throws IOException {
        InetAddress own = InetAddress.getByName(ADDRESS);
        phone = new InetSocketAddress(phoneAddress, udpPort);
        udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.bind(new InetSocketAddress(own, udpPort));
        tcp = new ServerSocket();
        tcp.setReuseAddress(true);
        tcp.bind(new InetSocketAddress(own, TCP_PORT));
        daemon("pc-udp", this::receiveAnswers);
        daemon("pc-tcp", this::receiveFrames);
    }

    /** Sends a command of the tool (TCP_Create, V_PITCH, SHIFT, Finish, connect…) with its data. */
    public void send(String cmd, String data) throws IOException {
        JsonObject message = new JsonObject();
        message.addProperty("cmd", cmd);
        message.addProperty("data", data);
        message.addProperty("company", "acme");
        message.addProperty("key", 100);
        message.addProperty("extend", "");
        byte[] bytes = message.toString().getBytes(StandardCharsets.UTF_8);
        udp.send(new DatagramPacket(bytes, bytes.length, phone));
    }

    /** The next answer of the phone ("cmd" or "cmd:data" as sent), or null after the timeout. */
    public String nextAnswer(long millis) throws InterruptedException {
        return answers.poll(millis, TimeUnit.MILLISECONDS);
    }

    /** The next frame the phone sent over TCP, or null after the timeout. */
    public byte[] nextFrame(long millis) throws InterruptedException {
        return frames.poll(millis, TimeUnit.MILLISECONDS);
    }

    /** Whether the phone has connected over TCP within the time. */
    public boolean connected(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (connection == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return connection != null;
    }

    /** Answers the phone over TCP with one byte: 0 reset, 1 dispose. */
    public void reply(int code) throws IOException {
        // One write, unbuffered: the phone may close the connection as soon as it has the byte.
        connection.getOutputStream().write(code);
    }

    @Override
    public void close() throws IOException {
        closed = true;
        udp.close();
        tcp.close();
        if (connection != null) {
            connection.close();
        }
    }

    private void receiveAnswers() {
        byte[] buffer = new byte[64 * 1024];
        while (!closed) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                udp.receive(packet);
                JsonObject answer = JsonParser.parseString(new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                String data = answer.has("data") ? answer.get("data").getAsString() : "";
                answers.add(answer.get("cmd").getAsString() + (data.isEmpty() ? "" : ":" + data));
            } catch (IOException | RuntimeException e) {
                if (closed) {
                    return;
                }
            }
        }
    }

    private void receiveFrames() {
        while (!closed) {
            try (Socket socket = tcp.accept()) {
                connection = socket;
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    frames.add(frame);
                }
            } catch (IOException e) {
                // The phone closed the connection (dispose) or the tool was closed.
            }
        }
    }

    private static void daemon(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
    }

    public static void main(String[] args) throws Exception {
        try (CalibrationPc pc = new CalibrationPc("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 6800)) {
            pc.send("connect", "");
            System.out.println("connect sent; answers: " + pc.nextAnswer(2000));
        }
    }
}
