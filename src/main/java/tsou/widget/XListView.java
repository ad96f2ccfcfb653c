/*
 * A ListView that shows a tappable load-more footer while paging is enabled, and calls its
 * listener's onLoadMore when the footer is tapped.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import tsou.lib.R;

/**
 * A ListView with a "load more" footer while there is more to load.
 */
public class XListView extends ListView {
	private final TextView mFooter;
	private IXListViewListener mListener;
	/**
	 * Tracks whether the footer is attached, so the footer is added or removed only when the state
	 * changes.
	 */
	private boolean mPullLoadEnable;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFooter = new TextView(context);
		mFooter.setText(R.string.load_more);
		mFooter.setGravity(Gravity.CENTER);
		mFooter.setPadding(0, 30, 0, 30);
		mFooter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onLoadMore();
				}
			}
		});
	}

	public void setPullLoadEnable(boolean enable) {
		if (enable && !mPullLoadEnable) {
			// Added as not selectable, so the footer's own click listener handles it rather than
			// the list's item click.
			addFooterView(mFooter, null, false);
		} else if (!enable && mPullLoadEnable) {
			removeFooterView(mFooter);
		}
		mPullLoadEnable = enable;
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public interface IXListViewListener {
		void onLoadMore();
	}
}
