package com.renritor.facewriting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Starts the app as a phone would (not part of the test run): mvn -q test -Dtest=Start
 * Starts the server replacement, launches LoadScreenActivity, runs the main looper until the next screen is up and
 * has settled (the guide shows its content after GuideSplashTask's 2.7 s wait and its animations), prints that
 * screen's activity and visible texts, and draws it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Phone.server();
		Robolectric.buildActivity(LoadScreenActivity.class).setup();
		Activity screen = Phone.next();
		Phone.runFor(3500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println("Screen: " + screen.getClass().getName() + "\n" + Phone.texts(screen));
		Phone.picture(screen, "target/screen.png");
		System.out.println("Picture: target/screen.png");
	}
}
