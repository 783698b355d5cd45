package com.minovio.autodb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.qtproject.qt5.android.bindings.QtActivity;

/**
 * Static methods reach the Android context through the last constructed instance, so they must not
 * be called before an instance exists.
 */
public class Browser extends QtActivity
{
	// Local singleton object
	private static Browser m_instance;

	// Constructor
	public Browser()
	{		
		Log.d("Browser::Browser", "Constructor");

		m_instance = this;
	}
	
	// showPage C++ binding method; opens the show_app page with the given
	// address passed, quoted, as the "link" query parameter
	public static void showPage(String address)
	{
		Log.d("Browser::showPage", "java-code: showPage(): 1 address=" + address);
		Log.d("Browser::showPage", "java-code: m_instance=" + m_instance);

		
		try {
			// The address is inserted without escaping, so a quote or ampersand in it changes the
			// query.
			Uri uri = Uri.parse("http://www.webhost.example/catalog/database/show_app.php?link=\"" + address + "\"");
			Intent browser = new Intent(Intent.ACTION_VIEW, uri);		
			browser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			Log.d("Browser::showPage", "java-code: showPage(): 2");
			Log.d("Browser", "java-code: browser    =" + browser);
			Log.d("Browser", "java-code: m_instance=" + m_instance);
			// The application context is used, not the activity, so the view starts outside the
			// caller's task.
			m_instance.getApplicationContext().startActivity(browser);
		}
		catch(ActivityNotFoundException ex) {
			Log.e("Browser", "catched android.content.ActivityNotFoundException while starting activity");
			ex.printStackTrace();
		}
		catch(RuntimeException ex)	{
			System.out.println("***** browser RuntimeException: " + ex.getMessage());
			// Returns before the end log, so that line appears only on success or after a missing
			// handler.
			return;
		}
	
		Log.d("Browser", "java-code: notify(): END");
	}
}
