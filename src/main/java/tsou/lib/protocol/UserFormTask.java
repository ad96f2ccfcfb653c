package tsou.lib.protocol;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import tsou.lib.R;
import tsou.lib.bean.UserInfoBean;

/**
 * Posts a user form (login, register, edit, password) in the background. The server answers with
 * the user, or with {"error": its refusal}, which is shown.
 */
public abstract class UserFormTask extends AsyncTask<Void, Void, String> {
	private final Context mContext;
	private final String mUrl;
	/**
	 * LinkedHashMap posts the fields in the order given. A repeated name keeps its first place but
	 * takes the last value.
	 */
	private final Map<String, String> mForm = new LinkedHashMap<String, String>();
	private UserInfoBean mUser;

	/** fields: name, value, name, value... */
	public UserFormTask(Context context, String url, String... fields) {
		mContext = context;
		mUrl = url;
		// Fields come as name/value pairs. An odd count throws on the missing value.
		for (int i = 0; i < fields.length; i += 2) {
			mForm.put(fields[i], fields[i + 1]);
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			// A reply that is not a JSON object throws here and ends as the network error below.
			JsonObject answer = JsonParser.parseString(Protocol.getInstance(mContext).postForm(mUrl, mForm))
					.getAsJsonObject();
			if (answer.has("error")) {
				return answer.get("error").getAsString();
			}
			mUser = new Gson().fromJson(answer, UserInfoBean.class);
			return null;
		} catch (RuntimeException e) {
			// Any RuntimeException, a parse failure included, is shown as the network error rather
			// than the server's own message.
			return mContext.getString(R.string.network_error);
		}
	}

	@Override
	protected void onPostExecute(String error) {
		if (error != null) {
			Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
		} else {
			// A null result means the server sent no "error", so mUser was set just before.
			onUser(mUser);
		}
	}

	/** The server took the form and answered with this user. */
	protected abstract void onUser(UserInfoBean user);
}
