/*
 * Reports whether the device has a connected Wi-Fi, mobile or Ethernet network. It uses the
 * per-network API on Lollipop and later and the per-type lookup on older releases.
 */
package telviro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkChecker
{

    private Context context;

    public NetworkChecker(Context context)
    {
        this.context = context;
    }

    public boolean isNetworkConnected()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // On API 21 and later each listed network is inspected, and a type counts as connected
            // if any network of that type is connected.
            Network[] networks = connectivityManager.getAllNetworks();
            boolean hasWifiCon = false;
            boolean hasMobileCon = false;
            boolean hasEthernetCon = false;

            for (Network network : networks)
            {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                // getNetworkInfo returns null for a network that is no longer valid, for example
                // one lost between listing and lookup, so such entries are skipped.
                if (networkInfo == null) continue;
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                {
                    hasWifiCon |= networkInfo.isConnected();
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                {
                    hasMobileCon |= networkInfo.isConnected();
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET)
                {
                    hasEthernetCon |= networkInfo.isConnected();
                }
            }
            // True if any of the three types is connected; other network types, such as VPN or
            // Bluetooth, are never counted.
            return hasWifiCon | hasMobileCon | hasEthernetCon;
        }
        else
        {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean flag = false;
            // On older releases the lookup by type returns null when the device lacks that type,
            // and isConnected treats null as not connected.
            flag |= isConnected(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
            flag |= isConnected(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
            flag |= isConnected(cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET));
            return  flag;
        }
    }

    private static boolean isConnected(NetworkInfo info)
    {
        return info != null && info.isConnected();
    }
}
