/*
 * Base class for the Robolectric tests. Before each test it points the API at a port no test
 * listens on. startApi starts the Python server with a catalogue, on a free port, and waits until
 * it has printed its banner. The helpers launch MainActivity, click and idle the main looper, and
 * read the shown fragment and the next started intent.
 */
package com.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.activity.MainActivity;
import com.app.core.util.G;
import com.app.rum.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric, with the API stand-in stubs/api_server.py where a test starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	private Process server;
	private File serverLog;

	@Before
	public void noApi() {
		// Port 9 on localhost runs no server in these tests, so requests fail unless a test calls
		// startApi.
		G.API_URL = "http://localhost:9/api";
	}

	@After
	public void stopApi() {
		if (server != null) {
			// destroy() stops the server, so the next test can start its own.
			server.destroy();
		}
	}

	/** Starts the stand-in with the catalogue file (or, not ending in .json, that JSON text). */
	protected void startApi(String catalogue) throws Exception {
		if (!catalogue.endsWith(".json")) {
			File file = File.createTempFile("catalogue", ".json");
			Files.write(file.toPath(), catalogue.getBytes());
			catalogue = file.getPath();
		}
		// Port 0 makes the system choose a free port. The socket is closed so the server can bind
		// that port.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		serverLog = File.createTempFile("api", ".log");
		server = new ProcessBuilder("python3", "stubs/api_server.py", "" + port, catalogue)
				.redirectErrorStream(true).redirectOutput(serverLog).start();
		G.API_URL = "http://localhost:" + port + "/api";
		while (!apiLog().contains("API stand-in")) {
			Thread.sleep(50);
		}
	}

	protected String apiLog() throws Exception {
		return new String(Files.readAllBytes(serverLog.toPath()));
	}

	/** The API's latest answer has arrived: its progress dialog is gone. */
	protected static final Callable<Boolean> ANSWERED = new Callable<Boolean>() {
		@Override
		public Boolean call() {
			// WebMan dismisses its dialog before handing on the reply, so a dialog no longer
			// showing means the answer has been handled.
			return !ShadowDialog.getLatestDialog().isShowing();
		}
	};

	/** Runs the main looper until done holds, for ten seconds at the most. */
	protected static void idleUntil(Callable<Boolean> done) throws Exception {
		// 200 rounds of 50 ms sleep cap the wait at about ten seconds; the loop returns quietly if
		// done never holds.
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	protected static BaseFragment shown(MainActivity a) {
		return (BaseFragment) a.getFragmentManager().findFragmentById(R.id.container);
	}

	protected static void click(Activity a, int id) {
		// The idle runs work the click posted, such as fragment transactions, before the caller
		// checks.
		a.findViewById(id).performClick();
		idle();
	}

	protected static Intent next(Activity a) {
		// Each call removes and returns the oldest started intent, so calls in a row see
		// successive starts; when none is left, it returns null.
		return shadowOf(a).getNextStartedActivity();
	}
}
