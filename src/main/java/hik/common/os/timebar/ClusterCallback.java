package hik.common.os.timebar;

import java.util.List;

/**
 * Receives the marks a cluster strategy produced; they replace the drawn marks.
 */
public interface ClusterCallback {

    void clusterFinish(List<MarkRect> clusterList);
}
