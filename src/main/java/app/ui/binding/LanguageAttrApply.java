/*
 * Supplies, for one widget kind, a map from attribute name to the setter that writes a string into
 * that attribute. The selector fixed at construction picks one of twenty tables. Each value is a
 * TextSetterMethod or HintSetterMethod index, or a TitleBarTextSetter static field, so the key
 * names here must stay in step with the cases in those classes. getData builds a new HashMap on
 * every call, so a caller may change the map it gets without affecting later calls.
 */
package app.ui.binding;

import hik.common.os.langupdate.AbstractAttrApply;

import java.util.HashMap;

public final class LanguageAttrApply extends AbstractAttrApply {
    public final int selector;

    public LanguageAttrApply(int selector) {
        super();
        this.selector = selector;
    }

    @Override
    public final HashMap getData() {
        // Selectors 0 to 18 have explicit tables. Any other value, including a negative one, gets
        // the single tipText table. For example, selector 8 yields title, subtitle and hintTitle
        // mapped to TextSetterMethod 15, 16 and 17, and all three cast to SimpleInputItemView.
        switch (selector) {
            case 0:
                HashMap loginBtnSetters = new HashMap();
                // Index 2 casts to the convergence-package LoadingButton. Table 1 below uses index
                // 3, the commonwidget LoadingButton, so the two same-named widget classes must not
                // be swapped.
                loginBtnSetters.put("text", new TextSetterMethod(2));
                return loginBtnSetters;
            case 1:
                HashMap timeSetters = new HashMap();
                timeSetters.put("text", new TextSetterMethod(3));
                return timeSetters;
            case 2:
                HashMap iconSetters = new HashMap();
                iconSetters.put("title", new TextSetterMethod(4));
                iconSetters.put("subtitle", new TextSetterMethod(5));
                return iconSetters;
            case 3:
                HashMap lottieSetters = new HashMap();
                lottieSetters.put("text", new TextSetterMethod(6));
                lottieSetters.put("label", new TextSetterMethod(7));
                return lottieSetters;
            case 4:
                HashMap tipSetters = new HashMap();
                tipSetters.put("errorText", new TextSetterMethod(8));
                tipSetters.put("focusHint", new TextSetterMethod(9));
                return tipSetters;
            case 5:
                HashMap headBackSetters = new HashMap();
                headBackSetters.put("title", new TextSetterMethod(10));
                headBackSetters.put("subtitle", new TextSetterMethod(11));
                return headBackSetters;
            case 6:
                HashMap subTitleSetters = new HashMap();
                subTitleSetters.put("text", new TextSetterMethod(12));
                return subTitleSetters;
            case 7:
                HashMap itemSetters = new HashMap();
                itemSetters.put("title", new TextSetterMethod(13));
                itemSetters.put("subtitle", new TextSetterMethod(14));
                return itemSetters;
            case 8:
                HashMap inputSetters = new HashMap();
                inputSetters.put("title", new TextSetterMethod(15));
                inputSetters.put("subtitle", new TextSetterMethod(16));
                inputSetters.put("hintTitle", new TextSetterMethod(17));
                return inputSetters;
            case 9:
                HashMap platformSetters = new HashMap();
                platformSetters.put("feed_back_text", new TextSetterMethod(18));
                return platformSetters;
            case 10:
                HashMap titleSetters = new HashMap();
                // Table 10 takes TextSetterMethod indices 0 and 1, which both cast to
                // SimpleTitleBar. The tables are not numbered in the same order as the setter
                // indices.
                titleSetters.put("title", new TextSetterMethod(0));
                titleSetters.put("leftTitleContent", new TextSetterMethod(1));
                return titleSetters;
            case 11:
                HashMap powerfulEditText = new HashMap();
                // Index 19 reaches setHintText through reflection, and any failure there is
                // swallowed, so a failed hint_text update leaves the widget unchanged without an
                // error.
                powerfulEditText.put("hint_text", new TextSetterMethod(19));
                powerfulEditText.put("input_verify_code_des", new TextSetterMethod(20));
                powerfulEditText.put("input_pull_down_content", new TextSetterMethod(21));
                return powerfulEditText;
            case 12:
                HashMap titleBarSetters = new HashMap();
                // These four values are read from TitleBarTextSetter static fields rather than
                // built here, so every returned map shares those same setter objects.
                titleBarSetters.put("titleText", TitleBarTextSetter.TITLE_TEXT);
                titleBarSetters.put("leftText", TitleBarTextSetter.LEFT_TEXT);
                titleBarSetters.put("right1Text", TitleBarTextSetter.RIGHT1_TEXT);
                titleBarSetters.put("right2Text", TitleBarTextSetter.RIGHT2_TEXT);
                return titleBarSetters;
            case 13:
                HashMap textSetter = new HashMap();
                textSetter.put("normalText", new TextSetterMethod(22));
                textSetter.put("progressText", new TextSetterMethod(23));
                return textSetter;
            case 14:
                HashMap contentSetter = new HashMap();
                contentSetter.put("leftTitle", new TextSetterMethod(24));
                contentSetter.put("centerTitle", new TextSetterMethod(25));
                contentSetter.put("rightTitle", new TextSetterMethod(26));
                return contentSetter;
            case 15:
                HashMap expSetters = new HashMap();
                expSetters.put("titleText", new TextSetterMethod(27));
                expSetters.put("subTitleText", new TextSetterMethod(28));
                expSetters.put("contentText", new TextSetterMethod(29));
                return expSetters;
            case 16:
                HashMap deviceSetters = new HashMap();
                // From table 16 through the default, the values switch to HintSetterMethod. Its
                // index 0 here is a different setter from TextSetterMethod index 0.
                deviceSetters.put("hint", new HintSetterMethod(0));
                return deviceSetters;
            case 17:
                HashMap pwdSetters = new HashMap();
                pwdSetters.put("hint", new HintSetterMethod(1));
                return pwdSetters;
            case 18:
                HashMap editTextSetters = new HashMap();
                // Both keys target EmptyDataConstraintLayout: index 2 sets the empty content and
                // index 3 its description.
                editTextSetters.put("tvEmptyContent", new HintSetterMethod(2));
                editTextSetters.put("tvEmptyContentDes", new HintSetterMethod(3));
                return editTextSetters;
            default:
                HashMap warnTipSetters = new HashMap();
                warnTipSetters.put("tipText", new HintSetterMethod(4));
                return warnTipSetters;
        }
    }
}
