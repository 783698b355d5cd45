/*
 * Asks whichever app handles the "skype:" scheme to open the given address, started through the
 * application context of the most recently constructed Skyper. Constructing a Skyper also runs the
 * Mailer and Browser constructors, so their own static instances point at it too; callSkype needs
 * a prior construction, since m_instance starts null.
 */
package com.minovio.autodb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class Skyper extends Mailer
{
	// Local singleton object
	private static Skyper m_instance;

	// Constructor
	public Skyper()
	{		
		Log.d("Skyper::Skyper", "Constructor");

		m_instance = this;
	}
	
	// callSkype method
	public static void callSkype(String address)
	{
		Log.d("Skyper::callSkype", "java-code: callSkype(): 1 address=" + address);
		Log.d("Skyper::callSkype", "java-code: m_instance=" + m_instance);

		
		try {
			Intent skyper = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is required because the activity is started from the application context
			// rather than from an activity.
			skyper.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			skyper.setData(Uri.parse("skype:"+address));
			Log.d("Skyper::callSkype", "java-code: callSkype(): 2");
			Log.d("Skyper", "java-code: skyper    =" + skyper);
			Log.d("Skyper", "java-code: m_instance=" + m_instance);
			m_instance.getApplicationContext().startActivity(skyper);

		}
		catch(ActivityNotFoundException ex) {
			Log.e("Skyper", "catched android.content.ActivityNotFoundException while starting activity");
			ex.printStackTrace();
		}
		catch(RuntimeException ex)	{
			System.out.println("***** skyper RuntimeException: " + ex.getMessage());
			// Returning here skips the closing log, which only runs on success or after an
			// ActivityNotFoundException.
			return;
		}
	
		Log.d("Skyper", "java-code: notify(): END");
	}
}
