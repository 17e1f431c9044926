package ezpm.account2;

import hik.common.os.ezdevicemgr.model.account.AccountInfo;
import hik.common.os.playersdk.internal.adapt.ModelKxtKt;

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
	// Only mode 0 calls b; every other value, negative included, falls through to a.
	switch (this.mode) {
		case 0:
	        return ModelKxtKt.b(this.info);
		default:
			return ModelKxtKt.a(this.info);
		}
	}
}
