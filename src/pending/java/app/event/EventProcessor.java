/*
 * Produces a CallbackDispatcher for each input, its behaviour fixed by which constructor ran.
 * Built from a store, it wraps the input request in a new AddDeviceHandler. Built from an
 * OkHttpClient, it creates one HttpSender up front and reuses it for every call.
 */
package app.event;

import ezpm.adddevice.AddDeviceStore;
import ezpm.cache2.HashMapHolder;
import app.common.EventRequest;
import ezpm.dataload.ObjectFactory;
import ezpm.device.AddDeviceHandler;
import ezpm.dispatch.CallbackDispatcher;
import ezpm.dispatch11.HttpSender;

import okhttp3.OkHttpClient;

public final class EventProcessor implements ObjectFactory {

    public final int kind;
    public final Object target;

    public EventProcessor(AddDeviceStore store) {
        this.kind = 0;
        this.target = store;
    }

    @Override
    public final CallbackDispatcher create(Object input) {
        switch (this.kind) {
            case 0: {
                // Input of the wrong type for the kind fails with ClassCastException.
                EventRequest request = (EventRequest) input;
                AddDeviceStore store = (AddDeviceStore) this.target;
                AddDeviceHandler handler = new AddDeviceHandler(12, store, request);
                return new CallbackDispatcher(handler, 1);
            }
            default: {
                HashMapHolder holder = (HashMapHolder) input;
                HttpSender sender = (HttpSender) this.target;
                sender.getClass();
                if (holder == null) {
                    throw new NullPointerException();
                }
                // Each call replaces the map on the one shared sender, so dispatchers returned
                // earlier hold the same sender with the newest map.
                sender.cacheMap = holder.map;
                return new CallbackDispatcher(sender, 1);
            }
        }
    }

    public EventProcessor(OkHttpClient client) {
        this.kind = 1;
        this.target = new HttpSender(client);
    }
}
