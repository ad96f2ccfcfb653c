/*
 * Binds a list of ImageListBean items to list rows whose layout depends on mTypeID, a type code
 * held by the TsouAdapter base class. getCount and getView branch on the same codes. Types 400,
 * 1000, 0, 10, 11 and 2 show one item per row, type 3 packs three items into each row, and any
 * other code packs two. Each row keeps its looked-up child views in a holder stored in a view tag,
 * so recycled rows skip the lookups. Each clickable view carries its item index as a tag, which
 * onClick reads to open the content screen for that bean through Skip.
 */
package tsou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.xingfuqiqihaer.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

/**
 * getCount and getView must test the same type codes in matching ways. If getCount groups items
 * but getView binds one item per row, or the reverse, rows are dropped or mData.get reads past the
 * end.
 */
public class ImageAdapter extends TsouAdapter<ImageListBean> implements
		View.OnClickListener {
	public ImageAdapter(Context mContext) {
		super(mContext);
	}
	/**
	 * Returns the number of list rows, not the number of items. Grouped types round up, so a
	 * partly filled last row still counts.
	 */
	public int getCount() {
		if (TypeConstant.ID_400.equals(mTypeID)
				|| TypeConstant.ID_1000.equals(mTypeID)
				|| TypeConstant.ID_0.equals(mTypeID)) {
			return mData.size();
		}else if (TypeConstant.ID_3.equals(mTypeID)) {
			int size = mData.size();
			// Worked example: 7 items gives 7 % 3 = 1, so 7 / 3 + 1 = 3 rows, and the last row
			// holds a single item.
			return (size % 3 == 0) ? (size / 3) : (size / 3 + 1);
		}else if (TypeConstant.ID_10.equals(mTypeID)) {
			return mData.size();
		}else if (TypeConstant.ID_11.equals(mTypeID)) {
			return mData.size();
		}else if(TypeConstant.ID_2.equals(mTypeID)){
			return mData.size();
		}else {
			int size = mData.size();
			// Worked example: 5 items gives 5 / 2 + 1 = 3 rows, and the last row leaves its second
			// slot hidden.
			return (size % 2 == 0) ? (size / 2) : (size / 2 + 1);
		}
	}
	/**
	 * Returns this so the call can be chained onto the constructor.
	 */
	public ImageAdapter setShowType(int showType) {
		this.mShowType = showType;
		return this;
	}
	/**
	 * True only for types 400, 1000, 0 and 2. Every other code gives false, including 10 and 11,
	 * whose rows attach this adapter as the click listener on their images.
	 */
	public boolean isNeedOnItemClick() {
		if (TypeConstant.ID_400.equals(mTypeID)) {
			return true;
		}else if (TypeConstant.ID_1000.equals(mTypeID)) {
			return true;
		}else if (TypeConstant.ID_0.equals(mTypeID)) {
			return true;
		}else if (TypeConstant.ID_1.equals(mTypeID)) {
			return false;
		}else if (TypeConstant.ID_2.equals(mTypeID)) {
			return true;
		}else if (TypeConstant.ID_3.equals(mTypeID)) {
			return false;
		}else {
			return false;
		}
	}
	/**
	 * Code ID_1 has no branch of its own, so it falls through to the two-per-row layout, which
	 * agrees with getCount's default branch.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (TypeConstant.ID_400.equals(mTypeID)) {
			return getView0(position, convertView, parent);
		}else if (TypeConstant.ID_1000.equals(mTypeID)) {
			return getView0(position, convertView, parent);
		}else if (TypeConstant.ID_0.equals(mTypeID)) {
			return getView0(position, convertView, parent);
		}else if (TypeConstant.ID_3.equals(mTypeID)) {
			return getView3(position, convertView, parent);
		}else if (TypeConstant.ID_10.equals(mTypeID)) {
			return getView10(position, convertView, parent);
		}else if (TypeConstant.ID_11.equals(mTypeID)) {
			return getView11(position, convertView, parent);
		}else if (TypeConstant.ID_2.equals(mTypeID)) {
			return getView2(position, convertView, parent);
		}else {
			return getViewOther(position, convertView, parent);
		}
	}
	/**
	 * Lays out one item per row: an image with its title beside it.
	 */
	private View getView11(int position, View convertView, ViewGroup parent) {
		HolderView11 holder;
		if (convertView==null) {
			convertView = View.inflate(mContext, R.layout.image_list_item_11, null);
			holder = new HolderView11();
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.item_image);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.item_title);
			ViewGroup.LayoutParams params = holder.tvTitle.getLayoutParams();
			// The width is written straight into the freshly inflated view's LayoutParams before
			// its first layout, so the title takes half the screen width.
			params.width = StaticConstant.sWidth/2;
			convertView.setTag(holder);
		}else {
			holder = (HolderView11) convertView.getTag();
		}
		// onClick reads this tag as an index into mData, so it must be refreshed on every bind of
		// a recycled row.
		holder.ivLogo.setTag(position);
		holder.ivLogo.setImageURL(getItem(position).getLogo(), true);
		holder.ivLogo.setOnClickListener(this);
		holder.tvTitle.setText(getItem(position).getTitle());
		return convertView;
	}
	private View getView10(int position, View convertView, ViewGroup parent) {
		HolderView10 holder;
		if (convertView==null) {
			convertView = View.inflate(mContext, R.layout.image_list_item_10, null);
			holder = new HolderView10();
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.item_image);
			ViewGroup.LayoutParams params = holder.ivLogo.getLayoutParams();
			// Worked example: with scaleRate_W 1.5, the width is 435 and the height is 435 * 3 / 4
			// = 326 under integer division, a 4:3 box.
			params.width = (int) (290.0 * AppStart.scaleRate_W);
			params.height = params.width*3/4;
			holder.tvTitle = (TextView) convertView.findViewById(R.id.item_title);
			UIResize.setLinearResizeUINew3(holder.tvTitle, 290, 66);
			convertView.setTag(holder);
		}else {
			holder = (HolderView10) convertView.getTag();
		}
		// onClick reads this tag as the item position, as in getView11.
		holder.ivLogo.setTag(position);
		holder.ivLogo.setImageURL(getItem(position).getLogo());
		holder.ivLogo.setOnClickListener(this);
		holder.tvTitle.setText(getItem(position).getTitle());
		return convertView;
	}
	/**
	 * Default two-column row. Row position p shows items 2p and 2p + 1, and each half is bound
	 * inside its own try block.
	 */
	private View getViewOther(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.image_list_item, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			// 1.得到ListView中图片的宽和高
			ViewGroup.LayoutParams lp1 = holder.imageViewList.getLayoutParams();
			lp1.width =  (int) (290.0 * AppStart.scaleRate_W);
			lp1.height = lp1.width*3/4;
			holder.imageViewList.setLayoutParams(lp1);
			// Both images share one LayoutParams object, so they always keep the same size.
			holder.imageViewList1.setLayoutParams(lp1);
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			convertView.setTag(holder);
		}else {
			holder = (HolderView) convertView.getTag();
		}
		// Worked example: row 2 shows items 4 and 5.
		int count = position * 2;
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			holder.textViewList.setText(mData.get(count).getTitle());
			String image_url = mData.get(count).getLogo();
			String Price=mData.get(count).getPrice2();
			// A null price hides the label. The string "0.0" shows a no-quote notice, and any
			// other value gets a yuan sign in front.
			if (Price!=null&&!Price.equals(null)) {
				holder.price.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price)) {
					holder.price.setText("暂无报价");
				}else {
					holder.price.setText("￥"+Price);
				}
			} else {
				holder.price.setVisibility(View.INVISIBLE);
			}
			holder.imageViewList.setImageURL(image_url);
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e2) {
			}
		}
		// The second slot is the one that runs off the end when the item count is odd.
		try {
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
			String title1 = mData.get(count + 1).getTitle();
			holder.textViewList1.setText(title1);
			String Price1=mData.get(count + 1).getPrice2();
			if (Price1!=null&&!Price1.equals(null)) {
				holder.price1.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price1)) {
					holder.price1.setText("暂无报价");
				}else {
					holder.price1.setText("￥"+Price1);
				}
			} else {
				holder.price1.setVisibility(View.INVISIBLE);
			}
			String image_url1 = mData.get(count + 1).getLogo();
			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e2) {
			}
		}
		return convertView;
	}
	/**
	 * Three square images per row. Row position p shows items 3p, 3p + 1 and 3p + 2.
	 */
	private View getView3(int position, View convertView, ViewGroup parent) {
		HolderView3 holder;
		if (convertView == null) {
			holder = new HolderView3();
			convertView = View.inflate(mContext, R.layout.image_company_list_item1, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			holder.imageViewList2 = (XImageView) convertView.findViewById(R.id.imageViewList2);
			ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
			// Each side is a third of the screen width, and all three images share this one
			// LayoutParams object.
			lp.width = StaticConstant.sWidth/3;
			lp.height = StaticConstant.sWidth/3;
			holder.imageViewList.setLayoutParams(lp);
			holder.imageViewList1.setLayoutParams(lp);
			holder.imageViewList2.setLayoutParams(lp);
			convertView.setTag(holder);
		}else {
			holder = (HolderView3) convertView.getTag();
		}
		int count = position * 3;
		// The first slot needs no guard, because getCount's rounding up guarantees position * 3 is
		// below the size.
		String image_url = mData.get(count).getLogo();
		holder.imageViewList.setVisibility(View.VISIBLE);
		holder.imageViewList.setImageURL(image_url);
		holder.imageViewList.setTag(count);
		holder.imageViewList.setOnClickListener(this);
		// A missing second or third item throws on get, and that image is set INVISIBLE so the
		// remaining images keep their places.
		try {
			String image_url1 = mData.get(count + 1).getLogo();
				holder.imageViewList1.setVisibility(View.VISIBLE);
				holder.imageViewList1.setImageURL(image_url1);
				holder.imageViewList1.setTag(count + 1);
				holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			holder.imageViewList1.setVisibility(View.INVISIBLE);
		}
		try {
			String image_url2 = mData.get(count + 2).getLogo();
				holder.imageViewList2.setVisibility(View.VISIBLE);
				holder.imageViewList2.setImageURL(image_url2);
				holder.imageViewList2.setTag(count + 2);
				holder.imageViewList2.setOnClickListener(this);
		} catch (Exception e) {
			holder.imageViewList2.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	/**
	 * Lays out one item per row: an optional image beside a title and a description or a time.
	 */
	private View getView0(int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView==null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.image_list_item_0, null);
			holder.leftImageView = (XImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.decribe = (TextView) convertView.findViewById(R.id.item_describe);
			ViewGroup.LayoutParams params = holder.leftImageView.getLayoutParams();
			// The height is 3/16 of the screen width. Worked example: sWidth 720 gives 720 / 4 =
			// 180, then 180 * 3 = 540, then 540 / 4 = 135.
			params.height = (int) ((StaticConstant.sWidth/4f*3)/4);
			holder.leftImageView.invalidate();
			convertView.setTag(holder);
		}else {
			holder = (HolderView1) convertView.getTag();
		}
		ImageListBean bean = mData.get(position);
			// A logo of exactly "0.gif" means no picture. The image is collapsed to zero width and
			// GONE, so the text takes the full row.
			if (bean.getLogo().equals("0.gif")) {
				holder.leftImageView.getLayoutParams().width=0;
				holder.leftImageView.setVisibility(View.GONE);
			}else {
				holder.leftImageView.setVisibility(View.VISIBLE);
				holder.leftImageView.setBackgroundURL(bean.getLogo());
				UIResize.setRelativeResizeUINew3(holder.leftImageView, 170, 130);
			}
		// An empty title is written as "" so a recycled row never keeps the previous item's title.
		if (!TextUtils.isEmpty(bean.getTitle())) {
			holder.title.setText(bean.getTitle());
		} else {
			holder.title.setText("");
		}
		// Items under channel 89359 that have a registration time show its first 19 characters on
		// one line with a clock icon. This requires the time string to be at least 19 characters
		// long.
		if ("89359".equals(bean.getChid()) &&!TextUtils.isEmpty(bean.getRegtime())) {
			holder.decribe.setText(bean.getRegtime().substring(0,19));
			holder.decribe.setSingleLine(true);
			holder.decribe.setCompoundDrawablesWithIntrinsicBounds(
					mContext.getResources().getDrawable(R.drawable.list_time_left), null, null, null);
		}else {
				holder.decribe.setText(bean.getDes());
				holder.decribe.setSingleLine(false);
				// The icon is cleared explicitly because a recycled row may still carry it from a
				// time-style item.
				holder.decribe.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		return convertView;
	}
	@Override
	public void onClick(View v) {
		// Every tagged view holds an Integer index into mData, set during binding.
		Integer postion = (Integer) v.getTag();
		ImageListBean bean = mData.get(postion);
		String mChid = bean.getIid();
		// The bean's iid is passed as the id, along with the base class's mType and mTypeID, an
		// empty string and the bean twice.
		new Skip(mContext).skipToImageContentActivity(mChid,mType,mTypeID,"",bean,bean);
	}
	
	 /**
	  * The holder classes cache each layout's child views. The holder a branch casts to must match
	  * the layout that branch inflated, or the cast fails.
	  */
	 class HolderView10{
		 XImageView ivLogo;
		 TextView tvTitle;
	}
	 class HolderView11{
		 XImageView ivLogo;
		 TextView tvTitle;
	}
	 /**
	  * Holds the three image slots of one type-3 row.
	  */
	 class HolderView3{
			public XImageView imageViewList;// 第一个
			
			public XImageView imageViewList1;// 第二个
			
			public XImageView imageViewList2;// 第三个
	}
	 class HolderView1{
		XImageView leftImageView;
		
		TextView title;
		
		TextView decribe;
		
		XImageView rightImageView;
	}
	
	 /**
	  * Holds the two item slots of a default row, each with an image, a title and a price.
	  */
	 class HolderView{
			public XImageView imageViewList;// 第一个
			
			public XImageView imageViewList1;// 第二个
			
			public TextView textViewList;// 第一个
			
			public TextView textViewList1;// 第二个
			
			public TextView price;
			
			public TextView price1;
	}
	 class HolderView2{
		 LinearLayout content;
		 XImageView ivLogo;
		 TextView tvTitle;
		 TextView tvDes;
	}
	/**
	 * Stored by setShowType.
	 */
	private int mShowType;
	/**
	 * Lays out one item per row as a fixed-size card with a square logo and a title text. The
	 * whole card is the click target.
	 */
	private View getView2(int position, View convertView, ViewGroup parent) {
		HolderView2 holder;
		if (convertView==null) {
			convertView = View.inflate(mContext, R.layout.company_2_layout, null);
			holder=new HolderView2();
			holder.content=(LinearLayout) convertView.findViewById(R.id.llContent);
			UIResize.setLinearResizeUINew3(holder.content, 304, 352);
			holder.ivLogo=(XImageView) convertView.findViewById(R.id.ivLogo);
			holder.tvDes=(TextView)convertView.findViewById(R.id.tvDes);
			// TextView.setTextSize(float) takes scaled pixels, so this text follows the user's
			// font scale.
			holder.tvDes.setTextSize(16);
			UIResize.setLinearResizeUINew3(holder.ivLogo, 268, 268);
			// The holder is stored under a keyed tag, which leaves the plain tag free to carry the
			// position for onClick.
			convertView.setTag(R.id.ivLogo, holder);
		}else {
			holder=(HolderView2) convertView.getTag(R.id.ivLogo);
		}
		ImageListBean bean=getItem(position);
		// The title is prefixed with the string resource named nbsp.
		holder.tvDes.setText(mContext.getResources().getString(tsou.lib.R.string.nbsp)+bean.getTitle());
		holder.ivLogo.setImageURL(bean.getLogo());
		// This plain tag is refreshed on every bind, so a click on a recycled card opens the item
		// now shown.
		convertView.setTag(position);
		convertView.setOnClickListener(this);
		return convertView;
	}
}
