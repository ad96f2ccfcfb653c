/*
 * Changes the password from a form with the old password, the new one and its repeat. The Save tap
 * checks in order: an empty old or new password gives one toast, and a repeat that differs gives
 * another. Only when both checks pass is the form posted through UserFormTask, and when its onUser
 * callback fires the screen returns RESULT_OK and closes.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import tsou.lib.R;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.UserInfoBean;
import tsou.lib.protocol.UserFormTask;
import tsou.lib.util.HelpClass;

/**
 * Changes the logged-in user's password; on success the result is RESULT_OK.
 */
public class EditPasswordActivity extends TsouProtocolActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_password);
		mMainTitleView.setText(R.string.change_password);
		final EditText oldPassword = (EditText) findViewById(R.id.old_password);
		final EditText newPassword = (EditText) findViewById(R.id.new_password);
		final EditText again = (EditText) findViewById(R.id.new_password_again);
		findViewById(R.id.password_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String old = oldPassword.getText().toString();
				String password = newPassword.getText().toString();
				if (HelpClass.isEmpty(old) || HelpClass.isEmpty(password)) {
					Toast.makeText(mContext, R.string.password_empty, Toast.LENGTH_SHORT).show();
				} else if (!password.equals(again.getText().toString())) {
					Toast.makeText(mContext, R.string.password_unequal, Toast.LENGTH_SHORT).show();
				} else {
					new UserFormTask(mContext, mServersPort.User_Password(), "old", old, "password", password) {
						@Override
						protected void onUser(UserInfoBean user) {
							setResult(RESULT_OK);
							finish();
						}
					}.execute();
				}
			}
		});
	}
}
