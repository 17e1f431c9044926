package hik.common.os.ezdevicemgr.openplatform.model;

/**
 * One cloud record file of OpenApi.searchRecordFileFromCloudEx. Nothing in the program calls that
 * search or reads a field of its files, so the class holds none.
 */
public class CloudFileEx {
}
