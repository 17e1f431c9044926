/*
 * Holds five immutable display flags for the add-success flow, with value equality and a readable
 * toString over all five. The int constructor unpacks the low two bits and leaves the other three
 * false; the no-argument constructor delegates to it, and both end in the five-boolean
 * constructor.
 */
package app.device.addsuccess;

import app.format.CodeUtils;
import ezpm.strings.TextUtils2;
import app.text2.Helpers;
import unnamed.CommonUtils2;

	public final class Options {
		// region fields

		public final boolean showIPDomain;

		public final boolean showSyncDevice;

		public final boolean addSiteEnable;

		public final boolean forBusiness;

		public final boolean isSiteHosted;

		// endregion

		// region constructors

		// Bit 0 sets showIPDomain, bit 1 sets showSyncDevice; the other options start disabled.
		public Options(int flags) {
			this((flags & 1) != 0, (flags & 2) != 0, false, false, false);
		}

		// All defaults, as Options(31): IP domain and sync device shown, the rest disabled.
		public Options() {
			this(31);
		}

		/**
		 * Every other constructor ends here, so this is the only place the fields are assigned.
		 */
		public Options(boolean showIPDomain, boolean showSyncDevice, boolean addSiteEnable, boolean forBusiness, boolean isSiteHosted) {
			this.showIPDomain = showIPDomain;
			this.showSyncDevice = showSyncDevice;
			this.addSiteEnable = addSiteEnable;
			this.forBusiness = forBusiness;
			this.isSiteHosted = isSiteHosted;
		}

		// endregion

		// region methods

		// region toString
		@Override
		public String toString() {
			// The labels and values go to the helpers in field order, so adding a field means
			// extending this chain in the matching position.
			StringBuilder builder = TextUtils2.newBuilderWithBooleans("Options(showIPDomain=", ", showSyncDevice=", ", addSiteEnable=", this.showIPDomain, this.showSyncDevice);
			Helpers.appendBooleans(builder, this.addSiteEnable, ", forBusiness=", this.forBusiness, ", isSiteHosted=");
			return CodeUtils.appendBoolean(builder, this.isSiteHosted, ")");
		}
		// endregion

		// region hashCode
		@Override
		public int hashCode() {
			// Boolean.hashCode gives 1231 for true and 1237 for false, so showIPDomain=true starts
			// the result at 1231 * 31 = 38161. The middle three fields are folded in with factor
			// 31, and isSiteHosted is added last without a multiply.
			int result = Boolean.hashCode(this.showIPDomain) * 31;
			result = CommonUtils2.hashBoolCombine(result, 31, this.showSyncDevice);
			result = CommonUtils2.hashBoolCombine(result, 31, this.addSiteEnable);
			result = CommonUtils2.hashBoolCombine(result, 31, this.forBusiness);
			return Boolean.hashCode(this.isSiteHosted) + result;
		}
		// endregion

		// region equals
		@Override
		public boolean equals(Object other) {
			// The identity check comes first. Null and non-Options arguments then fail the
			// instanceof check; otherwise all five fields must match, the same fields that
			// hashCode uses.
			if ( this != other ) {
				if ( other instanceof Options ) {
					Options obj = (Options)other;
					if ( this.showIPDomain != obj.showIPDomain ) {
						return false;
					}

					if ( this.showSyncDevice != obj.showSyncDevice ) {
						return false;
					}

					if ( this.addSiteEnable != obj.addSiteEnable ) {
						return false;
					}

					if ( this.forBusiness != obj.forBusiness ) {
						return false;
					}

					if ( this.isSiteHosted != obj.isSiteHosted ) {
						return false;
					}

					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		}
		// endregion

		// endregion
	}
