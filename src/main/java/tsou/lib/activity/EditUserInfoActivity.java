/*
 * Shows the logged-in user's name, points and real name, and lets the real name be saved. On
 * create a background task fetches the user by AppShareData.userId and fills the three views when
 * it returns. Save posts the real name through UserFormTask; on success the returned user becomes
 * the shared user info, the home header's name view is updated if it exists, and the screen toasts
 * and closes.
 */
package tsou.lib.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.UserInfoBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.protocol.UserFormTask;

/**
 * The logged-in user's info; the real name can be edited and saved.
 */
public class EditUserInfoActivity extends TsouProtocolActivity {
	private TextView mUserName;
	private TextView mScore;
	private EditText mRealname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_user_info);
		mMainTitleView.setText(getIntent().getStringExtra("ExtraTitle"));
		mUserName = (TextView) findViewById(R.id.user_name);
		mScore = (TextView) findViewById(R.id.user_score);
		mRealname = (EditText) findViewById(R.id.user_realname);
		findViewById(R.id.user_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new UserFormTask(mContext, mServersPort.User_Edit(), "realname", mRealname.getText().toString()) {
					@Override
					protected void onUser(UserInfoBean user) {
						AppShareData.userinfobean = user;
						// The static header view stays null until the home screen has been
						// created, hence the check.
						if (StaticConstant.currentUser != null) {
							StaticConstant.currentUser.setText(user.getRealname());
						}
						Toast.makeText(mContext, R.string.saved, Toast.LENGTH_SHORT).show();
						finish();
					}
				}.execute();
			}
		});
		new AsyncTask<Void, Void, UserInfoBean>() {
			@Override
			protected UserInfoBean doInBackground(Void... params) {
				try {
					return new Gson().fromJson(Protocol.getInstance(mContext).getJsonData(
							mServersPort.User_Json(AppShareData.userId)), UserInfoBean.class);
				} catch (RuntimeException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(UserInfoBean user) {
				if (user != null) {
					mUserName.setText(user.getUsername());
					mScore.setText("积分：" + user.getScore());
					mRealname.setText(user.getRealname());
				}
			}
		}.execute();
	}
}
