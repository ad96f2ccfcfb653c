/*
 * A news item with one more channel id, chid1, beside TsouBean's own fields.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class NewsListBean extends TsouBean {
	private static final long serialVersionUID = 1L;

	private String chid1;

	public String getChid1() {
		return chid1;
	}
}
