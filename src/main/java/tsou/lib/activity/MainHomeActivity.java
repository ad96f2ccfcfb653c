/*
 * Builds the home screen. It registers itself as the tab manager's host and publishes the header's
 * avatar, name and points views through StaticConstant so the login and profile screens can update
 * them. A header tap goes to login when no user id is stored, else to the personal center. It then
 * walks TsouConfig.HOME_DEFINED_TYPE and adds the view of a new VIEW_OTHER instance for each OTHER
 * entry.
 */
package tsou.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.HelpClass;
import tsou.lib.util.TabManager;

/**
 * The home: the user header, then one floor per TsouConfig.HOME_DEFINED_TYPE entry.
 */
public class MainHomeActivity extends TsouProtocolActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_home);
		TabManager.instance().setHost(this);
		StaticConstant.currentImageLogo = (ImageView) findViewById(R.id.home_user_logo);
		StaticConstant.currentUser = (TextView) findViewById(R.id.home_user_name);
		StaticConstant.currentUserJiFen = (TextView) findViewById(R.id.home_user_jifen);
		findViewById(R.id.home_user).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// AppShareData.userId starts empty; the login screen is told to go on to the
				// personal center afterwards.
				if (HelpClass.isEmpty(AppShareData.userId)) {
					startActivity(new Intent(mContext, LoadOrRegister.class).putExtra("ExtraHasBack", true)
							.putExtra("Extra", LoadOrRegister.TASK_TO_PERSONAL_CENTER));
				} else {
					startActivity(new Intent(mContext, PersonalCenterActivity.class).putExtra("ExtraHasBack", true));
				}
			}
		});
		LinearLayout content = (LinearLayout) findViewById(R.id.home_content);
		for (TsouConfig.HomePart part : TsouConfig.HOME_DEFINED_TYPE) {
			if (part == TsouConfig.HomePart.OTHER) {
				try {
					// VIEW_OTHER needs a public constructor taking a Context; a missing or failing
					// constructor crashes the screen with IllegalStateException.
					content.addView(TsouConfig.VIEW_OTHER.getConstructor(Context.class).newInstance(this).getView());
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
