/*
 * Shows one channel's items page by page in an XListView, reading the type, type ID and channel ID
 * from the intent. The adapter class is chosen per type from TsouConfig and built by reflection,
 * and beanClass picks the bean that Gson parses each page into. Each onLoadMore fetches page mPage
 * + 1, appends it to mData and hands the whole list to the adapter. The footer stays only while
 * pages come back full.
 */
package tsou.lib.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.BlogBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NeedsBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.protocol.ServersPort;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.widget.XListView;

/**
 * A channel's list (ExtraType, ExtraTypeID, ExtraChid, ExtraTitle), a page at a time, in the
 * adapter that the config gives its type.
 */
public class TsouListView extends BaseView implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {
	/**
	 * A page with at least this many items is taken to mean that more may follow.
	 */
	private static final int PAGE_SIZE = 10;

	private final String mType;
	private final String mTypeID;
	private final String mChid;
	private final XListView mListView;
	private final TsouAdapter<TsouBean> mAdapter;
	private final List<TsouBean> mData = new ArrayList<TsouBean>();
	/**
	 * Number of pages loaded so far; it advances only after a page parses.
	 */
	private int mPage;

	@SuppressWarnings("unchecked")
	public TsouListView(Context context, Intent intent) {
		super(context);
		mType = extra(intent, "ExtraType");
		mTypeID = extra(intent, "ExtraTypeID");
		mChid = extra(intent, "ExtraChid");
		mView = View.inflate(context, R.layout.tsou_list_view, null);
		((TextView) mView.findViewById(R.id.main_title)).setText(intent.getStringExtra("ExtraTitle"));
		mListView = (XListView) mView.findViewById(R.id.list_view);
		try {
			// The configured adapter needs a public constructor taking only a Context; without
			// one, building the view fails with IllegalStateException.
			mAdapter = adapterClass(mType).getConstructor(Context.class).newInstance(context);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		mAdapter.setType(mType, mTypeID);
		mAdapter.setmXListView(mListView);
		mListView.setOnItemClickListener(this);
		mListView.setXListViewListener(this);
		mListView.setAdapter(mAdapter);
		// Loads the first page at once, since mPage is still 0.
		onLoadMore();
	}

	private static String extra(Intent intent, String name) {
		String value = intent.getStringExtra(name);
		// A missing extra becomes "", which matches no type constant and so falls through to the
		// news bean and adapter.
		return value == null ? "" : value;
	}

	/** The bean a type's items are read into. */
	public static Class<? extends TsouBean> beanClass(String type) {
		if (HelpClass.isEqual(type, TypeConstant.IMAGE, TypeConstant.PRODUCT, TypeConstant.COMPANY,
				TypeConstant.GROUP)) {
			return ImageListBean.class;
		} else if (TypeConstant.BLOG.equals(type)) {
			return BlogBean.class;
		} else if (TypeConstant.NEEDS.equals(type)) {
			return NeedsBean.class;
		} else if (TypeConstant.SHOW.equals(type)) {
			return ShowBean.class;
		}
		// Any other type, "" included, is read as news.
		return NewsListBean.class;
	}

	@SuppressWarnings("rawtypes")
	private static Class<? extends TsouAdapter> adapterClass(String type) {
		if (TypeConstant.IMAGE.equals(type)) {
			return TsouConfig.ADAPTER_IMAGE;
		} else if (TypeConstant.PRODUCT.equals(type)) {
			return TsouConfig.ADAPTER_PRODUCT;
		} else if (TypeConstant.COMPANY.equals(type)) {
			return TsouConfig.ADAPTER_COMPANY;
		} else if (TypeConstant.GROUP.equals(type)) {
			return TsouConfig.ADAPTER_GROUP;
		} else if (TypeConstant.BLOG.equals(type)) {
			return TsouConfig.ADAPTER_BLOG;
		} else if (TypeConstant.NEEDS.equals(type)) {
			return TsouConfig.ADAPTER_NEEDS;
		} else if (TypeConstant.SHOW.equals(type)) {
			return TsouConfig.ADAPTER_SHOW;
		}
		return TsouConfig.ADAPTER_NEWS;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Some adapters opt out of item taps. The footer was added as not selectable, so only
		// items reach this handler.
		if (mAdapter.isNeedOnItemClick()) {
			new Skip(mContext).skipToItem(mType, mTypeID, mAdapter.getItem(position));
		}
	}

	/** Loads the next page. */
	@Override
	public void onLoadMore() {
		new AsyncTask<Void, Void, List<TsouBean>>() {
			@Override
			protected List<TsouBean> doInBackground(Void... params) {
				String json = Protocol.getInstance(mContext).getJsonData(
						new ServersPort().List_Json(mType, mTypeID, mChid, mPage + 1));
				try {
					return new Gson().fromJson(json, TypeToken.getParameterized(List.class, beanClass(mType)).getType());
				} catch (RuntimeException e) {
					// A failed parse leaves mPage unchanged, so the next load asks for the same
					// page again.
					return null;
				}
			}

			@Override
			protected void onPostExecute(List<TsouBean> page) {
				if (page == null) {
					return;
				}
				mPage++;
				mData.addAll(page);
				// A full page of 10 keeps the load-more footer, while a page of 7 removes it and
				// ends paging.
				mListView.setPullLoadEnable(page.size() >= PAGE_SIZE);
				// The adapter always gets the whole accumulated list, not just the new page.
				mAdapter.refresh(mData);
			}
		}.execute();
	}
}
