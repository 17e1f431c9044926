package ezpm.convert;

import hik.business.os.convergence.feature.account.login.model.AreaItem;
import hik.business.os.convergence.feature.account.login.model.Country;

import java.util.function.Function;

/**
 * kind picks the conversion. 1 maps a Country to an AreaItem, and any other value returns an
 * AreaItem's name.
 */
public final class ModelConverter implements Function {

    public final int kind;

    public ModelConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            // kind 0: JavaPoet AnnotationSpec.Builder's own lambda, merged here by R8; nothing in the program builds it.
            case 1:
                // Input of the wrong type throws ClassCastException.
                Country country = (Country) o;
                return new AreaItem(country.getIndex(), country.getCountry(), country.getValue(), country.getCode());
            default:
                AreaItem item = (AreaItem) o;
                return item.getName();
        }
    }
}
