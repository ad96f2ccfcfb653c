package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import tsou.widget.XListView;

/**
 * Base of the list adapters: the items, the channel's type and type id, and the list showing them.
 */
public abstract class TsouAdapter<T extends TsouBean> extends BaseAdapter {
	protected Context mContext;
	/**
	 * The list starts empty, so getCount is 0 until refresh.
	 */
	protected List<T> mData = new ArrayList<T>();
	protected String mType;
	protected String mTypeID;
	protected XListView mXListView;

	public TsouAdapter(Context context) {
		mContext = context;
	}

	public TsouAdapter(Context context, List<T> list) {
		mContext = context;
		// The given list is used as it is and is not copied.
		mData = list;
	}

	public void setType(String type, String typeID) {
		mType = type;
		mTypeID = typeID;
	}

	public XListView getmXListView() {
		return mXListView;
	}

	public void setmXListView(XListView listView) {
		mXListView = listView;
	}

	/** Shows these items in place of the ones before. */
	public void refresh(List<T> list) {
		// The adapter keeps this list itself, so later changes to it show up after the next
		// notify.
		mData = list;
		notifyDataSetChanged();
	}

	/** Whether the list opens the tapped row's item; false where the rows handle their own taps. */
	public boolean isNeedOnItemClick() {
		return true;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row's id is its position.
		return position;
	}
}
