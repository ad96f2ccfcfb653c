/*
 * Base class for the Robolectric tests. Before each test it starts an AppServer on a free port
 * serving stubs/data, points the tsou.server system property at it, reruns the app's config setup,
 * and resets the static screen width, scale and login state. After each test the server is
 * stopped. It also offers waitFor, which polls asynchronous loads on the main looper, and the
 * view-tree helpers texts and withText.
 */
package tsou;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import stub.AppServer;
import tsou.config.AppConfig;
import tsou.config.AppResource;
import tsou.lib.activity.AppStart;
import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;

/**
 * Each test gets a fresh server stand-in, the app's config and nobody logged in.
 */
public abstract class ServerTest {
	protected AppServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 leaves the choice of a free port to the server, and getPort reads it back.
		server = new AppServer(0, new File("stubs/data"));
		System.setProperty("tsou.server", "http://127.0.0.1:" + server.getPort() + "/");
		AppConfig.initConstants();
		AppResource.initResource();
		// These statics persist between tests in the same JVM, and some tests change sWidth and
		// scaleRate_W, so each test starts again from 640 and 1.
		StaticConstant.sWidth = 640;
		AppStart.scaleRate_W = 1;
		AppShareData.userId = "";
		StaticConstant.currentUser = null;
		StaticConstant.currentUserJiFen = null;
		StaticConstant.currentImageLogo = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, while background tasks finish. */
	public static void waitFor(BooleanSupplier condition) {
		// At most 1000 tries with a 10 ms sleep each, about 10 seconds plus idle time, before the
		// test fails.
		for (int i = 0; i < 1000; i++) {
			// Idling runs the work posted to the main thread, such as results handed back from
			// background tasks, before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	public static Intent waitForNextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda keep the intent it pops, because
		// getNextStartedActivity removes it.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The texts shown under the view, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// Only shown, non-empty TextViews count, collected depth-first in child order.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** The first view under root showing this text. */
	public static View withText(View root, String text) {
		// Matches the exact text on any TextView, shown or not, and returns the first in
		// depth-first order, or null.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
