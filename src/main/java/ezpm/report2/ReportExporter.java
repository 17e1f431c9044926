/*
 * Declares three operations over raw, untyped lists of header, body and footer rows, of which only
 * formatReport returns a value.
 */
package ezpm.report2;

import java.util.ArrayList;
import java.util.List;

public interface ReportExporter {

    String formatReport(ArrayList headerData, ArrayList data, List footerData);

    void exportEntries(ArrayList headerData, ArrayList data, ArrayList footerData, ArrayList pageFooterData, boolean separatePages, String printJobName);

    void reportProgress(List entries, List list, String type, int totalLength);

}
