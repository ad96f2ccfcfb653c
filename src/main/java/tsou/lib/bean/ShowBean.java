package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * An event: when, where and whether it is on (进行中, 已结束 or not started).
 */
public class ShowBean extends TsouBean {
	private static final long serialVersionUID = 1L;

	/**
	 * The times and the status are kept as the server's text and are never parsed here.
	 */
	private String starttime;
	private String endtime;
	private String address;
	private String status;

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getAddress() {
		return address;
	}

	public String getStatus() {
		return status;
	}
}
