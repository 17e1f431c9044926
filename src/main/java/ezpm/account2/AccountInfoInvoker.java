package ezpm.account2;

import hik.common.os.ezdevicemgr.model.account.AccountInfo;
import hik.common.os.playersdk.internal.util.GlobalHolder;

import kotlin.jvm.functions.Function0;

public final class AccountInfoInvoker implements Function0 {

	public final int mode;

	public final AccountInfo info;

	public AccountInfoInvoker(int mode, AccountInfo info) {
	this.mode = mode;
	this.info = info;
	}

	@Override
	public final Object invoke() {
	// Mode 0 gives the session id; every other value, negative included, the user id, which
	// falls back to GlobalHolder when empty (the two id suppliers of AccountInfo.toInner()).
	switch (this.mode) {
		case 0:
	        return this.info.getSessionId();
		default:
			String userId = this.info.getUserId() == null ? "" : this.info.getUserId();
			return userId.isEmpty() ? GlobalHolder.INSTANCE.getUserId(this.info) : userId;
		}
	}
}
