/*
 * Presets ExtraType to shopcart, ExtraTypeID to 0 and the my-shopping title on the intent before
 * super.onCreate runs.
 */
package tsou.lib.activity;

import android.os.Bundle;

import tsou.lib.R;
import tsou.lib.config.TypeConstant;

/**
 * The logged-in user's shopcart list.
 */
public class MainShopcartActivity extends TsouListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("ExtraType", TypeConstant.SHOPCART).putExtra("ExtraTypeID", TypeConstant.ID_0)
				.putExtra("ExtraTitle", getString(R.string.my_shopping));
		super.onCreate(savedInstanceState);
	}
}
