/*
 * Key-value storage contract that clears, resets, deletes and inserts or updates entries by string
 * key and value; syncData returns a string.
 */
package app.storage;

public interface LocalDataStore {
    
    void clearData();
    
    void resetData(String key, String value);
    
    void deleteData(String key, String value);
    
    void insertOrUpdateDataList(String key, String value);
    
    void insertOrUpdateData(String key, String value);
    
    String syncData();
}
