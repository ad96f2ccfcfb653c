/*
 * Builds one horizontal row with a cell for each given channel, showing its logo and title;
 * tapping a cell opens that channel's list.
 */
package tsou.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.xingfuqiqihaer.R;
import tsou.lib.bean.MenuBean;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

/**
 * One row of channels, logo and title each; a tap opens the channel's list.
 */
public class LineView extends BaseView {
	public LineView(Context context, List<MenuBean> channels) {
		super(context);
		// A new LinearLayout lays out horizontally by default, so no orientation is set.
		LinearLayout row = new LinearLayout(context);
		for (final MenuBean channel : channels) {
			View cell = View.inflate(context, R.layout.channel_item, null);
			((XImageView) cell.findViewById(R.id.channel_logo)).setImageURL(channel.getLogo());
			((TextView) cell.findViewById(R.id.channel_title)).setText(channel.getTitle());
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new Skip(mContext).skipToListActivity(channel.getType(), channel.getTypeid(), channel.getChid(),
							channel.getTitle());
				}
			});
			// A width of 0 with weight 1 splits the row evenly among the cells, or splits it by
			// the row's weight sum if a caller sets one.
			row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		mView = row;
	}
}
