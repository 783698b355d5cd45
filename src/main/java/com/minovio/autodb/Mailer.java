package com.minovio.autodb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * sendMail is static and depends on m_instance, set by the constructor; calling it before an
 * instance exists throws on first use.
 */
public class Mailer extends Browser
{
	// Local singleton object
	private static Mailer m_instance;

	// Constructor
	public Mailer()
	{		
		Log.d("Mailer::Mailer", "Constructor");

		m_instance = this;
	}
	
	// sendMail C++ binding method, parameter string is
	//   filename#destination#subject#text 
	// <filename> is the absolute path to the file
	// <destination> is the destination address
	// <subject> is the message subject
	// <text> is the text of the email
	public static void sendMail(String totalinput)
	{
		// limit 4 keeps trailing empty fields (e.g. an empty text) and any '#' inside the text
		String[] stringa = totalinput.split("#", 4);
		// Fewer than three '#' separators make indexing past the array throw before the try block.
		String Filename    = stringa[0];
		String Destination = stringa[1];
		String Subject     = stringa[2];
		String Text        = stringa[3];
		
		Log.d("Mailer::sendMail", "java-code: sendMail(): stringa completa=" + totalinput);
		Log.d("Mailer::sendMail", "java-code: sendMail(): 1 file=" + Filename);
		Log.d("Mailer::sendMail", "java-code: sendMail(): destinazione=" + Destination);
		Log.d("Mailer::sendMail", "java-code: m_instance=" + m_instance);

		
		String currentFilename = "file://" + Filename;
		Uri currentFileUri = Uri.parse(currentFilename);
		String[] to = { Destination };
		
		try	{
			Intent intent = new Intent(Intent.ACTION_SEND);
			// NEW_TASK is required because the start below uses the application context, not an
			// activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			intent.setType("message/rfc822");
			
			intent.putExtra(Intent.EXTRA_SUBJECT, Subject);
			intent.putExtra(Intent.EXTRA_EMAIL, to);
			intent.putExtra(Intent.EXTRA_STREAM, currentFileUri);  // file to send		
			intent.putExtra(Intent.EXTRA_TEXT, Text); 
			
			Log.d("Mailer::sendMail", "java-code: sendMail(): 2");
			
			Intent mailer = Intent.createChooser(intent, "Sending email");
	        // The chooser gets its own flags since it, not the inner intent, is what gets started.
	        mailer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			
			Log.d("Mailer::sendMail", "java-code: sendMail(): 3");
			
			// The else branch is unreachable, since mailer was just created and dereferenced
			// above.
			if (mailer != null)
			{
				Log.d("Mailer", "java-code: mailer    =" + mailer);
				Log.d("Mailer", "java-code: m_instance=" + m_instance);
				m_instance.getApplicationContext().startActivity(mailer);
			}
			else
			{
				Log.e("Mailer::sendMail", "Couldn't get Mail Intent");
				return;
			}
		}
		catch(ActivityNotFoundException ex) {
			Log.e("Mailer", "catched android.content.ActivityNotFoundException while starting activity");
			ex.printStackTrace();
		}
		catch(RuntimeException ex) {
			System.out.println("***** email RuntimeException: " + ex.getMessage());
			return;
		}

		Log.d("Mailer", "java-code: notify(): END");
	}
	
}
