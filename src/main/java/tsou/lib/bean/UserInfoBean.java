/*
 * The user as Gson parses it from the server's JSON. Every field, the score included, is a string,
 * and only the real name has a setter.
 */
package tsou.lib.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String username;
	private String realname;
	private String score;

	public String getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getScore() {
		return score;
	}
}
