/*
 * Walks the rule editor to its responder step, clicks the add row, and then supplies the action
 * types itself through the presenter's tagged callback, as a successful action query would. The
 * sheet this opens is found among the responder's parent fragments. Its type list must show the
 * title "linkage action", one header plus one action row, and the list instead of the no-data
 * view. The add click alone does not show the list; the types must arrive first.
 */
package hik.business.os.convergence.feature.site.linkage.select.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.scan2.TaggedCallback;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.LinkageStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetResponderFragment;
import hik.business.os.convergence.model.bean.LinkageActionListBean;

/** The action-type list of the linkage action sheet, opened by the responder step's add row once the action types arrive: a header for the camera type and a row for its action, titled "linkage action". */
@RunWith(RobolectricTestRunner.class)
public class LinkageActionTypeSelectFragmentTest {

    @Test
    public void theAddRowListsTheActionTypes() throws Exception {
        // savedRule opens the step editor on a saved rule, and Next moves it from the trigger step
        // to the responder step.
        LinkageRuleStepSetActivity editor = LinkageStart.savedRule(LinkageStart.rule());
        editor.findViewById(R.id.nextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinkageRuleSetResponderFragment responder = editor.responderFragment;
        RecyclerView actions = responder.responderRecyclerView.getRecyclerView();
        PhoneScreen.layOut(actions);
        // Position 0 is the add row.
        actions.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the action types as the action query's success consumer receives them
        LinkageActionListBean.ActionType camera = new LinkageActionListBean.ActionType();
        // One type, id "1", with a single action, 2.
        camera.setId("1");
        camera.setActionList(new ArrayList<>(Collections.singletonList(2)));
        LinkageActionListBean types = new LinkageActionListBean();
        types.setTypeList(new ArrayList<>(Collections.singletonList(camera)));
        // Tag 2 and the responder's static ruleTriggerBean go in with the list, so the presenter
        // handles it as that query's answer.
        new TaggedCallback(2, editor.getPresenter(), LinkageRuleSetResponderFragment.ruleTriggerBean).accept(types);
        shadowOf(Looper.getMainLooper()).idle();

        // If no sheet is found, sheet stays null and the next line fails with a
        // NullPointerException rather than an assertion.
        LinkageActionSelectFragment sheet = null;
        for (Fragment f : responder.getParentFragmentManager().getFragments()) {
            if (f instanceof LinkageActionSelectFragment) sheet = (LinkageActionSelectFragment) f;
        }
        assertEquals(editor.getString(R.string.kOSCVGLinkageAction), sheet.titleView.getText().toString());
        LinkageActionTypeSelectFragment typeList = sheet.typeFragment;
        assertTrue(typeList.isVisible());
        // Two items for one type: the camera type's header plus one row for its single action.
        assertEquals(2, typeList.nameAdapter.getItemCount());
        assertEquals(View.VISIBLE, typeList.recyclerView.getVisibility());
        // With items present, the list is visible and the no-data view is gone.
        assertEquals(View.GONE, typeList.noDataView.getVisibility());
    }
}
