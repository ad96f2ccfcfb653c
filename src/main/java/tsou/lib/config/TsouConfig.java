/*
 * Holds switches and values for the shared screens as mutable statics that the app sets at start.
 * AppStart reads the boot fields to choose the splash delay and the guide, MainHomeActivity builds
 * its floors from HOME_DEFINED_TYPE and VIEW_OTHER, and ServersPort puts APP_CID into its
 * addresses. A field left unset keeps the Java default of false, zero or null, except the arrays
 * given empty values and the fields that have initializers.
 */
package tsou.lib.config;

import tsou.lib.base.TsouAdapter;
import tsou.lib.view.BaseView;

/**
 * The settings an app sets in its AppConfig (which extends this class) and the shared screens read.
 */
public class TsouConfig {
	public enum Category {
		SHOPPING
	}

	public enum HomePart {
		OTHER
	}

	public enum BottomType {
		HOME, MAP, SAOYISAO, PERSEONAL, MORE
	}

	public static Category APP_CATEGORY;
	public static String APP_CID = "";
	public static boolean APP_HAS_AREA;
	public static String APP_SHARE_URL_INDENT;
	public static String APP_WX_ID, APP_WX_KEY, APP_QQ_ID, APP_QQ_KEY;
	public static boolean HAS_QQ_QZone, HAS_WX_CIRCLE, HAS_EMAIL, HAS_QQ, HAS_WEIXIN, HAS_SMS;

	// 启动
	public static boolean BOOT_NEED_SPLASH;
	/**
	 * The splash delay in milliseconds, used only when BOOT_NEED_SPLASH is true.
	 */
	public static int BOOT_SPLASH_TIME;
	public static boolean BOOT_NEED_GUIDE;

	// 首页
	public static HomePart[] HOME_DEFINED_TYPE = {};
	public static BottomType[] TAB_BOTTOM_TYPE = {};
	public static boolean HOME_HAS_TITLE_BAR, HOME_HAS_BOTTOM_TAB, HOME_IS_WEATHER_FIXED, HOME_HAS_WEATHER;
	public static boolean LIST_HAS_COLUMN_TITLE, HAS_NOTIFICATION, SEARCH_ALL, IS_MENU_SEARCH_ALL;
	/**
	 * Must have a public constructor taking a Context whenever HOME_DEFINED_TYPE contains OTHER,
	 * or the home screen fails to start.
	 */
	public static Class<? extends BaseView> VIEW_OTHER;
	public static Class<? extends BaseView> VIEW_LINE;
	public static int LINE_DATA_START, LINE_DATA_END;
	public static int METRO_DATA_START, METRO_DATA_END;
	public static int GRID_COLUMN, GRID_WIDTH, GRID_HEIGHT, GRID_DATA_START, GRID_DATA_END;
	public static int MULTI_RECOMMEND_GRID_NUM, MULTI_RECOMMEND_NUM;
	public static int[] MULTI_RECOMMEND_POS_ARRAY;

	// 广告
	public static int AD_SIZE, AD_POINTS_POSITION, AD_LAYOUT_WIDTH, AD_LAYOUT_HEIGHT;
	public static boolean AD_AUTO_SCROLL, AD_COMPATIBLE;
	public static String[] LIST_AD_NO_POINT_CHIDID;

	// 列表与详情
	public static Class<? extends TsouAdapter> ADAPTER_NEWS, ADAPTER_IMAGE, ADAPTER_PRODUCT, ADAPTER_BLOG,
			ADAPTER_NEEDS, ADAPTER_GROUP, ADAPTER_COMPANY, ADAPTER_SHOW;
	public static String[] LISTVIEW_HAS_ICON_TYPE_ARRAY = {};
	public static boolean LISTVIEW_HAS_DIFFERENT_BG, LISTVIEW_HAS_BG_INCLUDE_ICON;
	public static boolean DETAIL_RIGHT_TXT, SPECIAL_INSIDE, PRODUCT_HAS_RIGHT_SEARCH, LIST_HAS_SEARCH_IS_TOP_RIGHT;
	public static int LEFT_MENU_WIDTH, LEFT_MENU_HEIGHT;

	// 个人中心
	public static boolean PERSON_CENTER_HAS_BACK, NEEDS_SEPARATE, PERSIONCENTER_HEAD_ISURL;
	public static boolean HAS_BOOK, HAS_LOTTERY;
	/**
	 * The only two flags here that default to true.
	 */
	public static boolean HAS_INTEGRAL = true, HAS_COUPON = true;
	public static boolean LOGIN_ANDROID_AND_WEB, IS_MY_COMPANY_STYLE;

	public static boolean Is_Debug;
}
