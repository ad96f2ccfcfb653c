/*
 * Points TsouRescourse drawable slots at this app's resources; initResource only delegates to
 * initDrawable.
 */
package tsou.config;

import tsou.activity.xingfuqiqihaer.R;
import tsou.lib.config.TsouRescourse;

public class AppResource {
	public static void initResource() {

		initDrawable();

	}

	private static void initDrawable() {
		TsouRescourse.drawable.MENU_BG = -1;
		TsouRescourse.drawable.NEEDS_RADIO_BUTTON_BG = R.drawable.fb_radiobutton_bg;
		TsouRescourse.drawable.GUARD_ARRAY = new int[] { R.drawable.guard1,
				R.drawable.guard2 };
	}

}
