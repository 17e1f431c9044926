package ezpm.imagedecode2;

import dynamite.DialogTaskState;

/**
 * Source state carrying a string value, stored as given.
 */
public final class StringSource extends DialogTaskState {
    public final String value;

    public StringSource(String value) {
        this.value = value;
    }
}
