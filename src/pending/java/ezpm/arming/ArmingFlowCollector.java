/*
 * Implements a cold Flow that, on each collect, wraps the downstream collector in a kind-specific
 * mapper built with one captured object and then collects the upstream flow through that mapper.
 * Kinds 0 to 2 pair a mapper with an arming view model, kind 3 pairs KeyedValueCollector with a
 * String, and any other kind builds a com.google.firebase.sessions.c. Each collect creates a fresh
 * wrapper, so separate collectors share only the upstream flow and the captured object. The return
 * value follows the coroutine convention: the suspension marker is passed back, any completed
 * outcome becomes Unit.
 */
package ezpm.arming;

import com.google.firebase.sessions.d;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import hik.business.os.convergence.feature.device.arming.viewmodel.ArmingGroupListViewModel;
import hik.business.os.convergence.feature.device.arming.viewmodel.ArmingGroupResultMapper;
import hik.business.os.convergence.feature.device.arming.viewmodel.DeviceItemFlowCollector;
import hik.business.os.convergence.feature.device.arming.viewmodel.DeviceSelectViewModel;
import hik.business.os.convergence.feature.device.arming.viewmodel.DeviceSiteGroupMapper;
import hik.business.os.convergence.feature.device.arming.viewmodel.GroupDetailViewModel;

import com.domain.store.KeyedValueCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.l;

public final class ArmingFlowCollector implements Flow {
    /**
     * Cast per kind: ArmingGroupListViewModel for 0, DeviceSelectViewModel for 1,
     * GroupDetailViewModel for 2, String for 3 and d otherwise; a mismatch throws only when
     * collect runs.
     */
    public final Object captured;
    public final Flow upstream;
    public final int kind;

    public ArmingFlowCollector(Flow flow, Object obj, int i) {
        this.kind = i;
        this.upstream = flow;
        this.captured = obj;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Flow flow = this.upstream;
                ArmingGroupResultMapper armingGroupResultMapper = new ArmingGroupResultMapper(flowCollector, (ArmingGroupListViewModel) this.captured);
                Object collect = flow.collect(armingGroupResultMapper, continuation);
                // Upstream collect returns COROUTINE_SUSPENDED when it will finish later through
                // the continuation; that marker must reach the caller unchanged, while any other
                // result is replaced by Unit because collect yields no value of its own.
                if (collect != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    collect = Unit.INSTANCE;
                }
                return collect;
            case 1:
                Flow flow2 = this.upstream;
                DeviceSiteGroupMapper deviceSiteGroupMapper = new DeviceSiteGroupMapper(flowCollector, (DeviceSelectViewModel) this.captured);
                Object collect2 = flow2.collect(deviceSiteGroupMapper, continuation);
                if (collect2 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    collect2 = Unit.INSTANCE;
                }
                return collect2;
            case 2:
                Flow flow3 = this.upstream;
                DeviceItemFlowCollector deviceItemFlowCollector = new DeviceItemFlowCollector(flowCollector, (GroupDetailViewModel) this.captured);
                Object collect3 = flow3.collect(deviceItemFlowCollector, continuation);
                if (collect3 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    collect3 = Unit.INSTANCE;
                }
                return collect3;
            case 3:
                Flow flow4 = this.upstream;
                KeyedValueCollector keyedValueCollector = new KeyedValueCollector(flowCollector, (String) this.captured);
                Object collect4 = flow4.collect(keyedValueCollector, continuation);
                if (collect4 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    collect4 = Unit.INSTANCE;
                }
                return collect4;
            default:
                // Unlike the other kinds, which accept any Flow, this branch also requires the
                // upstream to be an l.
                Object collect5 = ((l) this.upstream).collect(new com.google.firebase.sessions.c(flowCollector, (d) this.captured), continuation);
                if (collect5 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    collect5 = Unit.INSTANCE;
                }
                return collect5;
        }
    }
}
