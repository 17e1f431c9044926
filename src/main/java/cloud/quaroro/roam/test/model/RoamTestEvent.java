/*
 * Pairs a method name with its arguments, both kept as raw strings without parsing or checks; the
 * constructor sets both and the setters may replace either.
 */
package cloud.quaroro.roam.test.model;

/**
 * 漫游测试的事件
 */
public class RoamTestEvent {
    private String method;
    private String args;

    public RoamTestEvent(String method, String args) {
        this.method = method;
        this.args = args;
    }

    public String getArgs() {
        return args;
    }

    public String getMethod() {
        return method;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
