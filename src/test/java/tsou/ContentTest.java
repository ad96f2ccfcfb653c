/*
 * Checks that tapping a row in a channel list starts TsouContentActivity and that the started
 * screen shows that item's title, info and body. The tap helper builds the list screen from Skip's
 * list intent and waits through ServerTest.waitFor until the adapter has loaded past the wanted
 * row. It then clicks the row, asserts that the started intent targets TsouContentActivity, and
 * builds that activity from the same intent. Each test passes a channel's type, typeID, chid and a
 * row index, then reads views by id with text.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.xingfuqiqihaer.R;
import tsou.lib.activity.TsouContentActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.util.Skip;

/**
 * A tapped row opens its item in TsouContentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends ServerTest {
	/** Taps the list's row and opens what the tap starts. */
	private Activity tap(String type, String typeID, String chid, int row) {
		// The title passed to getListIntent is empty because only the opened content screen is
		// checked here.
		Intent intent = new Skip(RuntimeEnvironment.getApplication()).getListIntent(type, typeID, chid, "");
		TsouListActivity list = Robolectric.buildActivity(TsouListActivity.class, intent).setup().get();
		ListView view = (ListView) list.findViewById(R.id.list_view);
		// Loading is asynchronous, so the row is clicked only once the adapter holds more than row
		// items; for row 1 that means a count of at least 2.
		waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > row);
		// No row view is passed; the list's item listener gets row as both position and id.
		view.performItemClick(null, row, row);
		// getNextStartedActivity removes the intent it returns, so each started activity can be
		// read only once.
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(TsouContentActivity.class.getName(), next.getComponent().getClassName());
		// The content screen is built from the exact intent the tap produced, so it gets every
		// extra the list attached.
		return Robolectric.buildActivity(TsouContentActivity.class, next).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void newsRowOpensTheNews() {
		Activity content = tap("news", "0", "1001", 0);
		assertEquals("详情", text(content, R.id.main_title));
		assertEquals("齐齐哈尔新闻第1条", text(content, R.id.content_title));
		// the content is HTML
		assertEquals("第1条新闻的正文。", text(content, R.id.content_body).trim());
	}

	@Test
	public void companyRowOpensTheCompanyWithAddressAndPhone() {
		// Row 1 is the second company, so the expected title and address both end in 2.
		Activity content = tap("company", "1000", "1003", 1);
		assertEquals("商家名录2", text(content, R.id.content_title));
		assertTrue(text(content, R.id.content_info).contains("地址：龙沙区卜奎大街2号"));
		assertTrue(text(content, R.id.content_info).contains("电话：0452-2400002"));
		// no content: the description
		assertEquals("商家名录2的简介", text(content, R.id.content_body));
	}
}
