package tsou.lib.util;

public class AdapterUtils {
	/** A height from the 640 px wide design, at this screen's scale rate. */
	public static float getImageHeight(float scaleRate, int height) {
		// Example: at a rate of 1.125 (720 / 640), a 200 px design height becomes 225.
		return scaleRate * height;
	}
}
