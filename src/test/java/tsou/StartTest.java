/*
 * Runs the app's start-up screens under Robolectric with native graphics, so pixels can be read
 * and a screenshot written. The first test walks AppStart through the splash timer and two guide
 * images to MainHomeActivity. It then waits for the home's sections to load, checks the order of
 * their texts and a channel tap. The second test stores the guided flag so the splash goes
 * straight home, and the third taps home sections and items and checks what each starts. tap
 * climbs to the nearest view with a click listener, and opened pops the started intent and reads
 * the item title from its ExtraBean.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import tsou.activity.xingfuqiqihaer.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.TsouContentActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.config.StaticConstant;

/**
 * The app's start, as README's start command runs it: splash, guide, home. Prints what the home
 * shows and saves target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends ServerTest {
	@Test
	public void startShowsSplashThenGuideThenTheHome() throws Exception {
		// Zeroed so the next assertion shows that AppStart itself writes the display width.
		StaticConstant.sWidth = 0;
		AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
		int width = start.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, StaticConstant.sWidth);
		// The scale is the width over 640, e.g. 480 px gives 480 / 640 = 0.75.
		assertEquals(width / 640f, AppStart.scaleRate_W, 0.0001);

		ImageView guide = (ImageView) start.findViewById(R.id.guide);
		// At 3900 ms the guide is still hidden and at 4000 ms it is shown, which places the splash
		// delay between those two times.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertEquals(View.GONE, guide.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.VISIBLE, guide.getVisibility());
		assertEquals(0xFF1565C0, pixel(guide)); // guard1
		// Each tap moves the guide on; the tap on the second image starts the home.
		guide.performClick();
		assertEquals(0xFF2E7D32, pixel(guide)); // guard2
		guide.performClick();
		Intent home = shadowOf(start).getNextStartedActivity();
		assertEquals(MainHomeActivity.class.getName(), home.getComponent().getClassName());
		// AppStart finishes itself once it has started the home.
		assertTrue(start.isFinishing());

		MainHomeActivity activity = Robolectric.buildActivity(MainHomeActivity.class, home).setup().get();
		View content = activity.findViewById(R.id.home_content);
		// The home fills in asynchronously, so its texts are read only after this show item's
		// title has appeared.
		waitFor(() -> texts(content).contains("同城活动3"));
		List<String> shown = texts(content);
		System.out.println("The home shows: " + shown);
		// header, the line (channels 0-2), the metro (3 to the last), then the recommend sections
		assertEquals(List.of("点击登录", "积分：0", "本地新闻", "城市风光", "商家名录", "图说齐齐哈尔"), shown.subList(0, 6));
		assertTrue(shown.indexOf("全部栏目") < shown.indexOf("热点新闻"));
		assertTrue(shown.containsAll(List.of("齐齐哈尔新闻第1条", "推荐商家", "商家名录1", "精彩图片", "同城活动")));
		// FileOutputStream does not create directories, so target must already exist.
		screenshot(activity.getWindow().getDecorView(), "target/home.png");

		// withText finds the label's TextView, and tap climbs from it to the view holding the
		// click listener.
		tap(withText(content, "商家名录"));
		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(TsouListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("company", list.getStringExtra("ExtraType"));
		assertEquals("1000", list.getStringExtra("ExtraTypeID"));
		assertEquals("1003", list.getStringExtra("ExtraChid"));
	}

	@Test
	public void laterStartsGoFromTheSplashStraightHome() {
		// commit writes the flag synchronously, so it is stored before AppStart is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("app_start", Context.MODE_PRIVATE).edit()
				.putBoolean("guided", true).commit();
		AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
		// 4000 ms is the point at which the first test sees the guide, so here the home must
		// already have been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals(MainHomeActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeSectionsOpenTheirChannelAndTheirItems() {
		MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
		View content = home.findViewById(R.id.home_content);
		waitFor(() -> texts(content).contains("同城活动3"));
		tap(withText(content, "推荐商家"));
		Intent list = shadowOf(home).getNextStartedActivity();
		assertEquals("company", list.getStringExtra("ExtraType"));
		assertEquals("1003", list.getStringExtra("ExtraChid"));
		String[] items = { "齐齐哈尔新闻第2条", "商家名录2", "同城活动3" };
		for (String item : items) {
			tap(withText(content, item));
			assertEquals(item, opened(home));
		}
		tap(content.findViewById(R.id.imageViewList1));
		assertEquals("美图欣赏2", opened(home));
	}

	/** Taps the view, or the nearest view above it that takes taps. */
	private static void tap(View view) {
		// Labels usually carry no listener themselves, so the climb ends at the enclosing row or
		// section that does.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	private static String opened(MainHomeActivity home) {
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(TsouContentActivity.class.getName(), next.getComponent().getClassName());
		return ((TsouBean) next.getSerializableExtra("ExtraBean")).getTitle();
	}

	private static int pixel(ImageView view) {
		// The top-left pixel of the current bitmap tells the guide images apart.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
	}

	private static void screenshot(View view, String file) throws Exception {
		// Measuring and laying out at the view's own size before drawing gives every view in the
		// tree bounds for the bitmap.
		view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
		view.layout(0, 0, view.getWidth(), view.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
