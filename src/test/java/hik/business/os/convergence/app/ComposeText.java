package hik.business.os.convergence.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

/** The Compose screens' tests' reading of what a screen shows: the texts of its window's Compose content. */
public final class ComposeText {

    private ComposeText() {
    }

    /** The texts of every node of the Compose content's (unmerged) semantics tree in the activity's window. */
    public static List<String> of(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(((RootForTest) findRoot(activity.getWindow().getDecorView())).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        return texts;
    }

    private static View findRoot(View view) {
        if (view instanceof RootForTest) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) texts.add(s.getText());
        }
        for (SemanticsNode child : node.getChildren()) collect(child, texts);
    }
}
