/*
 * Binds ImageListBean items to list rows in one of several layouts, picked by the adapter's type
 * id, the recommend flag and the app id. The layouts are a one-item row with logo, title,
 * description, address and phone; a full-width picture card; two or three pictures per row; a
 * picture with title and description; or a half-screen-wide recommend cell. getCount has to agree
 * with the layout getView picks, so the packed layouts report rows rather than items, and getView3
 * and getViewOther map a row back to items by multiplying the position. Clickable views keep an
 * item index in their plain tag and share this adapter as click listener, and onClick turns that
 * index into an item and opens its company content screen.
 */
package tsou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;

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

public class CompanyAdapter extends TsouAdapter<ImageListBean>
        implements View.OnClickListener{
    private Gallery.LayoutParams params;
    private Map<String,SoftReference<Bitmap>> catchdata;
    /**
     * Set only by constructors; it switches getView to recommend cells, makes getCount count items
     * instead of pairs, and turns on divider lines in the one-item row.
     */
    private boolean isrecomment;
    private int resId_in;
    public CompanyAdapter(Context context) {
        super(context);

    }


    public CompanyAdapter(Context context, boolean isrecommend, Map<String, SoftReference<Bitmap>> catchdata) {
        super(context);
        isrecomment = isrecommend;
        this.catchdata = catchdata;
    }


    /**
     * The chain is checked in order, so an id in the first list counts one item per row even if a
     * later branch would match it. Otherwise ID_3 packs three items per row (7 items give 7/3+1 =
     * 3 rows), and the fallback packs two unless in recommend mode (5 items give 5/2+1 = 3 rows).
     */
    @Override
    public int getCount() {
        return HelpClass.isEqual(mTypeID, "1000", "1", "10", "2501", "4", "3") ? mData.size()
                :HelpClass.isEqual(mTypeID,TypeConstant.ID_2) ? mData.size()
                :TypeConstant.ID_400.equals(mTypeID)?mData.size()
                : TypeConstant.ID_3.equals(mTypeID) ? mData.size() % 3 == 0 ? mData.size() / 3 : mData.size() / 3 + 1
                : TypeConstant.ID_5.equals(mTypeID) ? mData.size()
                : isrecomment ? mData.size() : mData.size() % 2 == 0 ? mData.size() / 2 : mData.size() / 2 + 1;
    }

    @Override
    public boolean isNeedOnItemClick() {

        // Type 3 is in the first list, so this returns true for every type id.
        return HelpClass.isEqual(mTypeID, "1000", "1", "10", "2501", "4", "3")
                || HelpClass.isEqual(mTypeID,TypeConstant.ID_2)
                ||TypeConstant.ID_400.equals(mTypeID)
                ||TypeConstant.ID_5.equals(mTypeID)
                ||!TypeConstant.ID_3.equals(mTypeID);
    }

    /**
     * Branch order follows getCount so each layout gets the row count it expects; in the final
     * branch recommend mode is checked before the type id.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Types 10 and 400 count one item per row too, so they take the one-item row.
        if (HelpClass.isEqual(mTypeID, "1000", "1", "4", "3", "2501", "10", "400")) {
            view = getView1000(position, convertView, parent);
        } else if (TypeConstant.ID_2.equals(mTypeID)) {
            // With app id 2677, type 2 uses the half-width recommend cell instead of the
            // full-width card.
            if (TsouConfig.APP_CID.equals("2677")) {
                view = getViewRecommend(position, convertView, parent);
            } else {
                // The list view is null-checked before removing its divider; this runs on every
                // getView call for type 2.
                if (getmXListView() != null) {
                    getmXListView().setDivider(null);//去除listview的分隔符
                }
                view = getView2(position, convertView, parent);
            }
        } else view = (isrecomment ? getViewRecommend(position, convertView, parent)
                : TypeConstant.ID_3.equals(mTypeID) ? getView3(position, convertView, parent)
                : HelpClass.isEqual(mTypeID, TypeConstant.ID_5) ? getView5(position, convertView, parent)
                : getViewOther(position, convertView, parent));
        return view;
    }

    /**
     * Shared by the one-item row and the recommend cell; the recommend cell fills only image and
     * title.
     */
    class HolderView1 {
        XImageView image;
        TextView title, des, address, tel;
        LinearLayout llContent;
    }

    private View getView1000(int position, View convertView, ViewGroup parent) {
        HolderView1 holder = null;
        if (convertView == null) {
            holder = new HolderView1();
            convertView = View.inflate(mContext, R.layout.company_list_item_1,
                    null);
            holder.llContent = (LinearLayout) convertView
                    .findViewById(R.id.llContent);
            holder.image = (XImageView) convertView.findViewById(R.id.item_image);
            holder.title = (TextView) convertView
                    .findViewById(R.id.item_title);
            holder.address = (TextView) convertView
                    .findViewById(R.id.item_address);
            holder.tel = (TextView) convertView.findViewById(R.id.item_tel);
            holder.des = (TextView) convertView
                    .findViewById(R.id.item_describe);
            // In recommend mode the divider line is shown for every row but the last.
            if (isrecomment && position<mData.size()-1) {
                convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
            }
            UIResize.setLinearResizeUINew3(holder.image, 120, 120);
            convertView.setTag(holder);
        } else {
            holder = (HolderView1) convertView.getTag();
        }

        // Backgrounds alternate: even positions get the even drawable, odd ones the odd drawable;
        // LISTVIEW_HAS_BG_INCLUDE_ICON decides whether the whole row, icon included, or only the
        // content block is painted.
        if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
            View myView;
            if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) {
                myView = convertView;
            } else {
                myView = holder.llContent;
            }
            int drawableId;
            if (position % 2 == 0) {
                drawableId = TsouRescourse.drawable.LIST_VIEW_EVEN_BG;
            } else {
                drawableId = TsouRescourse.drawable.LIST_VIEW_ODD_BG;
            }
            myView.setBackgroundResource(drawableId);
        }


        ImageListBean bean = mData.get(position);
        String logo = bean.getLogo();

        // An empty logo or "0.gif" hides the image; visibility is set on every bind because the
        // view may be recycled from a row that had the other state.
        if (TextUtils.isEmpty(logo)|| "0.gif".equals(logo)){
            holder.image.setVisibility(View.GONE);
        }else{
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageURL(logo);
        }



        // Repeated at bind time so recycled rows get the divider too; the position 2 check after
        // it runs last, so at that position the line is hidden even in recommend mode.
        if (isrecomment && position<mData.size()-1) {
            convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }
        if (position == 2) {
            convertView.findViewById(R.id.line).setVisibility(View.GONE);
        }
        // Each text view is null-checked because findViewById returns null when the inflated
        // layout has no view with that id.
        if (holder.des != null) {
            holder.des.setText(bean.getDes());
        }
        if (holder.title != null) {
            holder.title.setText(bean.getTitle());
        }
        if (holder.address != null) {
            // An empty address or phone is shown as a full-width space rather than as empty text.
            holder.address
                    .setText(HelpClass.isEmpty(bean.getAddress()) ? "　" : "" + bean.getAddress());
        }
        if (holder.tel != null) {
            holder.tel.setText(HelpClass.isEmpty(bean.getTel()) ? "　" : "" + bean.getTel());
        }
        return convertView;
    }

    class HolderView2 {
        LinearLayout content;
        XImageView ivLogo;
        TextView tvTitle;
        TextView tvDes;
    }

    private View getView2(int position, View convertView, ViewGroup parent) {
        HolderView2 holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.company_2_layout, null);
            holder = new HolderView2();
            holder.content = (LinearLayout) convertView.findViewById(R.id.llContent);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.ivLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
            holder.tvDes = (TextView) convertView.findViewById(R.id.tvDes);
            // Image width is the screen width less the content block's left and right edges and
            // its two margins; on a view just inflated and not yet laid out, getLeft and getRight
            // are 0, so in effect only the margins are taken off.
            holder.ivLogo.getLayoutParams().width = StaticConstant.sWidth
                    -holder.content.getLeft()-holder.content.getRight()
                        -((ViewGroup.MarginLayoutParams)holder.content.getLayoutParams()).leftMargin
                    -((ViewGroup.MarginLayoutParams)holder.content.getLayoutParams()).rightMargin;
            // Height is three quarters of the width: 680 pixels wide gives 510 high.
            holder.ivLogo.getLayoutParams().height = holder.ivLogo.getLayoutParams().width*3/4;

            // The holder goes under a keyed tag because the plain tag is overwritten with the
            // position below for onClick.
            convertView.setTag(R.id.ivLogo,holder);
        } else {
            holder = (HolderView2) convertView.getTag(R.id.ivLogo);
        }

        ImageListBean b = getItem(position);
        holder.tvTitle.setText(b.getTitle());
        holder.ivLogo.setImageURL(b.getLogo());
        holder.tvDes.setText(b.getDes());
        // The whole card is clickable and its plain tag holds the item position that onClick
        // reads.
        convertView.setTag(Integer.valueOf(position));
        convertView.setOnClickListener(this);
        return convertView;
    }

    private View getViewOther(int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(mContext, R.layout.image_list_item,
                    null);
            holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
            holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            ViewGroup.LayoutParams lp1 = holder.imageViewList.getLayoutParams();
            // Both images share this one LayoutParams object: width is 290 scaled by
            // AppStart.scaleRate_W and height three quarters of that, so a scale of 1.5 gives 435
            // by 326.
            lp1.width = (int) (290 * AppStart.scaleRate_W);
            lp1.height = lp1.width * 3 / 4;
            holder.imageViewList.setLayoutParams(lp1);
            holder.imageViewList1.setLayoutParams(lp1);

            holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
            holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.price1 = (TextView) convertView.findViewById(R.id.price1);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        String image_url = "";
        // A row maps to a pair of items: row 2 shows items 4 and 5.
        int count = position * 2;
        // Both halves are made visible first because a recycled row may have had one of them
        // hidden.
        try {
            ((View) (holder.textViewList.getParent())).setVisibility(View.VISIBLE);
            ((View) (holder.textViewList1.getParent())).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        // When count is past the end of mData, the exception skips the rest and the left half's
        // container is made INVISIBLE, which keeps its space in the row.
        try {
            holder.textViewList.setText(mData.get(count).getTitle());
            image_url = mData.get(count).getLogo();
            String Price = mData.get(count).getPrice2();
            // A null price hides the price text, "0.0" shows the no-quote text, and any other
            // value is shown after a yuan sign.
            if (Price != null && !Price.equals(null)) {
                holder.price.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price)) {
                    holder.price.setText("暂无报价");
                } else {
                    holder.price.setText("￥" + Price);
                }
            } else {
                holder.price.setVisibility(View.INVISIBLE);
            }
            holder.imageViewList.setImageURL8(image_url);
            // The image tag is the item index, not the row position, since onClick uses it
            // directly as an index into mData.
            holder.imageViewList.setTag(count);
            holder.imageViewList.setOnClickListener(this);
        } catch (Exception e) {
            try {
                ((View) (holder.textViewList.getParent())).setVisibility(View.INVISIBLE);
            } catch (Exception ee) {
            }
        }

        // Same steps for the right half with item count+1; with an odd item count the last row's
        // right half ends up invisible, e.g. 5 items: row 2 shows item 4 and hides the other half.
        try {
            holder.textViewList1.setText(mData.get(count + 1).getTitle());
            String Price1 = mData.get(count + 1).getPrice2();
            if (Price1 != null && !Price1.equals(null)) {
                holder.price1.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price1)) {
                    holder.price1.setText("暂无报价");
                } else {
                    holder.price1.setText("￥" + Price1);
                }
            } else {
                holder.price1.setVisibility(View.INVISIBLE);
            }
            image_url = mData.get(count + 1).getLogo();
            holder.imageViewList1.setImageURL8(image_url);
            holder.imageViewList1.setTag(count + 1);
            holder.imageViewList1.setOnClickListener(this);
        } catch (Exception e) {
            try {
                ((View) (holder.textViewList1.getParent())).setVisibility(View.INVISIBLE);
            } catch (Exception ee) {
            }
        }

        // For the image module with type ID_1 both titles are removed with GONE, leaving the
        // pictures and prices.
        if(TypeConstant.ID_1.equals(mTypeID)&& TypeConstant.IMAGE.equals(mType)){
            holder.textViewList1.setVisibility(View.GONE);
            holder.textViewList.setVisibility(View.GONE);

        }
        return convertView;
    }

    class HolderView {

        public XImageView imageViewList;
        public XImageView imageViewList1;
        public TextView textViewList;
        public TextView textViewList1;
        public TextView price;
        public TextView price1;
    }
//第三种原型
    private View getView3(int position, View convertView, ViewGroup parent) {
        HolderView3 holder = null;
        if (convertView == null) {
            holder = new HolderView3();
            convertView = View.inflate(mContext, R.layout.image_company_list_item1, null);
            holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
            holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            holder.imageViewList2 = (XImageView) convertView.findViewById(R.id.imageViewList2);
            ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
            // Each picture is a square a third of the screen wide, so 720 gives 240 by 240; all
            // three share one LayoutParams object.
            lp.width = StaticConstant.sWidth / 3;
            lp.height = StaticConstant.sWidth / 3;
            holder.imageViewList.setLayoutParams(lp);
            holder.imageViewList1.setLayoutParams(lp);
            holder.imageViewList2.setLayoutParams(lp);
            convertView.setTag(holder);
        } else {
            holder = (HolderView3) convertView.getTag();
        }


        String image_url;
        // The first slot is read without a guard, so getCount must never report a row whose first
        // index is past the data; the other two slots catch the index exception and turn
        // invisible.
        int count = position * 3;
        image_url = mData.get(count).getLogo();
        holder.imageViewList.setVisibility(View.VISIBLE);
        holder.imageViewList.setImageURL(image_url);
        holder.imageViewList.setTag(count);
        holder.imageViewList.setOnClickListener(this);
        try {
            image_url = mData.get(count + 1).getLogo();
            holder.imageViewList1.setVisibility(View.VISIBLE);
            holder.imageViewList1.setImageURL(image_url);
            holder.imageViewList1.setTag(count + 1);
            holder.imageViewList1.setOnClickListener(this);
        } catch (Exception e) {
            holder.imageViewList1.setVisibility(View.INVISIBLE);
        }

        try {
            image_url = mData.get(count + 2).getLogo();
            holder.imageViewList2.setVisibility(View.VISIBLE);
            holder.imageViewList2.setImageURL(image_url);
            holder.imageViewList2.setTag(count + 2);
            holder.imageViewList2.setOnClickListener(this);
        } catch (Exception e) {
            holder.imageViewList2.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class HolderView3 {
        public XImageView imageViewList;
        public XImageView imageViewList1;
        public XImageView imageViewList2;

    }

    private View getView5(int position, View convertView, ViewGroup parent) {
        HolderView5 holder = null;
        if (convertView == null) {
            holder = new HolderView5();
            convertView = View.inflate(mContext, R.layout.company_5_layout, null);
            holder.image = (XImageView) convertView.findViewById(R.id.item_image);
            holder.title = (TextView) convertView
                    .findViewById(R.id.item_title);
            holder.des= (TextView) convertView
                    .findViewById(R.id.item_des);
            ViewGroup.LayoutParams params= holder.image.getLayoutParams();
            // Image height is three quarters of a quarter of the screen width: 720 gives 180*3/4 =
            // 135; invalidate follows the direct change to the params object.
            params.height = (int) (StaticConstant.sWidth/4f*3f/4);
            holder.image.invalidate();
            convertView.setTag(holder);
        } else {
            holder = (HolderView5) convertView.getTag();
        }

        ImageListBean bean = mData.get(position);
        holder.image.setImageURL(bean.getLogo());
        holder.title.setText(bean.getTitle());
        holder.des.setText(bean.getDes());
        return convertView;
    }

    class HolderView5 {
        XImageView image;
        TextView title, des;
    }

    @SuppressLint("ResourceAsColor")
    private View getViewRecommend(int position, View convertView, ViewGroup parent) {
        HolderView1 holder = null;
        if (convertView == null) {
            holder = new HolderView1();
            convertView = View
                    .inflate(mContext, R.layout.company_list_item_recommend,
                            null);
            holder.image = (XImageView) convertView.findViewById(R.id.item_image);
            holder.title = (TextView) convertView
                    .findViewById(R.id.item_title);


            // Gallery layout params make each cell half the screen wide, so two cells fill the
            // width.
            Gallery.LayoutParams params = new Gallery.LayoutParams(StaticConstant.sWidth/2, Gallery.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(params);
            UIResize.setLinearResizeUINew2(convertView.findViewById(R.id.img_rl), 213, 166);
            UIResize.setLinearResizeUINew2(holder.title,213,50);
            convertView.setTag(holder);

        } else {
            holder = (HolderView1) convertView.getTag();
        }

        // The position is wrapped into the data range, so position 7 over 5 items shows item 2.
        position = position%mData.size();

        ImageListBean bean = mData.get(position);
        String logo = bean.getLogo();

        holder.image.setImageURL(logo);
        if (holder.title != null) {
            holder.title.setText(bean.getTitle());
        }

        return convertView;

    }


    @Override
    public void onClick(View v) {

        // The index comes from a tag set during binding: the item position in getView2, and the
        // item index on each picture in getViewOther and getView3.
        int pos;
        if (isrecomment && v.getTag(R.layout.company_list_item_recommend) != null) {
            // Recommend views carry their position under this layout key; the other rows, also in
            // recommend mode, hold it in the plain tag.
            pos = (int) v.getTag(R.layout.company_list_item_recommend);
        } else {
            // The cast unboxes the Integer tag; a view without a plain tag gives a
            // NullPointerException here.
            pos = (int) v.getTag();
        }

        ImageListBean b = mData.get(pos);
        // The item's iid goes to Skip as the channel id, with the type fixed to COMPANY and the
        // bean passed for both bean arguments.
        String mChid = b.getIid();
        new Skip(mContext).skipToCompanyContentActivity(mChid, TypeConstant.COMPANY, mTypeID, "", b, b);
    }


    //  拨打电话功能
    public void call(String tel) {
        // Only non-null, non-empty numbers are used; ACTION_DIAL opens the dialer with the number
        // filled in and does not place the call.
        if (tel != null && !tel.equals("")) {
            final Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + tel));
            mContext.startActivity(intent);
        }
    }

    class HolderView0 {
        XImageView image;
        TextView title, des, address, tel;
        LinearLayout llContent;
    }

	private View getView4(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
	class HolderView4{
		LinearLayout linearlayout1;
		XImageView ivLogo;
		TextView pic1,pic2,tvTitle;
	}

	/**
	 * Hands the list to the base refresh straight away, so the adapter holds items from
	 * construction.
	 */
	public CompanyAdapter(Context context, List bannerInfos) {
        super(context);
        refresh(bannerInfos);
    }

    /**
     * Like the list constructor, but it also stores the bitmap cache map and the resource id.
     */
    public CompanyAdapter(Context context, List bannerInfos, Map<String,SoftReference<Bitmap>> catchdata,int resId_in) {
        super(context);
        refresh(bannerInfos);
       this.catchdata = catchdata;
        this.resId_in = resId_in;
    }

    /**
     * Recommend mode without a cache map.
     */
    public CompanyAdapter(Context context, boolean isrecommend) {
        super(context);
        isrecomment = isrecommend;
    }

}
