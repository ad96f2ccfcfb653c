/*
 * Binds NeedsBean items to rows that show an image, a title and a date. The image follows the
 * inherited mTypeID: type 2 shows a fixed drawable and type 1 the item's logo. For any other type,
 * an optional per-type icon is chosen first, then the item's logo overrides it, or the image is
 * hidden when there is no logo. Rows can also get alternating backgrounds, depending on config.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.xingfuqiqihaer.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NeedsBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.AdapterUtils;
import tsou.lib.util.HelpClass;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

public class NeedsAdapter  extends TsouAdapter<NeedsBean> {
	
	protected String mNeedsType;

	public NeedsAdapter(Context context) {
		super(context);
	}
	public void setNeedsType(String needsType){
		mNeedsType = needsType;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.needs_list_item, null);
			holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
			holder.img = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.gallery_text = (TextView) convertView
					.findViewById(R.id.ItemText);
			holder.itemtext_info = (TextView) convertView
					.findViewById(R.id.ItemText_Info);
			convertView.setTag(holder);
		}else{
			holder = (HolderView) convertView.getTag();
		}
		
		// Types 2 and 1 both size the image to 120 by 120 through UIResize and put the
		// list_time_left drawable beside the date.
		if(TypeConstant.ID_2.equals(mTypeID)){
			holder.img.setVisibility(View.VISIBLE);
			holder.img.setImageResource(R.drawable.qiugou);
			UIResize.setLinearResizeUINew3(holder.img, 120, 120);
			holder.itemtext_info.setCompoundDrawablesWithIntrinsicBounds(
					mContext.getResources().getDrawable(R.drawable.list_time_left), null, null, null);
		}else if(TypeConstant.ID_1.equals(mTypeID)){
			holder.img.setVisibility(View.VISIBLE);
			holder.img.setBlogBackgroundURL(mData.get(position).getLogo());
			UIResize.setLinearResizeUINew3(holder.img, 120, 120);
			holder.itemtext_info.setCompoundDrawablesWithIntrinsicBounds(
					mContext.getResources().getDrawable(R.drawable.list_time_left), null, null, null);
		}else{
			if(HelpClass.isEqual(mType, TsouConfig.LISTVIEW_HAS_ICON_TYPE_ARRAY)){
				holder.img.setVisibility(View.VISIBLE);
                // The icon index is mTypeID parsed as an int, so when mType is in the icon type
                // array, mTypeID must be numeric and within ICON_ARRAY, or parseInt or the array
                // access throws.
                int typeID = Integer.parseInt(mTypeID);
                holder.img.setImageResource(TsouRescourse.drawable.ICON_ARRAY[typeID]);
			}else{
				holder.img.setVisibility(View.GONE);
			}
			// This check runs after the icon choice, so an empty or "0.gif" logo hides the image
			// even when an icon was just set.
			if (mData.get(position).getLogo().equals("")
					|| mData.get(position).getLogo().equals("0.gif")) {
				holder.img.setVisibility(View.GONE);
				ViewGroup.LayoutParams ll = holder.img
						.getLayoutParams();
				ll.width = 0;
			} else {
				holder.img.setVisibility(View.VISIBLE);
				holder.img.setBlogBackgroundURL(mData.get(position).getLogo());
				// The height comes from the width scale rate and a base of 120, and the width is
				// the same, as in the other branches; a row without a logo set it to 0.
				holder.img.getLayoutParams().height = (int) AdapterUtils.getImageHeight(AppStart.scaleRate_W, 120);
				holder.img.getLayoutParams().width = holder.img.getLayoutParams().height;
			}

		}
		
		

		// Even positions take the even drawable and odd ones the odd drawable; the second flag
		// picks the whole row or only llContent.
		if(TsouConfig.LISTVIEW_HAS_DIFFERENT_BG){
			View myView;
			if(TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON){
				myView = convertView;
			}else{
				myView = holder.llContent;
			}
            int drawableId = position % 2 == 0 ? TsouRescourse.drawable.LIST_VIEW_EVEN_BG: TsouRescourse.drawable.LIST_VIEW_ODD_BG;
            myView.setBackgroundResource(drawableId);
		}

		holder.gallery_text.setText(mData.get(position).getTitle());
		
		// There is no empty check here, so regtime must be non-null with at least 19 characters,
		// or substring throws.
		String newDate = mData.get(position).getRegtime()
				.substring(0, 19);
		holder.itemtext_info.setText(newDate);
		
		return convertView;
	}

	/**
	 * Cached row views, created once per inflated row and reused through the view tag.
	 */
	class HolderView{
		LinearLayout llContent;
		XImageView img;
		TextView gallery_text;
		TextView itemtext_info;
	}



}
