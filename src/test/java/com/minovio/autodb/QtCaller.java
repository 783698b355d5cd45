package com.minovio.autodb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app as Android's launcher does, then plays the C++ side, calling each
 * binding that is given as a system property with its value, and prints every intent that Android
 * was asked to start. Run it with -Dtest=QtCaller; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class QtCaller
{
	@Test
	public void run() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create through resume, as a real launch does, before any binding is called.
		Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();

		String value;
		// Each binding runs only when its property is set, and gets the property's text unchanged.
		if ((value = System.getProperty("showPage")) != null)
			Browser.showPage(value);
		if ((value = System.getProperty("sendMail")) != null)
			Mailer.sendMail(value);
		if ((value = System.getProperty("callSkype")) != null)
			Skyper.callSkype(value);
		if ((value = System.getProperty("start")) != null)
			Starter.start(value);

		// Android hands them back newest first
		LinkedList<Intent> intents = new LinkedList<>();
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null)
			intents.addFirst(next);
		for (Intent started : intents)
		{
			print("started", started);
			// A chooser carries the intent it offers in EXTRA_INTENT, which is printed here on its
			// own line.
			Intent wrapped = started.getParcelableExtra(Intent.EXTRA_INTENT);
			if (wrapped != null)
				print("  wrapping", wrapped);
		}
	}

	private static void print(String prefix, Intent intent)
	{
		StringBuilder line = new StringBuilder(prefix + ": action=" + intent.getAction() + " data=" + intent.getData()
				+ " flags=0x" + Integer.toHexString(intent.getFlags()) + " type=" + intent.getType());
		Bundle extras = intent.getExtras();
		if (extras != null)
			for (String key : extras.keySet())
				if (!Intent.EXTRA_INTENT.equals(key))
					line.append(" " + key + "=" + Arrays.deepToString(new Object[] { extras.get(key) }));
		System.out.println(line);
	}
}
