/*
 * getInstance creates the single shared instance lazily and never uses its Context argument. GET
 * and form POST both end in execute, which is synchronized so calls from several background tasks
 * reach the client one at a time. It decodes each response body as UTF-8.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Talks to the server through one HttpClient, so that every call carries the session cookies of
 * the login. An answer that cannot be had is an empty string.
 */
public class Protocol {
	private static Protocol sInstance;

	private final DefaultHttpClient mClient = new DefaultHttpClient();

	private Protocol() {
		// A fresh BasicCookieStore is set so that cookies set by any answer, such as the login's,
		// are sent on every later call.
		mClient.setCookieStore(new BasicCookieStore());
	}

	public static synchronized Protocol getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new Protocol();
		}
		return sInstance;
	}

	public String getJsonData(String url) {
		return getHttpGep(url);
	}

	public String getHttpGep(String url) {
		return execute(new HttpGet(url));
	}

	/** Posts the form, UTF-8 encoded. */
	public String postForm(String url, Map<String, String> form) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> field : form.entrySet()) {
			pairs.add(new BasicNameValuePair(field.getKey(), field.getValue()));
		}
		HttpPost post = new HttpPost(url);
		try {
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
		} catch (IOException e) {
			// Reached if UTF-8 encoding is unsupported; the caller gets the same empty answer as
			// for a network failure.
			return "";
		}
		return execute(post);
	}

	public List<Cookie> getCookies() {
		return mClient.getCookieStore().getCookies();
	}

	private synchronized String execute(HttpUriRequest request) {
		try {
			// The status code is never checked, so an error page's body comes back like any other
			// answer.
			return EntityUtils.toString(mClient.execute(request).getEntity(), "UTF-8");
		} catch (IOException e) {
			return "";
		}
	}
}
