/*
 * Serializable bean wrapping one boolean flag, false until setUnPush changes it.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

public class UserPushResponse implements Serializable {
	private boolean unPush;

	public boolean isUnPush() {
		return unPush;
	}

	public void setUnPush(boolean unPush) {
		this.unPush = unPush;
	}
}
