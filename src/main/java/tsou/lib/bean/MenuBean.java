package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * A channel: its id, title and logo, and the type and type id of the list it opens.
 */
public class MenuBean extends TsouBean {
	private static final long serialVersionUID = 1L;

	/**
	 * Gson fills these under the server's keys "type" and "typeid".
	 */
	private String type;
	private String typeid;

	public String getType() {
		return type;
	}

	public String getTypeid() {
		return typeid;
	}
}
