package ezpm.holder2;

final public class KoinHolder {

    /**
     * Static and null until assigned, so readers must allow for it being unset.
     */
    public static org.koin.core.KoinApplication koinApplication;

    public final static KoinHolder instance = new KoinHolder();

}
