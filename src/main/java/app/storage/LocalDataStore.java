package app.storage;

/**
 * Every write method except clearData takes a string key and value.
 */
public interface LocalDataStore {
    
    void clearData();
    
    void resetData_ZZhAQlw(String key, String value);
    
    void deleteData(String key, String value);
    
    void insertOrUpdateDataList_ZZhAQlw(String key, String value);
    
    void insertOrUpdateData_ZZhAQlw(String key, String value);
    
    String syncData_t0jTCYY();
}
