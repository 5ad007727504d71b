package com.torvofen.goaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import backend.Backend;

/** Starts screens as the app does and waits for their background work, against the backend stand-in. */
final class Screens {

	static {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static final String DEFAULT_DATA = System.getProperty("backend.data");

	/** Points the backend stand-in at a data file holding json, where ' stands for ". */
	static void useData(String json) {
		try {
			File file = File.createTempFile("backend", ".json");
			file.deleteOnExit();
			Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
			System.setProperty("backend.data", file.getPath());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static void useDefaultData() {
		System.setProperty("backend.data", DEFAULT_DATA);
	}

	static <T extends Activity> T open(Class<T> screen, String lang) {
		return open(screen, new Intent().putExtra("lang", lang));
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		intent.setClassName("com.torvofen.goaapp", screen.getName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens a home screen and taps its row, as a user would, landing on the screen it opens. */
	static <T extends Activity> T fromHome(Class<? extends Activity> home, int row, Class<T> expected) {
		Activity activity = open(home, new Intent());
		shadowOf((ListView) activity.findViewById(R.id.list)).performItemClick(row);
		return follow(activity, expected);
	}

	/** The intent that from started last, checked to name the expected screen. */
	static Intent started(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Opens the screen that from started last, as Android would. */
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		return open(expected, started(from, expected));
	}

	/** Whether view shows a downloaded image, not R.drawable.placeholder, which is a BitmapDrawable too. */
	static boolean showsDownload(ImageView view) {
		Drawable image = view.getDrawable();
		return image instanceof BitmapDrawable && shadowOf(image).getCreatedFromResId() != R.drawable.placeholder;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
