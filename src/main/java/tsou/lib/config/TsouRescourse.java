package tsou.lib.config;

/**
 * Drawables an app chooses in its AppResource.
 */
public class TsouRescourse {
	public static class drawable {
		public static int MENU_BG = -1;
		public static int NEEDS_RADIO_BUTTON_BG;
		/**
		 * These are the guide pages in order. An empty array means no guide.
		 */
		public static int[] GUARD_ARRAY = {};
		public static int[] ICON_ARRAY = {};
		public static int LIST_VIEW_EVEN_BG, LIST_VIEW_ODD_BG;
	}
}
