/*
 * Shows the item passed as the serialized ExtraBean under ExtraTitle, or under the detail string
 * when that extra is empty. ImageListBean items also get an info block of address, phone and price
 * lines, and a line appears only when its value is non-empty. The body is the item's content
 * rendered as HTML when it has any, otherwise its plain description.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouBean;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.ImageListBean;
import tsou.lib.util.HelpClass;
import tsou.widget.XImageView;

/**
 * An item (ExtraBean): picture, title, a company's address and phone or a product's price, and the
 * body.
 */
public class TsouContentActivity extends TsouProtocolActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tsou_content);
		String title = getIntent().getStringExtra("ExtraTitle");
		mMainTitleView.setText(HelpClass.isEmpty(title) ? getString(R.string.detail) : title);
		TsouBean bean = (TsouBean) getIntent().getSerializableExtra("ExtraBean");
		((XImageView) findViewById(R.id.content_image)).setImageURL(bean.getLogo());
		((TextView) findViewById(R.id.content_title)).setText(bean.getTitle());
		// For any other bean type the info view keeps whatever the layout gives it.
		if (bean instanceof ImageListBean) {
			ImageListBean item = (ImageListBean) bean;
			StringBuilder info = new StringBuilder();
			appendLine(info, R.string.content_address, item.getAddress());
			appendLine(info, R.string.content_tel, item.getTel());
			appendLine(info, R.string.content_price, item.getPrice2());
			((TextView) findViewById(R.id.content_info)).setText(info);
		}
		TextView body = (TextView) findViewById(R.id.content_body);
		if (HelpClass.isEmpty(bean.getContent())) {
			body.setText(bean.getDes());
		} else {
			body.setText(Html.fromHtml(bean.getContent()));
		}
	}

	/**
	 * Appends the label, then the value, then a newline. For example, a tel of 12345 adds the tel
	 * label, 12345 and a line break, while an empty value adds nothing.
	 */
	private void appendLine(StringBuilder info, int label, String value) {
		if (!HelpClass.isEmpty(value)) {
			info.append(getString(label)).append(value).append('\n');
		}
	}
}
