package hik.business.os.convergence.component.widget

/**
 * What an input row holds, chosen in the layout by the textType / textInputType attribute:
 * [value] is the attribute's number. ClearEditTextWithWarning and CustomTextInputLayout pick the
 * check and the warning text by it; a number no constant has reads as [Unknown].
 */
enum class ClearEditTextType(val value: Int) {
    Unknown(0),
    Email(1),
    PhoneNumber(2),
    Password(3),
    NewPassword(4),
    VerifyCode(5),
    CompanyId(6),
    RegisterVerifyCode(7),
    DeviceVerifyCode(8),
    RegisterAuthCode(9),
    RegisterInviteCode(10),
    UserName(11),
    CompanyCustomType(12)
}
