package tsou.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.protocol.ServersPort;

/**
 * Base of the screens that talk to the server; binds the title bar (title and back) of any content
 * that includes it.
 */
public class TsouProtocolActivity extends Activity {
	protected static final int VISIBLE = View.VISIBLE;
	protected static final int GONE = View.GONE;

	protected Context mContext;
	protected ServersPort mServersPort = new ServersPort();
	protected TextView mMainTitleView;
	protected View mMainLeftView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext is set here, so subclasses can use it only after super.onCreate.
		mContext = this;
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		mMainTitleView = (TextView) findViewById(R.id.main_title);
		mMainLeftView = findViewById(R.id.main_left);
		if (mMainLeftView != null) {
			mMainLeftView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
}
