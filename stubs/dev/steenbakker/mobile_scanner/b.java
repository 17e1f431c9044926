// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
// The names are the ones the code uses for the scanner and its parts.
package dev.steenbakker.mobile_scanner;

import androidx.camera.core.Camera;
import androidx.camera.core.Preview;

/** The scanner's camera state: its bound camera (h) and preview (n), null while stopped. */
public class b {
    public Camera h;
    public Preview n;
}
