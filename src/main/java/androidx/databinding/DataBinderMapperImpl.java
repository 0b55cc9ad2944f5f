/* The app's root data binding mapper, as the data binding build would generate it. */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brivalio.v.show.DataBinderMapperImpl());
    }
}
