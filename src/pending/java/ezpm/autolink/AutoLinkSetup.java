package ezpm.autolink;

import app.common.AppPresenter;
import ezpm.devicesetting.ActionDispatcher;
import ezpm.dispatch4.LinkSpec;
import app.misc2.AppCallbacks;
import app.model.CompositeDispatcher;
import app.timepicker.ShareFileHelper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;

import org.nibor.autolink.LinkType;

/**
 * Registers a link specification that detects URLs and email addresses.
 */
public final class AutoLinkSetup implements ezpm.l31.a {
   @Override // ezpm.l31.a
   public final void a(ShareFileHelper shareFileHelper) {
      LinkSpec linkSpec = new LinkSpec();
      EnumSet.allOf(LinkType.class);
      EnumSet linkTypes = EnumSet.of(LinkType.URL, LinkType.EMAIL);
      if (linkTypes == null) {
         throw new NullPointerException("linkTypes must not be null");
      }
      HashSet hashSet = new HashSet(linkTypes);
      // WWW is not in the set, so the third handler is always null. The URL and EMAIL handlers are
      // always built.
      linkSpec.dispatcher = new CompositeDispatcher(hashSet.contains(LinkType.URL) ? new ActionDispatcher(6) : null, 12, hashSet.contains(LinkType.WWW) ? new AppCallbacks(6) : null, hashSet.contains(LinkType.EMAIL) ? new AppPresenter(6) : null);
      ((ArrayList) shareFileHelper.shareManager).add(linkSpec);
   }
}
