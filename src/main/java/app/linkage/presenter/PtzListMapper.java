package app.linkage.presenter;

import java.util.ArrayList;

import app.functional.Mapper;
import hik.business.os.convergence.model.bean.MiveTroListBean;
import hik.business.os.convergence.model.bean.PtzPatrolListBean;
import hik.business.os.convergence.model.repository.RepositoryManager;
import io.reactivex.Observable;

/**
 * Caches a loaded PTZ list under its device key and emits a copy of it, as CryptoInfo and
 * DeviceLoadMapper do for the other PTZ lists. Kind 0 takes patrols (LinkageRuleStepSetPresenter),
 * kind 1 presets (LinkageTemplatePresenter and LinkageRuleStepSetPresenter). The key is the two
 * parts joined with no separator.
 */
public final class PtzListMapper implements Mapper {
    public final String first;
    public final String second;
    public final int kind;

    public PtzListMapper(Object presenter, String first, String second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        String key = LinkageRuleStepSetPresenter.joinParts(this.first, this.second);
        switch (this.kind) {
            case 0: {
                PtzPatrolListBean bean = (PtzPatrolListBean) value;
                // A bean without a list gives an empty list and caches nothing.
                if (bean.getPTZPatrolList() == null) {
                    return Observable.just(new ArrayList());
                }
                RepositoryManager.getInstance().addPtzPatrols(key, bean.getPTZPatrolList());
                return Observable.just(new ArrayList(bean.getPTZPatrolList()));
            }
            default: {
                MiveTroListBean bean = (MiveTroListBean) value;
                if (bean.getPTZPresetList() == null) {
                    return Observable.just(new ArrayList());
                }
                RepositoryManager.getInstance().addPtzPresets(key, bean.getPTZPresetList());
                return Observable.just(new ArrayList(bean.getPTZPresetList()));
            }
        }
    }
}
