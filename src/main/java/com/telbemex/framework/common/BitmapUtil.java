package com.telbemex.framework.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

	/** Longest side a picked picture keeps in memory. */
	private static final int MAX_SIDE = 1000;

	/**
	 * Writes the bitmap as a JPEG to the path; null if it cannot be written.
	 */
	public static File bitmap2file(Bitmap bitmap, String path) {
		File file = new File(path);
		try {
			FileOutputStream out = new FileOutputStream(file);
			// JPEG at quality 90.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file;
		} catch (IOException e) {
			// null when the file cannot be opened or written.
			return null;
		}
	}

	/**
	 * Decodes a picture, halving its size until neither side is above MAX_SIDE; null if the
	 * stream cannot be read. The caller, which opened the stream, closes it.
	 */
	public static Bitmap revitionImageSize(InputStream in) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		try {
			// The whole stream is read into memory once, so it can be decoded twice.
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
		} catch (IOException e) {
			return null;
		}
		byte[] data = bytes.toByteArray();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sample = 1;
		// Halves until both sides fit: 4000×3000 gives sample 4, about 1000×750. Data that cannot
		// be decoded keeps sample 1 and decodes to null.
		while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
