/*
 * Builds intents that open TsouListActivity or TsouContentActivity with the Extra* keys those
 * screens read, and starts them from the held Context. Every content variant funnels into
 * skipToContent, so all of them open the same content screen.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.TsouContentActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.TsouBean;

/**
 * Opens the list and content screens.
 */
public class Skip {
	private final Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/**
	 * Returns the list intent without starting it; skipToListActivity starts exactly this intent.
	 */
	public Intent getListIntent(String type, String typeID, String chid, String title) {
		return new Intent(mContext, TsouListActivity.class).putExtra("ExtraType", type)
				.putExtra("ExtraTypeID", typeID).putExtra("ExtraChid", chid).putExtra("ExtraTitle", title);
	}

	public void skipToListActivity(String type, String typeID, String chid, String title) {
		mContext.startActivity(getListIntent(type, typeID, chid, title));
	}

	/** Opens a tapped row's item; every type shows in TsouContentActivity. */
	public void skipToItem(String type, String typeID, TsouBean bean) {
		// Passes an empty title, so the content screen gets "" under ExtraTitle rather than a
		// missing extra.
		skipToContent(type, typeID, "", bean);
	}

	public void skipToContentActivity(String type, String typeID, TsouBean bean) {
		skipToContent(type, typeID, "", bean);
	}

	public void skipToNewsContentActivity(String chid, String type, String typeID, String title, TsouBean bean) {
		skipToContent(type, typeID, title, bean);
	}

	public void skipToImageContentActivity(String chid, String type, String typeID, String title, TsouBean bean,
			TsouBean data) {
		skipToContent(type, typeID, title, bean);
	}

	public void skipToCompanyContentActivity(String chid, String type, String typeID, String title, TsouBean bean,
			TsouBean data) {
		skipToContent(type, typeID, title, bean);
	}

	public void skipToProductContentActivity(String chid, String type, String typeID, String title, TsouBean bean,
			TsouBean data) {
		skipToContent(type, typeID, title, bean);
	}

	/**
	 * The bean travels as an intent extra, so TsouBean has to fit one of putExtra's overloads,
	 * such as Serializable or Parcelable.
	 */
	private void skipToContent(String type, String typeID, String title, TsouBean bean) {
		mContext.startActivity(new Intent(mContext, TsouContentActivity.class).putExtra("ExtraType", type)
				.putExtra("ExtraTypeID", typeID).putExtra("ExtraTitle", title).putExtra("ExtraBean", bean));
	}
}
