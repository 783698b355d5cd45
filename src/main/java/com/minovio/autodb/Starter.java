package com.minovio.autodb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

/**
 * start relies on m_instance being set by the constructor; before that it fails with a null
 * reference.
 */
public class Starter extends Skyper
{
	// Local singleton object
	private static Starter m_instance;

	// Constructor
	public Starter()
	{		
		Log.d("Starter::Starter", "Constructor");

		m_instance = this;
	}
		
	// start C++ binding method; starts the activity handling the
	// SOMETHING_USEFUL action, the parameter is only logged
	public static void start(String nothing)
	{
		Log.d("Starter::start", "java-code: start(): 1 address=" + nothing);
		Log.d("Starter::start", "java-code: m_instance=" + m_instance);

		try {			
			// Started on the instance itself rather than the application context, so no NEW_TASK
			// flag is needed; the argument has no effect on the intent.
			m_instance.startActivity(new Intent("com.minovio.atfmanager.SOMETHING_USEFUL"));
		}
		catch(ActivityNotFoundException ex) {
			Log.e("Starter", "catched android.content.ActivityNotFoundException while starting activity");
			ex.printStackTrace();
		}
		catch(RuntimeException ex)	{
			System.out.println("***** browser RuntimeException: " + ex.getMessage());
			return;
		}
	
		Log.d("Starter", "java-code: notify(): END");
	}
}
