/*
 * Callbacks a rule row raises for renaming, enable toggles and deletion.
 */
package ezpm.linkageui;

/**
 * 联动规则相关点击事件监听器
 */
   public interface LinkageRuleListener {
        void onNameChanged(String name);

        /**
         * 开关状态改变时回调
         */
        void onEnabledChanged(int position, boolean isEnabled);

        void onDeleteClicked();
    }
