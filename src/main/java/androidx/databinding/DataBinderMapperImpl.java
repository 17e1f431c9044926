package androidx.databinding;

/**
 * The application's data-binding mapper, which DataBindingUtil creates under this name: the build's
 * data-binding step writes it for the application module. It merges that module's mapper, and
 * through its collectDependencies the mappers of the modules that it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.hikvision.convergence.DataBinderMapperImpl());
    }
}
