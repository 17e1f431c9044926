/*
 * Declares one hook through which an extension acts on ShareFileHelper settings.
 */
package ezpm.parser2;

import ezpm.extension.Marker2;
import app.timepicker.ShareFileHelper;

public interface ParserExtension extends Marker2 {

    void apply(ShareFileHelper shareFileHelper);
}
