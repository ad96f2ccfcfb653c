/*
 * Presets ExtraType to comment and ExtraTypeID to 0 on the intent before super.onCreate runs;
 * otherwise it is the shared list screen.
 */
package tsou.lib.activity;

import android.os.Bundle;

import tsou.lib.config.TypeConstant;

/**
 * The logged-in user's comment list.
 */
public class MainCommentActivity extends TsouListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("ExtraType", TypeConstant.COMMENT).putExtra("ExtraTypeID", TypeConstant.ID_0);
		super.onCreate(savedInstanceState);
	}
}
