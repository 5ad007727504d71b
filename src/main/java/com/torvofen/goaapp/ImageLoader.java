/*
 * Shows remote images in list rows without blocking the UI thread. DisplayImage records which URL
 * each view is waiting for, shows a cached bitmap at once or else the placeholder, and starts a
 * PhotoLoader. When the download ends, the bitmap goes into the cache and is drawn only if the
 * view still waits for that same URL.
 */
package com.torvofen.goaapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads list images off the UI thread and keeps them in a memory cache. A view shows the
 * placeholder until its image arrives, and keeps it when the download fails.
 */
public class ImageLoader {
	/**
	 * Keyed by URL; a URL that fails to load is never stored, so each later display of it starts a
	 * new download.
	 */
	private final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	// The URL each view waits for. A recycled row view gets a new URL before an older download ends.
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	/**
	 * The context is not kept or used.
	 */
	public ImageLoader(Context context) {
	}

	public void DisplayImage(String url, ImageView imageView) {
		// Recorded before anything else, so a download for an earlier URL of this view finds a
		// mismatch in onPostExecute and does not overwrite it.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.placeholder);
			// The thread-pool executor lets several row images download at the same time instead
			// of one after another.
			new PhotoLoader(url, imageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	private class PhotoLoader extends AsyncTask<Void, Void, Bitmap> {
		private final String url;
		private final ImageView imageView;

		PhotoLoader(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(Void... args) {
			try {
				InputStream stream = new URL(url).openStream();
				try {
					// decodeStream gives null for data that is not an image; onPostExecute then
					// treats it like a failed download.
					return BitmapFactory.decodeStream(stream);
				} finally {
					stream.close();
				}
			} catch (Exception e) {
				Log.e("ImageLoader", "Could not load " + url + ": " + e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// On failure the view keeps the placeholder it got in DisplayImage.
			if (bitmap == null)
				return;
			// Cached even when the view has moved on, so the next display of this URL is instant.
			memoryCache.put(url, bitmap);
			// For example, a view asked for a.png and then b.png: when a.png arrives, the map
			// holds b.png for that view, so a.png is cached but not drawn.
			if (url.equals(imageViews.get(imageView)))
				imageView.setImageBitmap(bitmap);
		}
	}
}
