/*
 * Lazily created holder of shared exception-classification state. It starts with a model holding
 * an empty string and three false flags, an empty listener list, enabled set to true and index set
 * to -1. setExceptionType turns on the one flag that matches the chosen type.
 */
package app.eventrule;

import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassificationModel;
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionTypeEnum;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ExceptionClassificationHolder {
    public static ExceptionClassificationHolder instance;
    public ExceptionClassificationModel model;
    /**
     * A CopyOnWriteArrayList lets the listeners be iterated while others are added or removed.
     */
    public CopyOnWriteArrayList listeners;
    public boolean enabled;
    public int index;

    public static ExceptionClassificationHolder getInstance() {
        if (instance == null) {
            ExceptionClassificationHolder exceptionClassificationHolder = new ExceptionClassificationHolder();
            exceptionClassificationHolder.model = new ExceptionClassificationModel("", false, false, false);
            exceptionClassificationHolder.listeners = new CopyOnWriteArrayList();
            exceptionClassificationHolder.enabled = true;
            exceptionClassificationHolder.index = -1;
            instance = exceptionClassificationHolder;
        }
        return instance;
    }

    /**
     * Marks the one exception type that the user chose (ExceptionChooseDialog); the other two flags
     * are cleared. ExceptionConverter reads the flags back.
     */
    public void setExceptionType(ExceptionTypeEnum type) {
        // A null type matches none of the three values, so all three flags are cleared.
        model.setAbnormal(type == ExceptionTypeEnum.ABNORMAL);
        model.setAlarm(type == ExceptionTypeEnum.ALARM);
        model.setOperation(type == ExceptionTypeEnum.OPERATION);
    }
}
