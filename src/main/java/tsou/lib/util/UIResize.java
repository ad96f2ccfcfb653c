/*
 * Scales a view's layout width and height by AppStart.scaleRate_W; the three public entry points
 * all do the same thing.
 */
package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;

import tsou.lib.activity.AppStart;

/**
 * Sizes a view from a 640 px wide design to this screen.
 */
public class UIResize {
	public static void setLinearResizeUINew2(View view, int width, int height) {
		resize(view, width, height);
	}

	public static void setLinearResizeUINew3(View view, int width, int height) {
		resize(view, width, height);
	}

	public static void setRelativeResizeUINew3(View view, int width, int height) {
		resize(view, width, height);
	}

	private static void resize(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Height also uses the width rate, which keeps the design's proportions: at a rate of 1.5,
		// 100 by 60 becomes 150 by 90, and the int cast drops any fraction.
		params.width = (int) (width * AppStart.scaleRate_W);
		params.height = (int) (height * AppStart.scaleRate_W);
		view.setLayoutParams(params);
	}
}
