/*
 * Presets ExtraType to order, ExtraTypeID to 0 and the my-order title on the intent before
 * super.onCreate runs.
 */
package tsou.lib.activity;

import android.os.Bundle;

import tsou.lib.R;
import tsou.lib.config.TypeConstant;

/**
 * The logged-in user's order list.
 */
public class MainOrderActivity extends TsouListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("ExtraType", TypeConstant.ORDER).putExtra("ExtraTypeID", TypeConstant.ID_0)
				.putExtra("ExtraTitle", getString(R.string.my_order));
		super.onCreate(savedInstanceState);
	}
}
