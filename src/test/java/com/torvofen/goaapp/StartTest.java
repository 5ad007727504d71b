package com.torvofen.goaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the launcher activity as Android does, lets the splash's 3 s pass, and shows
 * where the app lands, printing its rows and saving a picture to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void splashLandsOnTheEnglishHome() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.torvofen.goaapp");
		assertEquals(SplashScreenDeltin.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(SplashScreenDeltin.class, launch).setup().get();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(null, shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(splash.isFinishing());

		MainActivity home = Screens.follow(splash, MainActivity.class);
		ListView rows = home.findViewById(R.id.list);
		assertEquals(9, rows.getAdapter().getCount());
		System.out.println("Landed on " + home.getClass().getSimpleName() + " \"" + home.getTitle() + "\":");
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			System.out.println("  " + ((RowItem) rows.getAdapter().getItem(i)).getInfo());

		View screen = home.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: " + file.getAbsolutePath());
	}
}
