package com.renritor.facewriting;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would (not part of the test run): mvn -q test -Dtest=Start
 * Starts the server replacement, launches LoadScreenActivity, runs the main looper until the next screen is up,
 * prints that screen's activity and visible texts, and draws it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Phone.server();
		Robolectric.buildActivity(LoadScreenActivity.class).setup();
		Activity screen = Phone.next();
		System.out.println("Screen: " + screen.getClass().getName() + "\n" + Phone.texts(screen));
		Phone.picture(screen, "target/screen.png");
		System.out.println("Picture: target/screen.png");
	}
}
