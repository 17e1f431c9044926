package hik.business.os.convergence.model.bean;

import java.util.List;

/**
 * The linkage rule templates that the server offers.
 */
public class LinkageTemplateListBean {

    private List<LinkageTemplateBean> templateList;

    public List<LinkageTemplateBean> getTemplateList() {
        return templateList;
    }

    public void setTemplateList(List<LinkageTemplateBean> templateList) {
        this.templateList = templateList;
    }

    public static class LinkageTemplateBean {

        private String id;

        // The template's trigger event types and action types, in template order.
        private List<Integer> eventList;

        private List<Integer> actionList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<Integer> getEventList() {
            return eventList;
        }

        public List<Integer> getActionList() {
            return actionList;
        }

    }
}
