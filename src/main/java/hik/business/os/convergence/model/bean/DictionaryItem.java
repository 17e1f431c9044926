/*
 * A key and value pair held as two strings, each null until set. Nothing here checks the pair or
 * ties it to a dictionary.
 */
package hik.business.os.convergence.model.bean;

/**
 * One entry of a server dictionary.
 */
public class DictionaryItem {

    private String dicDataKey;
    private String dicDataValue;

    public String getDicDataKey() {
        return dicDataKey;
    }

    public void setDicDataKey(String dicDataKey) {
        this.dicDataKey = dicDataKey;
    }

    public String getDicDataValue() {
        return dicDataValue;
    }

    public void setDicDataValue(String dicDataValue) {
        this.dicDataValue = dicDataValue;
    }

}
