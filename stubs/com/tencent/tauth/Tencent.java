package com.tencent.tauth;

import android.content.Context;

/**
 * Stand-in for the QQ sign-in SDK, which cannot be had here. This app never signs in with QQ, so
 * there is no session to end.
 */
public class Tencent {
	/**
	 * Does nothing here, unlike the real SDK, which clears its saved QQ login.
	 */
	public void logout(Context context) {
	}
}
