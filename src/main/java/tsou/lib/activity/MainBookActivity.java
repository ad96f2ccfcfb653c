/*
 * Presets ExtraType to book and ExtraTypeID to 0 on the intent before super.onCreate runs;
 * otherwise it is the shared list screen.
 */
package tsou.lib.activity;

import android.os.Bundle;

import tsou.lib.config.TypeConstant;

/**
 * The logged-in user's book list.
 */
public class MainBookActivity extends TsouListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("ExtraType", TypeConstant.BOOK).putExtra("ExtraTypeID", TypeConstant.ID_0);
		super.onCreate(savedInstanceState);
	}
}
