package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import tsou.lib.protocol.ServersPort;
import tsou.lib.util.HelpClass;

/**
 * An ImageView that loads a logo from the server in the background, as its picture or its
 * background. An empty logo or "0.gif" means no picture.
 */
public class XImageView extends ImageView {
	/**
	 * The logo last asked for. A finished load shows its picture only while this still matches.
	 */
	private String mLogo;

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String logo) {
		load(logo, false);
	}

	public void setImageURL(String logo, boolean isCache) {
		load(logo, false);
	}

	public void setImageURL8(String logo) {
		load(logo, false);
	}

	public void setBackgroundURL(String logo) {
		load(logo, true);
	}

	public void setBlogBackgroundURL(String logo) {
		load(logo, true);
	}

	private void load(final String logo, final boolean asBackground) {
		// Set before the empty check, so an empty logo also cancels a load still under way.
		mLogo = logo;
		// A recycled row drops the picture of the item it showed before.
		if (asBackground) {
			setBackground(null);
		} else {
			setImageDrawable(null);
		}
		if (HelpClass.isEmpty(logo) || "0.gif".equals(logo)) {
			return;
		}
		// Runs on the thread pool, so many logos load at once instead of queuing on the serial
		// default executor.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				// try-with-resources closes the stream even when decoding fails. Any failure
				// leaves the view blank.
				try (InputStream in = new URL(new ServersPort().Logo(logo)).openStream()) {
					// decodeStream gives null for data it cannot decode.
					return BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// A recycled row may ask for another logo before this one arrives.
				if (bitmap == null || !logo.equals(mLogo)) {
					return;
				}
				if (asBackground) {
					setBackground(new BitmapDrawable(getResources(), bitmap));
				} else {
					setImageBitmap(bitmap);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
