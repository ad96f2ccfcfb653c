/*
 * A TextView with only the constructor that XML inflation uses; it adds nothing of its own.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimeView extends TextView {
	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
