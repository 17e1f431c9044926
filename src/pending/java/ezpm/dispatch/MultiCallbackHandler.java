/*
 * Single class that implements many unrelated callback interfaces; the mode given at construction
 * changes behaviour only in createPrimitive, log and onClick. Its main work handles AES-SIV keys
 * in the Tink key format. parseParameters and serializeParameters convert between key templates
 * and AesSivParameters. parseKey and serializeKey convert between serialized key data and
 * AesSivKey. get supplies default parameters, and createPrimitive builds the usable primitive. The
 * remaining overrides each forward directly to one static method elsewhere.
 */
package ezpm.dispatch;

import android.graphics.ImageDecoder;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.text.Editable;
import android.util.Pair;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.adapter.CoroutineAdaptersKt;
import androidx.camera.camera2.adapter.ZslControlImpl;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.internal.utils.RingBuffer;
import androidx.compose.runtime.ShouldPauseCallback;
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.muxer.ByteBufferAllocator;

import com.google.android.material.textfield.TextInputLayout;
import com.google.crypto.tink.proto.AesSivKeyFormat;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import ezpm.aessiv.AesSivConstants;
import ezpm.aessiv.AesSivDefaults;
import ezpm.aessiv.AesSivKey;
import ezpm.aessiv.AesSivKeyBuilder;
import ezpm.aessiv.AesSivParameters;
import ezpm.bias.CameraSortComparator;
import ezpm.bytes2.Bytes;
import ezpm.crypto.AeadWithPrefix;
import ezpm.crypto.OutputPrefixConverter;
import ezpm.dialog10.ClickCallback2;
import ezpm.dispatch12.CallbackDispatcher;
import ezpm.dispatch6.AdapterMarker;
import ezpm.dispatch6.CallbackAdapter;
import ezpm.dispatch6.KeyDataBuilder;
import ezpm.dispatch6.KeyDeserializer;
import ezpm.dispatch6.KeyManagerAdapter;
import ezpm.dispatch6.KeyManagerRegistry;
import ezpm.dispatch6.KeyMaterialAdapter;
import ezpm.dispatch6.KeyMaterialHolder;
import ezpm.dispatch6.KeyParserAdapter;
import ezpm.dispatch6.KeySerialization;
import ezpm.dispatch6.ParameterSupplier;
import ezpm.dispatch6.PrimitiveFactory;
import dynamite.DialogTaskState;
import app.core.FileCopyFilter;
import ezpm.keyset.PrefixedAead;
import ezpm.keyset.Validatable;
import ezpm.primitive.KeyPrimitive;
import ezpm.sitedetail.SiteDeviceListener;

import hik.business.os.convergence.app.update.distribution.HiMobilePlatformForAutoInstallDelegate;
import hik.business.os.convergence.feature.alarmhost.service.AlarmModuleServiceImpl;
import hik.business.os.convergence.feature.alarmhost.service.Axiom2RetrofitClient2;
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl;
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl$getIBuilderConfig$1;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.common.os.isapiclient.callback.OblatixCallback;
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import okhttp3.logging.HttpLoggingInterceptor;

public final class MultiCallbackHandler implements Function, RingBuffer.OnRemoveCallback, SiteDeviceListener, HttpLoggingInterceptor.Logger, OblatixCallback, LoudnessCodecController.LoudnessParameterUpdateListener, KeyManagerAdapter, KeyDeserializer, FileCopyFilter, ClickCallback2, ShouldPauseCallback, TrackSelector.InvalidationListener, ByteBufferAllocator, TextInputLayout.LengthCounter, KeyMaterialAdapter, KeyParserAdapter, AdapterMarker, ParameterSupplier {
    /**
     * Each of the three methods that read it tests for one value (10, 5 or 14) and handles every
     * other value, including negatives, through its default branch.
     */
    public final int mode;

    public MultiCallbackHandler(int i) {
        this.mode = i;
    }

    /**
     * Plain cast: any object that is not an ImageDecoder.Source throws ClassCastException.
     */
    public static ImageDecoder.Source asImageDecoderSource(Object obj) {
        return (ImageDecoder.Source) obj;
    }

    public static CaptureRequest.Key zoomRatioKey() {
        return CaptureRequest.CONTROL_ZOOM_RATIO;
    }

    public static CaptureRequest.Key settingsOverrideKey() {
        return CaptureRequest.CONTROL_SETTINGS_OVERRIDE;
    }

    @Override
    public ByteBuffer allocate(int i) {
        // Allocates a direct buffer outside the Java heap; a negative size makes allocateDirect
        // throw IllegalArgumentException.
        return ByteBuffer.allocateDirect(i);
    }

    @Override
    public Object apply(Object obj) {
        return CoroutineAdaptersKt.c(obj);
    }

    /**
     * Rebuilds parameters from a key template. Only the AES-SIV type URL is accepted, and any
     * other URL throws IllegalArgumentException rather than GeneralSecurityException. Malformed
     * template bytes, or a format version other than 0, become GeneralSecurityException. The key
     * size comes from the format message, and the variant comes from the template's output prefix
     * type.
     */
    @Override
    public Validatable parseParameters(CallbackAdapter callbackAdapter) throws GeneralSecurityException {
        KeyTemplate keyDataProto = callbackAdapter.getKeyTemplate();
        if (keyDataProto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
            try {
                AesSivKeyFormat sivKeyFormatProtoB = AesSivKeyFormat.parseFrom(keyDataProto.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                if (sivKeyFormatProtoB.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                CameraSortComparator builder = AesSivParameters.newBuilder();
                builder.setKeySize(sivKeyFormatProtoB.getKeySize());
                // The output prefix type becomes the variant, the same field that
                // serializeParameters writes back with toProtoPrefix.
                builder.secondary = OutputPrefixConverter.fromProtoPrefix(keyDataProto.getOutputPrefixType());
                return builder.buildParameters();
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing AesSivParameters failed: ", e);
            }
        }
        throw new IllegalArgumentException("Wrong type URL in call to AesSivParameters.parseParameters: " + keyDataProto.getTypeUrl());
    }

    @Override
    public Object createPrimitive(DialogTaskState dialogTaskState) throws GeneralSecurityException {
        switch (this.mode) {
            case 10:
                AesSivKey aesSivKey = (AesSivKey) dialogTaskState;
                AesSivConstants.validateKeySize(aesSivKey.parameters);
                return new KeyPrimitive(((Bytes) aesSivKey.keySerializer.target).toByteArray(), aesSivKey.outputPrefix);
            default:
                KeyMaterialHolder keyMaterialHolder = (KeyMaterialHolder) dialogTaskState;
                KeyDataBuilder keyDataBuilder = keyMaterialHolder.serialization;
                KeyMaterialHolder.checkSerialization(keyDataBuilder);
                Integer num = keyDataBuilder.idRequirement;
                PrefixedAead prefixedAead = (PrefixedAead) KeyManagerRegistry.instance
                        .getKeyManager(PrefixedAead.class, keyDataBuilder.typeUrl)
                        .getPrimitive(keyDataBuilder.value);
                OutputPrefixType outputPrefixType = keyDataBuilder.outputPrefixType;
                byte[] prefix;
                // RAW uses the shared empty prefix. LEGACY and CRUNCHY share the legacy prefix
                // built from the id requirement, and TINK uses the Tink prefix built from it. Any
                // other type, such as UNKNOWN_PREFIX, throws with its numeric value.
                switch (outputPrefixType) {
                    case RAW:
                        prefix = PrimitiveFactory.emptyPrefix.toByteArray();
                        break;
                    case LEGACY:
                    case CRUNCHY:
                        prefix = PrimitiveFactory.legacyPrefix(num).toByteArray();
                        break;
                    case TINK:
                        prefix = PrimitiveFactory.tinkPrefix(num).toByteArray();
                        break;
                    default:
                        throw new GeneralSecurityException("unknown output prefix type " + outputPrefixType.getNumber());
                }
                return new AeadWithPrefix(prefixedAead, outputPrefixType, prefix);
        }
    }

    @Override
    public int countLength(Editable editable) {
        return TextInputLayout.b(editable);
    }

    @Override
    public DialogTaskState parseKey(KeySerialization keySerialization) throws GeneralSecurityException {
        KeyDataBuilder keyDataBuilder = (KeyDataBuilder) keySerialization;
        if (!keyDataBuilder.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesSivParameters.parseParameters");
        }
        try {
            com.google.crypto.tink.proto.AesSivKey sivKeyProtoB = com.google.crypto.tink.proto.AesSivKey.parseFrom(keyDataBuilder.value, ExtensionRegistryLite.getEmptyRegistry());
            if (sivKeyProtoB.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            CameraSortComparator builder = AesSivParameters.newBuilder();
            builder.setKeySize(sivKeyProtoB.getKeyValue().size());
            builder.secondary = OutputPrefixConverter.fromProtoPrefix(keyDataBuilder.outputPrefixType);
            AesSivParameters parameters = builder.buildParameters();
            AesSivKeyBuilder compositeDispatcher = new AesSivKeyBuilder();
            compositeDispatcher.keyBytes = null;
            compositeDispatcher.idRequirement = null;
            compositeDispatcher.parameters = parameters;
            byte[] byteArray = sivKeyProtoB.getKeyValue().toByteArray();
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(Bytes.copyOf(byteArray), 18);
            compositeDispatcher.keyBytes = callbackDispatcher;
            // The id requirement is carried over unchanged from the serialization, so the parsed
            // key keeps the id it was stored with.
            compositeDispatcher.idRequirement = keyDataBuilder.idRequirement;
            return compositeDispatcher.build();
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing AesSivKey failed");
        }
    }

    @Override
    public KeyDataBuilder serializeKey(DialogTaskState dialogTaskState) throws GeneralSecurityException {
        AesSivKey aesSivKey = (AesSivKey) dialogTaskState;
        ByteString byteStringCopyFrom = ByteString.copyFrom(((Bytes) aesSivKey.keySerializer.target).toByteArray());
        com.google.crypto.tink.proto.AesSivKey sivKeyProto = com.google.crypto.tink.proto.AesSivKey.newBuilder().setKeyValue(byteStringCopyFrom).build();
        return KeyDataBuilder.create("type.googleapis.com/google.crypto.tink.AesSivKey", sivKeyProto.toByteString(), KeyData.KeyMaterialType.SYMMETRIC, OutputPrefixConverter.toProtoPrefix(aesSivKey.parameters.variant), aesSivKey.idRequirement);
    }

    @Override
    public boolean shouldReplace(File file, File file2) {
        return OSVPRecordDownloadActivity.acceptFrontCoverFile(file, file2);
    }

    @Override
    public Object get() throws GeneralSecurityException {
        CameraSortComparator builder = AesSivParameters.newBuilder();
        builder.setKeySize(64);
        builder.secondary = AesSivDefaults.defaultVariant;
        return builder.buildParameters();
    }

    @Override
    public CallbackAdapter serializeParameters(Validatable validatable) throws GeneralSecurityException {
        AesSivParameters aesSivParameters = (AesSivParameters) validatable;
        KeyTemplate.Builder keyDataProtoBuilderE = KeyTemplate.newBuilder();
        keyDataProtoBuilderE.setTypeUrl("type.googleapis.com/google.crypto.tink.AesSivKey");
        int i = aesSivParameters.keySize;
        keyDataProtoBuilderE.setValue(AesSivKeyFormat.newBuilder().setKeySize(i).build().toByteString());
        keyDataProtoBuilderE.setOutputPrefixType(OutputPrefixConverter.toProtoPrefix(aesSivParameters.variant));
        return CallbackAdapter.create(keyDataProtoBuilderE.build());
    }

    @Override
    public void onDeviceSelected(SiteDeviceModel siteDeviceModel) {
        AlarmModuleServiceImpl.gotoQueryLogAction(siteDeviceModel);
    }

    @Override
    public void log(String str) {
        // Mode 5 logs through Axiom2RetrofitClient2; every other mode goes to the
        // getIBuilderConfig logger.
        switch (this.mode) {
            case 5:
                Axiom2RetrofitClient2.logMessage(str);
                break;
            default:
                Axiom2ServiceImpl$getIBuilderConfig$1.logMessage(str);
                break;
        }
    }

    @Override
    public void onClick() {
        // Mode 14 only resets the download flag; every other mode finishes the top activity.
        switch (this.mode) {
            case 14:
                HiMobilePlatformForAutoInstallDelegate.resetDownloadFlag();
                return;
            default:
                HiMobilePlatformForAutoInstallDelegate.finishTopActivity();
                return;
        }
    }

    @Override
    public Bundle onLoudnessParameterUpdate(Bundle bundle) {
        return LoudnessCodecController.LoudnessParameterUpdateListener.a(bundle);
    }

    @Override
    public void onRemove(Object obj) {
        // The removed element must be an ImageProxy, or the cast throws ClassCastException.
        ZslControlImpl.e((ImageProxy) obj);
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        DownloadHelper.a();
    }

    @Override
    public Pair retrieveCredential(String str) {
        return Axiom2ServiceImpl.emptyRequestPair(str);
    }

    @Override
    public boolean shouldPause() {
        return LayoutNodeSubcompositionsState.a();
    }
}
