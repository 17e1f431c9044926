package ezpm.options;

import ezpm.subscriber.PresenterView;

/**
 * View type of the regional certification screen (RegionalCertificationFragment); it adds
 * nothing to PresenterView.
 */
public interface IRegionalCertificationView extends PresenterView {
}
