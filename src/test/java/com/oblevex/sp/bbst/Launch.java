/*
 * Starts with the launch intent. Each pass builds and sets up the activity the previous one
 * started, prints its content views, may tap one list row, then waits for the next started
 * activity. The walk stops when a screen starts nothing within the wait.
 */
package com.oblevex.sp.bbst;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: Robolectric as host runs the app from its launcher, printing each screen. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// With -Dstory=07, for example, the first row whose text starts with 07 is tapped. Without
		// the property no row is tapped, so the walk usually ends at the list.
		String story = System.getProperty("story");
		while (next != null) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			System.out.println("== " + activity.getClass().getSimpleName());
			print(activity.findViewById(android.R.id.content));
			ListView list = activity.findViewById(R.id.listview);
			for (int i = 0; list != null && story != null && i < list.getCount(); i++) {
				if (list.getItemAtPosition(i).toString().startsWith(story)) {
					System.out.println("tap: " + list.getItemAtPosition(i));
					// No row view is passed and the position doubles as the item id.
					list.performItemClick(null, i, i);
					break;
				}
			}
			// Moves the main looper on in 10 ms steps, up to 300 steps (about three seconds of
			// looper time), and stops as soon as a start is queued. The real sleep gives other
			// threads time to post their work.
			for (int ms = 0; ms < 3000 && shadowOf(activity).peekNextStartedActivity() == null; ms += 10) {
				shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
				Thread.sleep(10);
			}
			// This is null when nothing was started, which ends the loop.
			next = shadowOf(activity).getNextStartedActivity();
		}
	}

	/**
	 * ListView rows are printed from the adapter rather than from child views, so rows off screen
	 * appear too. Any TextView subclass prints its text, other groups are walked recursively, and
	 * other views print nothing.
	 */
	private static void print(View view) {
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getCount(); i++) {
				System.out.println("  row " + i + ": " + list.getItemAtPosition(i));
			}
		} else if (view instanceof TextView) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
