package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.xingfuqiqihaer.R;
import tsou.adapter.CompanyAdapter;
import tsou.adapter.MyCompanyAdapter;
import tsou.adapter.MyImageAdapter;
import tsou.adapter.MyNewsAdapter;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.BlogBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NeedsBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.widget.XListView;

/**
 * Rows of the lists and of the home's sections for items that the stand-in's channels don't hold,
 * and rows that a list recycles for another item.
 */
@RunWith(RobolectricTestRunner.class)
public class RowTest extends ServerTest {
	/**
	 * These are replaced by list(). Rows made before that use this plain activity and a
	 * LinearLayout as parent.
	 */
	private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private ViewGroup parent = new LinearLayout(activity);
	private XListView list;

	/** The channel list screen's own adapter, showing these items in place of its first page. */
	@SuppressWarnings("unchecked")
	private <T extends TsouBean> TsouAdapter<T> list(String type, String typeID, String chid, Class<T> bean,
			String items) {
		Intent intent = new Skip(activity).getListIntent(type, typeID, chid, "");
		activity = Robolectric.buildActivity(TsouListActivity.class, intent).setup().get();
		list = (XListView) activity.findViewById(R.id.list_view);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		ListAdapter adapter = list.getAdapter();
		// From here on, rows are made with the real list as their parent, as the list itself would
		// make them.
		parent = list;
		// The server's first page is replaced, so only the given items are shown.
		return showing((TsouAdapter<T>) (adapter instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter), type, typeID, bean, items);
	}

	/** The adapter with this type, showing these items, as the home's sections set it up. */
	private static <T extends TsouBean> TsouAdapter<T> showing(TsouAdapter<T> adapter, String type, String typeID,
			Class<T> bean, String items) {
		// The type and typeID choose the row layouts. setType can change them again after refresh,
		// as homeNewsRows does.
		adapter.setType(type, typeID);
		adapter.refresh(beans(bean, items));
		return adapter;
	}

	/** Items as the server sends them. */
	private static <T> List<T> beans(Class<T> bean, String items) {
		// getParameterized builds List of bean at runtime; a bare List.class would make Gson
		// return maps. Gson's fromJson is lenient, so the items may use single quotes and unquoted
		// names.
		return new Gson().fromJson(items, TypeToken.getParameterized(List.class, bean).getType());
	}

	/** Row to, made from the view of row from where a list recycles it: when their view types match. */
	private View recycle(Adapter adapter, int from, int to) {
		View row = adapter.getView(from, null, parent);
		// A view is offered back only when the view types match, as ListView does. The second
		// getView must then overwrite every field the first one set.
		return adapter.getView(to, adapter.getItemViewType(from) == adapter.getItemViewType(to) ? row : null, parent);
	}

	/** Two items a row: the first with prices, the second without. */
	private static final String PRICES = "[{title:'甲',price2:'99.0'},{title:'乙',price2:'9.0'},{title:'丙'},{title:'丁'}]";

	/** The second row, recycled from the first, shows no price in either half. */
	private void noPricesIn(Adapter adapter) {
		View row = recycle(adapter, 0, 1);
		// INVISIBLE, not GONE, so the price slot keeps its space.
		assertEquals(View.INVISIBLE, visibility(row, R.id.price));
		assertEquals(View.INVISIBLE, visibility(row, R.id.price1));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int visibility(View row, int id) {
		return row.findViewById(id).getVisibility();
	}

	private static int width(View row, int id) {
		return row.findViewById(id).getLayoutParams().width;
	}

	/** Taps the view and returns the title of the item that it opens. */
	private String opens(View view) {
		view.performClick();
		return opened();
	}

	private String opened() {
		return ((TsouBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ExtraBean")).getTitle();
	}

	@Test
	public void blogRowsOfTheJobChannels() {
		TsouAdapter<BlogBean> adapter = list("blog", "0", "1017", BlogBean.class, "[{chid:'1017',logo:'p2.png',"
				+ "regtime:'2026-11-03 09:58:00',content:'博客'},{chid:'124119',regtime:'2026-11-03 09:58:00',"
				+ "content:'本店招聘职位：收银员'},{chid:'124119',regtime:'2026-11-03 09:58:00',content:'本店招人'},"
				+ "{chid:'124120',regtime:'2026-11-03 09:58:00',content:'求会计'},"
				+ "{chid:'96113',logo:'',regtime:'2026-11-03 09:58:00',content:'二手'}]");
		// For these channels the time slot shows text taken from the content, not regtime.
		assertEquals("招聘职位：收银员", text(adapter.getView(1, null, parent), R.id.news_item_time));
		assertEquals("本店招人", text(adapter.getView(2, null, parent), R.id.news_item_time));
		assertEquals("求会计", text(adapter.getView(3, null, parent), R.id.news_item_time));
		// the fixed image slot shows this item's logo, not the one of the row before
		View row = adapter.getView(0, null, parent);
		View image = row.findViewById(R.id.news_item_image);
		// The logo loads in the background. The wait makes sure the next getView has an old
		// picture to clear.
		waitFor(() -> image.getBackground() != null);
		// Item 4's logo is empty. The reused slot must stay visible but lose the previous item's
		// background.
		adapter.getView(4, row, parent);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertNull(image.getBackground());
	}

	@Test
	public void recycledNewsCardsShowTheirOwnItem() {
		TsouAdapter<NewsListBean> adapter = list("news", "5", "1004", NewsListBean.class,
				"[{title:'图说1',logo:'0.gif',content:'正文'},{title:'',logo:'p2.png',content:''}]");
		View row = recycle(adapter, 0, 1);
		// Row 0's 0.gif logo hides its picture. Recycled for row 1, the picture must get back the
		// full width of 640, which is sWidth.
		assertEquals(640, width(row, R.id.item_image));
		// An empty title and content must clear the texts row 0 left behind.
		assertEquals("", text(row, R.id.item_title));
		assertEquals("", text(row, R.id.item_describe));
	}

	@Test
	public void homeNewsRows() {
		String items = "[{title:'新闻1',logo:'0.gif',regtime:'2026-11-02 09:01:00'},"
				+ "{title:'图说',chid1:'73200',logo:'p2.png',content:'正文'},"
				+ "{title:'新闻3',logo:'p3.png',regtime:'2026-11-04 09:03:00'}]";
		TsouAdapter<NewsListBean> adapter = showing(new MyNewsAdapter(activity, new ArrayList<TsouBean>(), true),
				"news", "0", NewsListBean.class, items);
		// a 73200 item takes the card layout
		assertEquals("图说", text(recycle(adapter, 0, 1), R.id.item_title));
		View row = recycle(adapter, 0, 2);
		assertEquals(View.VISIBLE, visibility(row, R.id.rl_img));
		// Recycled from row 0's hidden picture, row 2 must show its picture again at width 160.
		assertEquals(160, width(row, R.id.news_item_image));
		// With typeID 5 the same items change layout: row 1 becomes a 640-wide card.
		adapter.setType("news", "5");
		assertEquals(640, width(recycle(adapter, 0, 1), R.id.item_image));
	}

	@Test
	public void recycledNeedsRowShowsItsLogo() {
		TsouAdapter<NeedsBean> adapter = list("needs", "0", "1019", NeedsBean.class, "[{title:'求1',logo:'0.gif',"
				+ "regtime:'2026-11-09 09:04:00'},{title:'求2',logo:'p5.png',regtime:'2026-11-10 09:05:00'}]");
		// Row 0's 0.gif hides the logo, so row 1 must bring back its width of 120.
		assertEquals(120, width(recycle(adapter, 0, 1), R.id.imageViewList));
	}

	@Test
	public void productRows() {
		TsouAdapter<ImageListBean> adapter = list("product", "0", "1010", ImageListBean.class, "["
				+ "{chid:'1010',title:'甲',price2:'99.0',isHot:'0',isNew:'0'},{chid:'1010',title:'乙',price2:'9.0',isHot:'0',isNew:'0'},"
				+ "{chid:'1010',title:'丙',isHot:'0',isNew:'0'},{chid:'1010',title:'丁',isHot:'0',isNew:'0'},"
				+ "{chid:'64979',title:'戊',price2:'5.0',isHot:'0',isNew:'0'},{chid:'64979',title:'己',price2:'6.0',isHot:'0',isNew:'0'}]");
		noPricesIn(adapter);
		// the layout follows the row's own first item: channel 64979's shows no prices
		assertEquals(View.GONE, visibility(recycle(adapter, 0, 2), R.id.price));

		// endless: two items repeat, an empty list has no rows
		adapter = list("product", "1", "1012", ImageListBean.class, "[{title:'甲'},{title:'乙'}]");
		// Positions wrap: with two items, row 2 shows item 0 and row 3 opens item 1.
		assertEquals("甲", text(adapter.getView(2, null, parent), R.id.proTitle));
		list.performItemClick(null, 3, 3);
		assertEquals("乙", opened());
		// The logo width follows these static values, not the real display. ServerTest resets them
		// before each test.
		StaticConstant.sWidth = 480;
		AppStart.scaleRate_W = 0.75f;
		assertEquals(240, width(adapter.getView(0, null, parent), R.id.proLogo));
		// An empty list gives no rows, rather than endless empty ones.
		adapter.refresh(new ArrayList<ImageListBean>());
		assertEquals(0, adapter.getCount());
	}

	@Test
	public void imageRows() {
		noPricesIn(list("image", "1", "1009", ImageListBean.class, PRICES));
		View row = recycle(list("image", "0", "1002", ImageListBean.class, "[{title:'甲',logo:'p2.png'},{title:'',logo:'p3.png'}]"), 0, 1);
		assertEquals("", text(row, R.id.item_title));

		TsouAdapter<ImageListBean> adapter = showing(new MyImageAdapter(activity), "image", "1", ImageListBean.class, PRICES);
		noPricesIn(adapter);
		adapter.setType("image", "10");
		// In typeID 10 the picture itself takes the tap and opens its own item.
		assertEquals("乙", opens(adapter.getView(1, null, parent).findViewById(R.id.item_image)));
		adapter.setType("image", "2");
		StaticConstant.sWidth = 480;
		assertEquals(228, width(adapter.getView(0, null, parent), tsou.lib.R.id.linearLayout1));
	}

	@Test
	public void companyRows() {
		noPricesIn(list("company", "0", "1003", ImageListBean.class, PRICES));
		// one item a row, in the one-item layout
		TsouAdapter<ImageListBean> adapter = list("company", "10", "1003", ImageListBean.class, PRICES);
		// Here 丙 is row 2; with two items a row it would be the first half of row 1.
		assertEquals("丙", text(adapter.getView(2, null, parent), R.id.item_title));
		// recommend mode: one row an item, and a type 2 row opens its item
		adapter = showing(new CompanyAdapter(activity, true, null), "company", "0", ImageListBean.class, PRICES);
		// Four items give four rows here, where two a row would give two.
		assertEquals(4, adapter.getCount());
		adapter.setType("company", "2");
		assertEquals("乙", opens(adapter.getView(1, null, parent)));

		adapter = showing(new MyCompanyAdapter(activity, true), "company", "1000", ImageListBean.class,
				"[{chid:'118464',title:'甲',des:'简介',tel:'0452-2400001'},{chid:'1003',title:'乙',tel:'0452-2400002'}]");
		// Whatever row 0's channel does to the phone slot, the recycled row 1 must show its phone.
		assertEquals(View.VISIBLE, visibility(recycle(adapter, 0, 1), R.id.item_tel));
	}
}
