package tsou.lib.base;

import tsou.lib.view.BaseView;

/**
 * A screen whose content is a BaseView.
 */
public class TsouViewActivity extends TsouProtocolActivity {
	protected BaseView mView;
}
