package tsou.lib.view;

import android.content.Context;
import android.view.View;

/**
 * A part of a screen, made from a Context; getView() is what it shows.
 */
public abstract class BaseView {
	protected Context mContext;
	/**
	 * Subclasses set this in their constructor. getView returns null until then.
	 */
	protected View mView;

	public BaseView(Context context) {
		mContext = context;
	}

	public View getView() {
		return mView;
	}
}
