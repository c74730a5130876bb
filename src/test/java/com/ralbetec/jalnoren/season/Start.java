/*
 * Launches one activity under Robolectric as system properties direct and reports its state for a
 * person to read, without asserting anything. start() sets the properties the app may read, builds
 * the launch intent and activity, drives the main looper, then walks the Android view tree with
 * printViews and the engine's running scene with printNodes. Both walks go depth first, adding two
 * spaces of indent per level. Last, it draws the decor view into a bitmap, so properties must be
 * set before the activity is built for the app to see them at startup.
 */
package com.ralbetec.jalnoren.season;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnoren.server.CustomerServicePageServer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.UpdateServer;

/**
 * The start command (README): starts an activity under Robolectric with the project's manifest,
 * resources and assets, lets a few seconds of app time pass, prints what is on screen and writes
 * a PNG of the window. Properties: activity (class name, default Main), extras
 * (name=value,...; true/false become booleans), seconds (default 3), png (output path), updates
 * (a data folder: the update server stand-in serves it and the app's update.server points at it), pageServer
 * (true: starts the customer-service page server stand-in and points customer_service_url at it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// Boolean.getBoolean is true only when the property's text is "true", ignoring case; any
		// other value, or none, leaves the page server off.
		if (Boolean.getBoolean("pageServer")) {
			System.setProperty("customer_service_url", new CustomerServicePageServer(0).url());
		}
		String name = System.getProperty("activity", Main.class.getName());
		if (System.getProperty("updates") != null) {
			System.setProperty("update.server", UpdateServer.start(new File(System.getProperty("updates"))).getAddress());
		}
		Intent intent = new Intent();
		// The split breaks only at a comma followed by a name and "=", so a value may hold commas:
		// "a=1,2,b=true" gives "a=1,2" and "b=true". An empty property yields one empty piece with
		// no "=", which adds nothing.
		for (String extra : System.getProperty("extras", "").split(",(?=[A-Za-z_]\\w*=)")) {
			if (extra.contains("=")) {
				// Key and value part at the first "=", so "q=x=y" gives key q and value "x=y".
				String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
				// Only the exact lowercase words become booleans; "True", numbers and all else go
				// in as String extras.
				if (value.equals("true") || value.equals("false")) {
					intent.putExtra(key, Boolean.parseBoolean(value));
				} else {
					intent.putExtra(key, value);
				}
			}
		}
		// An unknown name throws ClassNotFoundException, and a class that is not an Activity
		// throws ClassCastException, failing the run before anything is printed.
		Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		// Robolectric's paused looper only moves its clock when told to; this runs every task due
		// within the given seconds. A non-numeric seconds property falls back to 3.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 3)));
		// A second of real time, for answers from other threads (a stub server's) to reach the main looper.
		for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
		}

		System.out.println("== " + name + (activity.isFinishing() ? " (finishing)" : ""));
		View root = activity.getWindow().getDecorView();
		printViews(root, "");
		if (Director.getInstance().getRunningScene() != null) {
			System.out.println("== running scene");
			printNodes(Director.getInstance().getRunningScene(), "");
		}
		// createBitmap rejects a zero width or height, so a window that was never laid out still
		// gives a 1x1 picture.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The parent folder must already exist or FileOutputStream throws; the absolute path makes
		// the printed line usable from any folder.
		File png = new File(System.getProperty("png", "target/start.png")).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== window picture: " + png);
	}

	/**
	 * Prints one line per visible view, such as TextView #title "Hi" [200x40]; an INVISIBLE or
	 * GONE view is skipped together with all its children.
	 */
	static void printViews(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			// Ids made by generateViewId, or otherwise missing from the resources, make
			// getResourceEntryName throw, so the raw number is printed instead.
			try {
				line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (Exception e) {
				line.append(" #").append(view.getId());
			}
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']');
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}

	/**
	 * Unlike printViews, hidden nodes are printed, marked "hidden", and their children are still
	 * visited. Numbers round to whole units, so a node at 511.6, 300.2 shows as (512, 300); a
	 * Sprite without a texture prints no path.
	 */
	static void printNodes(Node node, String indent) {
		System.out.println(indent + node.getClass().getSimpleName()
				+ (node instanceof Sprite && ((Sprite) node).getTexture() != null ? " " + ((Sprite) node).getTexture().getPath() : "")
				+ (node instanceof Label ? " \"" + ((Label) node).getText() + "\"" : "")
				+ String.format(" at (%.0f, %.0f) size %.0fx%.0f", node.getPositionX(), node.getPositionY(), node.getWidth(), node.getHeight())
				+ (node.isVisible() ? "" : " hidden"));
		for (Node child : node.getChildren()) {
			printNodes(child, indent + "  ");
		}
	}
}
