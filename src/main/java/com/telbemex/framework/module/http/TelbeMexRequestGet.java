/*
 * Downloads one file synchronously on the calling thread. It opens the URL, requires HTTP 200,
 * writes the whole body to savePath and reports savePath as success. Any IOException, a non-200
 * status included, is reported as failure with its text.
 */
package com.telbemex.framework.module.http;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file on the calling thread and hands the saved path to the callback, as
 * TelbeMexRequestPost hands a reply.
 */
public class TelbeMexRequestGet {

	private int requestToken;

	public TelbeMexRequestGet(int requestToken) {
		this.requestToken = requestToken;
	}

	public void LoadFileData(String url, TelbeMexRequestCallBack callBack, String savePath) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Allows 10 s to connect and 30 s for each read.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(30000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				// Throwing here lets the catch below report a bad status the same way as a network
				// error, for example "HTTP 404 " followed by the url.
				throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
			}
			FileOutputStream out = new FileOutputStream(savePath);
			// The whole body is held in memory first and then written in one call, so a large file
			// needs that much heap.
			out.write(TelbeMexRequestPost.read(connection.getInputStream()));
			out.close();
			TelbeMexRequestPost.deliver(callBack, savePath, requestToken, true);
		} catch (IOException e) {
			TelbeMexRequestPost.deliver(callBack, e.toString(), requestToken, false);
		}
	}
}
