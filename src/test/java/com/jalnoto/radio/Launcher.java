/*
 * Finds the launcher activity through the launch intent that the package manager returns for this
 * package. It builds that class with the same intent through its whole lifecycle, then walks the
 * window's views depth first, printing each visible text.
 */
package com.jalnoto.radio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, as Android does: the manifest's MAIN/LAUNCHER activity, then prints
 * the text its screen shows. Run with: mvn -B -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The intent names the activity only as a class-name string, so the class is loaded and
		// checked to be an Activity before Robolectric can build it.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// Passing the intent gives the activity the same intent a launch from the home screen
		// would.
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		System.out.println("Started " + launcher.getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// An invisible view hides its whole subtree, so nothing under it is printed.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString();
			// Texts longer than 70 characters are cut to their first 70 and marked with ...
			System.out.println(text.length() > 70 ? text.substring(0, 70) + "..." : text);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		}
	}
}
