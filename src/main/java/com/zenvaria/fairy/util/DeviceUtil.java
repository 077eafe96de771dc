/*
 * Reads a six-byte hardware address from eth0, then wlan0, and falls back to DEFAULT_MAC when
 * neither has one or the lookup fails.
 */
package com.zenvaria.fairy.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.net.SocketException;

public class DeviceUtil {

    /**
     * What Android itself reports when no hardware address can be read.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * The wired interface's hardware address, else the wireless one's, as 00:11:22:AA:BB:CC.
     */
    public static String getMacAddress(Context context) {
        try {
            // eth0's address wins whenever it has one, even if wlan0 also has one.
            for (String name : new String[]{"eth0", "wlan0"}) {
                NetworkInterface networkInterface = NetworkInterface.getByName(name);
                // An absent interface, or one with no address, moves on to the next name.
                byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
                if (address != null && address.length == 6) {
                    StringBuilder mac = new StringBuilder();
                    for (byte b : address) {
                        // %02X prints a negative byte as its unsigned value, so -1 becomes FF; the
                        // colon goes before every byte except the first.
                        mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02X", b));
                    }
                    return mac.toString();
                }
            }
        } catch (SocketException ignored) {
        }
        return DEFAULT_MAC;
    }
}
