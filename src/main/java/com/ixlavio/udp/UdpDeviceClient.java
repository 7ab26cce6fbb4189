/*
 * Exchanges JSON messages over UDP through the shared UdpSocket instance. Outgoing requests reuse
 * one JSON template whose cmd and data fields are overwritten before each send, which goes either
 * to the broadcast address or to one given address. startListening installs a packet callback that
 * answers "search" packets with the local IP, sent back to the sender, and passes connect,
 * disconnect and all other commands to the registered UdpListener. stop broadcasts a disconnect
 * before closing the socket.
 */
package com.ixlavio.udp;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.InetAddress;

import org.json.JSONObject;

public class UdpDeviceClient {

    /**
     * When null, received connect, disconnect and other messages are dropped.
     */
    public UdpListener listener = null;

    private boolean connected = false;

    private InetAddress broadcastAddress;

    /**
     * Read once at construction, so search replies keep that address even if the network changes
     * later.
     */
    public String localIp = NetworkUtils.getLocalIp();

    private JSONObject requestTemplate;
    /**
     * If either step throws, the error is swallowed and the field stays null; later sends then
     * fail inside their own try and send nothing.
     */
    public UdpDeviceClient() {
        try {
            broadcastAddress = InetAddress.getByName(UdpConfig.broadcastIp);
            requestTemplate =  new JSONObject("{\"cmd\":\"\",\"data\":\"\",\"company\":\"acme\",\"key\":100,\"extend\":\"\"}");
        } catch (Exception e) {
        }
    }

    private void sendDisconnect(){
        try {
            // Mutates the shared template, so each send carries whatever cmd and data were written
            // last.
            requestTemplate.put("cmd", "disconnect");
            requestTemplate.put("data", "");
            UdpSocket.getInstance().send(broadcastAddress,requestTemplate.toString());
        } catch (Exception e) {
        }
    }

    public void sendMessage(String content){
        try {
            requestTemplate.put("cmd", "message");
            requestTemplate.put("data", content);
            UdpSocket.getInstance().send(broadcastAddress,requestTemplate.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Same as sendMessage but sent to one address instead of the broadcast address.
     */
    public void sendMessageTo(InetAddress address, String content){
        try {
            requestTemplate.put("cmd", "message");
            requestTemplate.put("data", content);
            UdpSocket.getInstance().send(address,requestTemplate.toString());
        } catch (Exception e) {
        }
    }

    public void startListening(){
        UdpSocket.getInstance().setPacketListener(new UdpSocket.PacketListener() {
            @Override
            public void onPacketReceived(DatagramPacket packet) {
                // Only getLength bytes are decoded, because the packet's buffer can be longer than
                // the datagram.
                String received = new String(packet.getData(), 0, packet.getLength());
                try{
                    JSONObject jsonObject = new JSONObject(received);
                    Log.e("TTT","UDP=====收到内容:"+jsonObject.toString());
                    // A missing cmd or a non-string value throws, which the catch below logs.
                    String cmd = (String)jsonObject.get("cmd");
                    if(cmd.equals("search")){
                        // Reusing the received object echoes its other fields back, with cmd and
                        // data replaced.
                        jsonObject.put("cmd", "deviceInfo");
                        jsonObject.put("data", localIp);
                        UdpSocket.getInstance().send(packet.getAddress(),jsonObject.toString());
                        // Returning here keeps search packets from ever reaching the listener.
                        return;
                    }

                    if(cmd.equals("connect")){
                        // connect opposite device
                        UdpListener udpListener = listener;
                        // Reading the field into a local first means a concurrent reset to null
                        // cannot cause a call on null.
                        if(udpListener != null){
                            udpListener.onConnect(jsonObject,packet);
                        }
                    } else if(cmd.equals("disconnect")){
                        // disconnect opposite device
                        UdpListener udpListener = listener;
                        if(udpListener != null){
                            udpListener.onDisconnect(jsonObject,packet);
                        }
                    } else{
                        // any other message
                        UdpListener udpListener = listener;
                        if(udpListener != null){
                            udpListener.onMessage(jsonObject,packet);
                        }
                    }
                }catch (Exception e){
                    Log.e("TTT",e.getMessage());
                }
            }
        });
    }

    public void stop(){
        // The disconnect goes first because the socket is needed to send it.
        sendDisconnect();
        UdpSocket.getInstance().close();
    }

    /**
     * The packet is passed along so handlers can read the sender's address.
     */
    public interface UdpListener {
        void onMessage(JSONObject jsonObject, DatagramPacket packet);
        void onConnect(JSONObject jsonObject, DatagramPacket packet);
        void onDisconnect(JSONObject jsonObject, DatagramPacket packet);
    }
}
