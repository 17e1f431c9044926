// Stand-in for the vendor's stream SDK (EZEcdhKeyInfo), written for this project from
// its callers. The project's code only creates it and hands it back to the stream client, so it
// carries no fields.
package com.ez.stream;

public class EZEcdhKeyInfo {
}
