package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it merges the mappers of every module that has
 * data-binding layouts, here only the app's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Each module with data-binding layouts adds one mapper here; this app has only its own.
    addMapper(new com.example.administrator.picturetransliteration.DataBinderMapperImpl());
  }
}
