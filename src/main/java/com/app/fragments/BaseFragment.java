/*
 * Base for every screen MainActivity shows. On attach it casts the context to MainActivity and
 * keeps it in two fields, then calls the onFragAttached hook. Subclasses override the hooks and
 * onBusEvent, and share the network, browser, log and toast helpers.
 */
package com.app.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.app.activity.MainActivity;
import com.app.core.util.BusEvent;

import trikita.log.Log;

/**
 * A screen hosted by MainActivity: app is the host, mainActivityThis the same activity as a Context.
 */
public class BaseFragment extends Fragment {
	protected MainActivity app;
	protected Activity mainActivityThis;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Attaching to any other activity throws ClassCastException.
		app = (MainActivity) context;
		mainActivityThis = app;
		// The hook runs only after both fields are set, so overrides can already use app.
		onFragAttached();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		onFragDettached();
	}

	/**
	 * The default only logs the event, so a screen that ignores back must still override this.
	 */
	public void onBusEvent(BusEvent event) {
		log("event " + event.EventType);
	}

	protected void onFragAttached() {
		log("attached");
	}

	protected void onFragDettached() {
		log("detached");
	}

	public boolean isOnline() {
		NetworkInfo info = ((ConnectivityManager) mainActivityThis.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network gives false. NavigationTest sets it null to check that the info screen
		// hides its ad row.
		return info != null && info.isConnected();
	}

	public void openThatApp(String url) {
		app.openDaBrowser(url);
	}

	public void log(String text) {
		// The tag is the runtime subclass's simple name, such as HomeScreen.
		Log.d(getClass().getSimpleName(), text);
	}

	public void toast(String text) {
		Toast.makeText(mainActivityThis, text, Toast.LENGTH_SHORT).show();
	}
}
