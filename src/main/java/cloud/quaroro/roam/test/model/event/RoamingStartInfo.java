package cloud.quaroro.roam.test.model.event;

/**
 * 开始漫游切换时的数据
 */
public class RoamingStartInfo extends RoamTestStartInfo {

}
