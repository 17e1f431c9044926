package ezpm.holder2;

final public class KoinHolder {

    /**
     * Static and null until assigned, so readers must allow for it being unset.
     */
    public static ezpm.i41.a koinApplication;

    public final static KoinHolder instance = new KoinHolder();

}
