package ezpm.device2;

/**
 * DeviceAddMarker — пустой интерфейс-маркер.
 */
public interface DeviceAddMarker {
}
