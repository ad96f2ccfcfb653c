/*
 * Builds the home page as one vertical LinearLayout, filled after a single background task. That
 * task loads the channel menu and the recommend sections. The channels go in first, as the
 * configured line view and then rows of GRID_COLUMN LineViews. Each section of a known type
 * follows as a tappable header plus its rows. mSections and mSectionItems are parallel lists that
 * are filled together.
 */
package tsou.view;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tsou.activity.xingfuqiqihaer.R;
import tsou.adapter.MyCompanyAdapter;
import tsou.adapter.MyImageAdapter;
import tsou.adapter.MyNewsAdapter;
import tsou.adapter.ShowAdapter;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.MenuBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.protocol.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.lib.view.MenuView;
import tsou.lib.view.TsouListView;

/**
 * The app's home floor: a line of channels, the other channels in rows of GRID_COLUMN, then the
 * server's recommend sections.
 */
public class MyOtherView extends BaseView {
	private final LinearLayout mContent;
	private List<MenuBean> mChannels;
	private List<MenuBean> mSections = new ArrayList<MenuBean>();
	/**
	 * Same length and order as mSections: entry i holds section i's parsed items.
	 */
	private List<List<TsouBean>> mSectionItems = new ArrayList<List<TsouBean>>();

	public MyOtherView(Context context) {
		super(context);
		mContent = new LinearLayout(context);
		mContent.setOrientation(LinearLayout.VERTICAL);
		mView = mContent;
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				// Both fetches run in the background, and the views are built only in
				// onPostExecute on the UI thread.
				mChannels = MenuView.loadMenu(mContext);
				loadSections();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				showChannels();
				for (int i = 0; i < mSections.size(); i++) {
					showSection(mSections.get(i), mSectionItems.get(i));
				}
			}
		}.execute();
	}

	private void loadSections() {
		Gson gson = new Gson();
		try {
			for (JsonElement section : JsonParser.parseString(
					Protocol.getInstance(mContext).getJsonData(new ServersPort().Recommend_Json())).getAsJsonArray()) {
				MenuBean bean = gson.fromJson(section, MenuBean.class);
				// Items are parsed into the bean class for the section's own type, using the same
				// mapping TsouListView uses.
				List<TsouBean> items = gson.fromJson(section.getAsJsonObject().get("items"),
						TypeToken.getParameterized(List.class, TsouListView.beanClass(bean.getType())).getType());
				mSections.add(bean);
				// Both lists grow only after a section parses fully, so a failure keeps them
				// aligned, and the sections read before it still show.
				mSectionItems.add(items);
			}
		} catch (RuntimeException e) {
			// 服务器不可用：只显示栏目
		}
	}

	private void showChannels() {
		// With no channels nothing is added here, but the sections still follow.
		if (mChannels.isEmpty()) {
			return;
		}
		// LINE_DATA_END is inclusive and capped at the list size: with an end of 3 and 10
		// channels, lineEnd is 4.
		int lineEnd = Math.min(TsouConfig.LINE_DATA_END + 1, mChannels.size());
		try {
			BaseView line = TsouConfig.VIEW_LINE.getConstructor(Context.class, List.class).newInstance(mContext,
					mChannels.subList(TsouConfig.LINE_DATA_START, lineEnd));
			mContent.addView(line.getView());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// A METRO_DATA_END of -1 means run to the last channel; otherwise the end is inclusive,
		// like the line end.
		int metroEnd = TsouConfig.METRO_DATA_END == -1 ? mChannels.size()
				: Math.min(TsouConfig.METRO_DATA_END + 1, mChannels.size());
		for (int i = TsouConfig.METRO_DATA_START; i < metroEnd; i += TsouConfig.GRID_COLUMN) {
			// With GRID_COLUMN 4, start 4 and end 10, the rows are 4-7 and 8-9. The weight sum of
			// 4 keeps the short row's two cells at a quarter width each.
			LineView row = new LineView(mContext, mChannels.subList(i, Math.min(i + TsouConfig.GRID_COLUMN, metroEnd)));
			((LinearLayout) row.getView()).setWeightSum(TsouConfig.GRID_COLUMN);
			mContent.addView(row.getView());
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void showSection(final MenuBean section, List<TsouBean> items) {
		// The news and show adapters take their items in the constructor; the company and image
		// adapters take them through refresh.
		TsouAdapter adapter;
		if (TypeConstant.NEWS.equals(section.getType())) {
			adapter = new MyNewsAdapter(mContext, items, true);
		} else if (TypeConstant.COMPANY.equals(section.getType())) {
			adapter = new MyCompanyAdapter(mContext, true);
			adapter.refresh(items);
		} else if (TypeConstant.IMAGE.equals(section.getType())) {
			adapter = new MyImageAdapter(mContext);
			adapter.refresh(items);
		} else if (TypeConstant.SHOW.equals(section.getType())) {
			adapter = new ShowAdapter(mContext, items, true);
		} else {
			// Any other type is skipped entirely, header included.
			return;
		}
		TextView header = (TextView) View.inflate(mContext, R.layout.section_title, null);
		header.setText(section.getTitle());
		header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Skip(mContext).skipToListActivity(section.getType(), section.getTypeid(), section.getChid(),
						section.getTitle());
			}
		});
		mContent.addView(header);
		adapter.setType(section.getType(), section.getTypeid());
		for (int i = 0; i < adapter.getCount(); i++) {
			// No ListView holds these rows: each one is built fresh, with no view to recycle, and
			// added straight into the page.
			View row = adapter.getView(i, null, mContent);
			if (adapter.isNeedOnItemClick()) {
				final TsouBean item = (TsouBean) adapter.getItem(i);
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new Skip(mContext).skipToItem(section.getType(), section.getTypeid(), item);
					}
				});
			}
			mContent.addView(row);
		}
	}
}
