/*
 * Wraps a b_2 as a c: each call to a casts its data to o6.a_2 and returns a c.a_2 around a new
 * e6.a_2 built from the stored b_2 and that object, while Factory builds a fresh b_2 from its
 * Context on each build.
 */
package com.growingio.android.database;

import android.content.Context;

import e6.b_2;

import t6.c;
import t6.d_2;

public final class DatabaseDataLoader implements c {
    public final b_2 a;

    public DatabaseDataLoader(b_2 database) {
        this.a = database;
    }

    @Override
    public final c.a_2 a(Object data) {
        // A non-o6.a_2 argument throws ClassCastException here.
        o6.a_2 model = (o6.a_2) data;
        return new c.a_2<>(new e6.a_2(a, model));
    }

    public static class Factory implements d_2<o6.a_2, o6.b_2> {
        public final Context a;

        public Factory(Context context) {
            this.a = context;
        }

        @Override
        public final c<o6.a_2, o6.b_2> build() {
            return new DatabaseDataLoader(new b_2(a));
        }
    }
}
