package com.dravafen.jewellers.customer.jewellery.gold.silver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;

public class Utils {

    /**
     * The shop server's two roots. Both must end with '/' for Retrofit. They point at the server
     * on this machine; the system property "shop.server" (e.g. "http://localhost:8080/") moves them.
     */
    public static String base_url = System.getProperty("shop.server", "http://localhost:8080/");
    public static String base_urlV1 = base_url + "v1/";

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void vibrate_error(Context context, int ms) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(ms);
    }
}
