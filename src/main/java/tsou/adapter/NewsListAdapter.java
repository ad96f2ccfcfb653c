/*
 * Fills news list rows in one of two layouts chosen by the inherited mTypeID: ID_5 gives a
 * full-width card row from getView5, and every other id gives a compact row from getView0. Both
 * reuse recycled row views through a holder kept in the view's tag, so each call must reset
 * whatever a previous item changed on that view. The compact row runs its steps in order: type
 * icon, item logo, alternating background, text, then per-channel blocks. The channel blocks can
 * overwrite the picture, the date line and the background, so a later block wins where they
 * overlap.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.xingfuqiqihaer.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

/**
 * Items, context and type settings come from the TsouAdapter base; the class keeps no fields of
 * its own.
 */
public class NewsListAdapter extends TsouAdapter<NewsListBean> {
    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The choice depends only on mTypeID, so every row of a list uses the same layout.
        if (TypeConstant.ID_5.equals(mTypeID)) {
            return getView5(position, convertView, parent);
        } else {
            return getView0(position, convertView, parent);
        }
    }

    /**
     * Several steps here write to the same views. The icon step, the logo step and the channel
     * blocks all set the image, and the channel blocks replace the description text set earlier.
     */
    public View getView0(int position, View convertView, ViewGroup parent) {
        HolderView holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.news_list_item, null);

            holder = new HolderView();
            holder.llContent = (LinearLayout) convertView
                    .findViewById(R.id.llContent);
            holder.linear_news = (LinearLayout) convertView.findViewById(R.id.linear_news);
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
        // A recycled row drops what the channel blocks at the end set for the item before: the
        // fixed picture, the clock, the background and the content's size from news_list_item.
        holder.imageView.setImageDrawable(null);
        holder.date.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        holder.linear_news.setBackground(null);
        holder.llContent.getLayoutParams().width = 0;
        holder.llContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Only types listed in LISTVIEW_HAS_ICON_TYPE_ARRAY get a type icon. mTypeID must then
        // parse as an int and index ICON_ARRAY, where -1 means no icon; a non-numeric id throws
        // NumberFormatException.
        if (HelpClass.isEqual(mType, TsouConfig.LISTVIEW_HAS_ICON_TYPE_ARRAY)) {
            int iconId = TsouRescourse.drawable.ICON_ARRAY[Integer
                    .parseInt(mTypeID)];
            if (iconId == -1) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(iconId);
            }
        }
        // This step runs after the icon step and settles the image's visibility. A "0.gif" logo
        // hides the image and zeroes its width, so an icon set above is not shown for that item.
        // getLogo must not return null.
        if (mData.get(position).getLogo().equals("0.gif")) {
            holder.imageView.setVisibility(View.GONE);
            holder.imageView.getLayoutParams().width = 0;
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setBackgroundURL(mData.get(position).getLogo());
            UIResize.setLinearResizeUINew3(holder.imageView, 160, 120);
        }


        // Even positions (0, 2, …) take the even background and odd positions the odd one.
        // LISTVIEW_HAS_BG_INCLUDE_ICON decides whether the whole row or only llContent is tinted.
        if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
            View myView = TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON ? convertView
                    : holder.llContent;

            myView.setBackgroundResource(position % 2 == 0 ? TsouRescourse.drawable.LIST_VIEW_EVEN_BG
                    : TsouRescourse.drawable.LIST_VIEW_ODD_BG);
        }


        // INVISIBLE rather than GONE keeps the space of an empty title, so the row's layout does
        // not shift.
        if (!TextUtils.isEmpty(mData.get(position).getTitle())) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(mData.get(position).getTitle());
        } else {
            holder.title.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(mData.get(position).getDes())) {
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(mData.get(position).getDes());
        } else {
            holder.date.setVisibility(View.INVISIBLE);
        }


        // For these four channels the row shows a fixed drawable instead of the logo, puts a clock
        // drawable left of the date, and shows the first 19 characters of getRegtime instead of
        // getDes. substring(0, 19) throws if regtime is shorter than 19 characters.
        if (HelpClass.isEqual(
                mData.get(position).getChid(),
                "124083", "124084", "124085",
                "124086")) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.tiaosaoshichang);
            UIResize.setLinearResizeUINew3(holder.imageView, 120, 120);
            Drawable left2 = mContext.getResources().getDrawable(R.drawable.list_time_left);
            holder.date.setCompoundDrawablesWithIntrinsicBounds(left2, null,
                    null, null);

            holder.date.setText(mData.get(position).getRegtime().substring(0, 19));
        }
        // When APP_CID is "2908", every row shows the registration time instead of the
        // description, whatever its channel.
        if (TsouConfig.APP_CID.equals("2908")) {


            holder.date.setText(mData.get(position).getRegtime().substring(0, 19));
        }

        // These two channels force the image visible at 120 x 120 and set the description text
        // again, which undoes the "2908" override above.
        if (HelpClass.isEqual(
                mData.get(position).getChid(),
                "124122", "124124")) {
            holder.imageView.setVisibility(View.VISIBLE);
            UIResize.setLinearResizeUINew3(holder.imageView, 120, 120);
            holder.date.setText(mData.get(position).getDes());
        }

        // These two channels show the registration time, size llContent rather than the image, and
        // tint the row. The reset near the top clears the tint before the next item is bound.
        if (HelpClass.isEqual(
                mData.get(position).getChid(),
                "114261", "114262")) {
            holder.date.setText(mData.get(position).getRegtime().substring(0, 19));
            UIResize.setLinearResizeUINew3(holder.llContent, 120, 120);
            holder.linear_news.setBackgroundColor(Color.rgb(237, 252, 225));
        }
        return convertView;
    }

    /**
     * Builds the card row: the image spans the screen width with a 4:3 ratio, e.g. sWidth 720
     * gives 720 x 540. The height is set when the view is first inflated; the width again for
     * each item with a picture, since a row without one sets it to 0.
     */
    private View getView5(int position, View convertView, ViewGroup parent) {
        HolderView1 holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.news_list_item_5, null);
            holder = new HolderView1();
            holder.leftImageView = (XImageView) convertView.findViewById(R.id.item_image);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.decribe = (TextView) convertView.findViewById(R.id.item_describe);

            ViewGroup.LayoutParams lp1 = holder.leftImageView.getLayoutParams();
            lp1.width = StaticConstant.sWidth;
            lp1.height = (int) (((float) StaticConstant.sWidth) * 3 / 4);
            holder.leftImageView.invalidate();

            convertView.setTag(holder);
        } else {
            holder = (HolderView1) convertView.getTag();
        }

        NewsListBean mBean = mData.get(position);

        // Same "0.gif" no-picture rule as the compact row; width goes to 0 and back to the
        // screen width for the next item with a picture.
        if (mBean.getLogo().equals("0.gif")) {
            holder.leftImageView.getLayoutParams().width = 0;
            holder.leftImageView.setVisibility(View.GONE);
        } else {
            holder.leftImageView.getLayoutParams().width = StaticConstant.sWidth;
            holder.leftImageView.setVisibility(View.VISIBLE);
            holder.leftImageView.setBackgroundURL(mBean.getLogo());
        }

        // An empty title or content clears the text that a recycled view showed before.
        if (!TextUtils.isEmpty(mBean.getTitle())) {
            holder.title.setText(mBean.getTitle());
        } else {
            holder.title.setText("");
        }

        if (!TextUtils.isEmpty(mBean.getContent())) {
            // The content is parsed as HTML, so its tags render as styled text rather than
            // appearing literally.
            holder.decribe.setText(Html.fromHtml(mData.get(position).getContent()));
        } else {
            holder.decribe.setText("");
        }

        return convertView;
    }

    /**
     * Caches the compact row's views in the row's tag, so a recycled row skips findViewById.
     */
    class HolderView {
        LinearLayout llContent;
        LinearLayout linear_news;
        TextView title;
        TextView date;
        XImageView imageView;
    }

    /**
     * Views of the card row, cached the same way.
     */
    class HolderView1 {
        LinearLayout llContent;
        XImageView leftImageView;
        TextView title;
        TextView decribe;
    }
}
