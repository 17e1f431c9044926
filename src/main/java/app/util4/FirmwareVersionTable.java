/*
 * Process-wide table of firmware versions for each device model, held as the value of a Kotlin
 * Lazy so that getInstance and AxiomUtils.getVersionTable share one instance. The constructor
 * fills versionsByModel with fixed model-to-version strings and supportedCodes with four fixed
 * codes. The other fields are left for callers to set or fill.
 */
package app.util4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ezpm.netconnect.StartupTask;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;

public final class FirmwareVersionTable {
    /**
     * SYNCHRONIZED mode runs the StartupTask initializer at most once, even when threads race on
     * first access, and every later getValue returns that stored value.
     */
    public static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new StartupTask(21));
    /**
     * currentModel and currentVersion start null; the constructor does not set them.
     */
    public String currentModel;
    public String currentVersion;
    /**
     * Model name to supported versions, with each value a single string whose versions are joined
     * by the ideographic comma 、. get returns null for a model that is not listed.
     */
    public final HashMap versionsByModel;
    /**
     * Four fixed code strings in a mutable list, so entries can be added or removed after
     * construction.
     */
    public final List supportedCodes;
    /**
     * Starts empty; nothing shown here adds to it.
     */
    public final ArrayList<com.hikvision.hikconnect.axiom2.main.model.DeviceInfo> updatedVersions;

    public static FirmwareVersionTable getInstance() {
        return (FirmwareVersionTable) lazyInstance.getValue();
    }

    public FirmwareVersionTable() {
        HashMap map = new HashMap<>();
        this.versionsByModel = new HashMap<>();
        this.supportedCodes = CollectionsKt.mutableListOf("1", "2", "9", "240516");
        map.put("DS-PDP15P-EG2-WB(B)", "V1.4.1、V1.4.2、V1.4.3、V1.4.4");
        map.put("DS-PDP15P-EG2-WE(B)", "V1.4.1、V1.4.2、V1.4.3、V1.4.4");
        map.put("DS-PDC15-EG2-WB(B)", "V1.4.1、V1.4.2、V1.4.3、V1.4.4");
        map.put("DS-PDC15-EG2-WE(B)", "V1.4.1、V1.4.2、V1.4.3、V1.4.4");
        map.put("DS-PDMC-EG2-WB(B)", "V1.4.1、V1.4.2、V1.4.3、V1.4.4");
        map.put("DS-PDMC-EG2-WE(B)", "V1.4.1、V1.4.2、V1.4.3、V1.4.4");
        map.put("DS-PDMCK-EG2-WB(B)", "V1.4.2、V1.4.3");
        map.put("DS-PDMCK-EG2-WE(B)", "V1.4.2、V1.4.3");
        map.put("DS-PT1-WB(B)", "V1.4.2");
        map.put("DS-PT1-WE(B)", "V1.4.2");
        this.versionsByModel.put("DS-PDP15P-EG2-WB(B)", "V1.4.1、V1.4.2、V1.4.3、V1.4.4");
        this.versionsByModel.put("DS-PDP15P-EG2-WE(B)", "V1.4.1、V1.4.2、V1.4.3、V1.4.4");
        this.versionsByModel.put("DS-PDC15-EG2-WB(B)", "V1.4.1、V1.4.2、V1.4.3、V1.4.4");
        this.versionsByModel.put("DS-PDC15-EG2-WE(B)", "V1.4.1、V1.4.2、V1.4.3、V1.4.4");
        this.versionsByModel.put("DS-PDMC-EG2-WB(B)", "V1.4.1、V1.4.2、V1.4.3、V1.4.4、V1.4.5");
        this.versionsByModel.put("DS-PDMC-EG2-WE(B)", "V1.4.1、V1.4.2、V1.4.3、V1.4.4、V1.4.5");
        this.versionsByModel.put("DS-PDMCK-EG2-WB(B)", "V1.4.2、V1.4.3、V1.4.4");
        this.versionsByModel.put("DS-PDMCK-EG2-WE(B)", "V1.4.2、V1.4.3、V1.4.4");
        this.versionsByModel.put("DS-PT1-WB(B)", "V1.4.2");
        this.versionsByModel.put("DS-PT1-WE(B)", "V1.4.2");
        this.updatedVersions = new ArrayList<>();
    }
}
