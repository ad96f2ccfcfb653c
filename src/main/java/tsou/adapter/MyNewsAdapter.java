/*
 * Binds NewsListBean items to list rows in one of five layouts. The layout is chosen by the
 * inherited mTypeID, per item by its chid1 value, and by the isrecomment flag. getCount,
 * isNeedOnItemClick and getView all branch on mTypeID in the same order, so a new type has to be
 * handled in all three; for type 5 they also reconfigure the attached XListView. Type 1 packs two
 * items into each row, so row positions and item indexes differ there. Clicks on type 1 images and
 * type 2 rows go to onClick, which reads the item index from the clicked view's tag and opens the
 * news content screen.
 */
package tsou.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.xingfuqiqihaer.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

public class MyNewsAdapter extends TsouAdapter<NewsListBean> implements
		View.OnClickListener {

	/**
	 * When true and mTypeID matches none of types 5, 2 and 1, rows use the recommendation layout
	 * from getViewRecomment instead of getView0; it stays false with the one-argument constructor.
	 */
	private boolean isrecomment;

	public MyNewsAdapter(Context context) {
		super(context);
	}

	public MyNewsAdapter(Context context, boolean isrecomment) {
		super(context);
		this.isrecomment = isrecomment;
	}

	public MyNewsAdapter(Context context, List<? extends TsouBean> list,
			boolean isrecomment) {
		super(context);
		// Unchecked cast: the list must hold only NewsListBean items, otherwise a
		// ClassCastException surfaces later when an item is read from mData.
		mData = (List<NewsListBean>) list;
		this.isrecomment = isrecomment;
	}

	@Override
	public int getCount() {
		int len = 0;
		// For type 5, every call here switches off selection, pull-to-load and the divider on the
		// attached list view; isNeedOnItemClick and getView repeat the same setup.
		if (TypeConstant.ID_5.equals(mTypeID)) {
			if (getmXListView() != null) {
				getmXListView().setSelected(false);
				getmXListView().setPullLoadEnable(false);
				getmXListView().setDivider(null);
			}
			len = mData.size();
		} else if (TypeConstant.ID_2.equals(mTypeID)) {
			len = mData.size();
		} else if (TypeConstant.ID_1.equals(mTypeID)) {
			// Two items per row, rounded up: 5 items give 5 / 2 + 1 = 3 rows, and the last row
			// holds one item.
			len = mData.size() % 2 == 0 ? mData.size() / 2
					: mData.size() / 2 + 1;
		} else if (isrecomment) {
			len = mData.size();
		} else {
			len = mData.size();
		}
		return len;
	}

	@Override
	public boolean isNeedOnItemClick() {
		// Type 1 returns false because getView2 puts its own click listener on each image; a row
		// there holds two items, so a row-level click could not tell which one was meant.
		boolean isNeedOnItemClick = true;
		if (TypeConstant.ID_5.equals(mTypeID)) {
			if (getmXListView() != null) {
				getmXListView().setSelected(false);
				getmXListView().setPullLoadEnable(false);
				getmXListView().setDivider(null);
			}
		} else if (TypeConstant.ID_2.equals(mTypeID)) {

		} else if (TypeConstant.ID_1.equals(mTypeID)) {
			isNeedOnItemClick = false;// 不需要统一的点击事件
		} else if (isrecomment) {

		} else {
		}
		return isNeedOnItemClick;
	}

	@Override
	public int getViewTypeCount() {
		// Two recycled view kinds, matching the 0 and 1 values returned by getItemViewType.
		return 2;
	}

	/** 1 for the rows that take the type 5 layout, 0 for the others. */
	@Override
	public int getItemViewType(int position) {
		return TypeConstant.ID_5.equals(mTypeID)
				|| HelpClass.isEqual(mData.get(position).getChid1(), "73200") ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;

		// The chid1 test is made per item, so a "73200" item takes the type 5 layout whatever
		// mTypeID is; getItemViewType keeps those rows apart from the others when views are
		// recycled.
		if (getItemViewType(position) == 1) {
			if (getmXListView() != null) {
				getmXListView().setSelected(false);
				getmXListView().setPullLoadEnable(false);
				getmXListView().setDivider(null);
			}
			view = getView5(position, convertView, parent);
		} else if (TypeConstant.ID_2.equals(mTypeID)) {
			if (getmXListView() != null) {
				getmXListView().setDivider(null);
			}
			// Type 2 rows drop the divider but, unlike type 5, keep selection and pull-to-load as
			// they are.
			view = getView1(position, convertView, parent);
		} else if (TypeConstant.ID_1.equals(mTypeID)) {
			// getView2 treats position as a row index that covers two items.
			view = getView2(position, convertView, parent);
		}

		else if (isrecomment) {
			view = getViewRecomment(position, convertView, parent);

		} else {
			view = getView0(position, convertView, parent);
		}
		return view;
	}

	/**
	 * Cached views of a two-cell row: image, title and price for the left cell, and the same for
	 * the right cell.
	 */
	class HolderView2 {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public TextView textViewList;
		public TextView textViewList1;
		public TextView price;
		public TextView price1;
	}

	private View getView2(int position, View convertView, ViewGroup parent) {
		HolderView2 holder = null;
		if (convertView == null) {
			holder = new HolderView2();
			convertView = View.inflate(mContext, R.layout.image_list_item, null);
			holder.imageViewList = (XImageView) convertView
					.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView
					.findViewById(R.id.imageViewList1);

			ViewGroup.LayoutParams lp1 = holder.imageViewList.getLayoutParams();
			// Both images share this one LayoutParams object; with a scaleRate_W of 1.5 the width
			// is 435 and the height is 435 * 3 / 4 = 326.
			lp1.width = (int) (AppStart.scaleRate_W * 290.0);
			lp1.height = lp1.width * 3 / 4;
			holder.imageViewList.setLayoutParams(lp1);
			holder.imageViewList1.setLayoutParams(lp1);

			holder.textViewList = (TextView) convertView
					.findViewById(R.id.textViewList);

			holder.textViewList1 = (TextView) convertView
					.findViewById(R.id.textViewList1);
			// Both titles get exactly two lines, so the two cells keep the same text height.
			holder.textViewList.setSingleLine(false);
			holder.textViewList.setLines(2);

			holder.textViewList1.setSingleLine(false);
			holder.textViewList1.setLines(2);

			holder.price = (TextView) convertView.findViewById(R.id.price);

			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			convertView.setTag(holder);
		} else {
			holder = (HolderView2) convertView.getTag();
		}

		// each row shows two items
		int position0 = position * 2;
		// VISIBLE is set first because a recycled row may have had this cell hidden by an earlier
		// bind.
		try {
			((View) (holder.textViewList.getParent())).setVisibility(View.VISIBLE);
			holder.textViewList.setText(mData.get(position0).getTitle());
			String image_url = mData.get(position0).getLogo();
			holder.imageViewList.setImageURL(image_url);
			// The tag carries the item index that onClick reads back.
			holder.imageViewList.setTag(position0);
			holder.imageViewList.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) (holder.textViewList.getParent())).setVisibility(View.INVISIBLE);
			} catch (Exception e2) {
			}
		}

		// A missing second item lands in the catch and hides this cell's parent: with 5 items, row
		// 2 fills index 4, and index 5 throws, so its right cell is hidden.
		try {
			((View) (holder.textViewList1.getParent())).setVisibility(View.VISIBLE);
			holder.textViewList1
					.setText(mData.get(position0 + 1).getTitle());
			String image_url1 = mData.get(position0 + 1).getLogo();
			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(position0 + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) (holder.textViewList1.getParent())).setVisibility(View.INVISIBLE);
			} catch (Exception e2) {
			}
		}
		return convertView;
	}

	/**
	 * Holds the views of a plain news row; getView0 and getViewRecomment both use it, each with
	 * its own layout.
	 */
	class HolderView {
		XImageView imageView;
		TextView title;
		TextView date;

		LinearLayout llContent;
	}

	/**
	 * Fills a plain news row. Items whose chid matches one of two fixed values get a 120 by 120
	 * image slot and the list_time_left drawable beside the date, and the first of them shows a
	 * fixed drawable. Any other item shows its logo at 160 by 160, or hides the image when the
	 * logo is empty or "0.gif".
	 */
	public View getView0(int position, View convertView, ViewGroup parent) {
		String id = mData.get(position).getChid();
		String CHID = mData.get(position).getChid1();
		HolderView holder = null;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.news_list_item, null);
			holder.llContent = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			holder.title = (TextView) convertView
					.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView
					.findViewById(R.id.news_item_image);
			holder.date = (TextView) convertView
					.findViewById(R.id.news_item_time);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		if (HelpClass.isEqual(mData.get(position).getChid(), "115873")) {
			// 供应
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView.setImageResource(R.drawable.gongying);
			UIResize.setLinearResizeUINew3(holder.imageView, 120, 120);
			holder.date.setCompoundDrawablesWithIntrinsicBounds(
					mContext.getResources()
							.getDrawable(R.drawable.list_time_left),
					null, null, null);
		} else if (HelpClass.isEqual(mData.get(position).getChid(), "89490")) {
			holder.imageView.setVisibility(View.VISIBLE);
			UIResize.setLinearResizeUINew3(holder.imageView, 120, 120);
			holder.date.setCompoundDrawablesWithIntrinsicBounds(
					mContext.getResources()
							.getDrawable(R.drawable.list_time_left),
					null, null, null);
		} else {
			// 新闻
			if (mData.get(position).getLogo().equals("0.gif")
					|| mData.get(position).getLogo().equals("")) {
				holder.imageView.setVisibility(View.GONE);
				ViewGroup.LayoutParams imageLl = holder.imageView
						.getLayoutParams();
				imageLl.width = 0;
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView.setBackgroundURL(mData.get(position).getLogo());
				UIResize.setLinearResizeUINew3(holder.imageView, 160, 160);
			}

		}

		// With alternating backgrounds on, even positions take the even drawable and odd ones the
		// odd drawable; the second flag decides whether the whole row or only llContent is
		// painted.
		if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
			View myView;
			if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) {
				myView = convertView;
			} else {
				myView = holder.llContent;
			}
			int drawableId;
			drawableId = position % 2 == 0 ? TsouRescourse.drawable.LIST_VIEW_EVEN_BG
					: TsouRescourse.drawable.LIST_VIEW_ODD_BG;
			myView.setBackgroundResource(drawableId);
		}

		// INVISIBLE rather than GONE, so an empty title still keeps its space in the row.
		if (!TextUtils.isEmpty(mData.get(position).getTitle())) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(mData.get(position).getTitle());
		} else {
			holder.title.setVisibility(View.INVISIBLE);
		}

		// The date shows the first 19 characters of regtime, so a non-empty regtime must have at
		// least 19; a shorter one makes substring throw.
		if (!TextUtils.isEmpty(mData.get(position).getRegtime())) {
			holder.date.setVisibility(View.VISIBLE);
			holder.date.setSingleLine(true);
			holder.date.setText(mData.get(position).getRegtime()
					.substring(0, 19));
		} else {
			holder.date.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Fills a row of the recommendation layout. The image sits in the rl_img container sized 160
	 * by 160, and the title text size is set to 16 once, at inflation.
	 */
	public View getViewRecomment(int position, View convertView,

	ViewGroup parent) {
		HolderView holder = null;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View
					.inflate(mContext, R.layout.news_list_item0, null);
			holder.llContent = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			holder.title = (TextView) convertView
					.findViewById(R.id.news_item_title);
			holder.title.setTextSize(16);
			holder.imageView = (XImageView) convertView
					.findViewById(R.id.news_item_image);

			holder.date = (TextView) convertView
					.findViewById(R.id.news_item_time);
			UIResize.setLinearResizeUINew3(
					convertView.findViewById(R.id.rl_img), 160, 160);
			UIResize.setRelativeResizeUINew3(holder.imageView, 160, 160);

			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		// Only "0.gif" hides the image container here; an empty logo still goes on to setImageURL.
		if (mData.get(position).getLogo().equals("0.gif")) {
			convertView.findViewById(R.id.rl_img).setVisibility(View.GONE);
			ViewGroup.LayoutParams imageLl = holder.imageView
					.getLayoutParams();
			imageLl.width = 0;
		} else {
			convertView.findViewById(R.id.rl_img).setVisibility(View.VISIBLE);
			// Size and visibility are set again on each bind because a recycled view may come from
			// a "0.gif" row that hid the container and set the image width to 0.
			UIResize.setRelativeResizeUINew3(holder.imageView, 160, 160);
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView.setImageURL(mData.get(position).getLogo());
		}

		// Only the last item hides the separator; every other row shows it.
		if (position == mData.size() - 1) {
			convertView.findViewById(R.id.recomment_line).setVisibility(
					View.INVISIBLE);
		} else {
			convertView.findViewById(R.id.recomment_line).setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(mData.get(position).getTitle())) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(mData.get(position).getTitle());
		} else {
			holder.title.setVisibility(View.INVISIBLE);
		}

		// The same 19-character rule for regtime applies as in getView0.
		if (!TextUtils.isEmpty(mData.get(position).getRegtime())) {
			holder.date.setVisibility(View.VISIBLE);

			holder.date.setText(mData.get(position).getRegtime()
					.substring(0, 19));
		} else {
			holder.date.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Views of the type 5 row: a screen-wide image, a title and a description.
	 */
	class HolderView1 {
		XImageView leftImageView;
		TextView title;
		TextView decribe;

		LinearLayout llContent;
	}

	/**
	 * Builds the type 5 row, which getView also uses for any item whose chid1 is "73200". The
	 * image is sized once, at inflation.
	 */
	private View getView5(int position, View convertView, ViewGroup parent) {
		HolderView1 holder = null;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.news_list_item_5,
					null);

			holder.leftImageView = (XImageView) convertView
					.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.decribe = (TextView) convertView
					.findViewById(R.id.item_describe);
			// 4:3
			ViewGroup.LayoutParams params = holder.leftImageView
					.getLayoutParams();
			params.width = StaticConstant.sWidth;
			// For an sWidth of 720 the height is 720 * 3 / 4 = 540.
			params.height = (int) (StaticConstant.sWidth * 3.0f / 4.0f);
			holder.leftImageView.invalidate();
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}

		NewsListBean bean = (NewsListBean) mData.get(position);
		if (bean.getLogo().equals("0.gif")) {
			// A "0.gif" logo collapses the image; the else branch restores the width because a
			// recycled view may carry the zero width from such a row.
			holder.leftImageView.getLayoutParams().width = 0;
			holder.leftImageView.setVisibility(View.GONE);
		} else {
			holder.leftImageView.getLayoutParams().width = StaticConstant.sWidth;
			holder.leftImageView.setVisibility(View.VISIBLE);
			holder.leftImageView.setBackgroundURL(bean.getLogo());
		}

		// An empty title or content clears the text of a recycled view.
		if (!TextUtils.isEmpty(bean.getTitle())) {
			holder.title.setText(bean.getTitle());
		} else {
			holder.title.setText("");
		}

		if (!TextUtils.isEmpty(bean.getContent())) {
			// The content is parsed as HTML, so its tags are rendered rather than shown as text.
			holder.decribe.setText(Html.fromHtml(bean.getContent()));
		} else {
			holder.decribe.setText("");
		}

		return convertView;
	}

	/**
	 * Views of the type 2 row: logo, title and description inside llContent.
	 */
	class HolderView3 {
		XImageView ivLogo;
		TextView tvTitle;
		TextView tvDes;

		LinearLayout content;
	}

	/**
	 * Builds a type 2 row. The logo width is the screen width less the content block's left and
	 * right positions and margins, and its height is three quarters of that width; both are
	 * computed once, at inflation.
	 */
	private View getView1(int position, View convertView, ViewGroup parent) {
		HolderView3 holder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.company_2_layout,

			null);
			holder = new HolderView3();
			holder.content = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
			holder.tvDes = (TextView) convertView.findViewById(R.id.tvDes);

			holder.ivLogo.getLayoutParams().width = StaticConstant.sWidth
					- holder.content.getLeft()
					- holder.content.getRight()
					- ((ViewGroup.MarginLayoutParams) holder.content.getLayoutParams()).leftMargin
					- ((ViewGroup.MarginLayoutParams) holder.content.getLayoutParams()).rightMargin;
			holder.ivLogo.getLayoutParams().height = holder.ivLogo
					.getLayoutParams().width * 3 / 4;
			// The holder goes under a keyed tag because the plain tag is overwritten below with
			// the position that onClick reads.
			convertView.setTag(R.id.ivLogo, holder);

		} else {
			holder = (HolderView3) convertView.getTag(R.id.ivLogo);
		}

		NewsListBean bean = getItem(position);

		// The title is prefixed with the nbsp string resource from the library.
		holder.tvTitle.setText(mContext.getResources().getString(tsou.lib.R.string.nbsp) + bean.getTitle());

		holder.ivLogo.setImageURL(bean.getLogo());

		holder.tvDes.setText(bean.getDes());

		// Here the whole row is clickable, and its plain tag is the Integer position that onClick
		// expects.
		convertView.setTag(position);
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View view) {
		// Every view given this listener must carry an Integer item index as its plain tag;
		// getView2 sets one on each image and getView1 on the row. The item's iid is passed on
		// together with the adapter's type values, an empty string and the bean itself.
		int position = (Integer) view.getTag();
		NewsListBean bean = mData.get(position);
		String mChid = bean.getIid();
		new Skip(mContext).skipToNewsContentActivity(mChid, mType, mTypeID, "", bean);
	}
}
