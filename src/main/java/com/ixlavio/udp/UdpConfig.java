/*
 * Shared mutable settings: the all-hosts broadcast address and port 6800.
 */
package com.ixlavio.udp;

public class UdpConfig {
    public static String  broadcastIp = "255.255.255.255";
    public static int port = 6800;
}
