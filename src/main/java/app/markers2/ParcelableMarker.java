package app.markers2;

public interface ParcelableMarker {
}
