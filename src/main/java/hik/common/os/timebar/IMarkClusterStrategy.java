package hik.common.os.timebar;

import java.util.List;

/**
 * Merges marks that would overlap on the bar. The result may come later, on any thread, through
 * the callback.
 */
public interface IMarkClusterStrategy {

    void cluster(List<? extends MarkRect> marks, ClusterCallback callback);
}
