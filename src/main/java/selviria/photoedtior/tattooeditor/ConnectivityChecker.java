/*
 * Reports whether the device has an active network that is both available and connected, through a
 * single shared instance.
 */
package selviria.photoedtior.tattooeditor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {
   
	boolean connected = false;
	
    static Context context;
    ConnectivityManager connectivityManager;
   
	/**
	 * Created eagerly, so getInstance always returns the same object; the Context given to
	 * getInstance is kept in a static field.
	 */
	private static ConnectivityChecker instance = new ConnectivityChecker();
	public static ConnectivityChecker getInstance(Context ctx){
		context = ctx;
		return instance;
	}
	
    /**
     * Uses the Context passed to this method, not the stored one. A null NetworkInfo, meaning no
     * active network, counts as not connected.
     */
    public boolean isConnected(Context context) {
		
		try {
			connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
				connected = true;
			}
			else {
				connected = false;	
			}

		} catch (Exception e) {
		System.out.println("CheckConnectivity Exception: " + e.getMessage());
		Log.v("connectivity", e.toString());
		}
		// If the lookup throws, the exception is logged and the result from the previous call is
		// returned, or false if there was no previous call.
		return connected;
	} 
   
}
