package tsou.lib.base;

import java.io.Serializable;

/**
 * What every item the server lists has in common. Gson fills the fields by their names.
 */
public class TsouBean implements Serializable {
	/**
	 * Beans travel between screens as Serializable extras. Since Gson fills the fields by name,
	 * renaming a field stops it from being filled.
	 */
	private static final long serialVersionUID = 1L;

	private String iid;
	private String chid;
	private String title;
	private String logo;
	private String des;
	private String content;
	private String regtime;

	public String getIid() {
		return iid;
	}

	public String getChid() {
		return chid;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}

	public String getDes() {
		return des;
	}

	public String getContent() {
		return content;
	}

	public String getRegtime() {
		return regtime;
	}
}
