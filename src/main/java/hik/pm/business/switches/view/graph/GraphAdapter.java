package hik.pm.business.switches.view.graph;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import hik.pm.business.switches.model.entity.NodeElement;

/**
 * The adapter that GraphNodeContainerView (the topology's GraphView) lays out and draws: one view
 * per node of a NodeGraph, each made by the subclass's holder for the node's view type, the
 * place of each node, the graph's size and its edges. Written from its callers
 * (GraphNodeContainerView, TopoGraphAdapter, GraphItemClickListener) in its plainest working
 * form: the nodes are laid out as a top-down tree, each level a row, parents centred over their
 * visible children; hidden nodes take no place. A change of the graph (NodeGraph.listeners:
 * links added, nodes folded or unfolded) redraws the view.
 */
public abstract class GraphAdapter<VH extends GraphViewHolder> extends BaseAdapter {

    private final NodeGraph graph;
    private final LayoutAlgorithm algorithm = new LayoutAlgorithm();

    public GraphAdapter(NodeGraph graph) {
        this.graph = graph;
        graph.getListeners().add(new OnGraphChanged() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onGraphChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /** The holder of a node view of the given type (getItemViewType). */
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    /** Fills the holder's views from the node at the given position. */
    public abstract void onBindViewHolder(VH holder, GraphNode node, int position);

    public NodeGraph getGraph() {
        return graph;
    }

    public LayoutAlgorithm getAlgorithm() {
        return algorithm;
    }

    @Override
    public int getCount() {
        return graph.nodes.size();
    }

    /** The node at the position, or null past the end. */
    @Override
    public GraphNode getItem(int position) {
        return position >= 0 && position < graph.nodes.size() ? graph.nodes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public GraphNode getNode(int position) {
        return graph.nodes.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder = onCreateViewHolder(parent, getItemViewType(position));
        onBindViewHolder(holder, getNode(position), position);
        return holder.getItemView();
    }

    /** Places every node from the sizes GraphNodeContainerView has measured. */
    public void layoutGraph() {
        algorithm.layout(graph);
    }

    /** The top-left corner of the node at the position, as the last layoutGraph placed it. */
    public NodePosition getNodePosition(int position) {
        NodePosition p = algorithm.positions.get(getNode(position));
        return p != null ? p : new NodePosition(0f, 0f);
    }

    /**
     * The tree layout and the edge drawing. Rows are one node height apart, siblings a quarter of
     * the widest node apart; an edge runs from the bottom centre of the parent down, across and
     * down to the top centre of the child, in the colour of the child's line state.
     */
    public static final class LayoutAlgorithm {

        final Map<GraphNode, NodePosition> positions = new HashMap<>();
        private int graphWidth;
        private int graphHeight;
        private float nextLeft;
        private int hGap;
        private final Map<Integer, Float> levelTop = new HashMap<>();

        public Size getGraphSize() {
            return new Size(graphWidth, graphHeight);
        }

        void layout(NodeGraph graph) {
            positions.clear();
            levelTop.clear();
            int maxWidth = 0;
            int maxLevel = 0;
            Map<Integer, Integer> levelHeight = new HashMap<>();
            for (GraphNode node : graph.nodes) {
                maxWidth = Math.max(maxWidth, node.size.getWidth());
                maxLevel = Math.max(maxLevel, node.getLevel());
                if (!node.getHidden()) {
                    Integer h = levelHeight.get(node.getLevel());
                    levelHeight.put(node.getLevel(), Math.max(h == null ? 0 : h, node.size.getHeight()));
                }
            }
            hGap = maxWidth / 4;
            float top = 0f;
            for (int level = 0; level <= maxLevel; level++) {
                levelTop.put(level, top);
                Integer h = levelHeight.get(level);
                int height = h == null ? 0 : h;
                top += height + height;
            }
            nextLeft = 0f;
            for (GraphNode node : graph.nodes) {
                if (!node.getHidden() && !positions.containsKey(node) && !hasVisibleParent(graph, node)) {
                    place(graph, node);
                }
            }
            // A parent wider than its children's row may reach left of 0: the whole graph moves right.
            float minLeft = 0f;
            for (NodePosition p : positions.values()) {
                minLeft = Math.min(minLeft, p.x);
            }
            for (NodePosition p : positions.values()) {
                p.x -= minLeft;
            }
            graphWidth = 0;
            graphHeight = 0;
            for (GraphNode node : graph.nodes) {
                NodePosition p = positions.get(node);
                if (p == null) {
                    positions.put(node, new NodePosition(0f, 0f));
                } else if (!node.getHidden()) {
                    graphWidth = Math.max(graphWidth, (int) p.x + node.size.getWidth());
                    graphHeight = Math.max(graphHeight, (int) p.y + node.size.getHeight());
                }
            }
        }

        private boolean hasVisibleParent(NodeGraph graph, GraphNode node) {
            for (GraphLink link : graph.getLinks()) {
                if (link.getTarget() == node && !link.getSource().getHidden()) {
                    return true;
                }
            }
            return false;
        }

        /** Places the subtree under node and returns the node's centre x. */
        private float place(NodeGraph graph, GraphNode node) {
            List<GraphNode> children = new ArrayList<>();
            for (GraphNode child : graph.getChildren(node)) {
                if (!child.getHidden() && !positions.containsKey(child) && child != node) {
                    children.add(child);
                }
            }
            int width = node.size.getWidth();
            Float top = levelTop.get(node.getLevel());
            float y = top == null ? 0f : top;
            // Reserved before the children so that a cycle in the links cannot place it twice.
            positions.put(node, new NodePosition(0f, y));
            float centre;
            if (children.isEmpty()) {
                centre = nextLeft + width / 2f;
                nextLeft += width + hGap;
            } else {
                float first = 0f;
                float last = 0f;
                for (int i = 0; i < children.size(); i++) {
                    float c = place(graph, children.get(i));
                    if (i == 0) {
                        first = c;
                    }
                    last = c;
                }
                centre = (first + last) / 2f;
                nextLeft = Math.max(nextLeft, centre + width / 2f + hGap);
            }
            positions.get(node).x = centre - width / 2f;
            return centre;
        }

        public void drawEdges(Canvas canvas, NodeGraph graph, Paint paint, NetStateEdgeColorStrategy colorStrategy) {
            Path path = new Path();
            int color = paint.getColor();
            for (GraphLink link : graph.getLinks()) {
                GraphNode source = link.getSource();
                GraphNode target = link.getTarget();
                NodePosition from = positions.get(source);
                NodePosition to = positions.get(target);
                if (source.getHidden() || target.getHidden() || from == null || to == null) {
                    continue;
                }
                float startX = from.x + source.size.getWidth() / 2f;
                float startY = from.y + source.size.getHeight();
                float endX = to.x + target.size.getWidth() / 2f;
                float endY = to.y;
                float midY = (startY + endY) / 2f;
                NodeElement.LineStatus status = target.getTreeNode().getElement().getLineStatus();
                if (status == NodeElement.LineStatus.BUSY) {
                    paint.setColor(colorStrategy.getBusyColor());
                } else if (status == NodeElement.LineStatus.BLOCKING) {
                    paint.setColor(colorStrategy.getBlockingColor());
                } else {
                    paint.setColor(colorStrategy.getNormalColor());
                }
                path.reset();
                path.moveTo(startX, startY);
                path.lineTo(startX, midY);
                path.lineTo(endX, midY);
                path.lineTo(endX, endY);
                canvas.drawPath(path, paint);
                // A lost line carries the unconnected mark halfway down to the child.
                Drawable icon = colorStrategy.getUnconnectIcon();
                if (status == NodeElement.LineStatus.LOST && icon != null) {
                    int w = icon.getIntrinsicWidth();
                    int h = icon.getIntrinsicHeight();
                    float cy = (midY + endY) / 2f;
                    icon.setBounds((int) (endX - w / 2f), (int) (cy - h / 2f), (int) (endX + w / 2f), (int) (cy + h / 2f));
                    icon.draw(canvas);
                }
            }
            paint.setColor(color);
        }
    }
}
