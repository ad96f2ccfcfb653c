package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.TsouContentActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.config.TypeConstant;

/**
 * Opens the list and content screens.
 */
public class Skip {
	private final Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public Intent getListIntent(String type, String typeID, String chid, String title) {
		return new Intent(mContext, TsouListActivity.class).putExtra("ExtraType", type)
				.putExtra("ExtraTypeID", typeID).putExtra("ExtraChid", chid).putExtra("ExtraTitle", title);
	}

	public void skipToListActivity(String type, String typeID, String chid, String title) {
		mContext.startActivity(getListIntent(type, typeID, chid, title));
	}

	/** Opens a tapped row's item as its type opens. */
	public void skipToItem(String type, String typeID, TsouBean bean) {
		if (HelpClass.isEqual(type, TypeConstant.IMAGE)) {
			skipToImageContentActivity(bean.getChid(), type, typeID, "", bean, bean);
		} else if (HelpClass.isEqual(type, TypeConstant.PRODUCT)) {
			skipToProductContentActivity(bean.getChid(), type, typeID, "", bean, bean);
		} else if (HelpClass.isEqual(type, TypeConstant.COMPANY)) {
			skipToCompanyContentActivity(bean.getChid(), type, typeID, "", bean, bean);
		} else if (HelpClass.isEqual(type, TypeConstant.GROUP, TypeConstant.BLOG, TypeConstant.NEEDS,
				TypeConstant.SHOW)) {
			skipToContentActivity(type, typeID, bean);
		} else {
			skipToNewsContentActivity(bean.getChid(), type, typeID, "", bean);
		}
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

	private void skipToContent(String type, String typeID, String title, TsouBean bean) {
		mContext.startActivity(new Intent(mContext, TsouContentActivity.class).putExtra("ExtraType", type)
				.putExtra("ExtraTypeID", typeID).putExtra("ExtraTitle", title).putExtra("ExtraBean", bean));
	}
}
