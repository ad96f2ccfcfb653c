/*
 * Binds a list of ImageListBean items to list rows in one of several layouts, chosen by the type
 * ID held in the base class (mTypeID). getCount and getView branch on the same IDs, so they must
 * agree: types 400, 1000, 0, 10, 11 and 2 give one item per row, type 3 packs three items per row,
 * and any other ID packs two. Each layout builder inflates and sizes its views once, caches them
 * in a holder through the view tag, and refills them from the data on every call. Images in the
 * packed, 10 and 11 layouts carry a data index as their tag and send clicks to onClick, which
 * opens a content screen for that item.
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
 * Acts as the click listener for the image views itself, so one instance serves the images of
 * every row.
 */
public class MyImageAdapter extends TsouAdapter<ImageListBean> implements View.OnClickListener{

	public MyImageAdapter(Context context) {
		super(context);

	}
	
	
	@Override
	public int getCount() {
		// Single-item layouts: one row per entry.
		if(TypeConstant.ID_400.equals(mTypeID)||TypeConstant.ID_1000.equals(mTypeID)||TypeConstant.ID_0.equals(mTypeID)){
			return mData.size();
		}
		if(TypeConstant.ID_3.equals(mTypeID)){
			// Three items per row, rounded up: 7 items give 7/3+1 = 3 rows, the last holding one
			// item.
			return mData.size()%3==0?mData.size()/3:mData.size()/3+1;
		}
		if(TypeConstant.ID_10.equals(mTypeID)){
			return mData.size();
		}
		if(TypeConstant.ID_11.equals(mTypeID)){
			return mData.size();
		}
		if(TypeConstant.ID_2.equals(mTypeID)){
			return mData.size();
		}
		// Any other type pairs items: 5 items give 5/2+1 = 3 rows, and 0 items give 0 rows.
		return mData.size()%2==0?mData.size()/2:mData.size()/2+1;
	}
	private int mShowType; 
	/**
	 * Returns this so the call can be chained after construction.
	 */
	public MyImageAdapter setShowType(int type){
		mShowType = type ; 
		return this ; 
	}
	/**
	 * True only for types 400, 1000, 0 and 2, whose builders attach no click listener; every other
	 * ID, including 1 and 3, gives false, and those layouts route image taps to onClick instead.
	 */
	@Override
	public boolean isNeedOnItemClick() {
		if(TypeConstant.ID_400.equals(mTypeID)||TypeConstant.ID_1000.equals(mTypeID)||TypeConstant.ID_0.equals(mTypeID)){
			return true;
		}
		if(TypeConstant.ID_2.equals(mTypeID)){
			return true;
		}
		if(TypeConstant.ID_1.equals(mTypeID)){
			return false;
		}
		if(TypeConstant.ID_3.equals(mTypeID)){
			return false;
		}
		return false;
	}

	/**
	 * The branch order matches getCount, so the position passed here is a row index that each
	 * builder turns into data indexes in its own way.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view =null;
		if(TypeConstant.ID_400.equals(mTypeID)||TypeConstant.ID_1000.equals(mTypeID)||TypeConstant.ID_0.equals(mTypeID)){
			view = getView0(position,convertView,parent);
		}else if(TypeConstant.ID_3.equals(mTypeID)){
			view = getView3(position,convertView,parent);
		}else if(TypeConstant.ID_10.equals(mTypeID)){
			view = getView10(position,convertView,parent);
		}else if(TypeConstant.ID_11.equals(mTypeID)){
			view = getView11(position,convertView,parent);
		}else if(TypeConstant.ID_2.equals(mTypeID)){
			view = getView2(position,convertView,parent);
		}
		else{
			view = getViewOther(position,convertView,parent);
		}
		return view;
	}
	/**
	 * One item per row with a title half the screen width; the image carries the position tag that
	 * onClick reads.
	 */
	private View getView11(int position, View convertView, ViewGroup parent) {
		HolderView11 holder;
		if(convertView==null){
			convertView = View.inflate(mContext,R.layout.image_list_item_11, null);
			holder = new HolderView11();
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.item_image);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.item_title);
			ViewGroup.LayoutParams params = holder.tvTitle.getLayoutParams();
			// The width is changed on the title's existing LayoutParams only when the row is first
			// inflated, so recycled rows keep it.
			params.width = StaticConstant.sWidth/2 ;
			convertView.setTag(holder);
		}else{
			holder = (HolderView11) convertView.getTag();
		}
		holder.ivLogo.setTag(position);
		holder.ivLogo.setImageURL(getItem(position).getLogo(), true);
		holder.ivLogo.setOnClickListener(this);
		holder.tvTitle.setText(getItem(position).getTitle());
		return convertView;
	}
	/**
	 * Same shape as getView11, but the image is sized from the width scale factor and the title is
	 * resized to a 290 x 66 design box.
	 */
	private View getView10(int position, View convertView, ViewGroup parent) {
		HolderView10 holder;
		if(convertView==null){
			convertView = View.inflate(mContext,R.layout.image_list_item_10, null);
			holder = new HolderView10();
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.item_image);
			ViewGroup.LayoutParams params = holder.ivLogo.getLayoutParams();
			params.width =  (int) (AppStart.scaleRate_W*290.0);
			// A 4:3 box: a scale factor of 1.5 gives 435 wide and 435*3/4 = 326 high.
			params.height = params.width*3/4;
			holder.tvTitle = (TextView) convertView.findViewById(R.id.item_title);
			UIResize.setLinearResizeUINew3(holder.tvTitle, 290, 66);
			convertView.setTag(holder);
		}else{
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
	 * Two items per row: row n shows items 2n and 2n+1, each half guarded separately.
	 */
	private View getViewOther(int position, View convertView, ViewGroup parent) {
		HolderView holder =null;
		if(convertView ==null){
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.image_list_item, null);
			holder.imageViewList = (XImageView)convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView)convertView.findViewById(R.id.imageViewList1);

			// Both images share one LayoutParams object, so they always get the same 4:3 size.
			ViewGroup.LayoutParams lp1 = holder.imageViewList.getLayoutParams();
			lp1.width = (int) (AppStart.scaleRate_W*290.0);
			lp1.height = lp1.width * 3/4;
			holder.imageViewList.setLayoutParams(lp1);
			holder.imageViewList1.setLayoutParams(lp1);
			holder.textViewList =(TextView)convertView.findViewById(R.id.textViewList);
			holder.textViewList1 =(TextView)convertView.findViewById(R.id.textViewList1);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			convertView.setTag(holder);
		}else{
			holder = (HolderView) convertView.getTag();
		}

		// Each half's tag is this absolute data index, not the row position, so onClick looks up
		// the right bean.
		Integer count = position*2;
		try {
			((View)holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			holder.textViewList.setText(mData.get(count).getTitle());
			String image_url = mData.get(count).getLogo();
			String Price = mData.get(count).getPrice2();
			// An item without a price hides the price that a recycled row showed before.
			if(Price != null && !Price.equals(null)){
				holder.price.setVisibility(View.VISIBLE);
				// A price of exactly "0.0" shows the no-quote text; any other value is shown after
				// a yen sign, so 12.5 becomes ￥12.5.
				if("0.0".equals(Price)){
					holder.price.setText("暂无报价");
				}else{
					holder.price.setText("￥"+Price);

				}
			}else{
				holder.price.setVisibility(View.INVISIBLE);
			}
			holder.imageViewList.setImageURL(image_url);
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);

		} catch (Exception e) {
			// Any failure above hides the whole left cell (the title's parent); the inner catch
			// swallows a second failure.
			try {
				((View)holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		try {
			((View)holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
			// With an odd count the last row fails here: 5 items, row 2, asks for index 5,
			// mData.get throws, and the right cell is hidden instead of showing stale content.
			holder.textViewList1.setText(mData.get(count+1).getTitle());
			String Price1 = mData.get(count+1).getPrice2();
			if(Price1 != null && !Price1.equals(null)){
				holder.price1.setVisibility(View.VISIBLE);
				if("0.0".equals(Price1)){
					holder.price1.setText("暂无报价");
				}else{
					holder.price1.setText("￥"+Price1);
				}
			}else{
				holder.price1.setVisibility(View.INVISIBLE);
			}
			String image_url1 = mData.get(count+1).getLogo();
			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(count+1);
			holder.imageViewList1.setOnClickListener(this);

		} catch (Exception e) {
			try {
				((View)holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}


		return convertView;
	}

	/**
	 * Three square cells per row, each a third of the screen width, at data indexes 3n, 3n+1 and
	 * 3n+2.
	 */
	private View getView3(int position, View convertView, ViewGroup parent) {
		HolderView3 holder=null;
		if(convertView ==null){

			holder = new HolderView3();
			convertView = View.inflate(mContext, R.layout.image_company_list_item1, null);
			holder.imageViewList = (XImageView)convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView)convertView.findViewById(R.id.imageViewList1);
			holder.imageViewList2 = (XImageView)convertView.findViewById(R.id.imageViewList2);

			ViewGroup.LayoutParams lp1 = holder.imageViewList.getLayoutParams();
			lp1.width =  StaticConstant.sWidth/3;
			lp1.height =  StaticConstant.sWidth/3;
			holder.imageViewList.setLayoutParams(lp1);
			holder.imageViewList1.setLayoutParams(lp1);
			holder.imageViewList2.setLayoutParams(lp1);

			convertView.setTag(holder);
		}else{
			holder = (HolderView3) convertView.getTag();
		}

		Integer count = position*3;

		// The first cell is not guarded: getCount rounds up, so 3n is always below the size for
		// any row it reports.
		String image_url = mData.get(count).getLogo();
		holder.imageViewList.setVisibility(View.VISIBLE);
		holder.imageViewList.setImageURL(image_url);
		holder.imageViewList.setTag(count);
		holder.imageViewList.setOnClickListener(this);

		// A missing second or third item makes mData.get throw and leaves that cell invisible; the
		// VISIBLE set on success undoes this for a recycled row.
		try {

			String image_url1 = mData.get(count+1).getLogo();
			holder.imageViewList1.setVisibility(View.VISIBLE);
			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(count+1);
			holder.imageViewList1.setOnClickListener(this);


		} catch (Exception e) {
			holder.imageViewList1.setVisibility(View.INVISIBLE);
		}

		try {

			String image_url2 = mData.get(count+2).getLogo();
			holder.imageViewList2.setVisibility(View.VISIBLE);
			holder.imageViewList2.setImageURL(image_url2);
			holder.imageViewList2.setTag(count+2);
			holder.imageViewList2.setOnClickListener(this);


		} catch (Exception e) {
			holder.imageViewList2.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * 列表型;单图片
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private View getView0(int position,View convertView, ViewGroup parent){
		HolderView1 holder;
		if(convertView==null){
			holder= new HolderView1();
			convertView = View.inflate(mContext, R.layout.image_list_item_0, null);
			holder.leftImageView = (XImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.decribe = (TextView) convertView.findViewById(R.id.item_describe);
			ViewGroup.LayoutParams params = holder.leftImageView.getLayoutParams();
			// Image height is three quarters of a quarter screen width: a 480 px screen gives
			// 480/4*3/4 = 90.
			params.height = (int) (StaticConstant.sWidth/4f*3/4f);
			holder.leftImageView.invalidate();
			convertView.setTag(holder);
		}else{
			holder = (HolderView1) convertView.getTag();
		}
		final ImageListBean bean = mData.get(position);
		// getLogo must be non-null here, since equals is called on it.
		if(bean.getLogo().equals("0.gif")){//如果链接为0.gif，表示为无图模式，将图片宽度置0，然后隐藏图片部分
			holder.leftImageView.getLayoutParams().width = 0;
			holder.leftImageView.setVisibility(View.GONE);
		}else{//否则为有图模式，重设尺寸并显示图片
			holder.leftImageView.setVisibility(View.VISIBLE);
			holder.leftImageView.setBackgroundURL(bean.getLogo());
			UIResize.setRelativeResizeUINew3(holder.leftImageView, 170, 130);
		}
		// An empty or null title clears the text so a recycled row does not keep the old one.
		if(!TextUtils.isEmpty(bean.getTitle())) holder.title.setText(bean.getTitle());
		else holder.title.setText("");
		if("89359".equals(bean.getChid())&&!TextUtils.isEmpty(bean.getRegtime())){//如果是注册的分类,获取时间节点并将时间赋值给注册时间处
			// Shows only the first 19 characters of the registration time, so the value must be at
			// least that long.
			holder.decribe.setText(bean.getRegtime().substring(0, 19));
			holder.decribe.setSingleLine(true);
			// The time icon and single-line mode are set on this branch and undone in the else
			// branch, so a recycled row drops them.
			holder.decribe.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.list_time_left), null, null, null);
		}else{
			holder.decribe.setText(bean.getDes());
			holder.decribe.setSingleLine(false);
			holder.decribe.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

		return convertView;
	}
	/*
	 * 带标题的单图片项
	 */
	private View getView2(int position, View convertView, ViewGroup parent) {
		HolderView2 holder;
		if(convertView==null){
			convertView = View.inflate(mContext, R.layout.image_2_layout, null);
			holder =new HolderView2();

			holder.lineLayout1 = (LinearLayout)convertView.findViewById(tsou.lib.R.id.linearLayout1);
			// Sizes from the 640 px design, scaled to the screen: a width of 480 gives 228 x 264.
			holder.lineLayout1.getLayoutParams().width = (int) (StaticConstant.sWidth/640f*304);
			holder.lineLayout1.getLayoutParams().height = (int) (StaticConstant.sWidth/640f*352);
			holder.lineLayout1.setBackgroundResource(R.drawable.classify13);
			holder.tvTitle = (TextView)convertView.findViewById(R.id.tvTitle1);
			holder.ivLogo = (XImageView)convertView.findViewById(R.id.ivLogo1);
			holder.ivLogo.getLayoutParams().width = (int) (StaticConstant.sWidth/640f*268);
			holder.ivLogo.getLayoutParams().height = (int) (StaticConstant.sWidth/640f*268);

			// The holder is stored under the ivLogo1 key rather than the plain tag, and read back
			// with the same key.
			convertView.setTag(R.id.ivLogo1,holder);
		}else {
			holder = (HolderView2) convertView.getTag(R.id.ivLogo1);
		}
		ImageListBean bean = getItem(position);

		holder.tvTitle.setText(mContext.getResources().getString(tsou.lib.R.string.nbsp)+bean.getTitle());
		// No click listener is set on this image; type 2 is one for which isNeedOnItemClick
		// returns true.
		holder.ivLogo.setImageURL(bean.getLogo());
		return convertView;
	}

	@Override
	public void onClick(View view) {
		// The tag is the Integer set by a builder: the row position for types 10 and 11, the
		// absolute data index for the two- and three-item layouts.
		int position = (Integer) view.getTag();
		ImageListBean bean = mData.get(position);
		String mChid = bean.getIid();
		Skip skip = new Skip(mContext);
		// Passes the item's iid together with the adapter's type values and the bean itself.
		skip.skipToImageContentActivity(mChid,mType, mTypeID,"",bean,bean);
	}

	/**
	 * Holder for getView0, which fills the left image, title and description views.
	 */
	class HolderView1{
		XImageView rightImageView;
		TextView title,decribe;
		XImageView leftImageView;
	}

	/**
	 * Holder for getView2, kept under the ivLogo1 keyed tag.
	 */
	class HolderView2{
		LinearLayout lineLayout1;
		TextView tvTitle;
		XImageView ivLogo;
	}


	/**
	 * Holder for getViewOther: left and right cells, each with a title, an image and a price.
	 */
	class HolderView{
		public TextView textViewList;
		public XImageView imageViewList;		
		public TextView textViewList1;
		public XImageView imageViewList1;
		public TextView price;
		public TextView price1;
	}

	/**
	 * Holder for getView10: one image and one title.
	 */
	class HolderView10{
		TextView tvTitle;
		XImageView ivLogo;
	}

	/**
	 * Holder for getView11, with the same two fields as HolderView10.
	 */
	class HolderView11{
		TextView tvTitle;
		XImageView ivLogo;
	}
	/**
	 * Holder for the three image cells of getView3.
	 */
	class HolderView3{
		public XImageView imageViewList;		

		public XImageView imageViewList1;

		public XImageView imageViewList2;
	}
}
