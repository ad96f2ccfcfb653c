/*
 * Fills each row of a group-buy list from the ImageListBean at that position in mData, showing the
 * logo URL as a picture, the title, and the price after a yuan sign. Rows are recycled through a
 * HolderView kept as the row's tag, so the layout is inflated and its views are looked up once per
 * row view, not on every bind.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tsou.activity.xingfuqiqihaer.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

/**
 * Group-buy list: logo, title and price, one item per row.
 */
public class GroupAdapter extends TsouAdapter<ImageListBean> {
	public GroupAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.group_list_item, null);
			holder = new HolderView();
			holder.logo = (XImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			// Sizing happens only when a row is first inflated; a recycled row already carries it.
			UIResize.setLinearResizeUINew3(holder.logo, 160, 120);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		ImageListBean bean = mData.get(position);
		holder.logo.setImageURL(bean.getLogo());
		holder.title.setText(bean.getTitle());
		holder.price.setText("￥" + bean.getPrice2());
		return convertView;
	}

	class HolderView {
		XImageView logo;
		TextView title;
		TextView price;
	}
}
