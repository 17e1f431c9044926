package hik.common.os.platformclient.type

/** How the HPC session was logged in; a re-login repeats the same kind. */
enum class HPCLoginType {
    Basic,
    ThirdJump,
    ThirdBind,
    OneHik,
    AuthToken,
    Google,
    SamlSSO
}
