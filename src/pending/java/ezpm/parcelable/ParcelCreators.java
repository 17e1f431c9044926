/*
 * Rebuilds location, activity-recognition, map and data-holder objects from a Parcel, using one
 * creator class whose int kind selects which of thirty types each call produces. Every branch of
 * createFromParcel follows the same path. BannerUtils yields an end position, and a loop reads one
 * int header per field, branches on the header's low 16 bits and hands the whole header to a
 * BannerUtils reader. After the loop, BannerUtils.ensureAtEnd is called and the target object is
 * built from the gathered locals. newArray switches on the same kind, so both methods must keep
 * one kind-to-type mapping. Kinds 0 to 28 have their own branches, and any other value, negatives
 * included, decodes a PointOfInterest.
 */
package ezpm.parcelable;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.WorkSource;
import android.view.View;

import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.location.zze;
import com.google.android.gms.internal.location.zzek;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewSource;
import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.maps.model.zzd;

import app.common.AppHelpers;
import ezpm.marker.OverlayHandle;
import com.google.android.gms.common.internal.Preconditions;
import ezpm.router.BannerUtils;

import java.util.ArrayList;

/**
 * Single Parcelable.Creator implementation supporting multiple parcelable types.
 */
public final class ParcelCreators implements Parcelable.Creator {

    /**
     * Selects the target type for both createFromParcel and newArray. It is final and set only in
     * the constructor, so one instance always produces the same type. Values 0 to 28 map to the
     * numbered cases, and every other value maps to PointOfInterest.
     */
    public final int kind;

    /**
     * Accepts any int without a range check. An out-of-range kind is not rejected; both switches
     * send it to their PointOfInterest default.
     */
    public ParcelCreators(int kind) {
        this.kind = kind;
    }

    /**
     * Decodes one object. Fields may arrive in any order and any may be absent, in which case its
     * local keeps its starting value. A repeated field id overwrites the earlier value, because
     * each read is a plain assignment.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case declares its locals inside its own braces, which is why the names v, v2 and
        // readInt repeat across cases without clashing.
        switch (kind) {
            case 0: {
                // The returned int is used only as the exclusive end position, both for the field
                // loop and for the ensureAtEnd call after it.
                int v = BannerUtils.validateObjectHeader(parcel);
                // Until the loop ends, the list and bundle stay null and the numeric fields stay 0
                // unless their ids are read.
                ArrayList<DetectedActivity> readList = null;
                Bundle bundle = null;
                int v2 = 0;
                long j = 0;
                long j2 = 0;
                // Reads field after field until the parcel position reaches v. Each reader must
                // consume exactly its own field's payload, so that the next readInt lands on the
                // next header.
                while (parcel.dataPosition() < v) {
                    // The header int is kept whole because every BannerUtils reader below receives
                    // it, not just the id taken from it.
                    int readInt = parcel.readInt();
                    // Casting to char keeps only the low 16 bits, which serve as the field id. For
                    // example, a header of 0x00080002 gives id 2.
                    char c = (char) readInt;
                    if (c == 1) {
                        // Id 1 is a list of DetectedActivity, decoded element by element with
                        // DetectedActivity.CREATOR.
                        readList = BannerUtils.createTypedList(parcel, readInt, DetectedActivity.CREATOR);
                    } else if (c == 2) {
                        // Ids 2 and 3 are both longs and land in j and j2 respectively.
                        j = BannerUtils.readLong(parcel, readInt);
                    } else if (c == 3) {
                        j2 = BannerUtils.readLong(parcel, readInt);
                    } else if (c != 4) {
                        // The inverted tests still route id 4 to v2 and id 5 to bundle. Only ids
                        // outside 1 to 5 reach the skip.
                        if (c != 5) {
                            // An unrecognised id is not an error. Its payload is passed over, and
                            // the loop continues with the next header.
                            BannerUtils.skipUnknownField(parcel, readInt);
                        } else {
                            bundle = BannerUtils.createBundle(parcel, readInt);
                        }
                    } else {
                        v2 = BannerUtils.readInt(parcel, readInt);
                    }
                }
                // Called with the same end bound once the loop exits. The result object is only
                // built after this call returns.
                BannerUtils.ensureAtEnd(parcel, v);
                // The result is created with the no-arg constructor and filled afterwards, so the
                // checks below run after construction. If a check fails, the object is simply
                // never returned.
                ActivityRecognitionResult activityRecognitionResult = new ActivityRecognitionResult();
                // Preconditions.checkArgument throws IllegalArgumentException with this message
                // when id 1 was absent or decoded to an empty list.
                Preconditions.checkArgument(readList != null && !readList.isEmpty(), "Must have at least 1 detected activity");
                // Both times must be strictly positive. Because j and j2 start at 0, omitting id 2
                // or id 3 fails here, as does any negative or zero value.
                Preconditions.checkArgument(j > 0 && j2 > 0, "Must set times");
                // Ids 1 to 5 go into a_3, b_2, c, d_2 and e, in id order.
                activityRecognitionResult.a_3 = readList;
                activityRecognitionResult.b_2 = j;
                activityRecognitionResult.c = j2;
                activityRecognitionResult.d_2 = v2;
                activityRecognitionResult.e = bundle;
                return activityRecognitionResult;
            }
            // ActivityTransition reads ints at ids 1 and 2 and passes them to the constructor in
            // that order. Either one is 0 when absent.
            case 1: {
                int v = BannerUtils.validateObjectHeader(parcel);
                int v2 = 0;
                int v3 = 0;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        v2 = BannerUtils.readInt(parcel, readInt);
                    } else if (c != 2) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        v3 = BannerUtils.readInt(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new ActivityTransition(v2, v3);
            }
            // ActivityTransitionEvent reads ints at ids 1 and 2 and a long at id 3, in constructor
            // order.
            case 2: {
                int v = BannerUtils.validateObjectHeader(parcel);
                int v2 = 0;
                int v3 = 0;
                long j = 0;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    // Despite the negated comparisons, id 1 goes to v2, id 2 to v3 and id 3 to j.
                    // Any other id is skipped.
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                BannerUtils.skipUnknownField(parcel, readInt);
                            } else {
                                j = BannerUtils.readLong(parcel, readInt);
                            }
                        } else {
                            v3 = BannerUtils.readInt(parcel, readInt);
                        }
                    } else {
                        v2 = BannerUtils.readInt(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new ActivityTransitionEvent(v2, v3, j);
            }
            // ActivityTransitionRequest reads a list of ActivityTransition at id 1, a string at id
            // 2, a list of ClientIdentity at id 3 and a string at id 4. The constructor takes them
            // in id order, and each is null when absent.
            case 3: {
                int v = BannerUtils.validateObjectHeader(parcel);
                ArrayList<ActivityTransition> readList = null;
                String readString = null;
                ArrayList<ClientIdentity> readList2 = null;
                String readString2 = null;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        readList = BannerUtils.createTypedList(parcel, readInt, ActivityTransition.CREATOR);
                    } else if (c == 2) {
                        readString = BannerUtils.createString(parcel, readInt);
                    } else if (c == 3) {
                        readList2 = BannerUtils.createTypedList(parcel, readInt, ClientIdentity.CREATOR);
                    } else if (c != 4) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        readString2 = BannerUtils.createString(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new ActivityTransitionRequest(readList, readString, readList2, readString2);
            }
            // ActivityTransitionResult reads a list of ActivityTransitionEvent at id 1 and a
            // Bundle at id 2. Either one is passed as null when missing.
            case 4: {
                int v = BannerUtils.validateObjectHeader(parcel);
                ArrayList<ActivityTransitionEvent> readList = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        readList = BannerUtils.createTypedList(parcel, readInt, ActivityTransitionEvent.CREATOR);
                    } else if (c != 2) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        bundle = BannerUtils.createBundle(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new ActivityTransitionResult(readList, bundle);
            }
            // CurrentLocationRequest uses non-zero defaults. v2 starts at 102, both longs start at
            // Long.MAX_VALUE and workSource starts as a fresh WorkSource. An absent field
            // therefore yields these values rather than zero.
            case 5: {
                int v = BannerUtils.validateObjectHeader(parcel);
                // Created up front so that workSource holds an object even when id 6 never
                // appears. A present id 6 replaces it.
                WorkSource workSource = new WorkSource();
                int v2 = 102;
                long j = Long.MAX_VALUE;
                long j2 = Long.MAX_VALUE;
                int v3 = 0;
                boolean z = false;
                int v4 = 0;
                zze locationExtra = null;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    // Id 8 has no case here, so it is skipped like any unknown id.
                    switch ((char) readInt) {
                        case 1:
                            j = BannerUtils.readLong(parcel, readInt);
                            break;
                        case 2:
                            v3 = BannerUtils.readInt(parcel, readInt);
                            break;
                        case 3:
                            v2 = BannerUtils.readInt(parcel, readInt);
                            break;
                        case 4:
                            j2 = BannerUtils.readLong(parcel, readInt);
                            break;
                        case 5:
                            z = BannerUtils.readBoolean(parcel, readInt);
                            break;
                        case 6:
                            workSource = (WorkSource) BannerUtils.createParcelable(parcel, readInt, WorkSource.CREATOR);
                            break;
                        case 7:
                            v4 = BannerUtils.readInt(parcel, readInt);
                            break;
                        case 9:
                            // Id 9 is decoded with zze.CREATOR and the result is cast to zze.
                            locationExtra = (zze) BannerUtils.createParcelable(parcel, readInt, zze.CREATOR);
                            break;
                        default:
                            BannerUtils.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                // The argument order is not id order. After z from id 5 comes v4 from id 7, then
                // workSource from id 6, then locationExtra from id 9.
                return new CurrentLocationRequest(j, v3, v2, j2, z, v4, workSource, locationExtra);
            }
            // DetectedActivity reads id 1 into v3 and id 2 into v2. The constructor takes v3
            // first, so the arguments follow id order even though the local names look reversed.
            case 6: {
                int v = BannerUtils.validateObjectHeader(parcel);
                int v2 = 0;
                int v3 = 0;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        v3 = BannerUtils.readInt(parcel, readInt);
                    } else if (c != 2) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        v2 = BannerUtils.readInt(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new DetectedActivity(v3, v2);
            }
            // DeviceOrientation reads a float array at id 1, floats at ids 4, 5, 8 and 9, a long
            // at id 6 and a byte at id 7. Ids 2 and 3 fall through to the skip.
            case 7: {
                int v = BannerUtils.validateObjectHeader(parcel);
                byte b = 0;
                long j = 0;
                float[] readFloatArray = null;
                float v2 = 0.0f;
                float v3 = 0.0f;
                float v4 = 0.0f;
                float v5 = 0.0f;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    // Id 1 is tested before the switch, and every other id is handled inside it.
                    if (c != 1) {
                        switch (c) {
                            case 4:
                                v2 = BannerUtils.readFloat(parcel, readInt);
                                break;
                            case 5:
                                v3 = BannerUtils.readFloat(parcel, readInt);
                                break;
                            case 6:
                                j = BannerUtils.readLong(parcel, readInt);
                                break;
                            case 7:
                                b = BannerUtils.readByte(parcel, readInt);
                                break;
                            case 8:
                                v4 = BannerUtils.readFloat(parcel, readInt);
                                break;
                            case 9:
                                v5 = BannerUtils.readFloat(parcel, readInt);
                                break;
                            default:
                                BannerUtils.skipUnknownField(parcel, readInt);
                                break;
                        }
                    } else {
                        readFloatArray = BannerUtils.createFloatArray(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                // The arguments follow id order: the array from id 1, v2 from id 4, v3 from id 5,
                // j from id 6, b from id 7, v4 from id 8 and v5 from id 9.
                return new DeviceOrientation(readFloatArray, v2, v3, j, b, v4, v5);
            }
            // DeviceOrientationRequest reads only id 2, a long, and id 6, a boolean. Every other
            // id is skipped, and absent fields give 0 and false.
            case 8: {
                int v = BannerUtils.validateObjectHeader(parcel);
                long j = 0;
                boolean z = false;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        j = BannerUtils.readLong(parcel, readInt);
                    } else if (c != 6) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        z = BannerUtils.readBoolean(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new DeviceOrientationRequest(j, z);
            }
            // GeofencingRequest reads a list of zzek at id 1, an int at id 2 and a string at id 4,
            // and skips id 3. The constructor receives them as id 2, id 4, id 1.
            case 9: {
                int v = BannerUtils.validateObjectHeader(parcel);
                int v2 = 0;
                ArrayList<zzek> readList = null;
                String readString = null;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        readList = BannerUtils.createTypedList(parcel, readInt, zzek.CREATOR);
                    } else if (c == 2) {
                        v2 = BannerUtils.readInt(parcel, readInt);
                    } else if (c != 4) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        readString = BannerUtils.createString(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new GeofencingRequest(v2, readString, readList);
            }
            // For GoogleMapOptions, most settings arrive as bytes that start at -1, so an absent
            // byte field passes -1 to AppHelpers.byteToBoolean. The Float, Integer, String and
            // object fields stay null when absent, and id 13 has no case.
            case 10: {
                int v = BannerUtils.validateObjectHeader(parcel);
                CameraPosition cameraPosition = null;
                LatLngBounds latLngBounds = null;
                String mapId = null;
                Float f = null;
                Float f2 = null;
                Integer backgroundColor = null;
                byte b = -1;
                byte b2 = -1;
                byte b3 = -1;
                byte b4 = -1;
                byte b5 = -1;
                byte b6 = -1;
                byte b7 = -1;
                byte b8 = -1;
                byte b9 = -1;
                byte b10 = -1;
                byte b11 = -1;
                byte b12 = -1;
                int v2 = 0;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            // Each byte id from 2 to 19 has its own local. The pairing of local to
                            // option field is fixed when the object is filled after the loop.
                            b = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 3:
                            b2 = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 4:
                            v2 = BannerUtils.readInt(parcel, readInt);
                            break;
                        case 5:
                            cameraPosition = (CameraPosition) BannerUtils.createParcelable(parcel, readInt, CameraPosition.CREATOR);
                            break;
                        case 6:
                            b3 = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 7:
                            b4 = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 8:
                            b5 = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 9:
                            b6 = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 10:
                            b7 = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 11:
                            b8 = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 12:
                            b9 = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 14:
                            b10 = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 15:
                            b11 = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 16:
                            f = BannerUtils.readFloatObject(parcel, readInt);
                            break;
                        case 17:
                            f2 = BannerUtils.readFloatObject(parcel, readInt);
                            break;
                        case 18:
                            latLngBounds = (LatLngBounds) BannerUtils.createParcelable(parcel, readInt, LatLngBounds.CREATOR);
                            break;
                        case 19:
                            b12 = BannerUtils.readByte(parcel, readInt);
                            break;
                        // Id 20 is an optional Integer decoded by hand. A size of 0 means null;
                        // otherwise the size is checked against 4 bytes and one int is read. For
                        // example, size 4 yields the following int, while size 0 yields null
                        // without reading further.
                        case 20: {
                            int size = BannerUtils.readSize(parcel, readInt);
                            if (size == 0) {
                                backgroundColor = null;
                            } else {
                                BannerUtils.ensureSize(parcel, size, 4);
                                // Assigning the int autoboxes it into the Integer local.
                                backgroundColor = parcel.readInt();
                            }
                            break;
                        }
                        case 21:
                            mapId = BannerUtils.createString(parcel, readInt);
                            break;
                        default:
                            BannerUtils.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                // Built with the int constructor and then filled field by field. Every field set
                // in the first group is assigned again further down, so the decoded locals decide
                // the final values.
                GoogleMapOptions googleMapOptions = new GoogleMapOptions(0);
                googleMapOptions.c = -1;
                googleMapOptions.n = null;
                googleMapOptions.o = null;
                googleMapOptions.p = null;
                googleMapOptions.r = null;
                googleMapOptions.s = null;
                // Byte ids map to fields as follows: 2 to a, 3 to b, 6 to e_2, 7 to f, 8 to g, 9
                // to h, 10 to i, 11 to j, 12 to k, 14 to l, 15 to m and 19 to q. The int from id 4
                // goes to c, and the camera from id 5 goes to d_2.
                googleMapOptions.a = AppHelpers.byteToBoolean(b);
                googleMapOptions.b = AppHelpers.byteToBoolean(b2);
                googleMapOptions.c = v2;
                googleMapOptions.d_2 = cameraPosition;
                googleMapOptions.e_2 = AppHelpers.byteToBoolean(b3);
                googleMapOptions.f = AppHelpers.byteToBoolean(b4);
                googleMapOptions.g = AppHelpers.byteToBoolean(b5);
                googleMapOptions.h = AppHelpers.byteToBoolean(b6);
                googleMapOptions.i = AppHelpers.byteToBoolean(b7);
                googleMapOptions.j = AppHelpers.byteToBoolean(b8);
                googleMapOptions.k = AppHelpers.byteToBoolean(b9);
                googleMapOptions.l = AppHelpers.byteToBoolean(b10);
                googleMapOptions.m = AppHelpers.byteToBoolean(b11);
                // The nullable Floats from ids 16 and 17 go to n and o. The bounds from id 18 go
                // to p, the optional Integer from id 20 to r, and the string from id 21 to s.
                googleMapOptions.n = f;
                googleMapOptions.o = f2;
                googleMapOptions.p = latLngBounds;
                googleMapOptions.q = AppHelpers.byteToBoolean(b12);
                googleMapOptions.r = backgroundColor;
                googleMapOptions.s = mapId;
                return googleMapOptions;
            }
            // StreetViewPanoramaOptions reads a camera at id 2, a string at id 3, a LatLng at id
            // 4, an optional Integer at id 5, bytes at ids 6 to 10 and a StreetViewSource at id
            // 11. Its bytes start at 0, not the -1 used for GoogleMapOptions, so an absent byte
            // passes 0 to byteToBoolean.
            case 11: {
                int v = BannerUtils.validateObjectHeader(parcel);
                StreetViewPanoramaCamera streetViewPanoramaCamera = null;
                String panoId = null;
                LatLng position = null;
                Integer radius = null;
                StreetViewSource source = null;
                byte b = 0;
                byte b2 = 0;
                byte b3 = 0;
                byte b4 = 0;
                byte b5 = 0;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            streetViewPanoramaCamera = (StreetViewPanoramaCamera) BannerUtils.createParcelable(parcel, readInt, StreetViewPanoramaCamera.CREATOR);
                            break;
                        case 3:
                            panoId = BannerUtils.createString(parcel, readInt);
                            break;
                        case 4:
                            position = (LatLng) BannerUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                            break;
                        // Follows the same optional-Integer pattern as id 20 of GoogleMapOptions.
                        // Size 0 gives null; otherwise one 4-byte int is read.
                        case 5: {
                            int size = BannerUtils.readSize(parcel, readInt);
                            if (size == 0) {
                                radius = null;
                            } else {
                                BannerUtils.ensureSize(parcel, size, 4);
                                radius = parcel.readInt();
                            }
                            break;
                        }
                        case 6:
                            b = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 7:
                            b2 = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 8:
                            b3 = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 9:
                            b4 = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 10:
                            b5 = BannerUtils.readByte(parcel, readInt);
                            break;
                        case 11:
                            source = (StreetViewSource) BannerUtils.createParcelable(parcel, readInt, StreetViewSource.CREATOR);
                            break;
                        default:
                            BannerUtils.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                // The TRUE presets for e_2 to h and the StreetViewSource.b_2 preset for j are all
                // overwritten below by decoded values. With id 11 absent, j ends as null.
                StreetViewPanoramaOptions panoramaOptions = new StreetViewPanoramaOptions();
                Boolean enabledByDefault = Boolean.TRUE;
                panoramaOptions.e_2 = enabledByDefault;
                panoramaOptions.f = enabledByDefault;
                panoramaOptions.g = enabledByDefault;
                panoramaOptions.h = enabledByDefault;
                panoramaOptions.j = StreetViewSource.b_2;
                // Id 3 goes to b, id 4 to c and id 5 to d_2.
                panoramaOptions.b = panoId;
                panoramaOptions.c = position;
                panoramaOptions.d_2 = radius;
                // Bytes from ids 6 to 10 go to e_2, f, g, h and i in order. The source from id 11
                // goes to j and the camera from id 2 goes to a.
                panoramaOptions.e_2 = AppHelpers.byteToBoolean(b);
                panoramaOptions.f = AppHelpers.byteToBoolean(b2);
                panoramaOptions.g = AppHelpers.byteToBoolean(b3);
                panoramaOptions.h = AppHelpers.byteToBoolean(b4);
                panoramaOptions.i = AppHelpers.byteToBoolean(b5);
                panoramaOptions.j = source;
                panoramaOptions.a = streetViewPanoramaCamera;
                return panoramaOptions;
            }
            // BitmapTeleporter reads an int at id 1, a ParcelFileDescriptor at id 2 and an int at
            // id 3, and passes them in id order.
            case 12: {
                int v = BannerUtils.validateObjectHeader(parcel);
                ParcelFileDescriptor parcelFileDescriptor = null;
                int v2 = 0;
                int v3 = 0;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        v2 = BannerUtils.readInt(parcel, readInt);
                    } else if (c == 2) {
                        parcelFileDescriptor = (ParcelFileDescriptor) BannerUtils.createParcelable(parcel, readInt, ParcelFileDescriptor.CREATOR);
                    } else if (c != 3) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        v3 = BannerUtils.readInt(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new BitmapTeleporter(v2, parcelFileDescriptor, v3);
            }
            // DataHolder reads a string array at id 1, a CursorWindow array at id 2, an int at id
            // 3, a Bundle at id 4 and an int at id 1000. Comparing the id as a char still works
            // for 1000, since char covers 0 to 65535.
            case 13: {
                int v = BannerUtils.validateObjectHeader(parcel);
                String[] strArr = null;
                CursorWindow[] cursorWindowArr = null;
                Bundle bundle = null;
                int v2 = 0;
                int v3 = 0;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        strArr = BannerUtils.createStringArray(parcel, readInt);
                    } else if (c == 2) {
                        // The decoded array is cast to CursorWindow[]; any other array type would
                        // make this cast throw ClassCastException.
                        cursorWindowArr = (CursorWindow[]) BannerUtils.createTypedArray(parcel, readInt, CursorWindow.CREATOR);
                    } else if (c == 3) {
                        v2 = BannerUtils.readInt(parcel, readInt);
                    } else if (c == 4) {
                        bundle = BannerUtils.createBundle(parcel, readInt);
                    } else if (c != 1000) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        v3 = BannerUtils.readInt(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                // The constructor receives the id 1000 value first, then the strings, the windows,
                // the id 3 value and the bundle.
                DataHolder dataHolder = new DataHolder(v3, strArr, cursorWindowArr, v2, bundle);
                // c becomes a fresh Bundle that maps each entry of b to its position. With b =
                // {"id", "name"}, it holds id→0 and name→1, and a repeated entry keeps its later
                // index.
                dataHolder.c = new Bundle();
                for (int i = 0; i < dataHolder.b.length; i++) {
                    dataHolder.c.putInt(dataHolder.b[i], i);
                }
                // g gets one slot per window in d_2, and each slot holds a running offset.
                int length = dataHolder.d_2.length;
                dataHolder.g = new int[length];
                int v4 = 0;
                // Each step first stores the current offset, then sets v4 to that window's start
                // position plus its row count, since v4 + rows - (v4 - start) reduces to rows +
                // start. For windows (start 0, 10 rows) and (start 10, 5 rows), the trace is
                // g[0]=0, v4=10, g[1]=10, v4=15. g[0] is always 0, and every later slot depends
                // only on the window before it.
                for (int i2 = 0; i2 < dataHolder.d_2.length; i2++) {
                    dataHolder.g[i2] = v4;
                    v4 += dataHolder.d_2[i2].getNumRows() - (v4 - dataHolder.d_2[i2].getStartPosition());
                }
                return dataHolder;
            }
            // CameraPosition reads a LatLng at id 2 and floats at ids 3 to 5, passed in id order.
            // Absent floats stay 0 and an absent LatLng stays null.
            case 14: {
                int v = BannerUtils.validateObjectHeader(parcel);
                LatLng latLng = null;
                float v2 = 0.0f;
                float v3 = 0.0f;
                float v4 = 0.0f;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        latLng = (LatLng) BannerUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c == 3) {
                        v2 = BannerUtils.readFloat(parcel, readInt);
                    } else if (c == 4) {
                        v3 = BannerUtils.readFloat(parcel, readInt);
                    } else if (c != 5) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        v4 = BannerUtils.readFloat(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new CameraPosition(latLng, v2, v3, v4);
            }
            // StrokeStyle reads a float at id 2, ints at ids 3 and 4, a boolean at id 5 and a
            // StampStyle at id 6. The constructor takes them in id order, which is why the float
            // v4 is the first argument.
            case 15: {
                int v = BannerUtils.validateObjectHeader(parcel);
                int v2 = 0;
                int v3 = 0;
                StampStyle stampStyle = null;
                boolean z = false;
                float v4 = 0.0f;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        v4 = BannerUtils.readFloat(parcel, readInt);
                    } else if (c == 3) {
                        v2 = BannerUtils.readInt(parcel, readInt);
                    } else if (c == 4) {
                        v3 = BannerUtils.readInt(parcel, readInt);
                    } else if (c == 5) {
                        z = BannerUtils.readBoolean(parcel, readInt);
                    } else if (c != 6) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        stampStyle = (StampStyle) BannerUtils.createParcelable(parcel, readInt, StampStyle.CREATOR);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new StrokeStyle(v4, v2, v3, z, stampStyle);
            }
            // StyleSpan reads a StrokeStyle at id 2 and a double at id 3, which is held in the
            // local named j. The constructor takes the style first.
            case 16: {
                int v = BannerUtils.validateObjectHeader(parcel);
                double j = 0.0d;
                StrokeStyle strokeStyle = null;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        strokeStyle = (StrokeStyle) BannerUtils.createParcelable(parcel, readInt, StrokeStyle.CREATOR);
                    } else if (c != 3) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        j = BannerUtils.readDouble(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new StyleSpan(strokeStyle, j);
            }
            // Tile reads the width at id 2, the height at id 3 and a byte array at id 4. An absent
            // id 4 passes null, and absent sizes pass 0.
            case 17: {
                int v = BannerUtils.validateObjectHeader(parcel);
                byte[] imageData = null;
                int width = 0;
                int height = 0;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        width = BannerUtils.readInt(parcel, readInt);
                    } else if (c == 3) {
                        height = BannerUtils.readInt(parcel, readInt);
                    } else if (c != 4) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        imageData = BannerUtils.createByteArray(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new Tile(width, height, imageData);
            }
            // TileOverlayOptions reads a binder at id 2, a boolean at id 3, a float at id 4, a
            // boolean at id 5 that starts true, and a float at id 6.
            case 18: {
                int v = BannerUtils.validateObjectHeader(parcel);
                IBinder binder = null;
                boolean z = false;
                float v2 = 0.0f;
                float v3 = 0.0f;
                boolean z2 = true;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        binder = BannerUtils.readIBinder(parcel, readInt);
                    } else if (c == 3) {
                        z = BannerUtils.readBoolean(parcel, readInt);
                    } else if (c == 4) {
                        v2 = BannerUtils.readFloat(parcel, readInt);
                    } else if (c == 5) {
                        z2 = BannerUtils.readBoolean(parcel, readInt);
                    } else if (c != 6) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        v3 = BannerUtils.readFloat(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                // The presets for b, d_2 and e are overwritten below. d_2 still ends true when id
                // 5 is absent, only because z2 also starts true.
                TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
                tileOverlayOptions.b = true;
                tileOverlayOptions.d_2 = true;
                tileOverlayOptions.e = 0.0f;
                // The raw binder from id 2 is passed through zzao.zzc and the result stored in a.
                // Ids 3 to 6 then go to b, c, d_2 and e.
                tileOverlayOptions.a = zzao.zzc(binder);
                tileOverlayOptions.b = z;
                tileOverlayOptions.c = v2;
                tileOverlayOptions.d_2 = z2;
                tileOverlayOptions.e = v3;
                return tileOverlayOptions;
            }
            // VisibleRegion reads four LatLng values at ids 2 to 5 and a LatLngBounds at id 6, all
            // in constructor order.
            case 19: {
                int v = BannerUtils.validateObjectHeader(parcel);
                LatLng nearLeft = null;
                LatLng nearRight = null;
                LatLng farLeft = null;
                LatLng farRight = null;
                LatLngBounds latLngBounds = null;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        nearLeft = (LatLng) BannerUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c == 3) {
                        nearRight = (LatLng) BannerUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c == 4) {
                        farLeft = (LatLng) BannerUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c == 5) {
                        farRight = (LatLng) BannerUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c != 6) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        latLngBounds = (LatLngBounds) BannerUtils.createParcelable(parcel, readInt, LatLngBounds.CREATOR);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, latLngBounds);
            }
            // Cap reads an int at id 2, a binder at id 3 and a nullable Float at id 4.
            case 20: {
                int v = BannerUtils.validateObjectHeader(parcel);
                int v2 = 0;
                IBinder binder = null;
                Float f = null;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        v2 = BannerUtils.readInt(parcel, readInt);
                    } else if (c == 3) {
                        binder = BannerUtils.readIBinder(parcel, readInt);
                    } else if (c != 4) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        f = BannerUtils.readFloatObject(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                // A null binder gives a null second argument. Otherwise the binder goes through
                // ezpm.vf.d.g and the result is wrapped in a new OverlayHandle.
                return new Cap(v2, binder == null ? null : new OverlayHandle(ezpm.vf.d.g(binder)), f);
            }
            // CircleOptions reads a LatLng at id 2, a double at id 3, a float at id 4, ints at ids
            // 5 and 6, a float at id 7, booleans at ids 8 and 9 and a PatternItem list at id 10.
            case 21: {
                int v = BannerUtils.validateObjectHeader(parcel);
                LatLng center = null;
                double d2 = 0.0d;
                ArrayList<PatternItem> patterns = null;
                float v2 = 0.0f;
                float v3 = 0.0f;
                int v4 = 0;
                int v5 = 0;
                boolean z = false;
                boolean z2 = false;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            center = (LatLng) BannerUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 3:
                            d2 = BannerUtils.readDouble(parcel, readInt);
                            break;
                        case 4:
                            v2 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 5:
                            v4 = BannerUtils.readInt(parcel, readInt);
                            break;
                        case 6:
                            v5 = BannerUtils.readInt(parcel, readInt);
                            break;
                        case 7:
                            v3 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 8:
                            z = BannerUtils.readBoolean(parcel, readInt);
                            break;
                        case 9:
                            z2 = BannerUtils.readBoolean(parcel, readInt);
                            break;
                        case 10:
                            patterns = BannerUtils.createTypedList(parcel, readInt, PatternItem.CREATOR);
                            break;
                        default:
                            BannerUtils.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                CircleOptions circleOptions = new CircleOptions();
                // Fields a to i receive ids 2 to 10 in order. The local names do not follow the
                // ids: v3 holds id 7, while v4 and v5 hold ids 5 and 6.
                circleOptions.a = center;
                circleOptions.b = d2;
                circleOptions.c = v2;
                circleOptions.d_2 = v4;
                circleOptions.e = v5;
                circleOptions.f = v3;
                circleOptions.g = z;
                circleOptions.h = z2;
                circleOptions.i = patterns;
                return circleOptions;
            }
            // zzd has a single string at id 1. Every other id is skipped, and an absent id 1
            // passes null.
            case 22: {
                int v = BannerUtils.validateObjectHeader(parcel);
                String link = null;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != 1) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        link = BannerUtils.createString(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new zzd(link);
            }
            // GroundOverlayOptions reads a binder at id 2, a LatLng at id 3, floats at ids 4 and
            // 5, a LatLngBounds at id 6, floats at ids 7 and 8, a boolean at id 9, floats at ids
            // 10 to 12 and a boolean at id 13.
            case 23: {
                int v = BannerUtils.validateObjectHeader(parcel);
                IBinder binder = null;
                LatLng location = null;
                LatLngBounds bounds = null;
                float v2 = 0.0f;
                float v3 = 0.0f;
                float v4 = 0.0f;
                float v5 = 0.0f;
                boolean z = false;
                float v6 = 0.0f;
                float v7 = 0.0f;
                float v8 = 0.0f;
                boolean z2 = false;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            binder = BannerUtils.readIBinder(parcel, readInt);
                            break;
                        case 3:
                            location = (LatLng) BannerUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 4:
                            v2 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 5:
                            v3 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 6:
                            bounds = (LatLngBounds) BannerUtils.createParcelable(parcel, readInt, LatLngBounds.CREATOR);
                            break;
                        case 7:
                            v4 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 8:
                            v5 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 9:
                            z = BannerUtils.readBoolean(parcel, readInt);
                            break;
                        case 10:
                            v6 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 11:
                            v7 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 12:
                            v8 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 13:
                            z2 = BannerUtils.readBoolean(parcel, readInt);
                            break;
                        default:
                            BannerUtils.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();
                // The presets for h to l are reassigned below from z, v6, v7, v8 and z2. Those
                // locals start at false or 0, so they decide the values when ids 9 to 13 are
                // absent.
                groundOverlayOptions.h = true;
                groundOverlayOptions.i = 0.0f;
                groundOverlayOptions.j = 0.5f;
                groundOverlayOptions.k = 0.5f;
                groundOverlayOptions.l = false;
                // The id 2 binder, which is null when absent, always goes through ezpm.vf.d.g, and
                // the result is wrapped in a new OverlayHandle.
                groundOverlayOptions.a = new OverlayHandle(ezpm.vf.d.g(binder));
                // Ids 3 to 13 go to fields b to l in order.
                groundOverlayOptions.b = location;
                groundOverlayOptions.c = v2;
                groundOverlayOptions.d_2 = v3;
                groundOverlayOptions.e = bounds;
                groundOverlayOptions.f = v4;
                groundOverlayOptions.g = v5;
                groundOverlayOptions.h = z;
                groundOverlayOptions.i = v6;
                groundOverlayOptions.j = v7;
                groundOverlayOptions.k = v8;
                groundOverlayOptions.l = z2;
                return groundOverlayOptions;
            }
            // LatLngBounds reads the southwest corner at id 2 and the northeast corner at id 3,
            // passed in that order. Either is null when absent.
            case 24: {
                int v = BannerUtils.validateObjectHeader(parcel);
                LatLng southwest = null;
                LatLng northeast = null;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        southwest = (LatLng) BannerUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c != 3) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        northeast = (LatLng) BannerUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new LatLngBounds(southwest, northeast);
            }
            // LatLng reads two doubles, latitude at id 2 and longitude at id 3. Either one is 0.0
            // when absent.
            case 25: {
                int v = BannerUtils.validateObjectHeader(parcel);
                double lat = 0.0;
                double lng = 0.0;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        lat = BannerUtils.readDouble(parcel, readInt);
                    } else if (c != 3) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        lng = BannerUtils.readDouble(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new LatLng(lat, lng);
            }
            // MapStyleOptions reads only a string at id 2 and skips every other id. An absent id 2
            // passes null.
            case 26: {
                int v = BannerUtils.validateObjectHeader(parcel);
                String json = null;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != 2) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        json = BannerUtils.createString(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new MapStyleOptions(json);
            }
            // MarkerOptions has the widest layout, covering ids 2 to 21 except 16, which falls to
            // the skip. The floats from ids 12 and 14 start at 0.5 and 1.0 in v5 and v4; every
            // other number starts at 0 and every reference at null.
            case 27: {
                int v = BannerUtils.validateObjectHeader(parcel);
                boolean z = false;
                boolean z2 = false;
                boolean z3 = false;
                int v2 = 0;
                int v3 = 0;
                float v4 = 1.0f;
                float v5 = 0.5f;
                LatLng location = null;
                String title = null;
                String snippet = null;
                IBinder binder = null;
                IBinder binder2 = null;
                float v6 = 0.0f;
                float v7 = 0.0f;
                float v8 = 0.0f;
                float v9 = 0.0f;
                float v10 = 0.0f;
                String zInde = null;
                float v11 = 0.0f;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            location = (LatLng) BannerUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 3:
                            title = BannerUtils.createString(parcel, readInt);
                            break;
                        case 4:
                            snippet = BannerUtils.createString(parcel, readInt);
                            break;
                        case 5:
                            binder = BannerUtils.readIBinder(parcel, readInt);
                            break;
                        case 6:
                            v6 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 7:
                            v7 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 8:
                            z = BannerUtils.readBoolean(parcel, readInt);
                            break;
                        case 9:
                            z2 = BannerUtils.readBoolean(parcel, readInt);
                            break;
                        case 10:
                            z3 = BannerUtils.readBoolean(parcel, readInt);
                            break;
                        case 11:
                            v8 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 12:
                            v5 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 13:
                            v9 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 14:
                            v4 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 15:
                            v10 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        case 17:
                            v2 = BannerUtils.readInt(parcel, readInt);
                            break;
                        case 18:
                            binder2 = BannerUtils.readIBinder(parcel, readInt);
                            break;
                        case 19:
                            v3 = BannerUtils.readInt(parcel, readInt);
                            break;
                        case 20:
                            zInde = BannerUtils.createString(parcel, readInt);
                            break;
                        case 21:
                            v11 = BannerUtils.readFloat(parcel, readInt);
                            break;
                        default:
                            BannerUtils.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                MarkerOptions markerOptions = new MarkerOptions();
                // Each field preset here is reassigned below, so the final values come from the
                // locals and their starting values.
                markerOptions.e = 0.5f;
                markerOptions.f = 1.0f;
                markerOptions.h = true;
                markerOptions.i = false;
                markerOptions.j = 0.0f;
                markerOptions.k = 0.5f;
                markerOptions.l = 0.0f;
                markerOptions.m = 1.0f;
                markerOptions.o = 0;
                // Ids map to fields as follows: 2 to a, 3 to b, 4 to c, 5 to d_2, 6 to e, 7 to f,
                // 8 to g, 9 to h, 10 to i, 11 to j, 12 to k, 13 to l, 14 to m, 15 to n, 17 to o,
                // 18 to p, 19 to q, 20 to r and 21 to s.
                markerOptions.a = location;
                markerOptions.b = title;
                markerOptions.c = snippet;
                // As in Cap, the id 5 binder is wrapped in an OverlayHandle only when it is
                // present.
                markerOptions.d_2 = binder == null ? null : new OverlayHandle(ezpm.vf.d.g(binder));
                markerOptions.e = v6;
                markerOptions.f = v7;
                markerOptions.g = z;
                markerOptions.h = z2;
                markerOptions.i = z3;
                markerOptions.j = v8;
                markerOptions.k = v5;
                markerOptions.l = v9;
                markerOptions.m = v4;
                markerOptions.n = v10;
                markerOptions.o = v2;
                // The id 18 binder goes through ezpm.vf.d.g. A null result leaves p null.
                // Otherwise the result of ezpm.vf.d.i is cast to View, and that cast throws
                // ClassCastException for any other type.
                ezpm.vf.b wrappedView = ezpm.vf.d.g(binder2);
                markerOptions.p = wrappedView == null ? null : (View) ezpm.vf.d.i(wrappedView);
                markerOptions.q = v3;
                markerOptions.r = zInde;
                markerOptions.s = v11;
                return markerOptions;
            }
            // PatternItem reads an int at id 2 and a nullable Float at id 3. The int defaults to 0
            // and the Float to null.
            case 28: {
                int v = BannerUtils.validateObjectHeader(parcel);
                int v2 = 0;
                Float f = null;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        v2 = BannerUtils.readInt(parcel, readInt);
                    } else if (c != 3) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        f = BannerUtils.readFloatObject(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new PatternItem(v2, f);
            }
            // Reached for any kind outside 0 to 28. It builds a PointOfInterest from a LatLng at
            // id 2 and strings at ids 3 and 4, in constructor order.
            default: {
                int v = BannerUtils.validateObjectHeader(parcel);
                LatLng location = null;
                String id = null;
                String name = null;
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        location = (LatLng) BannerUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c == 3) {
                        id = BannerUtils.createString(parcel, readInt);
                    } else if (c != 4) {
                        BannerUtils.skipUnknownField(parcel, readInt);
                    } else {
                        name = BannerUtils.createString(parcel, readInt);
                    }
                }
                BannerUtils.ensureAtEnd(parcel, v);
                return new PointOfInterest(location, id, name);
            }
        }
    }

    /**
     * Returns an array of the given size whose element type follows the same kind mapping as
     * createFromParcel. Size 0 gives an empty array, and a negative size makes the array creation
     * throw NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        // This switch must stay in step with createFromParcel. A kind added there needs its own
        // case here, ahead of default; otherwise the array would be PointOfInterest[] and storing
        // the decoded objects would throw ArrayStoreException.
        switch (kind) {
            case 0: return new ActivityRecognitionResult[size];
            case 1: return new ActivityTransition[size];
            case 2: return new ActivityTransitionEvent[size];
            case 3: return new ActivityTransitionRequest[size];
            case 4: return new ActivityTransitionResult[size];
            case 5: return new CurrentLocationRequest[size];
            case 6: return new DetectedActivity[size];
            case 7: return new DeviceOrientation[size];
            case 8: return new DeviceOrientationRequest[size];
            case 9: return new GeofencingRequest[size];
            case 10: return new GoogleMapOptions[size];
            case 11: return new StreetViewPanoramaOptions[size];
            case 12: return new BitmapTeleporter[size];
            case 13: return new DataHolder[size];
            case 14: return new CameraPosition[size];
            case 15: return new StrokeStyle[size];
            case 16: return new StyleSpan[size];
            case 17: return new Tile[size];
            case 18: return new TileOverlayOptions[size];
            case 19: return new VisibleRegion[size];
            case 20: return new Cap[size];
            case 21: return new CircleOptions[size];
            case 22: return new zzd[size];
            case 23: return new GroundOverlayOptions[size];
            case 24: return new LatLngBounds[size];
            case 25: return new LatLng[size];
            case 26: return new MapStyleOptions[size];
            case 27: return new MarkerOptions[size];
            case 28: return new PatternItem[size];
            default: return new PointOfInterest[size];
        }
    }
}
