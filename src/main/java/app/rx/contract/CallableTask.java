package app.rx.contract;

import java.util.concurrent.Callable;

/**
 * Internal callable task contract.
 */
public interface CallableTask extends Callable {

}
