package tsou.lib.util;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

/**
 * The home's tabs: which screen each tab shows, and which tab is current.
 */
public class TabManager {
	private static TabManager sInstance;

	private final SparseArray<TabSpac> mTabs = new SparseArray<TabSpac>();
	private int mCurPosition;
	private Activity mHost;

	/**
	 * One instance per process. The synchronized lock keeps two threads from creating two.
	 */
	public static synchronized TabManager instance() {
		if (sInstance == null) {
			sInstance = new TabManager();
		}
		return sInstance;
	}

	/** The home screen that hosts the tabs. */
	public void setHost(Activity host) {
		// Must be set before startTabActivity, or it throws on a null host.
		mHost = host;
	}

	public int getCurPosition() {
		return mCurPosition;
	}

	public void setTabSpac(int position, TabSpac spac) {
		mTabs.put(position, spac);
	}

	public void startTabActivity(int position) {
		mCurPosition = position;
		// The position must have been given to setTabSpac first, or get returns null and this
		// throws. mCurPosition is already changed by then.
		mHost.startActivity(mTabs.get(position).mIntent);
	}

	/**
	 * An inner class, so each TabSpac holds its TabManager and is built as instance().new
	 * TabSpac(...).
	 */
	public class TabSpac {
		private final Intent mIntent;

		public TabSpac(String tag, Intent intent) {
			mIntent = intent;
		}
	}
}
