/*
 * Bundles many unrelated callback interfaces into one class whose mode number, fixed at
 * construction, picks a branch in the methods that serve several uses. Most of the code converts
 * AES-CMAC and HMAC keys and parameters between the library objects and protobuf key data.
 * parseParameters and serializeParameters move parameters to and from a KeyTemplate, and parseKey
 * and serializeKey move keys to and from KeyDataBuilder. get builds fixed default parameters, and
 * createPrimitive turns a key into a primitive. The other methods forward to presenters, a
 * permission prompt, file-copy checks, report encoding or lifecycle mapping, and no state but mode
 * is shared, so calls may come in any order.
 */
package ezpm.mounted.callbacks;

import android.content.DialogInterface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraExtensionSession;
import android.os.Build;
import android.view.ScrollCaptureSession;

import androidx.compose.runtime.CancellationHandle;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.google.android.datatransport.Transformer;
import com.google.crypto.tink.proto.AesCmacKeyFormat;
import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacKeyFormat;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction;

import ezpm.builders.HmacParametersBuilder;
import ezpm.bytes2.Bytes;
import app.core.FileCopyFilter;
import ezpm.dialog10.PositiveClickListener;
import ezpm.dispatch6.AdapterMarker;
import ezpm.dispatch6.CallbackAdapter;
import ezpm.dispatch.KeyAdapter;
import ezpm.dispatch6.KeyDataBuilder;
import ezpm.dispatch.KeyDataSource;
import ezpm.dispatch6.KeyManagerAdapter;
import ezpm.dispatch6.KeyManagerRegistry;
import ezpm.dispatch6.KeyMaterialAdapter;
import ezpm.dispatch6.KeyMaterialHolder;
import ezpm.dispatch6.KeyParserAdapter;
import ezpm.dispatch6.KeySerialization;
import ezpm.dispatch6.MonitoringRegistry;
import ezpm.dispatch6.PrimitiveFactory;
import dynamite.DialogTaskState;
import ezpm.encoding.PayloadEncoder;
import app.functional.PairFunction;
import app.torvarex.AppHelper;
import ezpm.keyset.KeyMarker;
import ezpm.keyset.Validatable;
import ezpm.mac.AesCmacKey;
import ezpm.mac.AesCmacParameters;
import ezpm.mac.AesVariant;
import ezpm.mac.HashKind;
import ezpm.mac.HmacKey;
import ezpm.mac.HmacParameters;
import ezpm.mac.KeyVariant;
import ezpm.prf.HmacPrimitive;
import ezpm.primitives.CmacPrimitiveHandle;
import ezpm.primitives.CmacPrimitiveImpl;
import ezpm.primitives.CmacProviderPrimitive;
import ezpm.primitives.HmacPrimitiveImpl;
import ezpm.primitives.KeyConverters;
import ezpm.primitives.OutputPrefixConverter;
import ezpm.report.ReportPayload;
import ezpm.dispatch12.CallbackDispatcher;
import ezpm.transport.ReportTransportHolder;

import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity;
import hik.common.os.axalarmmodule.add.mounted.AddMountedDevicePresenter;
import hik.common.os.axalarmmodule.http.resp.OtapCapResp;
import hik.common.os.videoplayer.view.download.presenter.OSVPRecordDownloadPresenter;

import java.io.File;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.List;

/**
 * Shared callback implementation; the mode passed to the constructor selects the behaviour
 * of the methods that serve several purposes.
 */
public final class MultiCallback
        implements PairFunction, KeyManagerAdapter, KeyDataSource, Transformer, PermissionUtils.OnRationaleListener, FileCopyFilter, CorrespondingEventsFunction, CancellationHandle, PositiveClickListener, KeyMaterialAdapter, KeyParserAdapter, AdapterMarker, KeyAdapter {

    /**
     * Only createPrimitive, shouldReplace, get, serializeParameters and apply(Object) read mode. Each sends
     * values without a case of its own to its default branch, so a mode meant for one method still
     * picks a default in the others.
     */
    public final int mode;

    /**
     * Any int is accepted; nothing checks that the mode has a branch of its own in the method that
     * will later be called.
     */
    public MultiCallback(int mode) {
        this.mode = mode;
    }

    public static CameraCharacteristics.Key streamUseCasesKey() {
        return CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;
    }

    /**
     * Unchecked cast: an object of another type throws ClassCastException, while null passes
     * through as null.
     */
    public static ScrollCaptureSession asScrollCaptureSession(Object o) {
        return (ScrollCaptureSession) o;
    }

    public static Class cameraExtensionSessionClass() {
        return CameraExtensionSession.class;
    }

    /**
     * Build.SOC_MODEL is the system-on-chip model string reported by the platform.
     */
    public static String socModel() {
        return Build.SOC_MODEL;
    }

    @Override
    public void onConfirm(DialogInterface dialog) {
        int mState = LinkRuleManagerActivity.STATE_IDLE;
    }

    @Override
    public Object apply(Object o, Object o2) {
        // The arguments must be a PropActionCap and a List, in that order;
        // AddMountedDevicePresenter.pairCapWithItems does the pairing and its result is returned
        // as is.
        return AddMountedDevicePresenter.pairCapWithItems(((OtapCapResp.PropActionCap) o), ((List) o2));
    }

    /**
     * Creates AES-CMAC parameters from serialized key data.
     */
    @Override
    public Validatable parseParameters(CallbackAdapter keyData) throws GeneralSecurityException {
        // The adapter must hold a KeyTemplate, or the cast throws ClassCastException.
        final KeyTemplate keyData1 = (KeyTemplate) keyData.getKeyTemplate();
        // A template for any other key type is rejected with IllegalArgumentException, not
        // GeneralSecurityException, so callers catching only the checked type will not catch it.
        if (!keyData1.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            throw new IllegalArgumentException(
                "Wrong type URL in call to AesCmacProtoSerialization.parseParameters: " + keyData1.getTypeUrl());
        }
        final AesCmacKeyFormat format;
        try {
            // Parses the template value with an empty extension registry; malformed bytes become a
            // GeneralSecurityException that keeps the protobuf error as its cause.
            format = AesCmacKeyFormat.parseFrom(keyData1.getValue(), ExtensionRegistryLite.getEmptyRegistry());
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing AesCmacParameters failed: ", e);
        }
        final AesCmacParameters.Builder builder = AesCmacParameters.builder();
        // Key size comes from the format message itself, and tag size from its nested params
        // message.
        builder.setKeySize(format.getKeySize());
        builder.setTagSize(format.getParams().getTagSize());
        // tertiary holds the variant, mapped from the template's output prefix type through
        // OutputPrefixConverter.
        builder.tertiary = OutputPrefixConverter.toVariant(keyData1.getOutputPrefixType());
        return builder.buildAesCmacKeyParams();
    }

    /**
     * Creates a primitive for the given key; the mode selects the primitive kind.
     */
    @Override
    public Object createPrimitive(DialogTaskState key) throws GeneralSecurityException {
        // Modes 1 and 2 expect an AesCmacKey, 3 and 4 an HmacKey, and any other mode a
        // KeyMaterialHolder; a key of another type throws ClassCastException.
        switch (mode) {
            case 1:
                final AesCmacKey aesCmacKey = (AesCmacKey) key;
                // Only 32-byte AES-CMAC keys get past this check; a 16-byte key, for example,
                // throws here before the FIPS check is reached.
                if (aesCmacKey.parameters.keySize != 32) {
                    throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
                }
                // Refuses AES-CMAC whenever the FIPS status held by CmacPrimitiveImpl reports it
                // as not compatible.
                if (!CmacPrimitiveImpl.fips.isCompatible()) {
                    throw new GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode.");
                }
                // When a provider is registered, a provider-backed primitive is tried first. A
                // GeneralSecurityException from it is caught and the code falls through to
                // CmacPrimitiveImpl, so a provider failure never reaches the caller.
                final Provider provider = MonitoringRegistry.getProvider();
                if (provider != null) {
                    try {
                        return CmacProviderPrimitive.create(aesCmacKey, provider);
                    } catch (GeneralSecurityException ignored) {
                    }
                }
                return new CmacPrimitiveImpl();
            case 2:
                final AesCmacKey aesCmacKey2 = (AesCmacKey) key;
                if (aesCmacKey2.parameters.keySize != 32) {
                    throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
                }
                // Mode 2 keeps the same 32-byte rule as mode 1 but has no FIPS or provider step;
                // the key is wrapped in HmacPrimitive.
                return new HmacPrimitive(aesCmacKey2);
            case 3:
                final Object fipsStatus = HmacPrimitiveImpl.fips;
                final HmacKey hmacKey = (HmacKey) key;
                final HmacPrimitiveImpl hmacPrimitive = new HmacPrimitiveImpl();
                // Throws when HMAC is not FIPS-compatible; otherwise the HmacPrimitiveImpl created
                // above is returned.
                if (!HmacPrimitiveImpl.fips.isCompatible()) {
                    throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                }
                return hmacPrimitive;
            case 4:
                final HmacKey hmacKey1 = (HmacKey) key;
                // Mode 4 wraps the HmacKey in HmacPrimitive without any size or FIPS check.
                return new HmacPrimitive(hmacKey1);
            default:
                // Default mode: the holder's key data is validated first, then parsed as a
                // KeyMarker by the manager the registry returns for its type URL, so both steps
                // run before the output prefix is examined.
                KeyDataBuilder keyData = ((KeyMaterialHolder) key).keyData;
                KeyMaterialHolder.validate(keyData);
                final Integer idRequirement = keyData.idRequirement;
                final KeyMarker keyMarker = (KeyMarker) KeyManagerRegistry.instance.getManager(KeyMarker.class, keyData.typeUrl).parse(keyData.value);
                final OutputPrefixType outputPrefix = keyData.outputPrefix;
                // RAW, LEGACY, CRUNCHY and TINK are accepted, with LEGACY and CRUNCHY sharing one
                // branch that passes idRequirement; any other prefix type throws
                // GeneralSecurityException.
                switch (outputPrefix) {
                    case RAW -> PrimitiveFactory.rawFactory.toByteArray();
                    case LEGACY, CRUNCHY -> PrimitiveFactory.forLegacy(idRequirement).toByteArray();
                    case TINK -> PrimitiveFactory.forTink(idRequirement).toByteArray();
                    default -> throw new GeneralSecurityException("unknown output prefix type");
                }
                return new CmacPrimitiveHandle();
        }
    }

    @Override
    public void cancel() {
        CancellationHandle.Companion.a();
    }

    /**
     * Parses serialized key data into an AES-CMAC key.
     */
    @Override
    public DialogTaskState parseKey(KeySerialization serialized) throws GeneralSecurityException {
        final KeyDataBuilder serialized1 = (KeyDataBuilder) serialized;
        // The type URL check sits before the try block, so a mismatch leaves as
        // IllegalArgumentException instead of being turned into GeneralSecurityException like the
        // later failures.
        if (!serialized1.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseKey");
        }
        DialogTaskState mirror;
        try {
            final com.google.crypto.tink.proto.AesCmacKey keyProto = com.google.crypto.tink.proto.AesCmacKey.parseFrom(serialized1.value, ExtensionRegistryLite.getEmptyRegistry());
            // Version 0 is the only accepted key version. The GeneralSecurityException thrown for
            // any other version is not caught below, so its own message reaches the caller.
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            final AesCmacParameters.Builder builder = AesCmacParameters.builder();
            // Key size is taken from the length of the key bytes, not from a stored size field, so
            // a 32-byte key value gives key size 32.
            builder.setKeySize(keyProto.getKeyValue().size());
            builder.setTagSize(keyProto.getParams().getTagSize());
            builder.tertiary = OutputPrefixConverter.toVariant(serialized1.outputPrefix);
            final AesCmacParameters aesCmacParameters = builder.buildAesCmacKeyParams();
            // helper collects the parameters, the secret and the id requirement in first, second
            // and third before buildAesCmacKey assembles the key.
            final AppHelper helper = new AppHelper(7, false);
            helper.second = null;
            helper.third = null;
            helper.first = aesCmacParameters;
            // toByteArray gives a fresh array from the protobuf ByteString, and that array is
            // passed to Bytes.copyOf.
            final Bytes bytes = Bytes.copyOf(keyProto.getKeyValue().toByteArray());
            helper.second = new CallbackDispatcher(bytes, 18);
            // The id requirement is carried over unchanged from the serialized data.
            helper.third = serialized1.idRequirement;
            mirror = helper.buildAesCmacKey();
        } catch (InvalidProtocolBufferException | IllegalArgumentException unusedVar) {
            throw new GeneralSecurityException("Parsing AesCmacKey failed");
        }
        return mirror;
    }

    /**
     * The rationale step of AutoWifiNetConfigActivity's location request: it goes straight on to
     * the system prompt without showing an explanation.
     */
    @Override
    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    /**
     * Serializes an AES-CMAC key into key data.
     */
    @Override
    public KeyDataBuilder serializeKey(DialogTaskState key) throws GeneralSecurityException {
        // A key that is not an AesCmacKey throws ClassCastException.
        final AesCmacKey aesCmacKey = (AesCmacKey) key;
        final com.google.crypto.tink.proto.AesCmacKey.Builder builder = com.google.crypto.tink.proto.AesCmacKey.newBuilder();
        AesCmacParameters parameters = aesCmacKey.parameters;
        final AesCmacParams.Builder builder3 = AesCmacParams.newBuilder();
        // Only the tag size goes into the params message; the key size is implied by the length of
        // the key value set below.
        int tagSize = parameters.tagSize;
        builder3.setTagSize(tagSize);
        final AesCmacParams aesCmacKeyParamsProto = builder3.build();
        builder.setParams(aesCmacKeyParamsProto);
        // The secret's primary field is read as Bytes and its array is copied into a ByteString
        // for the proto.
        final ByteString copyFrom = ByteString.copyFrom(((Bytes) aesCmacKey.secret.primary).toByteArray());
        builder.setKeyValue(copyFrom);
        // Key data carries the AES-CMAC type URL, the serialized key proto, the SYMMETRIC material
        // type, the variant mapped back to an output prefix type and the key's id requirement;
        // parseKey reads these same fields back.
        final KeyDataBuilder builder5 = KeyDataBuilder.create("type.googleapis.com/google.crypto.tink.AesCmacKey", builder.build().toByteString(), KeyData.KeyMaterialType.SYMMETRIC, OutputPrefixConverter.toOutputPrefix(aesCmacKey.parameters.outputPrefix), aesCmacKey.idRequirement);
        return builder5;
    }

    @Override
    public boolean shouldReplace(File file, File file2) {
        boolean accepted;
        // Mode 13 decides with acceptFileCopy and any other mode with acceptCoverFileCopy; the
        // boolean is returned unchanged.
        switch (mode) {
            case 13:
                accepted = OSVPRecordDownloadPresenter.acceptFileCopy(file, file2);
                break;
            default:
                accepted = OSVPRecordDownloadPresenter.acceptCoverFileCopy(file, file2);
                break;
        }
        return accepted;
    }

    /**
     * Creates HMAC or AES-CMAC parameters, depending on the mode.
     */
    @Override
    public Object get() throws GeneralSecurityException {
        Object data = null;
        switch (mode) {
            // Mode 6 gives HMAC with SHA256, key size 32, tag size 16 and the DEFAULT variant.
            case 6:
                final HmacParametersBuilder builder = HmacParameters.builder();
                builder.keySize = 32;
                builder.tagSize = 16;
                builder.variant = KeyVariant.DEFAULT;
                builder.hashKind = HashKind.SHA256;
                data = builder.build();
                break;
            // Mode 7 is mode 6 with a larger tag: the chained assignment sets keySize to 32 and
            // then tagSize to that same 32.
            case 7:
                final HmacParametersBuilder builder1 = HmacParameters.builder();
                builder1.tagSize = builder1.keySize = 32;
                builder1.variant = KeyVariant.DEFAULT;
                builder1.hashKind = HashKind.SHA256;
                data = builder1.build();
                break;

            // Mode 8 gives HMAC with SHA512, key size 64 and tag size 32.
            case 8:
                final HmacParametersBuilder builder3 = HmacParameters.builder();
                builder3.keySize = 64;
                builder3.tagSize = 32;
                builder3.variant = KeyVariant.DEFAULT;
                builder3.hashKind = HashKind.SHA512;
                data = builder3.build();
                break;
            // Mode 9 gives HMAC with SHA512, where the chained assignment sets both key size and
            // tag size to 64.
            case 9:
                final HmacParametersBuilder builder7 = HmacParameters.builder();
                builder7.tagSize = builder7.keySize = 64;
                builder7.variant = KeyVariant.DEFAULT;
                builder7.hashKind = HashKind.SHA512;
                data = builder7.build();
                break;
            // Any other mode gives AES-CMAC parameters with a 32-byte key, a 16-byte tag and the
            // DEFAULT variant. A key built from them has the size that createPrimitive modes 1 and
            // 2 demand.
            default:
                final AesCmacParameters.Builder builder2 = AesCmacParameters.builder();
                builder2.setKeySize(32);
                builder2.setTagSize(16);
                builder2.tertiary = AesVariant.DEFAULT;
                data = builder2.buildAesCmacKeyParams();
                break;
        }
        return data;
    }

    /**
     * Serializes AES-CMAC or HMAC parameters into key data.
     */
    @Override
    public CallbackAdapter serializeParameters(Validatable parameters) throws GeneralSecurityException {
        // Mode 25 writes an AES-CMAC template. Any other mode casts the argument to
        // HmacParameters, so AES-CMAC parameters passed under another mode throw
        // ClassCastException.
        switch (this.mode) {
            case 25:
                final AesCmacParameters cmacParameters = (AesCmacParameters) parameters;
                final KeyTemplate.Builder builder = KeyTemplate.newBuilder();
                builder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey");
                final AesCmacKeyFormat.Builder builder3 = AesCmacKeyFormat.newBuilder();
                final AesCmacParams.Builder builder1 = AesCmacParams.newBuilder();
                // The format message nests the tag size in its params and holds the key size
                // itself, the same layout parseParameters reads back.
                int tagSize = cmacParameters.tagSize;
                builder1.setTagSize(tagSize);
                final AesCmacParams parms3 = builder1.build();
                builder3.setParams(parms3);
                int keyS = cmacParameters.keySize;
                builder3.setKeySize(keyS);
                builder.setValue(builder3.build().toByteString());
                builder.setOutputPrefixType(OutputPrefixConverter.toOutputPrefix(cmacParameters.outputPrefix));
                return CallbackAdapter.create(builder.build());
            default:
                final HmacParameters parameters2 = (HmacParameters) parameters;
                final KeyTemplate.Builder builder5 = KeyTemplate.newBuilder();
                builder5.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey");
                final HmacKeyFormat.Builder builder8 = HmacKeyFormat.newBuilder();
                final HmacParams.Builder builder6 = HmacParams.newBuilder();
                int tagSize2 = parameters2.tagSize;
                builder6.setTagSize(tagSize2);
                // Unlike the AES-CMAC branch, the HMAC branch also records the hash, converted to
                // the proto HashType by KeyConverters.
                HashType hashType = (HashType) KeyConverters.hashType.convert(parameters2.hash);
                builder6.setHash(hashType);
                HmacParams hmacKeyParamsProto = builder6.build();
                builder8.setParams(hmacKeyParamsProto);
                int keyS2 = parameters2.keySize;
                builder8.setKeySize(keyS2);
                builder5.setValue(builder8.build().toByteString());
                // The output prefix type comes from the variant through KeyConverters, not through
                // the OutputPrefixConverter used by the AES-CMAC branch.
                OutputPrefixType prefixType = (OutputPrefixType) KeyConverters.outputPrefix.convert(parameters2.variant);
                builder5.setOutputPrefixType(prefixType);
                return CallbackAdapter.create(builder5.build());
        }
    }

    @Override
    public Object apply(Object o) {
        // Mode 11 encodes a ReportPayload to bytes; any other mode passes the argument, cast to
        // Lifecycle.Event, to AndroidLifecycleScopeProvider.a and returns its result.
        switch (mode) {
            case 11:
                ReportPayload payload = (ReportPayload) o;
                // getClass throws NullPointerException if transport is null, so in that case
                // encoding never runs.
                ReportTransportHolder.transport.getClass();
                // The encoder's string is turned into UTF-8 bytes; UTF-8 is a charset every Java
                // platform must support, so forName always finds it.
                byte[] bytes = PayloadEncoder.instance.encode(payload).getBytes(Charset.forName("UTF-8"));
                return bytes;
            default:
                return AndroidLifecycleScopeProvider.a((Lifecycle.Event) o);
        }
    }
}
