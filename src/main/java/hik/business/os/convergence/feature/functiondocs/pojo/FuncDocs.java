/*
 * A bean pairing an int function type with its list of document items; @Keep stops code shrinking
 * from removing or renaming it. toString writes the type, then lets a helper append the list and
 * the closing brace and return the text.
 */
package hik.business.os.convergence.feature.functiondocs.pojo;

import androidx.annotation.Keep;

import java.util.List;

import unnamed.CommonUtils2;

@Keep
public class FuncDocs {
    private int funcType;
    private List<FuncDocsItem> docList;

    public List<FuncDocsItem> getDocList() {
        return this.docList;
    }

    public int getFuncType() {
        return this.funcType;
    }

    public void setDocList(List<FuncDocsItem> list) {
        this.docList = list;
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FuncDocs{funcType=");
        builder.append(this.funcType);
        builder.append(", docList=");
        return CommonUtils2.appendListChar(builder, this.docList, '}');
    }
}
