package tsou.lib.protocol;

import tsou.lib.base.AppShareData;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;

/**
 * The server's addresses.
 */
public class ServersPort {
	public String Menu_Json() {
		// APP_CID picks the app's own menu on the server.
		return NetworkConstant.sPortServe() + "Menu_Json?cid=" + TsouConfig.APP_CID;
	}

	public String Recommend_Json() {
		return NetworkConstant.sPortServe() + "Recommend_Json?cid=" + TsouConfig.APP_CID;
	}

	/** A page (from 1) of a channel's list, or of the logged-in user's own list of that type. */
	public String List_Json(String type, String typeID, String chid, int page) {
		return NetworkConstant.sPortServe() + "List_Json?type=" + type + "&typeid=" + typeID + "&chid=" + chid
				+ "&page=" + page + "&uid=" + AppShareData.userId;
	}

	public String User_Json(String uid) {
		return NetworkConstant.sPortServe() + "User_Json?id=" + uid;
	}

	public String Login_Json() {
		return NetworkConstant.sPortServe() + "Login_Json";
	}

	public String Register_Json() {
		return NetworkConstant.sPortServe() + "Register_Json";
	}

	public String User_Edit() {
		return NetworkConstant.sPortServe() + "User_Edit";
	}

	public String User_Password() {
		return NetworkConstant.sPortServe() + "User_Password";
	}

	/** A logo by its picture name. */
	public String Logo(String name) {
		// The name is appended unencoded after "Upload/".
		return NetworkConstant.sPortServe() + "Upload/" + name;
	}
}
