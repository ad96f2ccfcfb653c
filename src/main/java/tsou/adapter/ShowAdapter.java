/*
 * Binds ShowBean items to list rows: in recommended mode every row uses show_list_item2, and
 * otherwise row 0 uses the large show_list_item1 layout and the rest use item2. getView inflates a
 * new view on each call, looks up its children into a HolderView, sizes the image from
 * StaticConstant.sWidth, then fills title, date range, address and a status badge from mData.
 * getView1 binds rows another way: it reuses convertView, always uses item1, and shows the status
 * as coloured text. The isrecomment flag, fixed at construction, picks the styling branch in both
 * methods.
 */
package tsou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.xingfuqiqihaer.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.config.StaticConstant;
import tsou.widget.XImageView;

public class ShowAdapter extends TsouAdapter<ShowBean> {
	public ShowAdapter(Context context) {
		super(context);
	}

	/**
	 * Stays false with the one-argument constructor, so only the three-argument constructor
	 * enables recommended styling.
	 */
	private boolean isrecomment;

	public ShowAdapter(Context context, List<? extends TsouBean> list,
			boolean isrecommen) {
		// The cast is unchecked, so any element that is not a ShowBean only fails with
		// ClassCastException when mData.get reads it during binding.
		super(context, (List<ShowBean>) list);
		this.isrecomment = isrecommen;
	}

	private int first = 0;

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list divider is cleared on every bind; rows supply their own separators and
		// backgrounds instead.
		if (getmXListView() != null)
			getmXListView().setDivider(null);
		HolderView holder = null;
		int type = 0;

		// 加载view布局 (each row gets a freshly inflated view; convertView is not reused)
		View view;
		// Layout choice: in recommended mode all rows get item2; otherwise position 0 gets item1
		// and every later position gets item2.
		if (isrecomment) {
			view = View.inflate(mContext, R.layout.show_list_item2,
					null);
		} else if (!isrecomment && position == 0) {
			view = View.inflate(mContext, R.layout.show_list_item1,
					null);
		} else {
			view = View.inflate(mContext, R.layout.show_list_item2,
					null);
		}

		// Because type is 0, a new holder is built for each freshly inflated view and attached as
		// its tag.
		if (type == 0) {
			holder = new HolderView();
			holder.title = (TextView) view.findViewById(R.id.item_title);
			holder.imageView = (XImageView) view
					.findViewById(R.id.item_image);
			holder.master = (TextView) view
					.findViewById(R.id.item_master);
			holder.time = (TextView) view.findViewById(R.id.item_time);
			holder.status = (TextView) view
					.findViewById(R.id.item_status);
			ViewGroup.LayoutParams para = holder.imageView.getLayoutParams();
			// Float math gives a 4:3 thumbnail height for a quarter-screen width, e.g. sWidth 720
			// gives 720/4*3/4 = 135.
			para.height = (int) (StaticConstant.sWidth / 4f * 3f / 4f);
			holder.imageView.invalidate();

			holder.line = (ImageView) view
					.findViewById(R.id.showlist_line);
			holder.icon_arrow = (ImageView) view
					.findViewById(R.id.showlist_icon_arrow);

			view.setTag(holder);
		} else {
			holder = (HolderView) view.getTag();
		}
		// Recommended rows get a blank background, a framed and padded image, and white two-line
		// text; the image is then resized to sWidth/4 by sWidth*3/16, e.g. 180 by 135 at width
		// 720, which keeps the same 4:3 shape.
		if (isrecomment) {

			view.setBackgroundDrawable(new BitmapDrawable());
			holder.imageView
					.setBackgroundResource(R.drawable.home_news_img_bg);
			// Padding scales with the screen width ratio, e.g. a scaleRate_W of 1.5 gives 6 pixels
			// on each side.
			int padding = (int) (4 * AppStart.scaleRate_W);
			holder.imageView.setPadding(padding, padding, padding, padding);
			holder.title.setTextColor(mContext.getResources().getColor(
					R.color.white));
			holder.title.setSingleLine(false);
			holder.title.setLines(2);
			holder.time.setTextColor(mContext.getResources().getColor(
					R.color.white));
			holder.master.setTextColor(mContext.getResources().getColor(
					R.color.white));

			((LinearLayout.LayoutParams) holder.imageView
					.getLayoutParams()).width = StaticConstant.sWidth / 4;
			((LinearLayout.LayoutParams) holder.imageView
					.getLayoutParams()).height = StaticConstant.sWidth * 3 / 16;

		}
		// The leading non-recommended row shows a large image three quarters of the screen width
		// tall, e.g. 540 at width 720.
		if (!isrecomment && position == 0) {
			holder.imageView.getLayoutParams().height = StaticConstant.sWidth * 3 / 4;
		}

		// Later non-recommended rows narrow the image to a quarter of the screen width, keep the
		// 135-style height set above, and use the recommend_bg background.
		if (!isrecomment && position != 0) {
			((LinearLayout.LayoutParams) holder.imageView
					.getLayoutParams()).width = StaticConstant.sWidth / 4;
			view.setBackgroundResource(tsou.lib.R.drawable.recommend_bg);
		}

		ShowBean bean = mData.get(position);
		holder.imageView.setImageURL(bean.getLogo());
		holder.title.setText(bean.getTitle());
		// The master label holds the start and end times joined by 至, and the time label holds the
		// address.
		holder.master.setText(bean.getStarttime() + "至" + bean.getEndtime());
		holder.time.setText(bean.getAddress());
		holder.master.setCompoundDrawablesWithIntrinsicBounds(
				tsou.lib.R.drawable.classify30, 0, 0, 0);
		holder.time.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.earth1, 0, 0, 0);
		// The two status texts 进行中 and 已结束 choose their own badge drawables; any other status gets
		// the weikaishi badge.
		String status = bean.getStatus();
		if (status.equals("进行中")) {
			holder.status.setBackgroundResource(tsou.lib.R.drawable.jinxingzhong);
		} else if (status.equals("已结束")) {
			holder.status.setBackgroundResource(tsou.lib.R.drawable.yijieshu);
		} else {
			holder.status.setBackgroundResource(tsou.lib.R.drawable.weikaishi);
		}

		return view;
	}

	/**
	 * Unlike getView, this reuses convertView, so layout tweaks made for one row stay on the
	 * recycled view for later positions.
	 */
	public View getView1(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		if (convertView == null) {
			holder = new HolderView();
			// 加载view布局
			convertView = View
					.inflate(mContext, R.layout.show_list_item1, null);

			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.imageView = (XImageView) convertView
					.findViewById(R.id.item_image);
			holder.master = (TextView) convertView
					.findViewById(R.id.item_master);
			holder.time = (TextView) convertView.findViewById(R.id.item_time);
			holder.status = (TextView) convertView
					.findViewById(R.id.item_status);
			holder.imageView.getLayoutParams().height = StaticConstant.sWidth * 3 / 4;
			holder.line = (ImageView) convertView
					.findViewById(R.id.showlist_line);
			holder.icon_arrow = (ImageView) convertView
					.findViewById(R.id.showlist_icon_arrow);

			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		// Recommended styling shows the separator line only on row 0, shows the arrow, hides the
		// status, allows two-line titles and gives the image a layout weight of 1.2.
		if (isrecomment) {
			if (position == 0) {
				holder.line.setVisibility(View.VISIBLE);
			}
			// These paddings are raw pixels, not scaled by the screen ratio.
			convertView.findViewById(R.id.showlist_content).setPadding(0, 5, 0,
					5);
			holder.icon_arrow.setVisibility(View.VISIBLE);
			holder.status.setVisibility(View.GONE);
			holder.title.setSingleLine(false);
			holder.title.setLines(2);
			((LinearLayout.LayoutParams) holder.imageView.getLayoutParams()).weight = 1.2f;

		}

		ShowBean bean = mData.get(position);
		holder.imageView.setImageURL(bean.getLogo());
		holder.title.setText(bean.getTitle());
		holder.master.setText(bean.getStarttime() + "至" + bean.getEndtime());
		holder.time.setText(bean.getAddress());
		holder.master.setCompoundDrawablesWithIntrinsicBounds(
				tsou.lib.R.drawable.classify30, 0, 0, 0);
		holder.time.setCompoundDrawablesWithIntrinsicBounds(
				tsou.lib.R.drawable.classify45, 0, 0, 0);
		String status = bean.getStatus();
		// Only the in-progress status is drawn in green; every other status text, ended or not, is
		// drawn in red.
		if (status.equals("进行中")) {
			holder.status.setTextColor(Color.GREEN);
		} else {
			holder.status.setTextColor(Color.RED);
		}
		holder.status.setText(status);

		return convertView;
	}

	/**
	 * Caches a row's child views once per inflated view so binding does not repeat findViewById
	 * lookups.
	 */
	class HolderView {
		XImageView imageView;
		TextView title;
		TextView master;
		TextView status;
		TextView time;
		ImageView line;
		ImageView icon_arrow;
	}
}
