package ezpm.device3;

/**
 * Has no members. DeviceApiClient implements it and getInstance returns this type.
 */
public interface DeviceApi {
}
