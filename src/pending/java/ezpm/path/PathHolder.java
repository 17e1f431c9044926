/*
 * Abstract class declaring nothing beyond FlowSink, so subclasses supply any abstract FlowSink
 * methods.
 */
package ezpm.path;

import ezpm.flow.FlowSink;

abstract public class PathHolder implements FlowSink {
}
