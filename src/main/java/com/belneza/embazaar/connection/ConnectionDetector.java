/*
 * Checks for an active network and shows the two messages for a missing connection: a dialog
 * before a request and a long toast after a failed one. Each call reads the connectivity service
 * again, so nothing is cached between calls.
 */
package com.belneza.embazaar.connection;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class ConnectionDetector {

	private Context _context;

	public ConnectionDetector(Context context) {
		this._context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// getActiveNetworkInfo returns null when no network is active, which counts as
			// offline, and so does a network that exists but is not connected yet.
			return info != null && info.isConnected();
		}
		return false;
	}

	public void showNoInternetDialog() {
		new AlertDialog.Builder(_context)
				.setTitle("No Internet Connection")
				.setMessage("You don't have an internet connection.. please check your settings and try again.")
				.setPositiveButton("OK", null)
				.show();
	}

	public void showRetrofitErrorToast() {
		Toast.makeText(_context, "Unable to reach the server.. please try again later.", Toast.LENGTH_LONG).show();
	}
}
