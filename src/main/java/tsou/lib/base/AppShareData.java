package tsou.lib.base;

import android.graphics.Bitmap;

import java.util.List;

import org.apache.http.cookie.Cookie;

import tsou.lib.bean.UserInfoBean;

/**
 * The logged-in user: empty userId when nobody is logged in.
 */
public class AppShareData {
	/**
	 * Login sets userId and passWord. The home treats an empty userId as logged out, and every
	 * list URL sends userId as uid.
	 */
	public static String userId = "";
	public static String passWord = "";
	/** The session cookies of the HttpClient that logged in. */
	public static List<Cookie> cookies;
	public static Bitmap userlogo;
	public static UserInfoBean userinfobean;
}
