/*
 * Contract for a component that supplies an indicator view along with its configuration.
 */
package app.indicator;

import android.view.View;

import app.dimens.IndicatorConfig;

// 指示器定义：提供指示器控件及其配置。
public interface Indicator {

    View getIndicatorView();

    IndicatorConfig getIndicatorConfig();

}
