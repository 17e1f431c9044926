/*
 * Gives each platform a fixed numeric id that does not follow the order of declaration.
 */
package hik.common.os.switchlanguage.model

enum class PlatformEnum(val id: Int) {

    HPC(1),
    HCC(2),
    HC(9),
    HCP(3),
    TEST(10),
    WebConfig(5),
    VideoPlayer(6),
    ErrorManager(7),
    AXECO(8),
    ARNG(11)
}
