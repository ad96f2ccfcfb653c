/*
 * Lays out product items in three modes picked by the inherited mTypeID. ID_2 shows one item per
 * row with its price, ID_1 shows an endless repeating list of single items, and any other id shows
 * two items per row. getCount, getItem, getItemViewType and getView all branch on that id, so
 * their row-to-item mappings must agree. In paired mode row p holds items 2p and 2p+1; in ID_1
 * mode row p holds item p % size. onClick reads an item index from a view tag, under R.id.proLogo
 * in ID_1 mode and R.layout.pro_0_item otherwise, and opens the product page through Skip.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.xingfuqiqihaer.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

/**
 * 产品列表定制
 */
public class ProductAdapter extends TsouAdapter<ImageListBean> implements View.OnClickListener {

    public ProductAdapter(Context context) {
        super(context);
    }

    /**
     * Paired mode rounds up, so 5 items give 3 rows with one empty cell in the last, and 4 items
     * give 2 rows. ID_2 gives one row per item.
     */
    @Override
    public int getCount() {
        if (TypeConstant.ID_2.equals(mTypeID)) {
            return mData.size();
        } else if (TypeConstant.ID_1.equals(mTypeID)) {
            // Integer.MAX_VALUE makes the list look endless; getView1 wraps positions back onto
            // the data, so an empty list has no rows.
            return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
        } else {
            if (mData.size() % 2 == 0) {
                return mData.size() / 2;
            }
            return (mData.size()) / 2 + 1;
        }
    }

    /** In ID_1 mode row p shows item p % size, so a tap on that row opens the same item. */
    @Override
    public ImageListBean getItem(int position) {
        return super.getItem(TypeConstant.ID_1.equals(mTypeID) ? position % mData.size() : position);
    }

    /**
     * Two view types let the list recycle pro_other_item rows and pro_0_item rows separately, so a
     * recycled view handed back to getView comes from a row of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /** 1 for the paired rows of channel 64979, which have their own layout; 0 for the others. */
    @Override
    public int getItemViewType(int position) {
        // Only the row's first item (index 2p) is checked. A pair whose second item alone is from
        // 64979 still uses pro_0_item.
        return !TypeConstant.ID_2.equals(mTypeID) && !TypeConstant.ID_1.equals(mTypeID)
                && mData.get(position * 2).getChid().equals("64979") ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (TypeConstant.ID_2.equals(mTypeID)) {
            return getView2(position, convertView, parent);
        } else if (TypeConstant.ID_1.equals(mTypeID)) {
            return getView1(position, convertView, parent);
        } else {
            //产品列表的样式判断是否选用其他样式：按该行第一个产品
            if (getItemViewType(position) == 1) {
                return getViewother(position, convertView, parent);
            } else {
                return getView0(position, convertView, parent);
            }

        }
    }

    /**
     * Builds a two-cell row. Each cell is the parent view of its badge image. A cell with an item
     * is shown, tagged with that item's index and given this adapter as click listener; a cell
     * whose index runs past the data is hidden.
     */
    private View getView0(int position, View convertView, ViewGroup parent) {
        HolderView0 holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.pro_0_item, null);

            holder = new HolderView0();
            holder.imageViewList = (XImageView) convertView
                    .findViewById(R.id.imageViewList);
            UIResize.setLinearResizeUINew2(holder.imageViewList, 290, 290);
            holder.imageViewList1 = (XImageView) convertView
                    .findViewById(R.id.imageViewList1);
            UIResize.setLinearResizeUINew2(holder.imageViewList1, 290, 290);
            holder.textViewList = (TextView) convertView
                    .findViewById(R.id.textViewList);
            holder.textViewList1 = (TextView) convertView
                    .findViewById(R.id.textViewList1);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.price1 = (TextView) convertView.findViewById(R.id.price1);

            // Heights are set once per inflated view to 3/8 of the screen width, so a 720-pixel
            // screen gives 270.
            ViewGroup.LayoutParams lp1 = holder.imageViewList.getLayoutParams();
            lp1.height = StaticConstant.sWidth * 3 / 8;

            ViewGroup.LayoutParams lp2 = holder.imageViewList1.getLayoutParams();
            lp2.height = StaticConstant.sWidth * 3 / 8;

            convertView.setTag(holder);
            holder.textViewList.setFocusable(false);
            holder.textViewList1.setFocusable(false);
            holder.price.setFocusable(false);
            holder.price1.setFocusable(false);
            holder.textViewList.setEnabled(false);
            holder.textViewList1.setEnabled(false);
            holder.price.setEnabled(false);
            holder.price1.setEnabled(false);

            // Clicks are handled per cell by onClick, so on first inflate the list's item click
            // listener is cleared and its divider removed.
            if (getmXListView() != null) {
                getmXListView().setDivider(null);
            }

            if (null != mXListView) {
                mXListView.setOnItemClickListener(null);
            }
        } else {
            holder = (HolderView0) convertView.getTag();
        }

        // The badge views are looked up on every call, not only on inflate, because the holder is
        // created without them.
        holder.img_left_top = (ImageView) convertView
                .findViewById(R.id.img_left_top);
        holder.img_left_top1 = (ImageView) convertView
                .findViewById(R.id.img_left_top1);
        // Row 2 of five items shows item 4 in the left cell (4 < 5) and hides the right cell (5 is
        // not < 5).
        int currentPostion = position * 2;
        if (currentPostion < mData.size()) {

            // Hot takes priority over new, so an item with both flags set shows only the hot
            // badge. getIsHot and getIsNew must not return null.
            if (mData.get(currentPostion).getIsHot().equals("1")) {
                holder.img_left_top.setVisibility(View.VISIBLE);
                holder.img_left_top.setImageResource(R.drawable.product_hot);
            } else if (mData.get(currentPostion).getIsNew().equals("1")) {
                holder.img_left_top.setVisibility(View.VISIBLE);
                holder.img_left_top.setImageResource(R.drawable.product_new);
            } else {
                holder.img_left_top.setVisibility(View.GONE);
            }
            ((View) (holder.img_left_top.getParent())).setVisibility(View.VISIBLE);
            holder.textViewList.setText(mData.get(currentPostion).getTitle());
            final String image_url = mData.get(currentPostion).getLogo();
            final String Price = mData.get(currentPostion).getPrice2();
            // A price of "0.0" shows the no_quotation string and any other price gets a ￥ prefix.
            // A null price hides the text but keeps its space.
            if (Price != null && !Price.equals(null)) {
                holder.price.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price)) {
                    holder.price.setText(R.string.no_quotation);
                } else {
                    holder.price.setText("￥" + Price);
                }

            } else {
                holder.price.setVisibility(View.INVISIBLE);
            }

            holder.imageViewList.setImageURL(image_url, false);
            ((View) holder.img_left_top.getParent()).setTag(R.layout.pro_0_item, currentPostion);
            ((View) holder.img_left_top.getParent()).setOnClickListener(this);
        } else {
            ((View) (holder.img_left_top.getParent())).setVisibility(View.INVISIBLE);
        }

        // The right cell repeats the left-cell steps for item 2p+1. When that item does not exist,
        // the cell is hidden and made unclickable.
        if (currentPostion + 1 < mData.size()) {
            if (mData.get(currentPostion + 1).getIsHot().equals("1")) {
                holder.img_left_top1.setVisibility(View.VISIBLE);
                holder.img_left_top1.setImageResource(R.drawable.product_hot);
            } else if (mData.get(currentPostion + 1).getIsNew().equals("1")) {
                holder.img_left_top1.setVisibility(View.VISIBLE);
                holder.img_left_top1.setImageResource(R.drawable.product_new);
            } else {
                holder.img_left_top1.setVisibility(View.GONE);
            }
            ((View) holder.img_left_top1.getParent()).setVisibility(View.VISIBLE);
            holder.textViewList1
                    .setText(mData.get(currentPostion + 1).getTitle());

            final String Price1 = mData.get(currentPostion + 1).getPrice2();
            if (Price1 != null && !Price1.equals(null)) {
                holder.price1.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price1)) {
                    holder.price1.setText(R.string.no_quotation);
                } else {
                    holder.price1.setText("￥" + Price1);
                }
            } else {
                holder.price1.setVisibility(View.INVISIBLE);
            }

            String image_url1 = mData.get(currentPostion + 1).getLogo();
            holder.imageViewList1.setImageURL(image_url1, false);

            ((View) holder.img_left_top1.getParent()).setTag(R.layout.pro_0_item, currentPostion + 1);
            ((View) holder.img_left_top1.getParent()).setOnClickListener(this);

        } else {
            ((View) holder.img_left_top1.getParent()).setVisibility(View.INVISIBLE);
            ((View) holder.img_left_top1.getParent()).setClickable(false);
        }

        if (TypeConstant.ID_1.equals(mTypeID)
                && TypeConstant.IMAGE.equals(mType)) {
            holder.textViewList1.setVisibility(View.GONE);
            holder.textViewList.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Endless single-item rows. The items repeat: position % size maps row 4 of three items back
     * to item 1.
     */
    public View getView1(int position, View convertView, ViewGroup parent) {

        HolderView1 holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.product_item, null);
            holder = new HolderView1();
            holder.proLogo = (XImageView) convertView
                    .findViewById(R.id.proLogo);
            holder.proTitle = (TextView) convertView
                    .findViewById(R.id.proTitle);
            holder.llContent = (LinearLayout) convertView
                    .findViewById(R.id.llContent);
            // Sizes from the 640 px design, which UIResize scales to the screen: a 480-pixel
            // screen gives 240 x 225.
            UIResize.setLinearResizeUINew3(holder.proLogo, 320, 300);
            UIResize.setLinearResizeUINew3(holder.llContent, 320, 70);
            convertView.setTag(holder);
        } else {
            holder = (HolderView1) convertView.getTag();
        }
        // Stores the raw row position under R.id.proLogo. onClick in ID_1 mode reads it back, and
        // getItem wraps it onto the data.
        convertView.setTag(R.id.proLogo, position);
        ImageListBean bean = getItem(position);

        holder.proLogo.setImageURL(bean.getLogo(), true);
        holder.proTitle.setText(bean.getTitle());
        holder.proTitle.setTextSize(16f);

        return convertView;
    }

    /**
     * One item per row. The price text is shown exactly as given, with no "0.0" or null handling.
     */
    public View getView2(int position, View convertView, ViewGroup parent) {

        HolderView2 holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.pro_2_item, null);
            holder = new HolderView2();

            holder.proLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
            ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) holder.proLogo.getLayoutParams();
            // The logo keeps the aspect ratio from its layout while its width stretches to the
            // screen minus its margins. A 300 x 200 layout on a 720-pixel screen with 10-pixel
            // margins becomes 700 x 466. The layout must give the logo a fixed, nonzero pixel
            // width.
            float logoAspectRatio = 1.f * lp1.height / lp1.width;
            lp1.width = StaticConstant.sWidth - lp1.leftMargin - lp1.rightMargin;
            lp1.height = (int) (lp1.width * logoAspectRatio);

            holder.proTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.proPrice = (TextView) convertView.findViewById(R.id.tvPrice);

            convertView.setTag(holder);
        } else {
            holder = (HolderView2) convertView.getTag();
        }
        convertView.setTag(R.id.proLogo, position);
        ImageListBean bean = mData.get(position);

        holder.proLogo.setImageURL(bean.getLogo());
        holder.proTitle.setText(bean.getTitle());
        holder.proPrice.setText(bean.getPrice2());

        return convertView;
    }

    /**
     * getItem turns the tag into a bean; in ID_1 mode it wraps the position first. The product
     * page is opened with the bean's channel, the adapter's type and type id, an empty string and
     * the bean passed twice.
     */
    @Override
    public void onClick(View v) {

        int position;
        if (TypeConstant.ID_1.equals(mTypeID)) {
            position = (Integer) v.getTag(R.id.proLogo);
        } else {
            position = (Integer) v.getTag(R.layout.pro_0_item);

        }
        ImageListBean bean = getItem(position);
        Skip skip = new Skip(mContext);
        skip.skipToProductContentActivity(bean.getChid(), mType, mTypeID, "",
                bean, bean);
    }

    /**
     * Paired layout used for channel 64979 rows. It relies on caught exceptions instead of index
     * checks: a missing item 2p+1 makes mData.get throw IndexOutOfBoundsException, and the catch
     * hides that cell's parent.
     */
    private View getViewother(int position, View convertView, ViewGroup parent) {
        HolderView0 holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.pro_other_item, null);
            holder = new HolderView0();
            holder.imageViewList = (XImageView) convertView
                    .findViewById(R.id.imageViewList);
            ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
            // Each image gets half of the screen width less 40, minus 10. On a 720-pixel screen
            // that is (720 - 40) / 2 - 10 = 330 wide, with a height of 680 / 8 * 3 = 255.
            lp.width = (StaticConstant.sWidth - 40) / 2 - 10;//设置宽度  
            lp.height = (StaticConstant.sWidth - 40) / 8 * 3;//设置高度

            holder.imageViewList1 = (XImageView) convertView
                    .findViewById(R.id.imageViewList1);
            lp = holder.imageViewList1.getLayoutParams();
            lp.width = (StaticConstant.sWidth - 40) / 2 - 10;//设置宽度  
            lp.height = (StaticConstant.sWidth - 40) / 8 * 3;//设置高度  

            holder.textViewList = (TextView) convertView
                    .findViewById(R.id.textViewList);
            holder.textViewList1 = (TextView) convertView
                    .findViewById(R.id.textViewList1);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.price1 = (TextView) convertView.findViewById(R.id.price1);
            // These heights replace the ones just set, so on a 720-pixel screen the final image is
            // 330 wide and 720 * 3 / 8 = 270 tall.
            ViewGroup.LayoutParams lp1 = holder.imageViewList.getLayoutParams();
            lp1.height = StaticConstant.sWidth * 3 / 8;

            ViewGroup.LayoutParams lp2 = holder.imageViewList1.getLayoutParams();
            lp2.height = StaticConstant.sWidth * 3 / 8;

            convertView.setTag(holder);

        } else {
            holder = (HolderView0) convertView.getTag();
        }
        int currentPostion = position * 2;
        // Both cells are made visible first, so a cell hidden for a short row is shown again when
        // its view is reused.
        try {
            ((View) (holder.textViewList.getParent())).setVisibility(View.VISIBLE);
            ((View) (holder.textViewList1.getParent())).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        try {
            holder.textViewList.setText(mData.get(currentPostion).getTitle());
            final String image_url = mData.get(currentPostion).getLogo();
            final String Price = mData.get(currentPostion).getPrice2();
            // Unlike getView0, a null price leaves the price view as it was. Both price views are
            // hidden at the end of each bind.
            if (Price != null && !Price.equals(null)) {
                holder.price.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price)) {
                    holder.price.setText(R.string.no_quotation);
                } else {
                    holder.price.setText("￥" + Price);
                }

            }

            holder.imageViewList.setImageURL(image_url, false);
            ((View) holder.imageViewList.getParent()).setTag(R.layout.pro_0_item, Integer.valueOf(currentPostion));
            ((View) holder.imageViewList.getParent()).setOnClickListener(this);
        } catch (Exception e) {
            try {
                ((View) (holder.textViewList.getParent())).setVisibility(View.INVISIBLE);

            } catch (Exception e1) {

            }
        }

        try {
            holder.textViewList1
                    .setText(mData.get(currentPostion + 1).getTitle());

            final String Price1 = mData.get(currentPostion + 1).getPrice2();
            if (Price1 != null && !Price1.equals(null)) {
                holder.price1.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price1)) {
                    holder.price1.setText(R.string.no_quotation);
                } else {
                    holder.price1.setText("￥" + Price1);
                }
            }

            String image_url1 = mData.get(currentPostion + 1).getLogo();
            holder.imageViewList1.setImageURL(image_url1, false);

            ((View) holder.imageViewList1.getParent()).setTag(R.layout.pro_0_item, currentPostion + 1);
            ((View) holder.imageViewList1.getParent()).setOnClickListener(this);

        } catch (Exception e) {
            try {
                ((View) (holder.textViewList1.getParent())).setVisibility(View.INVISIBLE);

            } catch (Exception e1) {

            }

        }
        if (TypeConstant.ID_1.equals(mTypeID)
                && TypeConstant.IMAGE.equals(mType)) {
            holder.textViewList1.setVisibility(View.GONE);
            holder.textViewList.setVisibility(View.GONE);
        }
        // Prices end hidden in this layout, whatever was set above.
        holder.price.setVisibility(View.GONE);
        holder.price1.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Cells of a two-item row, shared by the pro_0_item and pro_other_item layouts.
     */
    class HolderView0 {

        public XImageView imageViewList1;
        public XImageView imageViewList;
        public TextView textViewList1;
        public TextView textViewList;
        public TextView price;
        public TextView price1;
        public LinearLayout llFather;
        public LinearLayout llFather1;
        public ImageView img_left_top;
        public ImageView img_left_top1;
    }

    /**
     * Views of the endless single-item row.
     */
    class HolderView1 {
        public XImageView proLogo;
        public TextView proTitle;
        public LinearLayout llContent;

    }

    /**
     * Views of the one-item row with a price.
     */
    class HolderView2 {
        public XImageView proLogo;
        public TextView proTitle;
        public TextView proPrice;
    }

}
