// Stand-in for the vendor's device discovery SDK (SADP_VERIFICATION_CODE_INFO),
// written for this project from its callers, which only create an empty one to be filled later.
package com.hikvision.sadp;

public class SADP_VERIFICATION_CODE_INFO {
}
