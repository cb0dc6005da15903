/*
 * Decodes a bitmap from a stream with default options and closes the stream, letting an
 * out-of-memory error propagate to the caller, which the thumbnail screen catches.
 */
package com.dradara.repaircamry;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

	public static Bitmap decodeFile(InputStream is) throws OutOfMemoryError {

		Bitmap bitmap = null;

		try {
			bitmap = BitmapFactory.decodeStream(is, null,	new BitmapFactory.Options());
			is.close();
		} catch (OutOfMemoryError o) {

			throw o;
		} catch (IOException e) {
			e.toString();
		}
		return bitmap;
	}

}
