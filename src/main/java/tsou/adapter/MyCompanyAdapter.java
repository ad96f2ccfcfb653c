/*
 * Supplies the rows of a company list whose look depends on the inherited type id mTypeID:
 * getCount, isNeedOnItemClick and getView each branch on it, and getView sends each row to one
 * builder method per style. Each builder uses a view holder. On first use it inflates a layout,
 * caches its child views in a holder and stores that holder as the row's tag. When a row is
 * reused, it rebinds the views from mData at the given position. Type ID_3 packs three items into
 * one row, so getCount counts rows of three and getView3 maps row r to items 3r to 3r+2; their
 * clicks reach this adapter's onClick through a tag holding the data index. Sizes are scaled from
 * a 640-wide design to StaticConstant.sWidth or by AppStart.scaleRate_W.
 */
package tsou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.xingfuqiqihaer.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

public class MyCompanyAdapter extends TsouAdapter<ImageListBean> implements View.OnClickListener{
	private boolean is_ID_2;
	/**
	 * Set only by the second constructor; onClick uses it to decide whether to look for the index
	 * under the keyed tag first.
	 */
	private boolean isrecomment;
	
	public MyCompanyAdapter(Context context) {
		super(context);
	}

	public MyCompanyAdapter(Context context,boolean isrecommend) {
		super(context);
		this.isrecomment=isrecommend;
	}

	@Override
	public int getCount() {
		if(HelpClass.isEqual(mTypeID,"1000","1","10","4","3")){
			return mData.size();
		}else if(HelpClass.isEqual(mTypeID,TypeConstant.ID_2)){
			return mData.size();
		}else if(TypeConstant.ID_400.equals(mTypeID)){
			return mData.size();
		}else if(TypeConstant.ID_3.equals(mTypeID)){
			// Counts rows of three, rounded up: 7 items give 7/3+1 = 3 rows, 6 items give exactly
			// 2.
			return (mData.size()%3==0)?(mData.size()/3):(mData.size()/3+1);
		}else if(TypeConstant.ID_2501.equals(mTypeID)){
			return mData.size();
		}else if(TypeConstant.ID_5.equals(mTypeID)||TypeConstant.ID_1001.equals(mTypeID)){
			return mData.size();
		}else {
			return mData.size();
		}
	}
	
	/**
	 * Type 3 is in the first list, so it returns true like 1000, 1, 10, 2501, 4, 2, 400 and 5;
	 * other type ids return false.
	 */
	@Override
	public boolean isNeedOnItemClick() {
		if(HelpClass.isEqual(mTypeID,"1000","1","10","2501","4","3")){
			return true;
		}else if(HelpClass.isEqual(mTypeID,TypeConstant.ID_2)){
			return true;
		}else if(TypeConstant.ID_400.equals(mTypeID)){
			return true;
		}else if(TypeConstant.ID_5.equals(mTypeID)){
			return true;
		}else if(TypeConstant.ID_3.equals(mTypeID)){
			return false;
		}else {
			return false;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The literal ids are tested first, so a type id of "3" gets the getView1000 row; any id
		// matched by no branch also falls back to getView1000.
		if(HelpClass.isEqual(mTypeID,"1000","1","4","3")){
			return getView1000(position, convertView, parent);
		}else if(TypeConstant.ID_2.equals(mTypeID)){
			return getView2(position, convertView, parent);
		}else if(TypeConstant.ID_3.equals(mTypeID)){
			return getView3(position, convertView, parent);
		}else if(HelpClass.isEqual(mTypeID,TypeConstant.ID_5)){
			return getView5(position, convertView, parent);
		}else if(HelpClass.isEqual(mTypeID,TypeConstant.ID_2501)){
			return getViewOther(position, convertView, parent);
		}else if(TypeConstant.ID_1001.equals(mTypeID)){
			return getViewHot(position, convertView, parent);
		}
		else {
			return getView1000(position, convertView, parent);
		}
	}
	
	private View getView2(int position, View convertView, ViewGroup parent) {
		HolderView2 holder;
		
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.myshow, null);
			holder = new HolderView2();
			holder.tvTitle = (TextView) convertView.findViewById(um.tsou.share.lib.R.id.title);
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.item_image1);
			// Scales the 640x415 design size to the screen: at sWidth 1080 the logo becomes 1080
			// wide and 1080*415/640 = 700 high.
			setParams(holder.ivLogo, 640, 415);
			convertView.setTag(holder);
		}else{
			holder =  (HolderView2) convertView.getTag();
		}
		ImageListBean bean = mData.get(position);
		
		// Lay the title out vertically, one character per line
		String s=new String();
		// Each character is prefixed with a newline, so "AB" becomes "\nAB" split as "\nA\nB",
		// starting with a blank line; an empty title leaves the text empty.
		String[] strs=new String[bean.getTitle().length()];
		for(int i=0;i<strs.length;i++){
			strs[i]=bean.getTitle().substring(i,i+1);
			s+="\n"+strs[i];
		}
		
        holder.tvTitle.setText(s);
		holder.ivLogo.setImageURL(bean.getLogo());
		return convertView;
	}
	
	private View getViewOther(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.logo, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.bg_logo=(ImageView) convertView.findViewById(R.id.bg_logo);
			holder.ll_company=(LinearLayout) convertView.findViewById(R.id.ll_company);
			ViewGroup.LayoutParams lp1 = holder.imageViewList.getLayoutParams();
            // The image is 320 design pixels scaled by scaleRate_W with a 4:3 shape: at a rate of
            // 1.5 it is 480 by 360.
            lp1.width = (int) (320 * AppStart.scaleRate_W);
            lp1.height = lp1.width*3/4;
            holder.imageViewList.setLayoutParams(lp1);
            
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			// The typeface is loaded from assets only when a new row is inflated; reused rows keep
			// the one already set.
			Typeface type = Typeface.createFromAsset(holder.price.getContext().getAssets(), "fonts/constantia .ttf");
			holder.price.setTypeface(type);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// Makes the title's parent visible again, because a reused row may have been hidden by the
		// failure branch below.
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		final ImageListBean bean=mData.get(position);

		try {
			holder.textViewList.setText(mData.get(position).getTitle());
			String image_url = mData.get(position).getLogo();
			String Price = mData.get(position).getTel();
			holder.price.setText(Price);
			holder.imageViewList.setImageURL8(image_url);
			holder.imageViewList.setTag(position);
			holder.imageViewList.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Skip skip = new Skip(mContext);
						// The listener is replaced on every bind and captures this call's position
						// and bean, so a reused row opens the item it now shows.
						skip.skipToCompanyContentActivity(mData.get(position).getChid(),mType,mTypeID, "", bean, bean);
					}
				});
		} catch (Exception e) {
			// Any exception while binding hides the whole title container but keeps its space,
			// since INVISIBLE still takes part in layout.
			try {
				((View) holder.textViewList.getParent())
						.setVisibility(View.INVISIBLE);
			} catch (Exception e2) {
			}
		}
		// Only the title is hidden here; the image and price of the row stay visible.
		if (TypeConstant.ID_1.equals(mTypeID)&&TypeConstant.IMAGE.equals(mType)) {
			holder.textViewList.setVisibility(View.GONE);
		}
		// Odd positions use classify11 tilted by +3 degrees and even ones classify13 tilted by -3,
		// so neighbouring cards lean opposite ways.
		if (position%2!=0){
			holder.bg_logo.setBackgroundResource(R.drawable.classify11);
			holder.ll_company.setRotation(3);
			
		}else{
			holder.bg_logo.setBackgroundResource(R.drawable.classify13);
			holder.ll_company.setRotation(-3);
		}
		return convertView;
	}
	
	/**
	 * Caches the views of the logo layout for getViewOther; that method fills the unsuffixed
	 * fields plus bg_logo and ll_company.
	 */
	class HolderView {
		public XImageView imageViewList, imageViewList1;
		public TextView price, price1;
		public TextView textViewList, textViewList1;
		public ImageView bg_logo;
		public LinearLayout ll_company;
		
	}
	
	private View getView3(int position, View convertView, ViewGroup parent) {
		HolderView3 holder;
		
		if (convertView == null) {
			holder = new HolderView3();
			convertView = View.inflate(mContext,
					R.layout.image_company_list_item1, null);
			holder.imageViewList = (XImageView) convertView
					.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView
					.findViewById(R.id.imageViewList1);
			holder.imageViewList2 = (XImageView) convertView
					.findViewById(R.id.imageViewList2);
			ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
			// Each cell is a square one third of the screen wide; one LayoutParams object is
			// shared by all three image views.
			lp.width=StaticConstant.sWidth/3;
			lp.height=StaticConstant.sWidth/3;
			holder.imageViewList.setLayoutParams(lp);
			holder.imageViewList1.setLayoutParams(lp);
			holder.imageViewList2.setLayoutParams(lp);
			convertView.setTag(holder);
		} else {
			holder = (HolderView3) convertView.getTag();
		}
		// Converts the row to its first data index: row 2 shows items 6, 7 and 8.
		int pos = position*3;
		String image_url = mData.get(pos).getLogo();
		holder.imageViewList.setVisibility(View.VISIBLE);
		holder.imageViewList.setImageURL(image_url);
		holder.imageViewList.setTag(pos);
		// The tag holds the data index that onClick reads to pick the bean.
		holder.imageViewList.setOnClickListener(this);

		// Reading past the end of mData throws and the cell is made invisible, keeping its slot:
		// with 7 items, row 2 shows item 6 and two empty cells.
		try {
			String image_url1 = mData.get(pos + 1).getLogo();
			holder.imageViewList1.setVisibility(View.VISIBLE);
			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(pos + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			holder.imageViewList1.setVisibility(View.INVISIBLE);
		}
		try {
			String image_url2 = mData.get(pos + 2).getLogo();
			holder.imageViewList2.setVisibility(View.VISIBLE);
			holder.imageViewList2.setImageURL(image_url2);
			holder.imageViewList2.setTag(pos + 2);
			holder.imageViewList2.setOnClickListener(this);
		} catch (Exception e) {
			holder.imageViewList2.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	private View getView5(int positon, View convertView, ViewGroup parent) {
		HolderView5 holder;

		if (convertView == null) {
			holder = new HolderView5();
			convertView = View.inflate(mContext, R.layout.company_5_layout,null);
			holder.image = (XImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.des = (TextView) convertView.findViewById(R.id.item_des);
			ViewGroup.LayoutParams params = holder.image.getLayoutParams();
			// The height is a quarter of the screen width at 4:3: with sWidth 1080 it is
			// 1080/4*3/4 = 202.5, truncated to 202.
			params.height=(int)(StaticConstant.sWidth/4.0f*3.0f/4.0f);
			holder.image.invalidate();
			convertView.setTag(holder);
		} else {
			holder = (HolderView5) convertView.getTag();
		}

		ImageListBean bean = mData.get(positon);

		holder.image.setImageURL(bean.getLogo());
		holder.title.setText(bean.getTitle());
		holder.des.setText(bean.getDes());
		return convertView;
	}
	
	class HolderView5 {
		XImageView image;
		TextView title;
		TextView des;
	}
	
	class HolderView3 {
		public XImageView imageViewList, imageViewList1;
		public XImageView imageViewList2;
	}

	private View getView1000(int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if(convertView == null){
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.company_list_item_1, null);
			holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
			holder.image = (XImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.address = (TextView) convertView.findViewById(R.id.item_address);
			holder.tel = (TextView) convertView.findViewById(R.id.item_tel);
			holder.des = (TextView) convertView.findViewById(R.id.item_describe);
			UIResize.setLinearResizeUINew3(holder.image,160,120);
			convertView.setTag(holder);
		}else{
			holder =  (HolderView1) convertView.getTag();
		}
		// Config flags decide whether rows are striped and whether the whole row or only llContent
		// gets the background; even positions take the even drawable.
		if(TsouConfig.LISTVIEW_HAS_DIFFERENT_BG){
			View myView;
			if(TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON){
				myView=convertView;
			}else{
				myView=holder.llContent;
			}
			int drawableId;
			if(position%2==0){
				drawableId=TsouRescourse.drawable.LIST_VIEW_EVEN_BG;
			}else{
				drawableId=TsouRescourse.drawable.LIST_VIEW_ODD_BG;
			}
			myView.setBackgroundResource(drawableId);
		}
		final ImageListBean bean = mData.get(position);
		// An empty logo or the "0.gif" placeholder removes the image entirely, so the text takes
		// its space.
		if(TextUtils.isEmpty(bean.getLogo())||"0.gif".equals(bean.getLogo())){
			holder.image.setVisibility(View.GONE);
		}else{
			holder.image.setVisibility(View.VISIBLE);
			holder.image.setImageURL(bean.getLogo());
		}
		if(holder.des!=null){
			holder.des.setText(bean.getDes());
		}
		if(holder.title!=null){
			holder.title.setText(bean.getTitle());
		}
		if(holder.address!=null){
			// An empty address or phone is replaced by a full-width space so the line keeps its
			// height instead of collapsing.
			holder.address.setText(HelpClass.isEmpty(bean.getAddress())?"　":""+bean.getAddress());
		}
		if(holder.tel!=null){
			holder.tel.setText(HelpClass.isEmpty(bean.getTel())?"　":""+bean.getTel());
		}
		// For these two channels show the description in place of the address, without icon or phone
		if(HelpClass.isEqual(mData.get(position).getChid(), "118464","118465")){
			holder.tel.setVisibility(View.GONE);
			if(bean.getDes()!=null){
				holder.address.setText(bean.getDes());
				holder.address.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
			}
		}else{
			// Restores the phone line, because a reused row may come from one of the two channels
			// above that hid it.
			holder.tel.setVisibility(View.VISIBLE);
		}
		// Like getViewOther, the listener is rebuilt per bind so the captured bean matches the
		// current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Skip skip = new Skip(mContext);
				skip.skipToCompanyContentActivity(mData.get(position).getChid(),mType,mTypeID, "", bean, bean);
			}
		});
		return convertView;
	}
	
	@SuppressLint("ResourceAsColor")
	private View getViewRecommend(int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if(convertView == null){
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.company_list_item_recommend, null);
			holder.image = (XImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			// A width of half the screen shows two items per Gallery screen.
			Gallery.LayoutParams params = new Gallery.LayoutParams(StaticConstant.sWidth/2,Gallery.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(params);
			UIResize.setLinearResizeUINew2(convertView.findViewById(R.id.img_rl), 213, 166);
			UIResize.setLinearResizeUINew2(holder.title, 213, 50);
			convertView.setTag(holder);
		}else{
			holder =  (HolderView1) convertView.getTag();
		}
		
		// Wraps any position into the data: position 5 with 3 items maps to item 2, so a Gallery
		// can ask for positions past the item count.
		int pos = position%mData.size();
		final ImageListBean bean = mData.get(pos);
		
		holder.image.setImageURL(bean.getLogo());
		if(holder.title!=null){
			holder.title.setText(bean.getTitle());
		}
		
		return convertView;
	}
	
	/**
	 * Opens the content screen for the clicked bean, passing its getIid() as the id, where the row
	 * listeners pass getChid().
	 */
	@Override
	public void onClick(View view) {
		// The tag read here must be the data index set on the clicked view; a recommend view
		// stores it under the R.layout.company_list_item_recommend key, the grid cells (also in
		// recommend mode) as the plain tag.
		int position = 0;
		if(isrecomment&&view.getTag(R.layout.company_list_item_recommend)!=null){
			position=(Integer) view.getTag(R.layout.company_list_item_recommend);
		}else{
			// Plain tag path, used by the grid cells of getView3 whose tag is the boxed data
			// index.
			position = (Integer) view.getTag();
		}
		final ImageListBean bean = mData.get(position);
		String mChid=bean.getIid();
    	Skip skip = new Skip(mContext);
		skip.skipToCompanyContentActivity(mChid,mType,mTypeID,"", bean, bean);
	}
	
	/**
	 * 调用系统的拨号程序
	 * @param tel
	 */
	public void call(String tel) {
		if (tel == null || tel.equals("")) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ tel)); // 定义Intent

		mContext.startActivity(intent);
	}
	
	class HolderView1 {
		LinearLayout llContent;
		XImageView image;
		TextView title;
		TextView address;
		TextView tel;
		TextView des;
	}
	
	private View getViewHot(int position, View convertView, ViewGroup parent){
		HolderViewHot holder;
		if(convertView==null){
			convertView=View.inflate(mContext, R.layout.news_recomment_layout, null);
			holder=new HolderViewHot();
			holder.tvTitle=(TextView) convertView.findViewById(R.id.tvTitle);
			holder.ivLogo=(XImageView) convertView.findViewById(R.id.ivLogo);
			// The logo is 240 design pixels scaled by scaleRate_W, 4:3, with the title one fifth
			// of the logo width high: at 1.5 that is 360 by 270 and a 72-high title.
			holder.ivLogo.getLayoutParams().width=(int)(AppStart.scaleRate_W*240);
			holder.ivLogo.getLayoutParams().height=(holder.ivLogo.getLayoutParams().width)*3/4;
			holder.tvTitle.getLayoutParams().width=(int)(AppStart.scaleRate_W*240);
			holder.tvTitle.getLayoutParams().height=(holder.ivLogo.getLayoutParams().width)/5;
			// The holder is stored under the R.id.ivLogo key rather than as the plain tag, so the
			// reuse branch must read the same key.
			convertView.setTag(R.id.ivLogo, holder);
		}else{
			holder=(HolderViewHot) convertView.getTag(R.id.ivLogo);
			
		}
		
		ImageListBean bean=getItem(position);
		holder.tvTitle.setText(bean.getTitle());
		// The "0.gif" placeholder hides the logo but keeps its space; other logos are loaded as
		// the view's background, not its image.
		if (bean.getLogo().equals("0.gif")) {
			holder.ivLogo.setVisibility(View.INVISIBLE);
		}else {
			holder.ivLogo.setVisibility(View.VISIBLE);
			holder.ivLogo.setBackgroundURL(bean.getLogo());
		}
		return convertView;
	}

	class HolderViewHot{
		XImageView ivLogo;
		TextView tvTitle;
	}
	
	/**
	 * Maps a length on the 640-wide design to the screen: 415 at sWidth 720 gives 720*415/640 =
	 * 466 after integer division.
	 */
	private int lengthConvert(int length){
		return (StaticConstant.sWidth)*length/640;
	}
	/**
	 * Only positive sizes are scaled; zero and negative values such as MATCH_PARENT (-1) and
	 * WRAP_CONTENT (-2) pass through unchanged.
	 */
	private void setParams(View view,int width,int height){
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width=width>0?lengthConvert(width):width;
		params.height=height>0?lengthConvert(height):height;
		view.setLayoutParams(params);
	}
	/**
	 * Holder for getView2 rows; that method fills ivLogo and tvTitle.
	 */
	class HolderView2 {
		XImageView ivLogo;
		TextView tvTitle;
		TextView tvDes;
		LinearLayout content;
	}
}
