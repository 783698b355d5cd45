package com.minovio.autodb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StarterTest
{
	private Application app;
	private Activity launched;

	// Starts the app as Android's launcher does: the launch intent, then the activity's whole setup.
	@Before
	public void launch() throws Exception
	{
		app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		launched = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
	}

	@Test
	public void launchStartsStarterUnderTheAppName()
	{
		assertTrue(launched instanceof Starter);
		int appName = app.getResources().getIdentifier("app_name", "string", app.getPackageName());
		assertEquals(app.getString(appName), app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
	}
}
