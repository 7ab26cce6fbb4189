package com.ixlavio.udp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class NetworkUtils {
    public static String getLocalIp() {
        try{
            String[] result = getLocalIpAndPrefix().split(",");
            if(result.length >=2){
                return result[0];
            }
        }catch (Exception e){
        }
        return "0.0.0.0";
    }

    private static String prefixToNetmask(int prefixLength){
        // Shifting all-ones left keeps the top prefixLength bits set; for 24, -1 << 8 gives
        // 0xFFFFFF00.
        int mask = (-1) << (32 - prefixLength);
        int partsNum = 4;
        int bitsOfPart = 8;
        int[] maskParts = new int[partsNum];
        for (int i = 0; i < partsNum; i++){
            int pos = maskParts.length - 1 - i;
            maskParts[pos] = (mask >> (i * bitsOfPart)) & 0xFF;
        }
        String netmask = "" + maskParts[0];
        for (int i = 1; i < maskParts.length; i++) {
            netmask = netmask + "." + maskParts[i];
        }
        return netmask;
    }

    /**
     * Returns at the first IPv4, non-loopback address in the order the platform enumerates
     * interfaces, so on a host with several networks the result follows that order; the
     * SocketException is left to callers.
     */
    public static String getLocalIpAndPrefix() throws SocketException {
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        while (interfaces.hasMoreElements()) {
            NetworkInterface networkInterface = interfaces.nextElement();
            for(InterfaceAddress interfaceAddress :networkInterface.getInterfaceAddresses()){
                InetAddress address = interfaceAddress.getAddress();
                if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                    return address.getHostAddress()+","+prefixToNetmask(interfaceAddress.getNetworkPrefixLength());
                }
            }
        }
        return "0.0.0.0";
    }

    public static String getBroadcastAddress(){
        try {
            String[] result = getLocalIpAndPrefix().split(",");
            if(result.length >=2) {
                long broadcast =computeBroadcast(ipToLong(result[0]),ipToLong(result[1]));
                return intToIp((int) broadcast);
            }
        } catch (Exception  e) {
            e.printStackTrace();
        }
        return "0.0.0.0";
    }

    public static String getNetworkPrefix(){
        try{
            String[] result = getLocalIpAndPrefix().split(",");
            if(result.length >=2){
                return result[1];
            }
        }catch (Exception e){
        }
        return "0.0.0.0";
    }

    public static long ipToLong(String ipAddress) throws UnknownHostException {

        long result = 0;

        // A literal address is parsed by getByName without a lookup; a host name would be resolved
        // first.
        byte[] ipAddressInByteArray = InetAddress.getByName(ipAddress)
                .getAddress();

        for (byte octet : ipAddressInByteArray) {

            int b = octet & 0xFF;
            result = (result << 8) | b;
        }
        return result;
    }

    public static int computeBroadcast(long ip,long mask) {
        // Inverting the long mask also sets its upper 32 bits, but the int cast drops them,
        // leaving the address with all host bits set.
        return (int) (ip | ~mask);
    }

    public static List<String> readArpAddresses(){
        List<String> addresses = new ArrayList<String>();
        BufferedReader br = null;
        try {
            String line;
            String[] items;
            br = new BufferedReader(new FileReader("/proc/net/arp"));
            while((line = br.readLine()) != null){
                // Columns are separated by runs of spaces; the header row's first column fails the
                // IPv4 check, so only address rows are kept.
                items = line.split(" +");
                if(items != null && items.length >= 4){
                    // 获取IP地址
                    String ip = items[0];
                    if(isValidIpv4(ip)){
                        addresses.add(ip);
                    }
                }
            }
        } catch (Exception e) {
            // Addresses collected before a failure are still returned; the list is never null.
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return addresses;
    }

    public static String intToIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        // Each arithmetic shift is masked to one byte, so the sign bits vanish: -256 prints as
        // 255.255.255.0.
        sb.append(ipInt>>24&0xFF);
        sb.append(".");
        sb.append((ipInt>>16) & 0xFF);
        sb.append(".");
        sb.append((ipInt>>8) & 0xFF);
        sb.append(".");
        sb.append(ipInt & 0xFF);
        return sb.toString();
    }

    /**
     * Each octet accepts 0–255 with up to three digits, leading zeros allowed, so "010" passes;
     * "256" or extra text fails, because matches needs the whole string.
     */
    public static boolean isValidIpv4(String ip){
        /*如果匹配成功，则是正确的IP地址，则返回true*/
        boolean matchResult = ip.matches("^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$");
        if(matchResult){
            return true;
        }
        return false;
    }
}
