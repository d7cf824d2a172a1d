package com.garrimex;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * The app's start: does the launcher's part (creates SplashActiviy, lets its animation run out)
 * against the server replacement, then prints the screen the splash opened and its texts.
 * Run with: mvn -q test -Dtest=Start
 */
public class Start extends AppTestBase {

	@Test
	public void start() throws Exception {
		System.out.println("server replacement at " + server.getBaseUrl());
		SplashActiviy splash = Robolectric.buildActivity(SplashActiviy.class).setup().get();
		// 3500 ms lets the splash animation run out, which is when it starts the next screen.
		pass(3500);
		Intent next = started(splash);
		Activity screen = launch(next);
		// The opened screen gets 1000 ms to load its content before its texts are read.
		pass(1000);
		System.out.println("splash opened " + next.getComponent().getShortClassName());
		List<String> texts = visibleTexts(screen.getWindow().getDecorView());
		for (String text : texts) {
			System.out.println("  " + text);
		}
		if (texts.isEmpty()) {
			System.out.println("  (pictures only, no text)");
		}
	}
}
