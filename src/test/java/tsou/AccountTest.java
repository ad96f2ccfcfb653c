/*
 * Drives the account screens end to end against the ServerTest server: logging in from the home
 * header, the personal center's rows, editing the profile, changing the password and logging out.
 * Each test starts a real activity, clicks, checks the intent that was started and builds the next
 * activity from it, so a wrong target fails at once. Server answers arrive asynchronously, so each
 * step waits for a toast, a finishing screen or loaded data before asserting.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import tsou.activity.xingfuqiqihaer.R;
import tsou.lib.activity.EditPasswordActivity;
import tsou.lib.activity.EditUserInfoActivity;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.base.AppShareData;

/**
 * Login from the home header, the personal center and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {
	/**
	 * The home activity from tapHeader, kept so tests can check its header after later screens
	 * change the user.
	 */
	private MainHomeActivity home;

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// Checks that the intent targets the expected class before building it, so a screen that
		// opens the wrong activity fails here.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private LoadOrRegister tapHeader() {
		home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
		home.findViewById(R.id.home_user).performClick();
		return start(LoadOrRegister.class, shadowOf(home).getNextStartedActivity());
	}

	/** Fills the form and taps the button; returns what the screen starts, or null. */
	private static Intent submit(LoadOrRegister login, String name, String password, int button) {
		((EditText) login.findViewById(R.id.login_name)).setText(name);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		// Cleared first, so the toast checked afterwards belongs to this click.
		ShadowToast.reset();
		login.findViewById(button).performClick();
		// A submit ends in one of two ways: a refusal toast, or the login screen finishing after
		// it starts the next screen.
		waitFor(() -> ShadowToast.getLatestToast() != null || login.isFinishing());
		// Null after a refusal, because nothing was started.
		return shadowOf(login).getNextStartedActivity();
	}

	private PersonalCenterActivity login() {
		return start(PersonalCenterActivity.class, submit(tapHeader(), "zhangsan", "123456", R.id.login_button));
	}

	@Test
	public void loginFromTheHomeHeaderOpensThePersonalCenter() {
		PersonalCenterActivity center = login();
		// A successful login stores the user ID and session cookie in AppShareData, and the home
		// header shows the user's name and points.
		assertEquals("1", AppShareData.userId);
		assertEquals("SESSIONID", AppShareData.cookies.get(0).getName());
		assertEquals("张三", text(home.getWindow().getDecorView(), R.id.home_user_name));
		assertEquals("积分：120", text(home.getWindow().getDecorView(), R.id.home_user_jifen));
		assertEquals("个人中心", text(center.getWindow().getDecorView(), R.id.main_title));
		int[] shown = { R.id.main_left, R.id.my_material, R.id.my_message_comment, R.id.my_collect, R.id.my_book,
				R.id.my_message_address, R.id.my_share, R.id.my_integral, R.id.my_coupon, R.id.change_password,
				R.id.my_logout };
		for (int id : shown) {
			assertEquals(View.VISIBLE, center.findViewById(id).getVisibility());
		}
		// These rows must be hidden.
		for (int id : new int[] { R.id.my_lottery, R.id.my_order, R.id.my_shopping, R.id.weibo_wv }) {
			assertEquals(View.GONE, center.findViewById(id).getVisibility());
		}
		// logged in, the header opens the center at once
		home.findViewById(R.id.home_user).performClick();
		// start also asserts the target class here, which proves the logged-in header skips the
		// login screen.
		start(PersonalCenterActivity.class, shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void personalCenterRowsOpenTheUsersOwnScreens() {
		PersonalCenterActivity center = login();
		// Each pair holds a row's resource name and the title expected on the first item of the
		// list that row opens.
		String[][] lists = { { "my_message_comment", "评论：扎龙湿地很美" }, { "my_collect", "收藏：明月岛一日游" },
				{ "my_book", "预订：扎龙生态游" }, { "my_message_address", "龙沙区卜奎大街1号" }, { "my_share", "分享：鹤城美景" } };
		for (String[] row : lists) {
			// Ids are looked up by name at run time, so the table can hold plain strings.
			center.findViewById(center.getResources().getIdentifier(row[0], "id", center.getPackageName()))
					.performClick();
			Intent intent = shadowOf(center).getNextStartedActivity();
			// The row's target activity varies, so its class is loaded from the intent's component
			// name.
			Activity list = Robolectric.buildActivity(loadClass(intent), intent).setup().get();
			ListView view = (ListView) list.findViewById(R.id.list_view);
			waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > 0);
			// The row name serves as the assertion message, so a failure names the row.
			assertEquals(row[0], row[1], text(view.getAdapter().getView(0, null, view), R.id.news_item_title));
		}
		center.findViewById(R.id.my_integral).performClick();
		WebViewShow web = start(WebViewShow.class, shadowOf(center).getNextStartedActivity());
		assertEquals("我的积分", text(web.getWindow().getDecorView(), R.id.main_title));
		assertEquals("http://modules.appserver.example/Score/Home.do?Action=login",
				shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

		center.findViewById(R.id.my_material).performClick();
		EditUserInfoActivity info = start(EditUserInfoActivity.class, shadowOf(center).getNextStartedActivity());
		// The profile form is filled in from the server, so the test waits until the login name
		// appears.
		waitFor(() -> text(info.getWindow().getDecorView(), R.id.user_name).equals("zhangsan"));
		assertEquals("张三", text(info.getWindow().getDecorView(), R.id.user_realname));
		((EditText) info.findViewById(R.id.user_realname)).setText("张小三");
		info.findViewById(R.id.user_save).performClick();
		waitFor(info::isFinishing);
		assertEquals("张小三", AppShareData.userinfobean.getRealname());
		// Saving updates both the shared user and the home header, which is still open.
		assertEquals("张小三", text(home.getWindow().getDecorView(), R.id.home_user_name));
	}

	@SuppressWarnings("unchecked")
	private static Class<Activity> loadClass(Intent intent) {
		try {
			return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void passwordChangeLogsOutAndAsksForANewLogin() {
		PersonalCenterActivity center = login();
		center.findViewById(R.id.change_password).performClick();
		ShadowActivity.IntentForResult started = shadowOf(center).getNextStartedActivityForResult();
		// The center has to use startActivityForResult; otherwise the result fed back below would
		// never reach it.
		assertTrue("a result comes back only to startActivityForResult", started.requestCode >= 0);
		Intent forResult = started.intent;
		EditPasswordActivity edit = start(EditPasswordActivity.class, forResult);
		// Each row holds the old password, the new password and the repeated new password, then
		// the expected toast: empty fields, mismatched new passwords and a wrong old password.
		String[][] refused = { { "", "a", "a", "请输入原密码和新密码" }, { "123456", "a", "b", "两次输入的新密码不一致" },
				{ "654321", "a", "a", "原密码错误" } };
		for (String[] fields : refused) {
			((EditText) edit.findViewById(R.id.old_password)).setText(fields[0]);
			((EditText) edit.findViewById(R.id.new_password)).setText(fields[1]);
			((EditText) edit.findViewById(R.id.new_password_again)).setText(fields[2]);
			ShadowToast.reset();
			edit.findViewById(R.id.password_save).performClick();
			waitFor(() -> ShadowToast.getLatestToast() != null);
			assertEquals(fields[3], ShadowToast.getTextOfLatestToast());
		}
		((EditText) edit.findViewById(R.id.old_password)).setText("123456");
		((EditText) edit.findViewById(R.id.new_password)).setText("abcdef");
		((EditText) edit.findViewById(R.id.new_password_again)).setText("abcdef");
		edit.findViewById(R.id.password_save).performClick();
		waitFor(edit::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

		// Feeding RESULT_OK back makes the center log out and reopen login with the changePassword
		// flag.
		shadowOf(center).receiveResult(forResult, Activity.RESULT_OK, null);
		assertEquals("", AppShareData.userId);
		Intent again = shadowOf(center).getNextStartedActivity();
		assertTrue(again.getBooleanExtra("changePassword", false));
		LoadOrRegister login = start(LoadOrRegister.class, again);
		// The login screen shows a toast explaining why the user is back.
		assertEquals("密码已修改，请重新登录", ShadowToast.getTextOfLatestToast());
		submit(login, "zhangsan", "123456", R.id.login_button);
		// The old password no longer works after the change.
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		start(PersonalCenterActivity.class, submit(login, "zhangsan", "abcdef", R.id.login_button));
	}

	@Test
	public void logoutResetsTheHomeHeader() {
		PersonalCenterActivity center = login();
		center.findViewById(R.id.my_logout).performClick();
		// Logout clears the user ID and cookies and resets the header to its logged-out text.
		assertEquals("", AppShareData.userId);
		assertNull(AppShareData.cookies);
		assertEquals("点击登录", text(home.getWindow().getDecorView(), R.id.home_user_name));
		assertEquals("积分：0", text(home.getWindow().getDecorView(), R.id.home_user_jifen));
		// The center opens the login screen and finishes itself.
		start(LoadOrRegister.class, shadowOf(center).getNextStartedActivity());
		assertTrue(center.isFinishing());
	}

	@Test
	public void loginAndRegisterRefusals() {
		LoadOrRegister login = tapHeader();
		// Empty fields are refused on both buttons, a bad password on login and a taken name on
		// register, and no refusal starts anything.
		assertNull(submit(login, "", "123456", R.id.login_button));
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(submit(login, "zhangsan", "", R.id.register_button));
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(submit(login, "zhangsan", "wrong", R.id.login_button));
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(submit(login, "lisi", "whatever", R.id.register_button));
		assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
		// The screen stays open after refusals, so it can still be used.
		assertFalse(login.isFinishing());
		// a new name registers and is logged in
		start(PersonalCenterActivity.class, submit(login, "wangwu", "secret", R.id.register_button));
		// Registering returns the new user's ID and logs that user in.
		assertEquals("3", AppShareData.userId);
	}
}
