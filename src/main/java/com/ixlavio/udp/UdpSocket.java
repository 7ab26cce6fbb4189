package com.ixlavio.udp;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * The one UDP socket of the device link, bound to UdpConfig.port with broadcast allowed. Messages
 * go out as UTF-8 to that port; once a PacketListener is set, a background thread hands it every
 * packet received. close() ends both, and the next getInstance() makes a new socket.
 */
public class UdpSocket {

    private static final String TAG = "qas.udp";
    private static final int MAX_PACKET = 64 * 1024;

    private static UdpSocket instance;

    private DatagramSocket socket;
    private Thread receiver;
    private volatile PacketListener packetListener;
    private volatile boolean closed;

    /**
     * Receives each packet on the socket's receive thread.
     */
    public interface PacketListener {
        void onPacketReceived(DatagramPacket packet);
    }

    public static synchronized UdpSocket getInstance() {
        if (instance == null) {
            instance = new UdpSocket();
        }
        return instance;
    }

    /**
     * Sends the message as one datagram to address at UdpConfig.port.
     */
    public void send(InetAddress address, String message) throws IOException {
        byte[] data = message.getBytes(Charset.forName("UTF-8"));
        openSocket().send(new DatagramPacket(data, data.length, address, UdpConfig.port));
    }

    /**
     * Sets the listener and starts receiving if not yet started. A socket that cannot be opened is
     * logged and nothing is received.
     */
    public synchronized void setPacketListener(PacketListener listener) {
        this.packetListener = listener;
        if (receiver != null) {
            return;
        }
        final DatagramSocket listening;
        try {
            listening = openSocket();
        } catch (SocketException e) {
            Log.e(TAG, "listen: " + e.getMessage());
            return;
        }
        receiver = new Thread(new Runnable() {
            @Override
            public void run() {
                receive(listening);
            }
        }, "udp-receive");
        receiver.setDaemon(true);
        receiver.start();
    }

    public void close() {
        synchronized (UdpSocket.class) {
            if (instance == this) {
                instance = null;
            }
        }
        synchronized (this) {
            closed = true;
            packetListener = null;
            if (socket != null) {
                socket.close();
                socket = null;
            }
            receiver = null;
        }
    }

    private synchronized DatagramSocket openSocket() throws SocketException {
        if (closed) {
            throw new SocketException("closed");
        }
        if (socket == null) {
            DatagramSocket s = new DatagramSocket(null);
            try {
                s.setReuseAddress(true);
                s.setBroadcast(true);
                s.bind(new InetSocketAddress(UdpConfig.port));
            } catch (SocketException e) {
                s.close();
                throw e;
            }
            socket = s;
        }
        return socket;
    }

    private void receive(DatagramSocket listening) {
        byte[] buffer = new byte[MAX_PACKET];
        while (!closed) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                listening.receive(packet);
            } catch (IOException e) {
                // close() makes a blocked receive throw, which ends the loop.
                if (!closed) {
                    Log.e(TAG, "receive: " + e.getMessage());
                }
                return;
            }
            PacketListener listener = packetListener;
            if (listener != null) {
                byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
                listener.onPacketReceived(new DatagramPacket(data, data.length, packet.getAddress(), packet.getPort()));
            }
        }
    }
}
