/*
 * Shows the server's channel menu as a plain list of titles, under the title passed in the
 * starting activity's intent. The menu is fetched in a background task, and the adapter is set
 * only when the menu arrives. A tap then looks up the same index in mMenus and opens that
 * channel's list.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.bean.MenuBean;
import tsou.lib.protocol.Protocol;
import tsou.lib.protocol.ServersPort;
import tsou.lib.util.Skip;

/**
 * The channel menu as a list; a tap opens the channel's list.
 */
public class MenuView extends BaseView implements AdapterView.OnItemClickListener {
	private List<MenuBean> mMenus = new ArrayList<MenuBean>();

	public MenuView(Context context) {
		super(context);
		// The context has to be an Activity, because the title is read from its intent.
		mView = View.inflate(context, R.layout.tsou_list_view, null);
		((TextView) mView.findViewById(R.id.main_title))
				.setText(((Activity) context).getIntent().getStringExtra("ExtraTitle"));
		final ListView listView = (ListView) mView.findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		new AsyncTask<Void, Void, List<MenuBean>>() {
			@Override
			protected List<MenuBean> doInBackground(Void... params) {
				return loadMenu(mContext);
			}

			@Override
			protected void onPostExecute(List<MenuBean> menus) {
				// mMenus is replaced before the adapter is set, so each title's position matches
				// its bean when onItemClick runs.
				mMenus = menus;
				List<String> titles = new ArrayList<String>();
				for (MenuBean menu : menus) {
					titles.add(menu.getTitle());
				}
				listView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, titles));
			}
		}.execute();
	}

	/** The server's channels; empty when it cannot be had. Call it in the background. */
	public static List<MenuBean> loadMenu(Context context) {
		// Runs the network fetch on the calling thread. A null parse result and a JSON error both
		// become an empty list, so callers never get null.
		String json = Protocol.getInstance(context).getJsonData(new ServersPort().Menu_Json());
		try {
			List<MenuBean> menus = new Gson().fromJson(json, new TypeToken<List<MenuBean>>() {
			}.getType());
			return menus == null ? new ArrayList<MenuBean>() : menus;
		} catch (RuntimeException e) {
			return new ArrayList<MenuBean>();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MenuBean menu = mMenus.get(position);
		new Skip(mContext).skipToListActivity(menu.getType(), menu.getTypeid(), menu.getChid(), menu.getTitle());
	}
}
