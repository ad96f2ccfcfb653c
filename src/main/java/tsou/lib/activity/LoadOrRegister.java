/*
 * Logs a user in or registers one from the same name and password form. The tapped button picks
 * the server address, and both go through UserFormTask. On success onLogin records the session in
 * AppShareData (id, password, the Protocol client's cookies and the user info), refreshes the home
 * header's name and points views where they exist, then acts on the "Extra" task code and closes.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.UserInfoBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.protocol.UserFormTask;
import tsou.lib.util.HelpClass;
import tsou.lib.util.TabManager;

/**
 * Login and register. After either, "Extra" says where to go.
 */
public class LoadOrRegister extends TsouProtocolActivity implements View.OnClickListener {
	/**
	 * Values of the "Extra" int; 0 or any other value makes login simply close this screen.
	 */
	public static final int TASK_TO_PERSONAL_CENTER = 1;
	public static final int TASK_SPECIAL_PERSONAL = 2;
	public static final int TASK_CHANGE_MAIN_TAB_BY_CLASS = 3;

	private EditText mName;
	private EditText mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_or_register);
		mMainTitleView.setText(R.string.login);
		mName = (EditText) findViewById(R.id.login_name);
		mPassword = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_button).setOnClickListener(this);
		findViewById(R.id.register_button).setOnClickListener(this);
		if (getIntent().getBooleanExtra("changePassword", false)) {
			Toast.makeText(this, R.string.login_again, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		// The name is trimmed, but the password is kept exactly as typed.
		final String name = mName.getText().toString().trim();
		final String password = mPassword.getText().toString();
		if (HelpClass.isEmpty(name) || HelpClass.isEmpty(password)) {
			Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		String url = v.getId() == R.id.login_button ? mServersPort.Login_Json() : mServersPort.Register_Json();
		new UserFormTask(this, url, "username", name, "password", password) {
			@Override
			protected void onUser(UserInfoBean user) {
				onLogin(user, password);
			}
		}.execute();
	}

	private void onLogin(UserInfoBean user, String password) {
		AppShareData.userId = user.getId();
		AppShareData.passWord = password;
		// Takes the cookie list of the shared Protocol client right after the login or register
		// call.
		AppShareData.cookies = Protocol.getInstance(this).getCookies();
		AppShareData.userinfobean = user;
		if (StaticConstant.currentUser != null) {
			// Shows the real name when it is set, otherwise the username.
			StaticConstant.currentUser.setText(HelpClass.isEmpty(user.getRealname()) ? user.getUsername()
					: user.getRealname());
		}
		if (StaticConstant.currentUserJiFen != null) {
			StaticConstant.currentUserJiFen.setText("积分：" + user.getScore());
		}
		int task = getIntent().getIntExtra("Extra", 0);
		if (task == TASK_TO_PERSONAL_CENTER || task == TASK_SPECIAL_PERSONAL) {
			startActivity(new Intent(this, PersonalCenterActivity.class).putExtra("ExtraHasBack", true));
		} else if (task == TASK_CHANGE_MAIN_TAB_BY_CLASS) {
			TabManager tm = TabManager.instance();
			// DATA must hold a Class; an intent for it becomes the spec of the current tab under
			// the tag "item", and that tab is started again.
			Intent intent = new Intent(this, (Class<?>) getIntent().getSerializableExtra("DATA"));
			tm.setTabSpac(tm.getCurPosition(), tm.new TabSpac("item", intent));
			tm.startTabActivity(tm.getCurPosition());
		}
		finish();
	}
}
