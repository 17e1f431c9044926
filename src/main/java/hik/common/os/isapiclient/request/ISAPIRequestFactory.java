/*
 * Maps a request param to the request implementation for its kind, through a lazily created
 * process-wide instance. Each getISAPIRequest overload tests the param against a fixed list of
 * param types in order and constructs the matching request. The second overload also passes the
 * builder config through. A param that matches none of the types causes an
 * IllegalArgumentException. Because the checks stop at the first match, a param that is an
 * instance of more than one listed type gets the request of the earlier one.
 */
package hik.common.os.isapiclient.request;

import androidx.annotation.NonNull;

import hik.common.os.isapiclient.callback.GlobalCallback;
import hik.common.os.isapiclient.config.IBuilderConfig;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.param.ISAPIRequestParam_Oblatix;
import hik.common.os.isapiclient.param.ISAPIRequestParam_OblatixAxPro;
import hik.common.os.isapiclient.param.ISAPIRequestParam_OblatixEN;
import hik.common.os.isapiclient.param.ISAPIRequestParam_HC;
import hik.common.os.isapiclient.param.ISAPIRequestParam_HCAxPro;
import hik.common.os.isapiclient.param.ISAPIRequestParam_HCEN;
import hik.common.os.isapiclient.param.ISAPIRequestParam_HCShare;
import hik.common.os.isapiclient.param.ISAPIRequestParam_IPDomain;

/**
 * A factory for {@link ISAPIRequestProtocol} generating, chosen by the type of the param.
 */
public class ISAPIRequestFactory {
    /**
     * volatile makes the double-checked locking in getInstance() sound. Without it, another thread
     * could see a non-null reference to an instance whose construction it cannot yet observe as
     * finished.
     */
    private static volatile ISAPIRequestFactory mInstance = null;

    public GlobalCallback globalCallback = null;

    /**
     * Singleton pattern
     * <p>Double-checked locking</p>
     * @return instance of ISAPIRequestFactory
     */
    public static ISAPIRequestFactory getInstance() {
        if (mInstance == null) {
            synchronized (ISAPIRequestFactory.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (mInstance == null) {
                    mInstance = new ISAPIRequestFactory();
                }
            }
        }
        return mInstance;
    }

    /**
     * Get a {@link ISAPIRequestProtocol} by different param.
     * @return an instance supplies latest ISAPI method
     * @throws IllegalArgumentException when can not resolve the param
     */
    public ISAPIRequestProtocol getISAPIRequest(@NonNull ISAPIRequestParam param) throws IllegalArgumentException{
        // Each branch builds a new request. Two calls with the same param therefore yield separate
        // objects, each with its own client and Retrofit caches.
        if (param instanceof ISAPIRequestParam_IPDomain) {
            return new ISAPIRequest_IPDomain(param);
        } else if (param instanceof ISAPIRequestParam_Oblatix) {
            return new ISAPIRequest_Oblatix(param);
        } else if (param instanceof ISAPIRequestParam_OblatixEN) {
            return new ISAPIRequest_OblatixEn(param);
        } else if( param instanceof ISAPIRequestParam_OblatixAxPro) {
            return new ISAPIRequest_OblatixAxPro(param);
        } else if (param instanceof ISAPIRequestParam_HC) {
            return new ISAPIRequest_HC(param);
        } else if (param instanceof ISAPIRequestParam_HCShare) {
            return new ISAPIRequest_HCShare(param);
        } else if (param instanceof ISAPIRequestParam_HCEN) {
            return new ISAPIRequest_HCEn(param);
        } else if (param instanceof ISAPIRequestParam_HCAxPro) {
            return new ISAPIRequest_HCAxPro(param);
        } else {
            throw new IllegalArgumentException("can resolve the param");
        }
    }

    /**
     * Get a {@link ISAPIRequestProtocol} by different param and {@link IBuilderConfig}
     * @return an instance supplies latest ISAPI method
     * @throws IllegalArgumentException when can not resolve the param or params is invalid
     */
    public ISAPIRequestProtocol getISAPIRequest(@NonNull ISAPIRequestParam param, IBuilderConfig builderConfig) throws IllegalArgumentException {
        // builderConfig is handed to each request constructor. In the base request constructor, an
        // IHCConfig lets the default HCShare address through, which the config-less constructor
        // rejects.
        if (param instanceof ISAPIRequestParam_IPDomain) {
            return new ISAPIRequest_IPDomain(param, builderConfig);
        } else if (param instanceof ISAPIRequestParam_Oblatix) {
            return new ISAPIRequest_Oblatix(param, builderConfig);
        } else if (param instanceof ISAPIRequestParam_OblatixEN) {
            return new ISAPIRequest_OblatixEn(param, builderConfig);
        } else if( param instanceof ISAPIRequestParam_OblatixAxPro) {
            return new ISAPIRequest_OblatixAxPro(param, builderConfig);
        } else if (param instanceof ISAPIRequestParam_HC) {
            return new ISAPIRequest_HC(param, builderConfig);
        } else if (param instanceof ISAPIRequestParam_HCShare) {
            return new ISAPIRequest_HCShare(param, builderConfig);
        } else if (param instanceof ISAPIRequestParam_HCEN) {
            return new ISAPIRequest_HCEn(param, builderConfig);
        } else if (param instanceof ISAPIRequestParam_HCAxPro) {
            return new ISAPIRequest_HCAxPro(param, builderConfig);
        } else {
            throw new IllegalArgumentException("can resolve the param");
        }
    }
}
