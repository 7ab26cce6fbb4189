/*
 * Process-wide TCP client. connect opens a blocking socket on the calling thread and starts a
 * reader thread that passes raw chunks to listener; send writes length-prefixed messages; close
 * ends the loop and closes the socket. The running flag is shared by close and the reader thread.
 */
package com.ixlavio.TCP;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

// TcpClient：对 Socket 的封装
//   - 同步连接（在后台线程中调用 connect）
//   - 用第一个 4 字节发送数据包长度，然后发送负载
//      - 例如 "hello" 被编码为 x00x00x00x05hello
//   - 接收在后台线程中进行
public class TcpClient {

    private static TcpClient instance;

    private Socket socket;
    private OutputStream outputStream;
    private String host;
    private int port;
    private Thread readerThread;
    private boolean running;

    private TcpClient(String host, int port) {
        this.running = false;
        this.host = host;
        this.port = port;
    }

    /**
     * Once an instance exists, later host and port arguments are ignored.
     */
    public static TcpClient getInstance(String host, int port) {
        if(instance == null){
            synchronized (TcpClient.class) {
                if(instance == null){
                    instance = new TcpClient(host, port);
                }
            }
        }
        return instance;
    }

    public static Socket getSocket(TcpClient tcpClient){
        return tcpClient.socket;
    }

    /**
     * An unusable socket or a missing output stream closes the whole client and drops the bytes;
     * write errors are only logged, so callers never see a failure.
     */
    private void sendBytes(byte[] bytes) {
        if (!isConnected()) {
            close();
            return;
        }
        if (outputStream == null) {
            close();
            return;
        }
        try {
            outputStream.write(bytes);
        } catch(Exception e) {
            Log.e("TTT", e.getMessage());
        }
    }

    /**
     * Big-endian, e.g. 300 gives 00 00 01 2C; the one static array is reused, so the returned
     * bytes change on the next call.
     */
    private static byte[] bLength = new byte[4];
    private static byte[] encodeLength(int v) {
        bLength[0] = (byte) ((v >> 24) & 0xFF);
        bLength[1] = (byte) ((v >> 16) & 0xFF);
        bLength[2] = (byte) ((v >> 8) & 0xFF);
        bLength[3] = (byte) (v & 0xFF);
        return bLength;
    }

    public interface DataListener {
        void onData(byte[] buffer, int size);
    }

    public DataListener listener = null;

    public static boolean isRunning(TcpClient tcpClient) {
        return tcpClient.running;
    }

    public void close() {
        running = false;
        if (readerThread != null && readerThread.isAlive()) {
            readerThread.interrupt();
        }
        if (socket != null) {
            try {
                socket.close();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If the prefix write finds the client unusable it closes it, and the payload call then
     * returns without writing.
     */
    public void send(byte[] data) {
        sendBytes(encodeLength(data.length));
        sendBytes(data);
    }

    /**
     * An open socket that is not both connected and bound is closed here before false is returned.
     */
    public boolean isConnected() {
        if(socket == null) {
            return false;
        }
        if(socket.isClosed()) {
            return false;
        }
        if(socket.isConnected() && socket.isBound()) {
            return true;
        }
        try {
            socket.close();
        } catch(Exception e) {
        }
        return false;
    }

    public void connect() {
        try {
            socket = new Socket(host, port);
            outputStream = socket.getOutputStream();
            running = true;
            readerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = new byte[1024];
                    try {
                        InputStream inputStream = getSocket(TcpClient.this).getInputStream();
                        while (isRunning(TcpClient.this)) {
                            // Chunks of up to 1024 bytes ignore message framing and share one
                            // buffer, so onData must copy anything it keeps; at end of stream
                            // onData still receives size -1 before the loop exits.
                            int size = inputStream.read(buffer, 0, buffer.length);
                            DataListener listener = TcpClient.this.listener;
                            if(listener != null) {
                                listener.onData(buffer, size);
                            }
                            if (size < 0) {
                                break;
                            }
                        }
                        inputStream.close();
                    } catch(Exception e) {
                    }
                }
            });
            readerThread.start();
        } catch (Exception e) {
            Log.e("TTT", e.getMessage());
        }
    }
}
