package tsou.lib.config;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tauth.Tencent;

/**
 * Values shared between screens at run time.
 */
public class StaticConstant {
	/** Screen width in pixels, set by AppStart. */
	public static int sWidth;
	/** The home header's avatar, name and points. */
	public static ImageView currentImageLogo;
	/**
	 * These are null until MainHomeActivity binds them, which is why every writer checks for null
	 * first.
	 */
	public static TextView currentUser;
	public static TextView currentUserJiFen;
	public static Tencent mTencent;
}
