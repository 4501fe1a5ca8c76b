/*
 * Building this mapper registers the app module's own mapper, so layout lookups are answered
 * through it.
 */
package androidx.databinding;

/**
 * The merged mapper a data binding build generates and DataBindingUtil instantiates: it adds the
 * app's mapper, which in turn brings in the base adapters library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorsavan.fast.DataBinderMapperImpl());
    }
}
