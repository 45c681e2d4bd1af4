package androidx.databinding;

/**
 * The root mapper that {@link DataBindingUtil} creates with {@code new DataBinderMapperImpl()}; the data
 * binding compiler generates it in a Gradle build. It hands on to the app's mapper, which adds the
 * mappers of the app's modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.xt3011.gameapp.DataBinderMapperImpl());
    }
}
