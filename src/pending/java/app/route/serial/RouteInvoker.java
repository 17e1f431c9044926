/*
 * Kotlin Function0 that passes its stored descriptor to one of two RouteSerializerKt functions and
 * returns the result.
 */
package app.route.serial;

import androidx.navigation.serialization.RouteSerializerKt;

import app.serial.b;

import kotlin.jvm.functions.Function0;

public final class RouteInvoker implements Function0 {

    public final int classId;
    public final b descriptor;

    public RouteInvoker(b serializer, int i) {
        this.classId = i;
        this.descriptor = serializer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // classId 0 selects e, and any other value selects b.
        switch (this.classId) {
            case 0:
                return RouteSerializerKt.e(this.descriptor);
            default:
                return RouteSerializerKt.b(this.descriptor);
        }
    }
}
