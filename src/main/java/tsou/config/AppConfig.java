/*
 * Configures this app by assigning the static settings inherited from TsouConfig, covering app
 * category, splash and guide, bottom tabs, sharing channels and ids, home, list and ad layout,
 * grid sizes, and which adapter or view class renders each content type. Nothing is assigned until
 * initConstants runs, and each setting keeps the last value written to it here.
 */
package tsou.config;

import tsou.adapter.BlogAdapter;
import tsou.adapter.CompanyAdapter;
import tsou.adapter.GroupAdapter;
import tsou.adapter.ImageAdapter;
import tsou.adapter.NeedsAdapter;
import tsou.adapter.NewsListAdapter;
import tsou.adapter.ProductAdapter;
import tsou.adapter.ShowAdapter;
import tsou.lib.config.TsouConfig;
import tsou.view.LineView;
import tsou.view.MyOtherView;

public class AppConfig extends TsouConfig {
	public static void initConstants() {
		// app 分类
		APP_CATEGORY = TsouConfig.Category.SHOPPING;

		// app设置

		APP_HAS_AREA = true;
		// 首页加载配置
		BOOT_NEED_SPLASH = true;// 引导加载页true
		BOOT_SPLASH_TIME = 4000;// 延时时间
		BOOT_NEED_GUIDE = true;

		// 首页设置
		HOME_DEFINED_TYPE = new HomePart[] { HomePart.OTHER };// 自定义楼层位置

		// 底部TAB 设置
		TAB_BOTTOM_TYPE = new BottomType[] { BottomType.HOME, BottomType.MAP,
				BottomType.SAOYISAO, BottomType.PERSEONAL, BottomType.MORE };// 底部tab类型
		// Ids and keys for the WeChat and QQ channels that the HAS_QQ, HAS_WEIXIN and related
		// switches below turn on.
		APP_WX_ID = "YOUR_WX_APP_ID";
		APP_WX_KEY = "YOUR_WX_APP_KEY";
		APP_QQ_ID = "YOUR_QQ_APP_ID";
		APP_QQ_KEY = "YOUR_QQ_APP_KEY";

		HAS_QQ_QZone = true;
		HAS_WX_CIRCLE = true;// 微信朋友圈
		HAS_EMAIL = false;
		HAS_QQ = true;
		HAS_WEIXIN = true;
		HAS_SMS = true;
		APP_CID = "2908";
		APP_SHARE_URL_INDENT = "qHutVy";

		// tab 相关
		HOME_HAS_TITLE_BAR = false;
		HOME_HAS_BOTTOM_TAB = false;
		LIST_HAS_COLUMN_TITLE = false;// 扁平化设计 false
		HOME_IS_WEATHER_FIXED = false;// 天气状态固定
		HOME_HAS_WEATHER = true;
		HAS_NOTIFICATION = true;// 通知
		SEARCH_ALL = true;// 搜索功能
		IS_MENU_SEARCH_ALL = false;
		// 详情页相关
		DETAIL_RIGHT_TXT = true;
		// 个人中心相关
		PERSON_CENTER_HAS_BACK = true;// 左侧个人中心back栏目
		NEEDS_SEPARATE = true;// 内部列表，需求单独放在个人中心
		// 广告相关
		AD_SIZE = 10;
		AD_AUTO_SCROLL = true;// 首页广告是否自动播放
		AD_POINTS_POSITION = 85;// 广告点点位置
		AD_COMPATIBLE = false;
		SPECIAL_INSIDE = true;
		HAS_BOOK = false;
		// 模块相关
		GRID_COLUMN = 4;// grid列数
		GRID_WIDTH = 134;// grid宽
		GRID_HEIGHT = 170;// grid高
		GRID_DATA_START = 0;// grid开始 金刚
		// The grid covers data items from GRID_DATA_START up to GRID_DATA_END, with GRID_COLUMN
		// items per row.
		GRID_DATA_END = 8;// grid结束 金刚
		// 多列推荐位
		MULTI_RECOMMEND_GRID_NUM = 1;// 左列表
		MULTI_RECOMMEND_NUM = 3; // 右gridView
		MULTI_RECOMMEND_POS_ARRAY = new int[] { 9, 1 };// 需要显示多列的推荐位 在右gridView中的位置
		// 首页模块
		VIEW_OTHER = MyOtherView.class;
		VIEW_LINE = LineView.class;
		// The line view and the metro section use their own start and end indices into the home
		// data.
		LINE_DATA_START = 0;
		LINE_DATA_END = 2;
		METRO_DATA_START = 3;
		METRO_DATA_END = -1;
		// cell和detail设置
		ADAPTER_NEWS = NewsListAdapter.class;
		ADAPTER_IMAGE = ImageAdapter.class;
		ADAPTER_PRODUCT = ProductAdapter.class;
		ADAPTER_BLOG = BlogAdapter.class;
		ADAPTER_NEEDS = NeedsAdapter.class;
		ADAPTER_GROUP = GroupAdapter.class;
		ADAPTER_COMPANY = CompanyAdapter.class;
		// Registers ShowAdapter as the renderer for show lists, so its row layouts apply wherever
		// ADAPTER_SHOW is used.
		ADAPTER_SHOW = ShowAdapter.class;
		PRODUCT_HAS_RIGHT_SEARCH = false;
		// 左侧二级菜单相关
		LEFT_MENU_WIDTH = 476;
		LEFT_MENU_HEIGHT = 106;
		LIST_HAS_SEARCH_IS_TOP_RIGHT = true;// 检索时view是否上浮到top右侧
		// 广告
		AD_LAYOUT_WIDTH = 640;
		AD_LAYOUT_HEIGHT = 330;
		Is_Debug = true;

		// HAS_BOOK finishes as true, because this assignment comes after the false one earlier in
		// the method.
		HAS_BOOK = true;
		LIST_AD_NO_POINT_CHIDID = new String[] { "124093", "118466" };// 列表广告没有点点的tabid
		HAS_LOTTERY = true;//优惠大转盘
		LOGIN_ANDROID_AND_WEB = true;

		IS_MY_COMPANY_STYLE = true;//企业中心操作 菜单基本在右侧 默认
	}
}
