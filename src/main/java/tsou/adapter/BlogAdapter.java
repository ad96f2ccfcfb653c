/*
 * Binds a list of BlogBean items to rows in one of two layouts, chosen by the adapter's type id.
 * One is a card with a large image and a detail button that opens the item's content screen; the
 * other is a compact row with an optional thumbnail, a title and a one-line content summary. Both
 * paths reuse recycled views through a holder kept in the view's plain tag, and read items from
 * the inherited mData list and context. Each item's channel id also changes the thumbnail size and
 * how the summary text is cut.
 */
package tsou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.xingfuqiqihaer.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.BlogBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.TimeView;
import tsou.widget.XImageView;

public class BlogAdapter extends TsouAdapter<BlogBean> {
    public BlogAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Because the constant is the receiver of equals, a null type id picks the compact row
        // instead of throwing.
        return TypeConstant.ID_1000.equals(mTypeID)?getView1000(position, convertView, parent): getViewOther(position, convertView, parent);
    }

    @SuppressLint("WrongViewCast")
    private View getView1000(int position, View convertView, ViewGroup parent) {
        HolderView1000 holder = null;
        if (convertView == null) {
            holder = new HolderView1000();
            convertView = View.inflate(mContext, R.layout.blog_1000_item, null);
            holder.logo =  (XImageView) convertView.findViewById(R.id.logo);
            holder.title =  (TextView) convertView.findViewById(um.tsou.share.lib.R.id.title);
            // Image height is half of six sevenths of the screen width: with sWidth 1400 it is
            // 1400*6/7/2 = 600 pixels; it is set once, when the row is inflated, and kept on
            // reuse.
            holder.logo.getLayoutParams().height = (int) (StaticConstant.sWidth* 6f/7/2f);
            holder.tvDes = (TimeView) convertView.findViewById(R.id.tvDes);
            holder.btnDetail = (Button) convertView.findViewById(R.id.btnDetail);

            convertView.setTag(holder);
        } else {
            holder = (HolderView1000) convertView.getTag();
        }

        // The position goes under a keyed tag so the plain tag keeps the holder that the recycle
        // branch reads back.
        convertView.setTag(R.id.logo, Integer.valueOf(position));
        BlogBean b = mData.get(position);
        // The bean rides on the button's tag and the listener reads it back at click time, so a
        // recycled row opens the item it currently shows, passing the adapter's type and type id
        // along.
        holder.btnDetail.setTag(b);
        holder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TsouBean b = (TsouBean) v.getTag();
                new Skip(mContext).skipToContentActivity(mType, mTypeID, b);
            }
        });

        holder.logo.setBlogBackgroundURL(b.getLogo());
        holder.title.setText(b.getTitle());
        return convertView;
    }

    class HolderView1000 {
        public XImageView logo;
        public TextView title;
        public TimeView tvDes;
        public Button btnDetail;
    }

    class HolderView {
        XImageView img;
        TextView title, time;
        LinearLayout llContent;
    }

    public View getViewOther(int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(mContext, R.layout.blog_list_item, null);
            holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            holder.img = (XImageView) convertView.findViewById(R.id.news_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
            holder.time = (TextView) convertView.findViewById(R.id.news_item_time);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        String logo = getItem(position).getLogo();
        // Items of channels 96113 and 96114 always show a 120 by 120 thumbnail, even with an empty
        // logo; other items hide it when the logo is empty or "0.gif", and otherwise show it at
        // 160 by 120.
        if (HelpClass.isEqual(mData.get(position).getChid(), "96113", "96114")) {

            holder.img.setVisibility(View.VISIBLE);
            holder.img.setBlogBackgroundURL(logo);
            UIResize.setRelativeResizeUINew3(holder.img, 120, 120);
        } else if (TextUtils.isEmpty(logo) || logo.equals("0.gif")) {
            holder.img.setVisibility(View.GONE);
            holder.img.getLayoutParams().width = 0;
        } else {
            holder.img.setVisibility(View.VISIBLE);
            holder.img.setBlogBackgroundURL(getItem(position).getLogo());
            UIResize.setRelativeResizeUINew3(holder.img, 160, 120);

        }
        holder.title.setText(getItem(position).getTitle());
        // The registration time must have at least 16 characters, or substring throws
        // StringIndexOutOfBoundsException and the row is not built.
        String timeYMD = getItem(position).getRegtime().substring(0, 16);
        // By default the second line shows the item content rendered from HTML, clipped to one
        // line with an ellipsis at the end; the two channel branches below replace this text.
        holder.time.setText(Html.fromHtml(getItem(position).getContent()));
        //设置最多显示一行
        holder.time.setSingleLine();
        //过长的省略
        holder.time.setEllipsize(TextUtils.TruncateAt.END);
        String content;
        // For channel 124119 the row shows the marker text and at most nine characters after it;
        // content without the marker keeps the line set above.
        if (HelpClass.isEqual(mData.get(position).getChid(), "124119")) {
            content = getItem(position).getContent().toString();
            // split gives the text before the first marker, then the text up to the next marker,
            // so with two markers only the first following segment is used; with no marker, or
            // nothing after it, the array has length 1.
            String splite[] = content.split("招聘职位");
            if (splite.length > 1) {
                String totalstr = "招聘职位" + splite[1].subSequence(0, Math.min(9, splite[1].length()));
                holder.time.setText(totalstr);
            }
            holder.time.setSingleLine();
        } else if (HelpClass.isEqual(mData.get(position).getChid(), "124120")) {
            content = getItem(position).getContent().toString();
            // For channel 124120 the row shows at most the first 15 characters.
            content = content.substring(0, Math.min(15, content.length()));
            holder.time.setText(content);
            holder.time.setSingleLine();
        }

        return convertView;
    }

}
