package ezpm.autolink;

import ezpm.dispatch4.LinkSpec;
import app.timepicker.ShareFileHelper;

import java.util.ArrayList;
import java.util.EnumSet;

import org.nibor.autolink.LinkExtractor;
import org.nibor.autolink.LinkType;

/**
 * Registers a link specification that detects URLs and email addresses.
 */
public final class AutoLinkSetup implements ezpm.l31.a {
   @Override // ezpm.l31.a
   public final void a(ShareFileHelper shareFileHelper) {
      LinkSpec linkSpec = new LinkSpec();
      EnumSet linkTypes = EnumSet.of(LinkType.URL, LinkType.EMAIL);
      // URLs and email addresses are found; WWW links are not in the set.
      linkSpec.dispatcher = LinkExtractor.builder().linkTypes(linkTypes).build();
      ((ArrayList) shareFileHelper.shareManager).add(linkSpec);
   }
}
