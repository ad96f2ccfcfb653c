/*
 * A needs list item that adds no fields to those TsouBean holds.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class NeedsBean extends TsouBean {
	private static final long serialVersionUID = 1L;
}
