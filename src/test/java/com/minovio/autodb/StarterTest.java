/*
 * Checks the app's launcher entry and its static bindings under Robolectric. Before each test,
 * launch builds the launcher activity afresh; each test then calls one binding and reads back the
 * intent it started through the application shadow's record of started activities. The mail test
 * also unwraps the chooser's EXTRA_INTENT.
 */
package com.minovio.autodb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StarterTest
{
	private Application app;
	/**
	 * Kept only so the first test can check which class the launch intent resolved to.
	 */
	private Activity launched;

	// Starts the app as Android's launcher does: the launch intent, then the activity's whole setup.
	@Before
	public void launch() throws Exception
	{
		app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the launch intent, so the test follows whatever the manifest names;
		// setup() drives the activity through its full creation lifecycle.
		launched = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
	}

	@Test
	public void launchStartsStarterUnderTheAppName()
	{
		assertTrue(launched instanceof Starter);
		// The name is resolved at run time, so the label check holds for whichever resource id the
		// build assigns.
		int appName = app.getResources().getIdentifier("app_name", "string", app.getPackageName());
		assertEquals(app.getString(appName), app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
	}

	@Test
	public void showPageViewsTheAppPage()
	{
		Browser.showPage("car42");
		assertViewStartedInNewTask("http://www.webhost.example/catalog/database/show_app.php?link=\"car42\"");
	}

	@Test
	public void sendMailStartsChooserWrappingTheMail()
	{
		Mailer.sendMail("/sdcard/a.pdf#a@b.example#Hi#Text");
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertArrayEquals(new String[] { "a@b.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(Uri.parse("file:///sdcard/a.pdf"), mail.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Text", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void sendMailWithEmptyLastFieldSendsEmptyText()
	{
		// A trailing '#' with nothing after it must yield an empty body rather than no body extra.
		Mailer.sendMail("/sdcard/a.pdf#a@b.example#Hi#");
		Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void callSkypeViewsTheSkypeLink()
	{
		Skyper.callSkype("echo123");
		assertViewStartedInNewTask("skype:echo123");
	}

	@Test
	public void callSkypeWithNoAppLogsTheMissingActivity()
	{
		// Makes starting an unresolvable intent throw ActivityNotFoundException, so the test
		// checks that Skyper logs it at ERROR level instead of letting it escape.
		shadowOf(app).checkActivities(true);
		Skyper.callSkype("echo123");
		assertTrue(ShadowLog.getLogsForTag("Skyper").stream().anyMatch(log -> log.type == Log.ERROR && log.msg.contains("ActivityNotFoundException")));
	}

	@Test
	public void startStartsSomethingUseful()
	{
		Starter.start("x");
		assertEquals("com.minovio.atfmanager.SOMETHING_USEFUL", shadowOf(app).getNextStartedActivity().getAction());
	}

	/**
	 * Pops only the newest started intent, so call it right after the single binding under test.
	 */
	private void assertViewStartedInNewTask(String uri)
	{
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(uri), view.getData());
		assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
