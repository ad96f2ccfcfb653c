/*
 * Drives TsouListActivity for each channel type and typeID and checks which rows appear, what
 * tapping them starts, and details such as badges, prices, paging and the title bar. open builds
 * the screen from Skip's list intent, stores the activity and its XListView in fields, waits for
 * the first page, and unwraps a HeaderViewListAdapter. check builds on open: it compares the row
 * count, renders the chosen row, and clicks it either through the list or through a sub-view that
 * target picks. It then reads the TsouBean that the started intent carries under ExtraBean. Tests
 * may call open or check several times, and each call replaces activity and list.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tsou.activity.xingfuqiqihaer.R;
import tsou.lib.activity.TsouContentActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.util.Skip;
import tsou.widget.XListView;

/**
 * Channel lists in TsouListActivity, each in the adapter its type gives, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ListTest extends ServerTest {
	/**
	 * Set by open and read afterwards by check and the tests; it always holds the most recently
	 * opened screen.
	 */
	private TsouListActivity activity;
	private XListView list;

	/** Opens the channel's list and waits for its first page; returns the list's own adapter. */
	private ListAdapter open(String type, String typeID, String chid) {
		Intent intent = new Skip(RuntimeEnvironment.getApplication()).getListIntent(type, typeID, chid, "标题");
		activity = Robolectric.buildActivity(TsouListActivity.class, intent).setup().get();
		list = (XListView) activity.findViewById(R.id.list_view);
		// A count above zero means the first page has arrived.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		ListAdapter adapter = list.getAdapter();
		// Unwrapping keeps footer views such as the load-more row out of getCount, so counts
		// compare items only.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter()
				: adapter;
	}

	/**
	 * Opens the list, checks its row count, taps row's target (the row itself through the list when
	 * target is null) and checks that the item titled opens is shown.
	 */
	private void check(String type, String typeID, String chid, int rows, int row, Function<View, View> target,
			String opens) {
		ListAdapter adapter = open(type, typeID, chid);
		// The failure message is type plus typeID, e.g. "image2", which shows which of several
		// checks in one test failed.
		assertEquals(type + typeID, rows, adapter.getCount());
		// The row is inflated fresh from the unwrapped adapter rather than taken from the
		// ListView; target clicks a view in this copy, so the adapter must have set that view's
		// listener.
		View view = adapter.getView(row, null, list);
		if (target == null) {
			// With no target, the click goes through the list's item listener, with the row index
			// as both position and id.
			list.performItemClick(view, row, row);
		} else {
			target.apply(view).performClick();
		}
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TsouContentActivity.class.getName(), next.getComponent().getClassName());
		// The started intent carries the item as a serializable TsouBean under ExtraBean, and its
		// title names the item the row opened.
		assertEquals(type + typeID, opens, ((TsouBean) next.getSerializableExtra("ExtraBean")).getTitle());
	}

	private static Function<View, View> find(int id) {
		// Returns a target that picks one sub-view of the rendered row by its id.
		return row -> row.findViewById(id);
	}

	@Test
	public void titleBarShowsTheChannelAndGoesBack() {
		open("news", "0", "1001");
		// The title shown is the one open passed to getListIntent.
		assertEquals("标题", ((TextView) activity.findViewById(R.id.main_title)).getText().toString());
		activity.findViewById(R.id.main_left).performClick();
		assertEquals(true, activity.isFinishing());
	}

	@Test
	public void menuListsTheChannelsAndOpensOne() {
		open("menu", "0", "1021");
		// Row 2 of the menu channel must open another list, the company channel 1003.
		list.performItemClick(null, 2, 2);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TsouListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("company", next.getStringExtra("ExtraType"));
		assertEquals("1003", next.getStringExtra("ExtraChid"));
	}

	@Test
	public void newsLoadsMorePagesFromTheFooter() {
		ListAdapter adapter = open("news", "0", "1001");
		assertEquals(10, adapter.getCount());
		// Position 10 of the wrapping adapter lies just past the ten items, so it renders the
		// footer.
		TextView footer = (TextView) list.getAdapter().getView(10, null, list);
		assertEquals("加载更多", footer.getText().toString());
		footer.performClick();
		// Tapping the footer fetches page 2, which adds two items: 10 + 2 = 12.
		waitFor(() -> adapter.getCount() == 12);
		assertEquals(0, ((HeaderViewListAdapter) list.getAdapter()).getFootersCount());
		// check reopens the channel, so the count is back to the first page's 10.
		check("news", "0", "1001", 10, 3, null, "齐齐哈尔新闻第4条");
		check("news", "5", "1004", 3, 0, null, "图说齐齐哈尔1");
	}

	@Test
	public void newsRowWithout0gifLogoHidesItsPicture() {
		ListAdapter adapter = open("news", "0", "1001");
		View row = adapter.getView(1, null, list);
		assertEquals(View.GONE, row.findViewById(R.id.news_item_image).getVisibility());
		// The hidden picture is also given a zero width, so it takes no room in the row.
		assertEquals(0, row.findViewById(R.id.news_item_image).getLayoutParams().width);
		// this app shows the time in the row
		assertEquals("2026-11-03 09:02:00", ((TextView) row.findViewById(R.id.news_item_time)).getText().toString());
	}

	@Test
	public void imageListsByTypeID() {
		check("image", "0", "1002", 3, 0, null, "城市风光1");
		check("image", "2", "1006", 3, 1, null, "精选图集2");
		// typeID 3 lists a single item, and the tap goes to its imageViewList2 view rather than
		// the row.
		check("image", "3", "1005", 1, 0, find(R.id.imageViewList2), "美图欣赏3");
		check("image", "11", "1008", 3, 2, find(R.id.item_image), "风景画廊3");
		// two a row: the second row's first picture is the third item, and its second half is empty
		check("image", "1", "1009", 2, 1, find(R.id.imageViewList), "图片墙3");
		// With three items at two per row, row 1 holds only the third item; the empty half's
		// container is checked through the parent of textViewList1.
		View lastRow = open("image", "1", "1009").getView(1, null, list);
		assertEquals(View.INVISIBLE, ((View) lastRow.findViewById(R.id.textViewList1).getParent()).getVisibility());
		check("image", "10", "1007", 3, 1, find(R.id.item_image), "摄影作品2");
	}

	@Test
	public void productListsByTypeID() {
		// two a row: the tap on a half opens that half's item
		check("product", "0", "1010", 2, 1, row -> (View) row.findViewById(R.id.imageViewList).getParent(), "特色商品3");
		check("product", "2", "1011", 3, 2, null, "热销产品3");
		// endless: row 4 shows and opens the second item again
		check("product", "1", "1012", Integer.MAX_VALUE, 4, null, "产品展示2");
	}

	@Test
	public void productBadgesAndPrices() {
		View row = open("product", "0", "1010").getView(0, null, list);
		ImageView hot = (ImageView) row.findViewById(R.id.img_left_top);
		ImageView isNew = (ImageView) row.findViewById(R.id.img_left_top1);
		// Drawables are identified through Robolectric's shadow by the resource id they were
		// created from.
		assertEquals(R.drawable.product_hot, shadowOf(hot.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.product_new, shadowOf(isNew.getDrawable()).getCreatedFromResId());
		assertEquals("￥99.0", ((TextView) row.findViewById(R.id.price)).getText().toString());
		assertEquals("暂无报价", ((TextView) row.findViewById(R.id.price1)).getText().toString());
		// A fresh screen renders row 1, which holds only the third item; its hot badge is GONE,
		// and the second half's badge container is INVISIBLE.
		View last = open("product", "0", "1010").getView(1, null, list);
		assertEquals(View.GONE, last.findViewById(R.id.img_left_top).getVisibility());
		assertEquals(View.INVISIBLE, ((View) last.findViewById(R.id.img_left_top1).getParent()).getVisibility());
	}

	@Test
	public void companyListsByTypeID() {
		check("company", "1000", "1003", 3, 1, null, "商家名录2");
		// view -> view clicks the row view itself, so the adapter's own listener opens the item
		// rather than the list's item listener.
		check("company", "2", "1013", 3, 2, view -> view, "名企风采3");
		check("company", "3", "1014", 3, 0, null, "企业名录1");
		check("company", "5", "1015", 3, 1, null, "企业推荐2");
		View row = open("company", "1000", "1003").getView(2, null, list);
		assertEquals(View.GONE, row.findViewById(R.id.item_image).getVisibility());
		assertEquals("龙沙区卜奎大街3号", ((TextView) row.findViewById(R.id.item_address)).getText().toString());
	}

	@Test
	public void groupBlogAndNeedsLists() {
		check("group", "0", "1016", 3, 0, null, "团购1");
		assertEquals("￥40.0", ((TextView) open("group", "0", "1016").getView(0, null, list)
				.findViewById(R.id.price)).getText().toString());
		check("blog", "0", "1017", 3, 1, null, "生活博客2");
		check("blog", "1000", "1018", 3, 2, find(R.id.btnDetail), "博客精选3");
		check("needs", "1", "1019", 3, 0, null, "供求信息1");
	}

	@Test
	public void showRowsWearTheirStatusBadge() {
		check("show", "0", "1020", 3, 0, null, "同城活动1");
		ListAdapter adapter = open("show", "0", "1020");
		// The expected badge for each row, in the order the three show items come from the server.
		int[] badges = { tsou.lib.R.drawable.jinxingzhong, tsou.lib.R.drawable.yijieshu, tsou.lib.R.drawable.weikaishi };
		for (int i = 0; i < 3; i++) {
			View status = adapter.getView(i, null, list).findViewById(R.id.item_status);
			// The badge is set as the status view's background, so its creating resource id is
			// what gets compared.
			assertEquals(badges[i], shadowOf(status.getBackground()).getCreatedFromResId());
		}
	}
}
