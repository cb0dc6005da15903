/*
 * Reads a text asset into one string line by line, ending each line, including the last, with the
 * system line separator. On any failure it prints the stack trace and returns null, and the stream
 * is closed either way.
 */
package com.dradara.repaircamry;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

	public static String readFileFromAssetsToString(Context context, String filename)  {

		InputStream is = null;

	    try {

	    	is = context.getAssets().open(filename);
	    	BufferedReader reader = new BufferedReader(new InputStreamReader(is));

		    StringBuilder sb = new StringBuilder();
		    String line = null;
		    String separator = System.getProperty("line.separator");

		    while ((line = reader.readLine()) != null) {
		        sb.append(line);
		        sb.append(separator);
		    }

	    	return sb.toString();

	     } catch (Exception e) {

	    	 e.printStackTrace();
	    	 // Callers test for null, and the page adapter then leaves that page's web view empty.
	    	 return null;
	     } finally {

	    	 try {
	    		 if (is != null) is.close();
	    	 } catch (IOException e) {
	    		 e.printStackTrace();
	    	 }
	     }

	}
}
